package com.aspose.page.internal.text;

import com.aspose.page.internal.effect.FillBase;
import com.aspose.page.internal.linestyle.LineFormat;
import com.aspose.page.internal.paint.Paint2;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.util.DefaultStoreHolder;
import com.aspose.page.internal.util.Hundredths;
import com.aspose.page.internal.util.Length;
import com.aspose.page.internal.util.MapValueStore;
import com.aspose.page.internal.util.StoreHolder;
import com.aspose.page.internal.util.ValueStore;

/**
 * Run settings kept in a value store under the fixed ids 0 to 25. Unset ids fall back to one
 * parent, which by default is RunDefaults.
 */
public class RunProperties {
	/**
	 * Reads the paragraph's current level on each access, then uses that level's default run
	 * properties.
	 */
	public static class Binding implements StoreHolder {
		public Binding(Paragraph paragraph, LevelStyles source) {
			this.paragraph = paragraph;

			this.source = source;
		}

		@Override
		public ValueStore getStore() {
			int level = paragraph.getParaProps().getLevel();

			return source.resolve(level).getDefaultRunProperties().store;
		}

		private final Paragraph paragraph;

		private final LevelStyles source;
	}

	public RunProperties() {
		// Shares one static holder around the singleton defaults.
		this.store.setParent(RunProperties.DEFAULT_STORE);
	}

	/**
	 * Replaces the parent, as setDefaults and bindTo do. Only the last call takes effect.
	 */
	public void copyFrom(RunProperties other) {
		this.store.setParent(new DefaultStoreHolder(other.store));
	}

	public void setDefaults(RunDefaults defaults) {
		this.store.setParent(new DefaultStoreHolder(defaults));
	}

	public void bindTo(Paragraph paragraph, LevelStyles source) {
		this.store.setParent(new Binding(paragraph, source));
	}

	/**
	 * Values outside the four TextScript constants throw ArgumentOutOfRangeException. RunDefaults
	 * stores null for every font, so this can return null.
	 */
	public StyleBase getFontByType(int fontType) {
		switch (fontType) {
		case TextScript.LATIN:
			return getLatinFont();
		case TextScript.EAST_ASIAN:
			return this.getEastAsianFont();
		case TextScript.SYMBOL:
			return this.getSymbolFont();
		case TextScript.COMPLEX_SCRIPT:
			return this.getComplexScriptFont();
		default:
			throw new ArgumentOutOfRangeException("fontType");
		}
	}

	/**
	 * Bit values are 1 for bold, 2 for strikethrough, 4 for a nonzero weight and 8 for nonzero
	 * word spacing. Example: bold with weight 700 gives 5.
	 */
	public int getFlags() {
		// Packs bold, strikethrough, font weight and word spacing into bit flags.
		int flags = 0;

		if (this.isBold())
			flags |= 1;

		if (this.getFontWeight() != 0)
			flags |= 1 << 2;

		if (this.isStrikethrough())
			flags |= 1 << 1;

		if (this.getWordSpacing() != 0)
			flags |= 1 << 3;

		return flags;
	}

	/**
	 * Specifies the font to use for this run.
	 */
	public String getFontName() {
		// Each id must match the key used in RunDefaults, or lookups fall through to the wrong
		// value.
		return (String) loadValue(0);
	}

	public void setFontName(String value) {
		storeValue(0, value);
	}

	/**
	 * Specifies if this run is bold
	 */
	public boolean isBold() {
		// Unboxing throws if the value here and in every parent is null.
		return (Boolean) loadValue(1);
	}

	public void setBold(boolean value) {
		storeValue(1, value);
	}

	/**
	 * Specifies the font size.
	 */
	public Length getFontSize() {
		return (Length) loadValue(2);
	}

	public void setFontSize(Length value) {
		storeValue(2, value);
	}

	/**
	 * Specifies the font family to use for this run.
	 */
	public String getFontFamily() {
		return (String) loadValue(3);
	}

	public void setFontFamily(String value) {
		storeValue(3, value);
	}

	/**
	 * Specifies the kerning.
	 */
	public int getKerning() {
		return (Integer) loadValue(4);
	}

	public void setKerning(int value) {
		storeValue(4, value);
	}

	/**
	 * Specifies if this run is italic.
	 */
	public boolean isItalic() {
		return (Boolean) loadValue(5);
	}

	public void setItalic(boolean value) {
		storeValue(5, value);
	}

	/**
	 * Specifies if this run is underlined.
	 */
	public boolean isUnderline() {
		return (Boolean) loadValue(6);
	}

	public void setUnderline(boolean value) {
		storeValue(6, value);
	}

	/**
	 * Specifies the strikethrough to use for this run.
	 */
	public boolean isStrikethrough() {
		return (Boolean) loadValue(7);
	}

	public void setStrikethrough(boolean value) {
		storeValue(7, value);
	}

	/**
	 * Specifies the baseline shift.
	 */
	public Hundredths getBaselineShift() {
		return (Hundredths) loadValue(8);
	}

	public void setBaselineShift(Hundredths value) {
		storeValue(8, value);
	}

	/**
	 * Specifies if the text is formatted using all caps
	 */
	public boolean isCapsAll() {
		return (Boolean) loadValue(9);
	}

	public void setCapsAll(boolean value) {
		storeValue(9, value);
	}

	/**
	 * Specifies the language for the current run.
	 */
	public String getLanguage() {
		return (String) loadValue(10);
	}

	public void setLanguage(String value) {
		storeValue(10, value);
	}

	/**
	 * Specifies text shall have small caps.
	 */
	public boolean isSmallCaps() {
		return (Boolean) loadValue(11);
	}

	public void setSmallCaps(boolean value) {
		storeValue(11, value);
	}

	/**
	 * Specifies the characters shall have an outline.
	 */
	public boolean isOutline() {
		return (Boolean) loadValue(12);
	}

	public void setOutline(boolean value) {
		storeValue(12, value);
	}

	/**
	 * Specifies the character shall have an shadow on the text characters.
	 */
	public boolean isShadow() {
		return (Boolean) loadValue(13);
	}

	public void setShadow(boolean value) {
		storeValue(13, value);
	}

	/**
	 * Specifies the script offset.
	 */
	public int getScriptOffset() {
		// RunDefaults sets this to Integer.MIN_VALUE, not 0.
		return (Integer) loadValue(14);
	}

	public void setScriptOffset(int value) {
		storeValue(14, value);
	}

	/**
	 * Specifies the horizontal scaling factor.
	 */
	public Hundredths getStretch() {
		return (Hundredths) loadValue(15);
	}

	public void setStretch(Hundredths value) {
		storeValue(15, value);
	}

	/**
	 * Specifies the word spacing.
	 */
	public int getWordSpacing() {
		return (Integer) loadValue(16);
	}

	public void setWordSpacing(int value) {
		storeValue(16, value);
	}

	/**
	 * Specifies the letter spacing.
	 */
	public Hundredths getLetterSpacing() {
		return (Hundredths) loadValue(17);
	}

	public void setLetterSpacing(Hundredths value) {
		storeValue(17, value);
	}

	/**
	 * Specifies the weight of the text.
	 */
	public int getFontWeight() {
		return (Integer) loadValue(18);
	}

	public void setFontWeight(int value) {
		storeValue(18, value);
	}

	/**
	 * Specifies the text effects to use during text rendering.
	 */
	public FillBase getTextEffects() {
		// Text effects use id 20 and text fill uses id 19, so the getter order does not follow the
		// ids.
		return (FillBase) loadValue(20);
	}

	public void setTextEffects(FillBase value) {
		storeValue(20, value);
	}

	/**
	 * Specifies the text fill.
	 */
	public LineFormat getTextFill() {
		return (LineFormat) loadValue(19);
	}

	public void setTextFill(LineFormat value) {
		storeValue(19, value);
	}

	/**
	 * Specifies the highlight.
	 */
	public Paint2 getHighlight() {
		return (Paint2) loadValue(21);
	}

	public void setHighlight(Paint2 value) {
		storeValue(21, value);
	}

	/**
	 * Specifies font information used to render Latin text in a run.
	 */
	public LatinStyle getLatinFont() {
		// The default is null, so callers must handle a missing font.
		return (LatinStyle) loadValue(22);
	}

	public void setLatinFont(LatinStyle value) {
		storeValue(22, value);
	}

	/**
	 * Specifies font information used to render East Asian text in a run.
	 */
	public CharacterStyle getEastAsianFont() {
		return (CharacterStyle) loadValue(23);
	}

	public void setEastAsianFont(CharacterStyle value) {
		storeValue(23, value);
	}

	/**
	 * Specifies font information used to render complex script text in a run.
	 */
	public ComplexScriptStyle getComplexScriptFont() {
		return (ComplexScriptStyle) loadValue(24);
	}

	public void setComplexScriptFont(ComplexScriptStyle value) {
		storeValue(24, value);
	}

	/**
	 * Specifies font information used to render symbolic text in a run.
	 */
	public ParagraphStyle getSymbolFont() {
		return (ParagraphStyle) loadValue(25);
	}

	public void setSymbolFont(ParagraphStyle value) {
		storeValue(25, value);
	}

	private void storeValue(int propertyId, Object value) {
		this.store.put(propertyId, value);
	}

	private Object loadValue(int propertyId) {
		return this.store.get(propertyId);
	}

	/**
	 * Shared by every RunProperties created without an explicit parent.
	 */
	private static StoreHolder DEFAULT_STORE = new DefaultStoreHolder(RunDefaults.getInstance());

	private MapValueStore store = new MapValueStore();
}
