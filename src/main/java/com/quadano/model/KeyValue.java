/*
 * A holder for a label and value pair plus three optional text fields. notes, extraOne and
 * extraTwo start as empty strings, so their getters return null only if a caller sets null. label
 * and value start as null.
 */
package com.quadano.model;

public class KeyValue {
	private String label;
	private String value;
	private String notes = "";
	private String extraOne = "";
	private String extraTwo = "";

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getExtraOne() {
		return extraOne;
	}

	public void setExtraOne(String extraOne) {
		this.extraOne = extraOne;
	}

	public String getExtraTwo() {
		return extraTwo;
	}

	public void setExtraTwo(String extraTwo) {
		this.extraTwo = extraTwo;
	}
}
