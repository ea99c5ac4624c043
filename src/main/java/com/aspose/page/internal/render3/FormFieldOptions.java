package com.aspose.page.internal.render3;

/**
 * How form fields are drawn: with highlighting, their outlines and fills are added to the drawing.
 * Highlighting starts off.
 */
public class FormFieldOptions {
	private boolean highlightEnabled;
	private boolean renderingEnabled = true;

	public boolean isHighlightEnabled() {
		return highlightEnabled;
	}

	public void setHighlightEnabled(boolean value) {
		highlightEnabled = value;
	}

	/**
	 * Whether form fields and annotations are drawn at all; on by default.
	 */
	public boolean isRenderingEnabled() {
		return renderingEnabled;
	}

	public void setRenderingEnabled(boolean value) {
		renderingEnabled = value;
	}
}
