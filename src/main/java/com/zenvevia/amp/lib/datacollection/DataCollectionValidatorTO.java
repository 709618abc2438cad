package com.zenvevia.amp.lib.datacollection;

/**
 * One validation rule of a form field, read from the form's JSON ("Type", "Min", "Max"); the
 * bounds matter only to the range validator.
 */
public class DataCollectionValidatorTO {
	private String type;
	private double min;
	private double max;

	public String getType() {
		return type;
	}

	public double getMin() {
		return min;
	}

	public double getMax() {
		return max;
	}
}
