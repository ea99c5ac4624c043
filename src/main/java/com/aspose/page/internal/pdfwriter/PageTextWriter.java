/*
 * Turns a text field into PDF text operators appended to one content stream. writeRun expands
 * tabs, picks font flags and the unicode or single-byte path, swaps in a fallback font when a
 * character has no glyph, then passes the whole text or per-token pieces to writeGlyphs.
 * writeGlyphs opens a text object, sets font, spacing, position, render mode and colors through
 * the document's text state, then shows the string with showText, showKernedText or showSegment.
 * The fields inText, lastX, lastY, lastMatrix and showOperator carry over between calls, so later
 * runs become relative moves inside the same BT block. Nothing here calls endText, so the caller
 * must close the block.
 */
package com.aspose.page.internal.pdfwriter;

import com.aspose.page.font.DrFont;
import com.aspose.page.internal.blend.TextField;
import com.aspose.page.internal.blend.WidthTable;
import com.aspose.page.internal.codec2.CommonUtils;
import com.aspose.page.internal.codec2.DictionaryHelper;
import com.aspose.page.internal.encoding.CharStringBuilder;
import com.aspose.page.internal.fontresource.FontResource;
import com.aspose.page.internal.fontresource.TrueTypeResource;
import com.aspose.page.internal.fontresource.Type3Resource;
import com.aspose.page.internal.fontsearch.FontManager;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.runtime.FloatHelper;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.TokenIterator;

public class PageTextWriter {
  public PageTextWriter(PdfDocument document, PdfStream contentStream) {
    this.document = document;
    this.contentStream = contentStream;
  }

  public void writeRun(TextField field) {
    // Tabs become spaces first, so the glyph check, the font choice and the widths below all see
    // the expanded text.
    String text = expandTabs(field.getText());
    int fontFlags;
    // Flags come from the settings' font map keyed by family name; a family not in the map gets
    // the default index.
    if (document.getSettings().getFontMap().containsKey(field.getFont().getFamilyName())) {
      fontFlags = document.getSettings().getFontMap().get(field.getFont().getFamilyName());
    } else {
      fontFlags = document.getSettings().getDefaultFontIndex();
    }

    // Text stays on the unicode path unless flag bit 1 is set and the text is pure ASCII. Under
    // bit 1, non-ASCII text gains bit 2 when neither bit 4 nor bit 2 is already set; for example,
    // flags 1 with a non-ASCII character give unicode true and flags 3.
    boolean unicode = true; 
    if (DictionaryHelper.hasFlag(fontFlags, 1)) {
      unicode = !CommonUtils.isAscii(text);
      if (unicode && !DictionaryHelper.hasFlag(fontFlags, 4) &&
              !DictionaryHelper.hasFlag(fontFlags, 2)) {
        fontFlags |= 2;
      }
    }
    DrFont font = field.getFont();
    // The fallback search runs only when some character maps to the font's missing glyph. The
    // substituted font only resolves the resource; sizes and widths below still come from the
    // field's own font.
    if (!hasAllGlyphs(font, text)) {
      font = selectFont(font, text);
    }
    FontResource fontResource = document.getFontResolver()
            .getFontResource(font, unicode, fontFlags);
    // When capitals equals 1 the text is written in one piece at scale 1; otherwise it is split
    // into tokens.
    if (field.getFont().getCapitals() == 1) {
      writeGlyphs(text, fontResource, field.getLocation().copy(), 1, unicode, field);
    } else {
      TokenIterator tokens = new TokenIterator(text);
      PointF position = field.getLocation().copy();
      while (tokens.hasNext()) {
        // Tokens that are not lowercase are written as they are; lowercase tokens are upper-cased
        // and drawn at the font's small-caps scale factor.
        if (!tokens.getToken().isLowerCase()) {
          writeGlyphs(tokens.getToken().getText(), fontResource, position.copy(), 1, unicode, field);
        } else {
          writeGlyphs(StringFormatter.toUpperCase(tokens.getToken().getText()), fontResource,
                  position.copy(), field.getFont().getSmallCapsScaleFactor(), unicode, field);
        }
        // The running position advances by the width of the original token text in the field's
        // font; for example, an 18-point-wide token at x 100 puts the next token at x 118.
        position.setX(position.getX() + field.getFont().getTextWidthPoints(tokens.getToken().getText()));
      }
    }
  }

  private void writeGlyphs(String text, FontResource fontResource, PointF location,
                                      float capsScaleFactor, boolean unicode, TextField field) {
    // beginText returns early when a text object is already open, so consecutive runs share one BT
    // block.
    beginText();
    document.getTextState().setFont(fontResource, field.getFont().getSizePoints(), contentStream);
    document.getTextState().setCharacterSpacing(field.getMaxWidth(), contentStream);
    // The move runs after font and spacing are set, and it may switch showOperator to the
    // next-line form used by the show call below.
    moveTextPosition(fontResource, location.copy(), capsScaleFactor);
    boolean needFill = false;
    // Fill mode applies when the vertical anchor color is not NONE and the font is not synthetic
    // bold; render mode 0 is then set with the horizontal anchor as the non-stroking color.
    if (!Color2.isSameColor(field.getVerticalAnchor(), Color2.NONE) && !fontResource
            .isSyntheticBold()) {
      needFill = true;
    }
    if (needFill) {
      setRenderMode(0);
      document.getTextState().setColor(field.getHorizontalAnchor(), false, contentStream);
    } else {
      // Otherwise render mode 2 is chosen when the horizontal anchor equals NONE, and mode 1 when
      // it does not.
      if (Color2.isSameColor(field.getHorizontalAnchor(), Color2.NONE)) {
        setRenderMode(2);
        document.getTextState().setColor(field.getHorizontalAnchor(), false, contentStream);
      } else {
        setRenderMode(1);
      }
      if (fontResource.isSyntheticBold() && field.getVerticalAnchor().isVisible()) {
        // Synthetic bold strokes the outline with a line width of one thirtieth of the font size,
        // so a 12-point font gets 0.4.
        float value = field.getFont().getSizePoints() / 30.0F;
        contentStream.writeKeyValue("{0} w", AppearanceWriter.formatNumber(value));
        Color2 color = Color2.isSameColor(field.getHorizontalAnchor(), Color2.NONE) ?
                field.getHorizontalAnchor() : field.getVerticalAnchor();
        document.getTextState().setColor(color, true, contentStream);
      } else if (!field.getVerticalAnchor().isVisible() && fontResource.isSyntheticBold()) {
        contentStream.writeKeyValue("{0} w", AppearanceWriter.formatNumber(field.getSpacing()));
        document.getTextState().setColor(field.getVerticalAnchor(), true, contentStream);
      } else if (!field.getVerticalAnchor().isVisible()) {
        contentStream.writeKeyValue("{0} w", AppearanceWriter.formatNumber(field.getSpacing()));
        document.getTextState().setColor(field.getVerticalAnchor(), true, contentStream);
      }
    }
    // The unicode path casts the resource to TrueTypeResource and the other path casts it to
    // Type3Resource. The font resolver must therefore return the type that matches the unicode
    // flag it was given.
    if (unicode) {
      boolean shown;
      if (document.getSettings().isKerning()) {
        int[] widths = computeGlyphWidths(field, fontResource.isSyntheticBold());
        shown = showKernedText(text, widths, (TrueTypeResource) fontResource);
      } else {
        shown = showText(text, (TrueTypeResource) fontResource);
      }
      // When the font reports a glyph it could not map and the field has no maximum width, lastX
      // moves on by the field's text width. This changes the comparison that the next position
      // move makes.
      boolean hasWidth = field.getMaxWidth() != 0.0F;
      if (!shown && !hasWidth) {
        lastX += field.getTextSize().getWidth();
      }
    } else {
      showSegment(text, (Type3Resource) fontResource);
    }
  }

  /**
   * Returns null unless the field has a hyperlink or the font is synthetic bold. Widths come from
   * a WidthTable built from the hyperlink, where -1 marks a missing entry; for synthetic bold,
   * such entries and all characters past the table use the font's character width. A width is
   * converted to font units as points times em height over size, times 1.02 for bold, then
   * truncated: 6 points at em 2048 and size 12 give 1024, or 1044 bold. A missing entry without
   * bold becomes Integer.MIN_VALUE.
   */
  private static int[] computeGlyphWidths(TextField field, boolean syntheticBold) {
    if (field.getHyperlink() != null || syntheticBold) {
      WidthTable widths = field.getHyperlink() == null ? null :
              new WidthTable(field.getHyperlink(), field.getText().length());
      int count = field.getHyperlink() == null ? 0 : widths.getCount();
      int[] result = new int[Math.max(count, field.getText().length())];
      for (int i = 0; i < count; ++i) {
        float width = widths.getWidth(i);
        if (FloatHelper.isEqual(width, -1.0F) && syntheticBold) {
          width = field.getFont().getCharWidthPoints(field.getText().charAt(i));
        }
        result[i] = FloatHelper.isEqual(width, -1.0F) ? Integer.MIN_VALUE :
                (int) (width * (syntheticBold ? 1.02F : 1.0F) *
                        (float) field.getFont().getTrueTypeFont().getEmHeight() /
                        field.getFont().getSizePoints());
      }
      if (syntheticBold) {
        for (int i = count; i < field.getText().length(); ++i) {
          float width = field.getFont().getCharWidthPoints(field.getText().charAt(i));
          result[i] = (int) (width * 1.02F *
                  (float) field.getFont().getTrueTypeFont().getEmHeight()
                  / field.getFont().getSizePoints());
        }
      }
      return result;
    }
    return null;
  }

  /**
   * Each new block restarts showOperator from the kerning setting and replaces lastMatrix, while
   * lastX and lastY keep their values.
   */
  public void beginText() {
    if (inText) {
      return;
    }
    contentStream.writeRaw("BT");
    inText = true;
    showOperator = document.getSettings().isKerning() ? "TJ" : "Tj";
    lastMatrix = new AffineMatrix();
  }

  /**
   * Calling this twice writes a single ET, because the flag is checked first.
   */
  public void endText() {
    if (!inText) {
      return;
    }
    contentStream.writeRaw("ET");
    inText = false;
  }

  /**
   * The matrix carries the location, an optional italic shear and the small-caps scale. A shear or
   * a scale other than 1 makes the matrix fail isIdentityMatrix, which forces a full Tm. When both
   * this matrix and the previous one pass, nothing is written if the position equals lastX and
   * lastY. Otherwise the offset from lastMatrix is written as a relative move.
   */
  private void moveTextPosition(FontResource fontResource, PointF position,
                                float capsScaleFactor) {
    AffineMatrix matrix = createTextMatrix(fontResource, position.copy());
    matrix.scale(capsScaleFactor, capsScaleFactor, 0);
    if (isIdentityMatrix(matrix) && isIdentityMatrix(lastMatrix)) {
      if (matrix.getDx() == lastX && matrix.getDy() == lastY) {
        return;
      } else {
        float deltaX = matrix.getDx() - lastMatrix.getDx();
        float deltaY = matrix.getDy() - lastMatrix.getDy();
        // A pure vertical move only updates the leading and switches to the next-line operator;
        // for example, going from y 200 to 214 with leading 12 sets the leading to 14. Td and TD
        // negate the y offset because the text matrix flips the y axis.
        if (deltaX == 0) {
          if (deltaY != document.getTextState().getLeadingState().getLeading()) {
            document.getTextState().setLeading(deltaY, contentStream);
          }
          showOperator = "'";
        } else {
          // Td is used when the vertical offset equals the current leading. Otherwise TD is
          // written and the tracked leading becomes that offset. For example, moving from
          // (100,200) to (130,200) with leading 0 writes "30 0 Td".
          if (deltaY ==
                  document.getTextState().getLeadingState().getLeading()) {
            contentStream.writeKeyValues("{0} {1} Td", AppearanceWriter.formatNumber(deltaX),
                    AppearanceWriter.formatNumber(-deltaY));
          } else {
            contentStream.writeKeyValues("{0} {1} TD", AppearanceWriter.formatNumber(deltaX),
                    AppearanceWriter.formatNumber(-deltaY));
            document.getTextState().getLeadingState().setLeading(deltaY);
          }
        }
        rememberPosition(matrix);
        lastMatrix = matrix;
        return;
      }
    }
    setTextMatrix(matrix);
    rememberPosition(matrix);
    lastMatrix = matrix;
  }

  private void setTextMatrix(AffineMatrix matrix) {
    contentStream.writeColorOperator(matrix, "Tm");
  }

  /**
   * True for the orientation createTextMatrix builds without shear or scaling: m11 1, m12 0, m21 0
   * and m22 -1. The translation is not checked.
   */
  private static boolean isIdentityMatrix(AffineMatrix matrix) {
    if (matrix.getM11() == 1.0F && matrix.getM12() == 0.0F
            && matrix.getM21() == 0.0F && matrix.getM22() == -1.0F) {
      return true;
    }
    return false;
  }

  /**
   * m21 holds the italic shear only for synthetic italic fonts, and the -1 in m22 flips the y
   * axis.
   */
  private static AffineMatrix createTextMatrix(FontResource fontResource, PointF location) {
    return new AffineMatrix(
            1, 0, fontResource.isSyntheticItalic() ? ITALIC_ANGLE : 0,
            -1, location.getX(), location.getY());
  }

  private void rememberPosition(AffineMatrix matrix) {
    lastX = matrix.getDx();
    lastY = matrix.getDy();
  }

  private void setRenderMode(int renderMode) {
    document.getTextState().setRenderMode(renderMode, contentStream);
  }

  /**
   * Writes the encoded string in parentheses followed by the pending show operator. It then resets
   * the operator to Tj, so a next-line form applies to one show only. The return value is the
   * font's writeText result, which writeGlyphs reads as whether the text was shown.
   */
  private boolean showText(String text, TrueTypeResource font) {
    contentStream.write("(");
    // When the font name contains this family name, an extra character is inserted after each of
    // the four listed characters before encoding.
    if (StringFormatter.indexOf(font.getName(), "MicrosoftNewTaiLue") != -1) {
        text = StringFormatter.replace(text, "\u19b5", "\u19b5\u25cc");
        text = StringFormatter.replace(text, "\u19b6", "\u19b6\u25cc");
        text = StringFormatter.replace(text, "\u19b7", "\u19b7\u25cc");
        text = StringFormatter.replace(text, "\u19ba", "\u19ba\u25cc");
    }
    boolean allGlyphsKnown = font.writeText(text, contentStream.getWriter());
    contentStream.writeRaw(")");
    contentStream.writeRaw(showOperator);
    showOperator = "Tj";
    return allGlyphsKnown;
  }

  private boolean showKernedText(String text, int[] widths, TrueTypeResource font) {
    // The ' operator takes a string only, so the line move is written as T* before a TJ array.
    if ("'".equals(showOperator)) {
      contentStream.writeRaw("T*");
      showOperator = "TJ";
    }
    contentStream.write("[");
    if (StringFormatter.indexOf(font.getName(), "MicrosoftNewTaiLue") != -1) {
        text = StringFormatter.replace(text, "\u19b5", "\u19b5\u25cc");
        text = StringFormatter.replace(text, "\u19b6", "\u19b6\u25cc");
        text = StringFormatter.replace(text, "\u19b7", "\u19b7\u25cc");
        text = StringFormatter.replace(text, "\u19ba", "\u19ba\u25cc");
    }
    boolean allGlyphsKnown = font.writeKerned(text, widths, contentStream);
    contentStream.writeRaw("]");
    contentStream.writeRaw(showOperator);
    showOperator = "TJ";
    return allGlyphsKnown;
  }

  /**
   * Stops at the first character whose glyph equals the font's missing glyph, and returns true for
   * empty text. Each char is one UTF-16 unit, so the two halves of a surrogate pair are looked up
   * separately.
   */
  public static boolean hasAllGlyphs(DrFont font, String text) {
    boolean hasAllGlyphs = true;
    for (int i = 0; i < text.length(); i++) {
      char charCode = text.charAt(i);
      if (font.getTrueTypeFont().getGlyphs().fetchGlyph(charCode).equals(
              font.getTrueTypeFont().getGlyphs().getMissingGlyph())) {
        hasAllGlyphs = false;
        break;
      }
    }
    return hasAllGlyphs;
  }

  /**
   * Builds three fixed candidates at the original size and style. The first exists only when the
   * font manager finds that family; the other two are always created. The last candidate tried is
   * returned without a glyph check, so the result may still lack glyphs.
   */
  public static DrFont selectFont(DrFont font, String text) {
    DrFont fontToUse = null;
    if (FontManager.getInstance().findFontByName("Arial Unicode MS", font.getStyle()) != null) {
      fontToUse = FontManager.getInstance().createFont("Arial Unicode MS", font.getSizePoints(), font.getStyle());
    }
    DrFont alternateFont = FontManager.getInstance().createFont("MS Gothic", font.getSizePoints(), font.getStyle());
    DrFont notoFont = FontManager.getInstance().createFont("Times New Roman", font.getSizePoints(), font.getStyle());
    // For this one family the third candidate is never tried: the first is used if it covers the
    // text, otherwise the second.
    if ("Arial".equals(font.getFamilyName())) {
      fontToUse = fontToUse != null && hasAllGlyphs(fontToUse, text) ? fontToUse : alternateFont;
    } else {
      fontToUse = hasAllGlyphs(notoFont, text) ? notoFont : fontToUse != null && hasAllGlyphs(fontToUse, text) ? fontToUse : alternateFont;
    }
    return fontToUse;
  }

  /**
   * Receives the Type3 resource from writeGlyphs. With kerning on, the single string is wrapped in
   * an array so that TJ gets an array operand.
   */
  private void showSegment(String text, SimpleFont font) {
    if (document.getSettings().isKerning()) {
      // As in showKernedText, ' takes no array, so the line move is written as T*.
      if ("'".equals(showOperator)) {
        contentStream.writeRaw("T*");
        showOperator = "TJ";
      }
      contentStream.write("[");
    }
    contentStream.write("(");
    font.markUsed(text);
    contentStream.writeLiteral(text);
    contentStream.writeRaw(")");
    if (document.getSettings().isKerning()) {
      contentStream.write("]");
    }
    contentStream.writeRaw(showOperator);
    // Resets the operator to what beginText would choose, which undoes a next-line form set by the
    // preceding move.
    showOperator = document.getSettings().isKerning() ? "TJ" : "Tj";
  }

  /**
   * Each tab becomes a fixed run of tab-width spaces rather than a jump to the next tab stop; with
   * width 4, "a\tb" becomes "a    b". The mask reads the width as unsigned. Text without tabs is
   * returned unchanged.
   */
  private String expandTabs(String text) {
    if (StringFormatter.indexOf(text, '\t') != -1) {
      CharStringBuilder spacesSB = new CharStringBuilder();
      for (int i = 0; i < (document.getSettings().getTabWidth() & 0xFFFFFFFFL); i++) {
        spacesSB.append(' ');
      }
      String spaces = spacesSB.toString();
      CharStringBuilder sb = new CharStringBuilder();
      for (int i = 0; i < text.length(); i++) {
        char c = text.charAt(i);
        if (c == '\t') {
          sb.append(spaces);
        } else {
          sb.append(c);
        }
      }
      return sb.toString();
    }
    return text;
  }

  private final PdfDocument document;
  private final PdfStream contentStream;

  /**
   * True between BT and ET; it stops a second BT or a stray ET from being written.
   */
  private boolean inText;
  /**
   * Last written position. moveTextPosition compares against it to skip repeated moves, and
   * writeGlyphs advances it after an incomplete show.
   */
  private float lastX;
  private float lastY;
  private AffineMatrix lastMatrix;
  /**
   * Operator for the next show: Tj or TJ depending on kerning, or the quote form after a pure
   * vertical move.
   */
  private String showOperator;

  private static final float ITALIC_ANGLE = 0.34906584F;
}
