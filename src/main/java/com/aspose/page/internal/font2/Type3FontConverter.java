/*
 * Converts a PostScript Type 3 or Type 32 font dictionary into an in-memory TrueType font.
 * buildFont first moves the original CharStrings to BackupCharstrings and installs an empty
 * CharStrings dictionary. It then fixes the bounding box, rescales the font matrix for very tall
 * fonts, sets the font-wide metrics and adds one glyph per backed-up charstring. Outline
 * charstrings are scaled into glyph paths and bitmap charstrings are traced into outlines, and
 * each added code is mapped to its new glyph index in both the Unicode indexer and the new
 * CharStrings dictionary. One scale factor and two flags from buildFont are passed to every step
 * so that all metrics stay consistent.
 */
package com.aspose.page.internal.font2;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

import com.aspose.page.internal.imaging.ImageConverter;
import com.aspose.page.internal.postscript.EncodingDictionary;
import com.aspose.page.internal.postscript.PsArray;
import com.aspose.page.internal.postscript.PsCidGlyph;
import com.aspose.page.internal.postscript.PsDictionary;
import com.aspose.page.internal.postscript.PsInteger;
import com.aspose.page.internal.postscript.PsName;
import com.aspose.page.internal.postscript.PsObject;
import com.aspose.page.internal.postscript.PsOutlineGlyph;
import com.aspose.page.internal.postscript.PsSettings;
import com.aspose.page.internal.truetype.FontFactory;
import com.aspose.page.internal.truetype.GlyphOutlineBuilder;

public class Type3FontConverter {

    public static Map<java.lang.Character, java.lang.Character> charMap = new HashMap<java.lang.Character, java.lang.Character>();


    /**
     * Mutates dict: it swaps CharStrings, may replace FontMatrix, and leaves CharStrings mapping
     * code names to glyph indexes. Returns the array produced by FontFactory.createFont.
     */
    public static Object[] buildFont(PsDictionary dict) throws IOException {
        int fontType = dict.getInt("FontType");
        // Only Type 3 and Type 32 fonts are supported.
        if (fontType != 3 && fontType != 32) {
            throw new IllegalArgumentException("Font must be of Type 3");
        }

        String fontName = dict.getString("FontName");
        if (fontName == null) {
            // When FontName is absent, the FontNameForFID name is used instead.
            fontName = dict.getNameValue("FontNameForFID");
        }

        // Must run before the dictionaries below are read, since it creates BackupCharstrings;
        // true when the deciding charstring is a bitmap or missing.
        boolean useFontNameForFID = prepareCharStrings(dict);

        PsDictionary charStrings = dict.getDictionary("CharStrings");
        PsDictionary backup = dict.getDictionary("BackupCharstrings");
        PsArray encoding = dict.getArray("Encoding");
        dict.getDictionary("FontInfo");
        PsArray fontMatrix = dict.getArray("FontMatrix");
        double[] matrix = fontMatrix.toDoubleArray();
        EncodingDictionary differences = (EncodingDictionary) dict.get("Differences");
        // Expected format [xMin, yMin, xMax, yMax]
        PsArray bbox = dict.getArray("FontBBox");
        double[] bboxValue = bbox.toDoubleArray();
        double targetHeight = 0.75D;
        // Default scale into 2048 units: a FontMatrix of [0.001 0 0 0.001 0 0] gives 2048 × 0.001
        // = 2.048.
        double newDeterminant = 2048 * Math.abs(matrix[3]);
        boolean modifiedFontMatrix = false;
        // A zero right or top edge makes the box unusable, so computeBounds replaces those two
        // entries using the glyphs themselves.
        if (bboxValue[2] == 0 || bboxValue[3] == 0) {
            computeBounds(bboxValue, backup, useFontNameForFID);
            // Check values after correction. We can recalculate font matrix for big values
            if (bboxValue[3] > 2048) {
                // Fits the font to 0.75 of the em: yMax 4096 gives 0.75 × 2048 / 4096 = 0.375, and
                // the matrix is then scaled by 1 / 0.375 ≈ 2.67. This value replaces the default
                // scale for all later metrics.
                newDeterminant = targetHeight * 2048 / bboxValue[3];
                AffineTransform affineTransform = new AffineTransform((float) matrix[0],
                        (float) matrix[1],
                        (float) matrix[2],
                        (float) matrix[3],
                        (float) matrix[4],
                        (float) matrix[5]);
                affineTransform.concatenate(new AffineTransform(1.0F / (float) newDeterminant, (float) 0, (float) 0, 1.0F / (float) newDeterminant, (float) 0, (float) 0));
                matrix[0] = affineTransform.getScaleX();
                matrix[1] = affineTransform.getShearY();
                matrix[2] = affineTransform.getShearX();
                matrix[3] = affineTransform.getScaleY();
                matrix[4] = affineTransform.getTranslateX();
                matrix[5] = affineTransform.getTranslateY();
                // Writes the rescaled matrix back so later readers of the dictionary see it.
                dict.put("FontMatrix", new PsArray(matrix, dict.getContext()));

                // Tells applyFontMatrix not to divide the scale by 1000 and tells buildGlyph to
                // multiply a glyph's own metrics by 2048.
                modifiedFontMatrix = true;

            }
        }

        // if xmin > xmax or ymin > ymax, interchange these values
        if (bboxValue[0] > bboxValue[2]) {
            double t = bboxValue[0];
            bboxValue[0] = bboxValue[2];
            bboxValue[2] = t;
        }
        if (bboxValue[1] > bboxValue[3]) {
            double t = bboxValue[1];
            bboxValue[1] = bboxValue[3];
            bboxValue[3] = t;
        }

        // Create TTF and appropriate tables.
        TrueTypeFont2 ttf = newFont(fontName);


        // Sets em metrics and head bounds from the corrected box before any glyph is added.
        applyFontMatrix(ttf, dict, bboxValue, newDeterminant, useFontNameForFID, modifiedFontMatrix);

        // Create glyphs and matching records in the cmap table
        addGlyphs(ttf, encoding, backup, charStrings, differences, newDeterminant, useFontNameForFID, modifiedFontMatrix);


        // The font name is parsed only for its weight; see createFontFromName.
        return createFontFromName(ttf, fontName);
    }

    /**
     * Creates an empty TrueType font whose family, full and PostScript name entries all carry the
     * PostScript font name.
     */
    private static TrueTypeFont2 newFont(String fontName) {

        TrueTypeFont2 ttf = (TrueTypeFont2) TrueTypeFont2.createFont();


        ttf.getProperties().setFlags(255);

        ttf.setFontName(fontName);

        ttf.getContext().getNameTable().setName(TableTag.FAMILY_NAME, fontName);

        ttf.getContext().getNameTable().setName(TableTag.FULL_NAME, fontName);

        ttf.getContext().getNameTable().setName(TableTag.POSTSCRIPT_NAME, fontName);

        ttf.getContext().getNameTable().setName(TableTag.FAMILY_NAME, fontName);

        return ttf;

    }

    private static void applyFontMatrix(TrueTypeFont2 ttf, PsDictionary dict, double[] bbox, double modifiedFontValue, boolean useNonNormalizedFontMatrix, boolean modifiedFontMatrix) {
        double scale = modifiedFontValue;

        // For bitmap or empty fonts whose matrix was not rescaled, the scale is divided by 1000.
        if (useNonNormalizedFontMatrix && !modifiedFontMatrix) {
            scale /= 1000;
        }
        // The top edge becomes the ascender and the bottom edge the descender: yMax 800 and yMin
        // -200 at scale 2.048 give 1638.4 and -409.6, stored in the OS/2 table as 1638 and -409
        // after the int casts.
        double emx = bbox[3] * scale;
        double emy = bbox[1] * scale;

        // ---- 'hhea' table update -----

        ttf.getProperties().setUnitsPerEm(2048L);

        ttf.getProperties().setValue(emx);
        ttf.getProperties().setOffset(emy);
        ttf.getProperties().setScale(emx);
        ttf.getProperties().setFactor(emy);


        // font properties
        ttf.getContext().getOs2Table().setAscender((int) emx);
        ttf.getContext().getOs2Table().setDescender((int) emy);

        // Head bounds are the corrected box, scaled the same way and truncated to short.
        ttf.getContext().getHeadTable().setXMin((short) (bbox[0] * scale));
        ttf.getContext().getHeadTable().setXMax((short) (bbox[2] * scale));
        ttf.getContext().getHeadTable().setYMin((short) (bbox[1] * scale));
        ttf.getContext().getHeadTable().setYMax((short) (bbox[3] * scale));

    }

    /**
     * Rebuilds the glyf table with .notdef first, then one glyph per integer code key of backup.
     * CharStrings receives .notdef mapped to 0, and each added code's decimal name mapped to its
     * glyph index.
     */
    private static void addGlyphs(TrueTypeFont2 ttf, PsArray encoding, PsDictionary backup, PsDictionary charStrings, EncodingDictionary differences, double modifiedFontValue, boolean useNonNormalizedFontMatrix, boolean modifiedFontMatrix) throws IOException {
        // Holds the decimal names already added, so each code yields at most one glyph.
        TreeMap seen = new TreeMap();

        // notdef glyph must be generated from passed font properties
        Glyph notdefGlyph = lookupGlyph(encoding, backup, ttf, modifiedFontValue, useNonNormalizedFontMatrix);
        // lookupGlyph returns null, so this fallback is what builds the .notdef box.
        if (notdefGlyph == null) {
            BoundingBox bbox = ttf.getProperties().getFontBBox();
            FontMetrics hhea = ttf.getProperties();
            // Without a looked-up .notdef, the box is one unit inside the hhea box. The width is
            // capped at the units per em (2048) and falls back to 600 when zero. For example,
            // xMax 1000 gives 999.
            int emx = (int) ((bbox.getXMax() > 0) ? (bbox.getXMax() - 1) : 0);
            if (emx > hhea.getUnitsPerEm()) {
                emx = (int) hhea.getUnitsPerEm();
            }
            if (emx == 0) {
                emx = 600;
            }
            // The height is yMax minus one, or the units per em when yMax is not positive.
            int emy = (int) ((bbox.getYMax() > 0) ? (bbox.getYMax() - 1) : hhea.getUnitsPerEm());
            notdefGlyph = GlyphOutlineBuilder.createNotdefGlyph(emx, emy);
        }


        // Prepare the 'glyf' table, push the NotDef glyph
        ttf.getContext().getGlyfTable().reset();
        ttf.addGlyph(notdefGlyph);


        // Index 0 matches .notdef being the first glyph added after the reset.
        charStrings.putEntry(new PsName(".notdef"), new PsInteger(0));

        for (PsObject psObj : backup.getMap().keySet()) {
            // Every key of backup must be a PsInteger, or the cast throws.
            int charCode = ((PsInteger) psObj).getValue();
            PsName key = new PsName(String.valueOf(charCode));

            if (seen.containsKey(key.getValue())) {
                continue;
            }
            Glyph aGlyph = buildGlyph(charCode, ttf, backup, modifiedFontValue, useNonNormalizedFontMatrix, modifiedFontMatrix);
            // Codes with no charstring, or with a charstring of unknown kind, are skipped and are
            // not marked as seen.
            if (aGlyph == null) {
                continue;
            }

            int ttfGlyphID = ttf.addGlyph(aGlyph);

            // The code is narrowed to a char for the Unicode indexer and mapped to the same index
            // that CharStrings records.
            ttf.getUnicodeIndexer().setRange((char) charCode, ttfGlyphID);
            charStrings.putEntry(key, new PsInteger(ttfGlyphID));
            seen.put(key.getValue(), key.getValue());


            // Codes in the control range mark the differences as multibyte
            if (charCode < 32) {
                // This needs a non-null differences object, which buildFont casts from the
                // Differences entry.
                differences.setMultibyte(true);
            }

        }

    }

    /**
     * Returns null for every input, so addGlyphs always builds .notdef from the font box.
     */
    private static Glyph lookupGlyph(PsArray encoding, PsDictionary backup, TrueTypeFont2 ttf, double modifiedFontValue, boolean useNonNormalizedFontMatrix) {
        return null;
    }

    /**
     * Turns the charstring for one code into a Glyph in TrueType units, or returns null when the
     * code has no charstring or it is neither a bitmap nor an outline. The box and advance are set
     * first, then bitmaps are traced into paths and outline paths are scaled in.
     */
    private static Glyph buildGlyph(int charCode, TrueTypeFont2 ttf, PsDictionary backup, double modifiedFontValue, boolean useNonNormalizedFontMatrix, boolean modifiedFontMatrix) throws IOException {
        PsCidGlyph charString = (PsCidGlyph) backup.getByCode(charCode);

        if (charString == null) {
            return null;
        }

        Glyph glyph = new Glyph();
        double newdeterminant = 1;

        // After the matrix was rescaled, the scale is the ratio from buildFont (0.375 for yMax
        // 4096), so a glyph's own metrics are also multiplied by 2048: an advance of 1 becomes
        // 768.
        if (modifiedFontMatrix) {
            newdeterminant = 2048;
        }

        // Glyph without own metrics takes its box from the font bounding box
        if (charString.getLeftSideBearing() == 0 && (charString.getAdvanceWidth() == 0 || charString.getXMax() == 0) &&
                (charString.getYMin() == 0 && (charString.getHeight() == 0 || charString.getYMax() == 0)) &&
                !useNonNormalizedFontMatrix) {
            BoundingBox fontBBox = ttf.getProperties().getFontBBox();
            // Font-box metrics use the scale as is, with no absolute value and no 2048 factor.
            glyph.setXMin(fontBBox.getXMin() * modifiedFontValue);
            glyph.setWidth((fontBBox.getXMax() - fontBBox.getXMin()) * modifiedFontValue);
            glyph.setYMin(fontBBox.getYMin() * modifiedFontValue);
            glyph.setHeight((fontBBox.getYMax() - fontBBox.getYMin()) * modifiedFontValue);
        } else {
            // An advance of 500 at scale 2.048, with no rescale, gives a width of 1024.
            glyph.setXMin(charString.getLeftSideBearing() * Math.abs(modifiedFontValue) * newdeterminant);
            glyph.setWidth(charString.getAdvanceWidth() * Math.abs(modifiedFontValue) * newdeterminant);
            glyph.setYMin(charString.getYMin() * Math.abs(modifiedFontValue) * newdeterminant);
            glyph.setHeight(charString.getHeight() * Math.abs(modifiedFontValue) * newdeterminant);
        }
        // The advance width is the box width, not a separate value from the charstring.
        glyph.setAdvanceWidth(glyph.getWidth());

        if (charString.isImage())   // Image glyph
        {
            float constant1 = 300F;

            // Pixels map to glyph units by the scale over the image matrix scale: scale 2.048 with
            // scaleX 4 gives 0.512 per pixel.
            double xRatio = newdeterminant * modifiedFontValue / charString.getMatrix().getScaleX();
            double yRatio = newdeterminant * modifiedFontValue / charString.getMatrix().getScaleY();
            // Convert the bitmap image to an outline (vector)

            byte[] image = ImageConverter.toBytes(charString.getImage());
            // Packs the bitmap with its size, an x offset of left side bearing plus translation,
            // and the translated y offset into the record that BitmapToPathConverter reads; each
            // value is cut to short.
            TrueTypeFont.HheaTable fakeTable = new TrueTypeFont.HheaTable(charCode, (short) 0, (short) 0,
                    (short) charString.getImage().getWidth(), (short) charString.getImage().getHeight(),
                    (short) (charString.getLeftSideBearing() + charString.getMatrix().getTranslateX()),
                    (short) charString.getMatrix().getTranslateY(), (short) 0, image);

            BitmapToPathConverter bitmapConverter = new BitmapToPathConverter(glyph, xRatio, yRatio);

            // The converter traces the bitmap into paths on the glyph, and the glyph's bounds are
            // then updated from them.
            bitmapConverter.appendBitmap(fakeTable);

            glyph.updateBounds();
            bitmapConverter.getPath().getBounds2D();

            return glyph;
            // End of special processing

        } else if (charString instanceof PsOutlineGlyph) // Outline charstring
        {
            PsOutlineGlyph eumCharstr = (PsOutlineGlyph) charString;
            // An outline charstring with no path still yields a glyph that carries only its box
            // and advance.
            if (eumCharstr.getOutline() != null) {
                appendOutline(glyph, eumCharstr, modifiedFontValue);
            }

            return glyph;
        } else if (PsSettings.isVerbose()) {
            System.out.println("Unknown glyph without bitmap and outline");
            return null;
        }


        return null;
    }

    /**
     * Clones the outline so that scaling leaves the charstring's own path untouched. The clone is
     * scaled uniformly by the font scale, without the 2048 factor used for rescaled metrics, and
     * then appended to the glyph.
     */
    private static void appendOutline(Glyph glyph, PsOutlineGlyph charstr, double modifiedFontValue) throws IOException {
        // Fill glyph shape
        GeneralPath path = (GeneralPath) charstr.getOutline().clone();
        path.transform(new AffineTransform((float) modifiedFontValue, (float) 0, (float) 0, (float) modifiedFontValue, (float) 0, (float) 0));
        new GlyphOutlineBuilder(glyph).appendPath(path);
    }

    /**
     * Parses the name into name, weight and style, and passes only the parsed weight on to
     * FontFactory.createFont.
     */
    private static Object[] createFontFromName(TrueTypeFont2 font, String fontNameForFID) {
        // Split the font name into name, weight and style
        Object[] fontParameters = FontFactory.parseFontName(fontNameForFID);

        String fontName = (String) fontParameters[0];
        int fontWeight = (Integer) fontParameters[1];
        String fontItalic = (String) fontParameters[2];

        return FontFactory.createFont(font, 1.0F, fontWeight, null, false, false);
    }

    /**
     * Moves the original CharStrings to BackupCharstrings and installs an empty dictionary in the
     * same context for addGlyphs to fill. Returns true when the dictionary is empty or the
     * deciding charstring is a bitmap.
     */
    private static boolean prepareCharStrings(PsDictionary dict) {
        PsDictionary charStrings = dict.getDictionary("CharStrings");
        dict.put("BackupCharstrings", charStrings);
        dict.put("CharStrings", new PsDictionary(charStrings.getContext()));
        // The second charstring (or the only one) decides
        Iterator enumerator = charStrings.getMap().entrySet().iterator();
        PsCidGlyph glyph = null;
        if (enumerator.hasNext()) {
            // Each value must be a PsCidGlyph, or the cast throws.
            glyph = (PsCidGlyph) ((Map.Entry) enumerator.next()).getValue();
        }

        if (enumerator.hasNext()) {
            glyph = (PsCidGlyph) ((Map.Entry) enumerator.next()).getValue();
        }
        if (glyph == null) {
            return true;
        } else if (glyph.isImage()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces only the right and top edges (indexes 2 and 3) with the largest edges found among
     * the glyphs. Despite their names, minX and minY collect those largest edges, and they are
     * what gets stored. Both start at 0, so the stored edges are never negative.
     */
    private static void computeBounds(double[] bboxValue, PsDictionary charStrings, boolean useNonNormalizedFontMatrix) {
        double maxX = 32767;
        double maxY = -32768;
        double minX = 0;
        double minY = 0;
        for (PsObject key : charStrings.getMap().keySet()) {
            PsCidGlyph glyph = (PsCidGlyph) charStrings.getValue(key);
            // Outline bounds are also stored on the charstring, where buildGlyph later reads them
            // as the glyph's own metrics.
            if (glyph instanceof PsOutlineGlyph && !useNonNormalizedFontMatrix) {
                PsOutlineGlyph eumCharstr = (PsOutlineGlyph) glyph;
                if (eumCharstr.getOutline() != null) {
                    Rectangle2D bounds = eumCharstr.getOutline().getBounds2D();
                    eumCharstr.setXMin((float) (bounds.getMinX()));
                    eumCharstr.setYMin((float) (bounds.getMinY()));
                    eumCharstr.setXMax((float) (bounds.getMaxX()));
                    eumCharstr.setYMax((float) (bounds.getMaxY()));
                    eumCharstr.setRightEdge((float) bounds.getMaxX());
                    if (minX < bounds.getMaxX()) {
                        minX = bounds.getMaxX();
                    }
                    if (minY < bounds.getMaxY()) {
                        minY = bounds.getMaxY();
                    }
                }
            } else {
                // A bitmap counts only when it is wider and taller than one pixel. For example, a
                // 20 × 30 image with a matrix scale of 8 gives edges of 5120 and 7680.
                if (glyph.getImage().getWidth() > 1 && glyph.getImage().getHeight() > 1) {
                    // Scale bitmap metrics to 2048 units
                    double bddx = 2048 / Math.abs(glyph.getMatrix().getScaleX());
                    double bddy = 2048 / Math.abs(glyph.getMatrix().getScaleY());

                    double xMin_b = (float) (glyph.getLeftSideBearing() * bddx);
                    double yMin_b = (float) (glyph.getYMin() * bddx);
                    double bWidth = (float) (glyph.getImage().getWidth() * bddx);
                    double bHeight = (float) (glyph.getImage().getHeight() * bddy);
                    if (xMin_b < maxX) {
                        maxX = xMin_b;
                    }
                    if (yMin_b < maxY) {
                        maxY = yMin_b;
                    }
                    if (minX < bWidth) {
                        minX = bWidth;
                    }
                    if (minY < bHeight) {
                        minY = bHeight;
                    }
                }
            }
        }
        bboxValue[2] = minX;
        bboxValue[3] = minY;
    }

    /**
     * Renders a path to a PNG file named after name in a fixed output folder. The caller's path is
     * scaled in place, and an empty path writes nothing.
     */
    private static void saveGlyphImage(GeneralPath path, String name) {
        if (!path.getPathIterator(null).isDone()) {
            // Scales the path so its height becomes 100 pixels; a height of 25 gives a ratio of 4.
            double ratio = 100 / path.getBounds2D().getHeight();

            path.transform(new AffineTransform((float) (ratio), (float) (0), (float) (0), (float) (ratio), (float) (0), (float) (0)));

            Rectangle2D bbox = path.getBounds2D();

            // The width includes the left offset of the bounds so the shape is not cut off, and
            // the transform below shifts the shape by minY so its top lands on row 0.
            BufferedImage img = new BufferedImage((int) (bbox.getX() + bbox.getWidth()), (int) (bbox.getHeight()), BufferedImage.TYPE_3BYTE_BGR);
            Graphics2D g2 = img.createGraphics();

            g2.setTransform(new AffineTransform(1, 0, 0, 1, 0, -bbox.getMinY()));

            g2.setColor(Color.WHITE);
            g2.fillRect(0, 0, img.getWidth(), img.getHeight());

            g2.setStroke(new BasicStroke(1));
            g2.drawRect(0, 0, img.getWidth(), img.getHeight());

            g2.getRenderingHints().put(RenderingHints.KEY_ANTIALIASING,
                    RenderingHints.VALUE_ANTIALIAS_ON);

            g2.setColor(Color.BLACK);
            g2.fill(path);

            // Write failures are printed, not thrown.
            try {
                ImageIO.write(img, "png", new File(
                        "D:\\work\\sources\\project\\test-out\\eps\\ps2pdf\\regression\\glyphs\\" + name + ".png"));
                System.out.println("Image saved successfully!");

            } catch (IOException e) {
                System.out.println("Error saving image: " + e.getMessage());
            }
        }
    }
}
