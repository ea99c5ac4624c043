/*
 * Mutable rendering options read and written through plain accessors. Each instance owns its own
 * font and form-field option objects, and callers configure those by changing the objects the
 * getters return.
 */
package com.aspose.page.internal.render3;

public class RenderSettings {
	private int count;
	private int index;
	private boolean enabled;
	/**
	 * Defaults to true, while count, index, enabled, textAsPaths and imageSettings start at zero
	 * or false.
	 */
	private boolean visible = true;
	private FontSettings fontSettings = new FontSettings();
	/**
	 * Final with no setter, so every call to the getter returns the same object for the life of
	 * these settings.
	 */
	private final FormFieldOptions formFieldOptions = new FormFieldOptions();
	private boolean textAsPaths;
	private boolean imageSettings;

	public int getCount() {
		return count;
	}

	public void setCount(int value) {
		count = value;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int value) {
		index = value;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean value) {
		enabled = value;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean value) {
		visible = value;
	}

	public FontSettings getFontSettings() {
		return fontSettings;
	}

	public FormFieldOptions getFormFieldOptions() {
		return formFieldOptions;
	}

	/**
	 * Whether plain text is written without glyph indices.
	 */
	public boolean isTextAsPaths() {
		return textAsPaths;
	}

	public void setTextAsPaths(boolean value) {
		textAsPaths = value;
	}

	/**
	 * Whether images are written without applying their transform (PageImage.transform's skipTransform).
	 */
	public boolean getImageSettings() {
		return imageSettings;
	}

	public void setImageSettings(boolean value) {
		imageSettings = value;
	}

}
