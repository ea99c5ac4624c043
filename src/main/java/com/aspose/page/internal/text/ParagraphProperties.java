/*
 * Paragraph settings kept in a map store keyed by ParagraphPropertyId, where an id that is not set
 * locally is looked up through a replaceable parent. A new instance falls back to the shared
 * ParagraphDefaults; bindTo, copyFrom and setDefaults each swap that parent for level styles,
 * another instance, or a given defaults map. Typed getters cast whatever the store returns, while
 * the line format, the level and the default run properties sit in plain fields outside the store.
 */
package com.aspose.page.internal.text;

import com.aspose.page.internal.util.DefaultStoreHolder;
import com.aspose.page.internal.util.MapValueStore;
import com.aspose.page.internal.util.StoreHolder;

public class ParagraphProperties {
	/**
	 * Parent holder that resolves on each lookup: it reads the owner's level at that moment, so a
	 * later setLevel redirects fallbacks without rebinding.
	 */
	public static class Binding implements StoreHolder {
		public Binding(ParagraphProperties owner, LevelStyles source) {
			this.owner = owner;
			this.source = source;
		}

		@Override
		public com.aspose.page.internal.util.ValueStore getStore() {
			// Example: with level 2, lookups fall through to the store of the properties that
			// source.resolve(2) returns.
			int level = owner.getLevel();

			return source.resolve(level).store;
		}

		private final ParagraphProperties owner;

		private final LevelStyles source;
	}

	/**
	 * Replaces any earlier parent; values not set here are then taken from the level style for
	 * this instance's level.
	 */
	public void bindTo(LevelStyles source) {
		this.store.setParent(new Binding(this, source));
	}

	/**
	 * Makes the other instance's store the fallback; only the map store is linked, not its line
	 * format, level or default run properties.
	 */
	public void copyFrom(ParagraphProperties other) {
		this.store.setParent(new DefaultStoreHolder(other.store));
	}

	/**
	 * Every new instance starts with the shared ParagraphDefaults as its fallback, so getters
	 * return those values until a setter is called.
	 */
	public ParagraphProperties() {
		this.store.setParent(ParagraphProperties.defaultStore);
	}

	/**
	 * Uses the given defaults map as the fallback in place of the shared instance.
	 */
	public void setDefaults(ParagraphDefaults defaults) {
		this.store.setParent(new DefaultStoreHolder(defaults));
	}

	public LineFormat getLineFormat() {
		return lineFormat;
	}

	public void setLineFormat(LineFormat lineFormat) {
		this.lineFormat = lineFormat;
	}

	/**
	 * Kept outside the map; Binding reads it on each lookup to pick the level style.
	 */
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	private void storeValue(int propertyId, Object value) {
		store.put(propertyId, value);
	}

	private Object loadValue(int propertyId) {
		return store.get(propertyId);
	}

	/**
	 * Specifies the horizontal alignment of the text.
	 */
	public int getAlignment() {
		// The cast unboxes the stored value, so a null or non-Integer entry for this id throws
		// here.
		return (Integer) loadValue(ParagraphPropertyId.ALIGNMENT);
	}

	public void setAlignment(int value) {
		storeValue(ParagraphPropertyId.ALIGNMENT, value);
	}

	/**
	 * Specifies the default tab size value, in EMUs.
	 */
	public int getDefaultTabSize() {
		return (Integer) loadValue(ParagraphPropertyId.DEFAULT_TAB_SIZE);
	}

	public void setDefaultTabSize(int value) {
		storeValue(ParagraphPropertyId.DEFAULT_TAB_SIZE, value);
	}

	/**
	 * Specifies whether East Asian line breaks are allowed.
	 */
	public boolean isEastAsianLineBreakAllowed() {
		return (Boolean) loadValue(ParagraphPropertyId.IS_EAST_ASIAN_LINE_BREAK_ALLOWED);
	}

	public void setEastAsianLineBreakAllowed(boolean value) {
		storeValue(ParagraphPropertyId.IS_EAST_ASIAN_LINE_BREAK_ALLOWED, value);
	}

	/**
	 * Specifies the vertical font alignment mode.
	 */
	public int getFontAlignment() {
		return (Integer) loadValue(ParagraphPropertyId.FONT_ALIGNMENT);
	}

	public void setFontAlignment(int value) {
		storeValue(ParagraphPropertyId.FONT_ALIGNMENT, value);
	}

	/**
	 * Specifies if we should use hanging punctuation.
	 */
	public boolean isHangingPunctuationAllowed() {
		return (Boolean) loadValue(ParagraphPropertyId.IS_HANGING_PUNCTUATION_ALLOWED);
	}

	public void setHangingPunctuationAllowed(boolean value) {
		storeValue(ParagraphPropertyId.IS_HANGING_PUNCTUATION_ALLOWED, value);
	}

	/**
	 * Specifies the text indentation.
	 */
	public int getTextIndentation() {
		return (Integer) loadValue(ParagraphPropertyId.TEXT_INDENTATION);
	}

	public void setTextIndentation(int value) {
		storeValue(ParagraphPropertyId.TEXT_INDENTATION, value);
	}

	/**
	 * Specifies whether Latin line breaks are allowed.
	 */
	public boolean isLatinLineBreakAllowed() {
		return (Boolean) loadValue(ParagraphPropertyId.IS_LATIN_LINE_BREAK_ALLOWED);
	}

	public void setLatinLineBreakAllowed(boolean value) {
		storeValue(ParagraphPropertyId.IS_LATIN_LINE_BREAK_ALLOWED, value);
	}

	/**
	 * Specifies left margin value.
	 */
	public int getLeftMargin() {
		return (Integer) loadValue(ParagraphPropertyId.LEFT_MARGIN);
	}

	public void setLeftMargin(int value) {
		storeValue(ParagraphPropertyId.LEFT_MARGIN, value);
	}

	/**
	 * Specifies right margin value.
	 */
	public int getRightMargin() {
		return (Integer) loadValue(ParagraphPropertyId.RIGHT_MARGIN);
	}

	public void setRightMargin(int value) {
		storeValue(ParagraphPropertyId.RIGHT_MARGIN, value);
	}

	/**
	 * Specifies if the directionality of the text in the paragraph is right to left.
	 */
	public boolean isRightToLeftFlowDirection() {
		return (Boolean) loadValue(ParagraphPropertyId.RIGHT_TO_LEFT_FLOW_DIRECTION);
	}

	public void setRightToLeftFlowDirection(boolean value) {
		storeValue(ParagraphPropertyId.RIGHT_TO_LEFT_FLOW_DIRECTION, value);
	}

	/**
	 * Specifies the default run properties for all runs in this paragraph.
	 */
	public RunProperties getDefaultRunProperties() {
		// Created on first request and kept in a field rather than the store, so copyFrom and the
		// bindings do not carry it; Paragraph.applyLayout binds it separately.
		if (this.runProperties == null) {
			this.runProperties = new RunProperties();
		}

		return this.runProperties;
	}

	/**
	 * Specifies the line spacing for this paragraph.
	 */
	public SpacingCalculator getLineSpacing() {
		return (SpacingCalculator) loadValue(ParagraphPropertyId.LINE_SPACING);
	}

	public void setLineSpacing(SpacingCalculator value) {
		storeValue(ParagraphPropertyId.LINE_SPACING, value);
	}

	/**
	 * Specifies the spacing after this paragraph.
	 */
	public SpacingCalculator getSpaceAfter() {
		return (SpacingCalculator) loadValue(ParagraphPropertyId.SPACE_AFTER);
	}

	public void setSpaceAfter(SpacingCalculator value) {
		storeValue(ParagraphPropertyId.SPACE_AFTER, value);
	}

	/**
	 * Specifies the spacing before this paragraph.
	 */
	public SpacingCalculator getSpaceBefore() {
		return (SpacingCalculator) loadValue(ParagraphPropertyId.SPACE_BEFORE);
	}

	public void setSpaceBefore(SpacingCalculator value) {
		storeValue(ParagraphPropertyId.SPACE_BEFORE, value);
	}

	/**
	 * Shared by all instances as their starting parent.
	 */
	private static StoreHolder defaultStore = new DefaultStoreHolder(ParagraphDefaults.getInstance());

	private LineFormat lineFormat;

	/**
	 * Starts at 0, so an instance bound before setLevel is called resolves level 0.
	 */
	private int level;

	private RunProperties runProperties;

	/**
	 * Per-instance map keyed by property id; the constructor sets its parent, and bindTo, copyFrom
	 * and setDefaults replace it.
	 */
	private MapValueStore store = new MapValueStore();
}
