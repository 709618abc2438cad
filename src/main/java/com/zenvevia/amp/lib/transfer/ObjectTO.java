package com.zenvevia.amp.lib.transfer;

import android.content.ContentValues;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of a table as the data service sends it. Gson fills the fields (UPPER_CAMEL_CASE, so
 * field "itemId" reads JSON "ItemId"); each field of a plain type is a column of the same name,
 * and "id" is the "_id" column. Fields of other types are only read from the JSON and are turned
 * into columns by canonicalize.
 */
public abstract class ObjectTO {

	protected int id;
	protected int revision;

	public int getId() {
		return id;
	}

	public int getRevision() {
		return revision;
	}

	/**
	 * Brings the parsed values into the form the table stores. Nothing to do by default.
	 */
	public void canonicalize() {
	}

	/**
	 * Work to do after the row is written. Nothing by default.
	 */
	public void doExtraDbWork() {
	}

	/**
	 * Whether the table keeps the row's revision in a Revision column.
	 */
	protected boolean hasRevisionColumn() {
		return true;
	}

	/**
	 * The column a field is written to, or null for a field that is no column.
	 */
	protected String getColumnName(String fieldName) {
		if (fieldName.equals("revision") && !hasRevisionColumn()) {
			return null;
		}
		if (fieldName.equals("id")) {
			return "_id";
		}
		return Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1);
	}

	/**
	 * The row's columns, keyed by column name in square brackets ("[_id]", "[ItemId]").
	 */
	public ContentValues asContentValues() {
		ContentValues values = new ContentValues();
		for (Field field : getColumnFields()) {
			String column = getColumnName(field.getName());
			if (column == null) {
				continue;
			}
			String key = "[" + column + "]";
			try {
				field.setAccessible(true);
				Object value = field.get(this);
				if (value == null) {
					values.putNull(key);
				} else if (value instanceof Integer) {
					values.put(key, (Integer) value);
				} else if (value instanceof Long) {
					values.put(key, (Long) value);
				} else if (value instanceof Double) {
					values.put(key, (Double) value);
				} else if (value instanceof Float) {
					values.put(key, (Float) value);
				} else if (value instanceof Boolean) {
					values.put(key, (Boolean) value);
				} else {
					values.put(key, value.toString());
				}
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return values;
	}

	private List<Field> getColumnFields() {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				int mod = field.getModifiers();
				if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || !isColumnType(field.getType())) {
					continue;
				}
				fields.add(field);
			}
		}
		return fields;
	}

	private static boolean isColumnType(Class<?> type) {
		return type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type)
				|| type == Boolean.class;
	}
}
