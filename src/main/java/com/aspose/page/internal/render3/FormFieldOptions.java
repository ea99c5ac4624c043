package com.aspose.page.internal.render3;

/**
 * How form fields are drawn: with highlighting, their outlines and fills are added to the drawing.
 * Highlighting starts off.
 */
public class FormFieldOptions {
	private boolean highlightEnabled;

	public boolean isHighlightEnabled() {
		return highlightEnabled;
	}

	public void setHighlightEnabled(boolean value) {
		highlightEnabled = value;
	}
}
