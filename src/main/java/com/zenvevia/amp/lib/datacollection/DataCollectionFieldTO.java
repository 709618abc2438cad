package com.zenvevia.amp.lib.datacollection;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One field of a data collection form, read from the form's JSON ("Type", "Required", "Name",
 * "Label", "Values", "Validators"). Values holds a switch's or list's choices, comma separated.
 */
public class DataCollectionFieldTO {
	private String type;
	private boolean required;
	private String name;
	private String label;
	private String values;
	private List<DataCollectionValidatorTO> validators;

	public DataCollectionFieldTO(String type, boolean required, String name, String label, String values) {
		this.type = type;
		this.required = required;
		this.name = name;
		this.label = label;
		this.values = values;
	}

	public String getType() {
		return type;
	}

	public boolean isRequired() {
		return required;
	}

	public String getName() {
		return name;
	}

	public String getLabel() {
		return label;
	}

	public String getValues() {
		return values;
	}

	/**
	 * Never null: a field without validators gives an empty list.
	 */
	public List<DataCollectionValidatorTO> getValidators() {
		if (validators == null) {
			validators = new ArrayList<DataCollectionValidatorTO>();
		}
		return validators;
	}

	/**
	 * Fields are equal by type and name: a form's values are looked up by fields read again from
	 * the same form.
	 */
	@Override
	public boolean equals(Object other) {
		return other instanceof DataCollectionFieldTO && Objects.equals(type, ((DataCollectionFieldTO) other).type)
				&& Objects.equals(name, ((DataCollectionFieldTO) other).name);
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, name);
	}
}
