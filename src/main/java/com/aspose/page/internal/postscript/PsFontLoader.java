/*
 * Collects the PostScript font operators into one shared table and supplies the helpers they use.
 * The helpers find a font by name or build one from a platform font, scale or transform a font
 * dictionary, and build internal fonts from embedded font bytes. They also make a font current,
 * measure glyph widths, fill CID maps and turn a glyph subset into an embedded TrueType font. Data
 * moves through PsDictionary objects: helpers read keys such as FontMatrix, Encoding, CharStrings
 * and internalFont, and write back dictionaries carrying an internalFont, Metrics and FID. The
 * loader itself is never run as an operator, since its execute throws; variants hands out the
 * operator table instead.
 */
package com.aspose.page.internal.postscript;

import com.aspose.page.ExternalFontCache;
import com.aspose.page.font.DrFont;
import com.aspose.page.font.TTFont;
import com.aspose.page.font.TTGlyph;
import com.aspose.page.internal.font2.Font2;
import com.aspose.page.internal.font2.FontFactory;
import com.aspose.page.internal.font2.FontFormat2;
import com.aspose.page.internal.font2.TableTag;
import com.aspose.page.internal.font2.TrueTypeFont2;
import com.aspose.page.internal.font4.FontUtils;
import com.aspose.page.internal.font.FontSource2;
import com.aspose.page.internal.truetype.TTFontFactory;

import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;

/**

 This class defines base class for loading font of various types.

*/
public class PsFontLoader extends PsOperator implements Serializable {
    /**
     * Each thread's value comes from operatorsForThread, which returns the static operatorTable
     * array itself, so every thread shares the same operator instances. operatorTable is declared
     * after this field, but initialValue only runs on the first get, after class initialization
     * has set it.
     */
    private static ThreadLocal<PsOperator[]> perThreadOperators = new ThreadLocal<PsOperator[]>() {

        protected PsOperator[] operatorsForThread() {
            return operatorTable;
        }

        @Override
        protected PsOperator[] initialValue() {
            return operatorsForThread();
        }
    };
    /**
     * The order of this array is the order in which variants returns the operators.
     */
    private static PsOperator[] operatorTable = new PsOperator[] { new DefineFontOperator(), new ComposeFontOperator(),
            new UndefineFontOperator(), new FindFont(), new ScaleFontOperator(), new MakeFontOperator(),
            new SetFontOperator(), new RootFontOperator(), new CurrentFontOperator(), new SelectFontOperator(),
            new PsGlyph(), new Ashow(),
            new WidthshowOperator(), new AwidthShow(), new XshowOperator(), new XyshowOperator(), new Yshow(),
            new GlyphshowOperator(), new StringWidth(), new CShowOperator(), new KShowOperator(), new FileEncoding(),
            new SetCacheDeviceOperator(), new SetCacheDevice2Operator(), new SetCharWidthOperator(),
            new BeginCMapOperator(), new EndCmapOperator(),
            new BegincodespacerangeOperator(), new EndCodeSpaceRangeOp(), new BeginCidRangeOperator(),
            new EndCidRangeOperator(), new BeginBfRangeOp(), new EndBfRangeOperator(), new BeginBfCharOp(),
            new EndBfCharOperator(), new BeginCidCharOperator(), new EndCidCharOperator(),
            new BeginUseMatrixOperator(), new EndUseMatrixOp(), new UseFontOperator(), new CacheStatusOperator(),
            new SetCacheLimitOperator(), new AddGlyph(), new RemoveGlyphsOperator(), new RemoveAllOperator() };
    protected int minOffset;
    protected int maxOffset;
    protected int minIndex;
    protected int maxIndex;
    protected int minLevel;
    protected int maxLevel;
    protected int fontIndex;
    protected Glyph glyphNames;
    protected TextLayout fontState;

    static int instanceCount;
    public static PsFontFactory defaultFontFactory = PsFontFactory.getInstance();

    /**
     * The defaults are offsets 0 to 32766, indexes 0 to 32764 and levels 0 to 32765.
     */
    public PsFontLoader() {
        minOffset = 0;
        maxOffset = 32766;
        minIndex = 0;
        maxIndex = 32764;
        minLevel = 0;
        maxLevel = 32765;
    }

    @Override
    public PsOperator[] variants() {
        // The array comes from the thread-local, so each call returns the same shared
        // operatorTable.
        return perThreadOperators.get();
    }

    /**
     * Looks for the name in three places, in order. First FontUtils.findFontDictionary, whose
     * result is returned as a copyDeep. Next a plain get on the font directory. Last, a
     * FontDictionary built around a platform font from defaultFontFactory, with the normalized
     * name and no encoding, char strings or metrics.
     */
    public static PsDictionary loadFont(ExecutionContext context, PsName fontName) {
        PsDictionary fontDict;
        PsDictionary fontInFontDir = FontUtils.findFontDictionary(fontName, null, context.getFontDirectory());
        if (fontInFontDir != null) {
            fontDict = (PsDictionary) fontInFontDir.copyDeep(false, false);
        } else {
            fontDict = context.getFontDirectory().get(fontName);
        }
        if (fontDict == null) {
            context.getFontCache().get(fontName);
            String name = fontName.getValue();
            String normalizedName = FontUtils.normalizeName(name);
            Font javaFont = defaultFontFactory.createFont(name);
            // Font type -1 is passed because the type is not known for a font made from a name
            // alone; the local or global flag follows the context.
            fontDict = new FontDictionary(javaFont, normalizedName, null, null, null, null, -1, context.isGlobal());
        }

        return fontDict;
    }

    // Assigns a font id to value and stores it in fontDict under key.
    protected void applyFontDescriptor(PsDictionary fontDict, PsObject key, PsDictionary value) {
        value.get("FID");
        value.put("FID", new FontId(FontUtils.getId(value)));
        value.put("FID", new FontId(FontUtils.getId(value)));
        value.setAccess(2);
        fontDict.put(key, value);
    }

    /**
     * With no internalFont, only FontMatrix changes: the new matrix is concatenated after the old
     * one, so the old matrix applies first. For example, FontMatrix [0.001 0 0 0.001 0 0] and
     * matrix [12 0 0 12 0 0] give [0.012 0 0 0.012 0 0]. With an internalFont, a new
     * FontDictionary is built around a derived platform font.
     */
    protected PsDictionary transformFont(PsDictionary fontDict, double[] matrix, ExecutionContext context) {
        InternalFont oldInternalFont = (InternalFont) fontDict.get("internalFont");
        PsObject setKey = fontDict.get("FontName");
        if (oldInternalFont == null) {
            double[] oldMatrix = fontDict.getArray("FontMatrix").toDoubles();
            AffineTransform oldTransform = new AffineTransform(oldMatrix);
            AffineTransform newTransform = new AffineTransform(matrix);
            oldTransform.preConcatenate(newTransform);
            oldTransform.getMatrix(oldMatrix);
            PsDictionary transformedFont = (PsDictionary) fontDict.copy();
            transformedFont.put("FontMatrix", new PsProcedure(oldMatrix, context.isGlobal()));
            return transformedFont;
        } else {
            // The name starts as the text of FontName and is replaced by the raw value when
            // FontName is a PsName or PsString.
            String name = setKey.toString();
            if (setKey instanceof PsName) {
                name = ((PsName) setKey).getValue();
            } else if (setKey instanceof PsString) {
                name = ((PsString) setKey).getValue();
            }

            // When a registered font with this name exists, its Encoding and CharStrings are
            // written straight into fontDict's map. The transformed font built below then takes
            // them from there.
            PsDictionary fontCopy = FontUtils.findFontDictionary(setKey, fontDict, context.getFontDirectory());
            if (fontCopy != null) {
                fontDict.getMap().put(new PsName("Encoding"), (PsArray) fontCopy.getArray("Encoding").clone());
                fontDict.getMap().put(new PsName("CharStrings"),
                        (PsDictionary) fontCopy.getDict("CharStrings").copyDeep(false, false));
            }
            String encodingTable = fontDict.getString("encodingTable");
            Font oldJavaFont = oldInternalFont.getFont();
            // The constructor order of AffineTransform is m00, m10, m01, m11, so matrix[3] is the
            // vertical scale term. scaleX takes that term, and scaleX1 takes the horizontal term
            // matrix[0].
            double scaleX = matrix[3];
            double scaleY = scaleX;
            double scaleX1 = matrix[0];
            double shearX = matrix[1];
            double shearY = matrix[2];
            if (oldJavaFont.getTransform() != null) {
                // The platform font's y scale may be negative because of the y flip applied
                // when it was built; its size keeps the new size positive, as the glyph outlines
                // are turned upright when shown. For example, matrix[3] = 12 and old scaleY = -1
                // or 1 give 12.
                scaleX = scaleX * Math.abs(oldJavaFont.getTransform().getScaleY());
                scaleX1 = scaleX1 * oldJavaFont.getTransform().getScaleX();
            }

            // The derived font carries only scale and shear. The translation terms matrix[4] and
            // matrix[5] are not applied to it.
            Font resizedJavaFont = oldJavaFont.deriveFont(new AffineTransform(scaleX1, shearX, shearY, scaleX, 0.0D, 0.0D));
            double[] charTransformMatrix = new double[]{ 1.0, 0.0, 0.0, 1.0, 0.0, 0.0 };
            // The char matrix is the given matrix divided by its vertical term, so its vertical
            // scale is 1 and no translation is kept. For example, [12 0 2.4 12 0 0] gives [1 0 0.2
            // 1 0 0]. A zero vertical term leaves the identity and avoids dividing by zero.
            if (matrix[3] != 0.0D) {
                charTransformMatrix = new double[]{ matrix[0] / matrix[3], matrix[1] / matrix[3], matrix[2] / matrix[3], 1.0, 0.0, 0.0 };
            }

            // An existing charTM is combined with atmp.concatenate(afnt), so the old charTM acts
            // on points first and the new char matrix second.
            if (fontDict.getArray("charTM") != null) {
                float[] fontCharTM = fontDict.getArray("charTM").toFloats();
                AffineTransform afnt = new AffineTransform(fontCharTM[0], fontCharTM[1], fontCharTM[2], fontCharTM[3], fontCharTM[4], fontCharTM[5]);
                AffineTransform atmp = new AffineTransform(charTransformMatrix[0], charTransformMatrix[1], charTransformMatrix[2], charTransformMatrix[3], charTransformMatrix[4], charTransformMatrix[5]);
                atmp.concatenate(afnt);
                double[] tmpMatrix = new double[6];
                atmp.getMatrix(tmpMatrix);
                charTransformMatrix = new double[]{ tmpMatrix[0], tmpMatrix[1], tmpMatrix[2], tmpMatrix[3], tmpMatrix[4], tmpMatrix[5] };
            }

            PsObject temp = fontDict.get("CharStrings");

            PsDictionary charStrings = null;
            PsDictionary metrics = null;

            // Metrics is only read when CharStrings exists; otherwise both are passed as null.
            if (temp != null) {
                charStrings = (PsDictionary) temp;
                metrics = fontDict.getDict("Metrics");
            }

            int fontType = -1;
            if (fontDict.get("FontType") != null) {
                fontType = fontDict.getInt("FontType");
            }

            // The resulting FontDictionary takes the resized platform font, the old encodingTable
            // string and Encoding array, and the name found above.
            FontDictionary transformedFont = new FontDictionary(resizedJavaFont, encodingTable, (PsProcedure) fontDict.getArray("Encoding"), charStrings, metrics, name, fontType, context.isGlobal());

            transformedFont.put("charTM", (PsObject) new PsProcedure(charTransformMatrix, context.isGlobal()));
            PsObject fontBBox = fontDict.get("FontBBox");
            transformedFont.put("FontBBox", fontBBox);
            // The FID is computed only after charTM and FontBBox are in place, so it reflects the
            // finished dictionary.
            transformedFont.put("FID", new FontId(FontUtils.getId(transformedFont)));
            // FontInfo is scaled by the two scale terms only; shear is left out.
            scaleFontInfo(transformedFont, new double[]{ scaleX1, 0.0, 0.0, scaleX, 0.0, 0.0 },
                    context.isGlobal());
            int fontType2 = fontDict.getInt("FontType");
            if ((fontType2 == 1) || (fontType2 == 42)) {
                FontUtils.copyFontProperties(fontDict, transformedFont, FontUtils.defaultKeys);
                if (fontType2 == 42) {
                    InternalFont oldNewInternalFont = (InternalFont) transformedFont.get("internalFont");
                    // A new internal font without a DrFont inherits the old one's DrFont together
                    // with its point size, so both stay consistent.
                    if ((oldNewInternalFont.getDrFont() == null) && (oldInternalFont.getDrFont() != null)) {
                        oldNewInternalFont.setDrFont(oldInternalFont.getDrFont());
                        oldNewInternalFont.setSizePoints(oldInternalFont.getSizePoints());
                    }
                    // The embedded TrueType bytes and the Changed entry of the old Private
                    // dictionary are carried over to the new one when present.
                    PsArray privateTtfFileArray = fontDict.getDict("Private").getArray("ttfFile");
                    if (privateTtfFileArray != null) {
                        transformedFont.getDict("Private").put("ttfFile", privateTtfFileArray);
                    }
                    PsObject newFontType3ValueFontInfo = fontDict.getDict("Private").get("Changed");
                    if (newFontType3ValueFontInfo != null) {
                        transformedFont.getDict("Private").put("Changed", newFontType3ValueFontInfo);
                    }
                }

                // The new width equals scaleX times old / 1000. For example, scaleX 12 and
                // StrokeWidth 50 give 12 / (1000 / 50) = 0.6. An old width of 0 makes the divisor
                // infinite, which gives 0.
                PsObject oldStrokeWidth = fontDict.get("StrokeWidth");
                if (oldStrokeWidth != null) {
                    transformedFont.put("StrokeWidth",
                            scaleX / (1000.0D / (oldStrokeWidth instanceof PsReal ? ((PsReal) oldStrokeWidth).getValue()
                                    : ((PsNumber) oldStrokeWidth).floatValue())));
                }
            }

            return transformedFont;
        }
    }

    /**
     * Splits FontName into family, style flag and style name, then puts a fresh Private, a
     * Differences dictionary and an empty Metrics into newFont. It tries to parse the font bytes
     * as TrueType and hands all of this to FontUtils.createInternalFont. Finally it sets the
     * platform font of the resulting internal font.
     */
    public void buildFont(FontDictionary newFont, ExecutionContext context, boolean makeInstance) {
        byte[] fontBytes = FontUtils.getFontBytes(newFont);
        String originalName = newFont.getString("FontName");
        Object[] nameData = FontUtils.splitFontName(originalName);
        String family = (String) nameData[0];
        int fontGraphicStyle = ((Integer) nameData[1]).intValue();
        String style = (String) nameData[2];
        PsDictionary charStringsDict = newFont.getDict("CharStrings");
        PsArray fontEncoding = newFont.getArray("Encoding");
        PsObject internalFontValue = newFont.get("internalFont");
        PsDictionary newPrivate = new PsDictionary(context.isGlobal());
        // The old Private dictionary is replaced by an empty one before createInternalFont
        // receives it as newPrivate.
        newFont.put("Private", newPrivate);
        PsDictionary fontInfo = newFont.getDict("FontInfo");
        PsDictionary glyphs = null;
        if (fontInfo != null) {
            glyphs = fontInfo.getDict("GlyphNames2Unicode");
        }
        Object[] encodingInfo = FontUtils.getEncodingInfo(fontEncoding);
        com.aspose.page.internal.encoding.FontEncoding encoding = (com.aspose.page.internal.encoding.FontEncoding) encodingInfo[0];
        String encodingName = (String) encodingInfo[1];
        EncodingDictionary intEncodingDict = FontUtils.createDifferences(fontEncoding, charStringsDict, context.isGlobal());
        // When FontInfo has GlyphNames2Unicode, a Differences dictionary always exists, created
        // empty if needed, and is flagged to map glyph names to Unicode.
        if (glyphs != null) {
            if (intEncodingDict == null) {
                intEncodingDict = new EncodingDictionary(newFont.isGlobal());
            }
            intEncodingDict.setGlyphNamesToUnicode(true);
        }
        newFont.put("Differences", intEncodingDict);
        PsDictionary metricsDict = new PsDictionary(context.isGlobal());
        newFont.put("Metrics", metricsDict);

        TrueTypeFont2 fontTtf = null;
        // Bytes that are not valid TrueType are ignored here; fontTtf stays null and is passed on
        // as null.
        try {
            fontTtf = (TrueTypeFont2) Font2.load(FontFormat2.TTF, fontBytes);
        } catch (Exception ex) {
            // do nothing
        }
        InternalFont resultFont = null;
        // The two createInternalFont overloads differ only in whether the GlyphNames2Unicode
        // dictionary is passed.
        if (glyphs != null) {
            resultFont = FontUtils.createInternalFont(newFont, context, fontEncoding, charStringsDict, newPrivate,
                    metricsDict, glyphs, encoding, encodingName, internalFontValue, intEncodingDict, fontTtf,
                    originalName, family, style, fontGraphicStyle);
        } else {
            resultFont = FontUtils.createInternalFont(newFont, context, fontEncoding, charStringsDict, newPrivate,
                    metricsDict, encoding, encodingName, internalFontValue, intEncodingDict, fontTtf, originalName,
                    family, style, fontGraphicStyle);
        }
        Font javaFont = resultFont.getAwtFont();
        // A font without an existing internal font gets its transform concatenated with a y flip.
        // For example, the identity becomes [1 0 0 -1 0 0], so glyphs suit the y-up PostScript
        // space. The style is then forced to the flag parsed from the name.
        if (internalFontValue == null) {
            AffineTransform fontTransform = javaFont.getTransform();
            AffineTransform flip = new AffineTransform(1.0, 0, 0, -1.0, 0, 0);
            fontTransform.concatenate(flip);
            Font newJavaFont = javaFont.deriveFont(fontTransform);
            // the combined transform may come out as identity; apply the flip again
            if (newJavaFont.getTransform().isIdentity()) {
                newJavaFont = newJavaFont.deriveFont(flip);
            }
            if (newJavaFont.getStyle() != fontGraphicStyle) {
                newJavaFont = newJavaFont.deriveFont(fontGraphicStyle);
            }
            resultFont.setFont(newJavaFont);
        } else {
            // With an existing internal font, the new platform font takes that font's transform
            // instead of a fresh flip.
            resultFont.setFont(javaFont.deriveFont(((InternalFont) internalFontValue).getAwtFont().getTransform()));
        }
    }

    /**
     * When FontInfo exists, it is replaced by a new dictionary whose underline values are divided
     * by matrix[3], the thickness by its absolute value. For example, matrix[3] = 12 gives about
     * -0.0167 and 0.00625. A type 0 font without FontInfo recurses into each entry of FDepVector
     * with the same matrix.
     */
    private void scaleFontInfo(PsDictionary fontDict, double[] matrix, boolean makeInstance) {
        if (fontDict.get("FontInfo") != null) {
            // makeInstance is used as the global flag of the new dictionary; callers pass
            // context.isGlobal().
            PsDictionary fontInfo = new PsDictionary(makeInstance);
            fontDict.put("FontInfo", fontInfo);
            fontInfo.put("UnderlinePosition", new PsReal(-0.20000000298023224D));
            fontInfo.put("UnderlineThickness", new PsReal(0.07500000298023224D));
            if (fontInfo.get("UnderlinePosition") != null) {
                double underlinePoss = fontInfo.getDouble("UnderlinePosition") / matrix[3];
                fontInfo.put("UnderlinePosition", new PsReal(underlinePoss));
            }
            if (fontInfo.get("UnderlineThickness") != null) {
                double underlineThickness = fontInfo.getDouble("UnderlineThickness") / Math.abs(matrix[3]);
                fontInfo.put("UnderlineThickness", new PsReal(underlineThickness));
            }
        } else if (fontDict.getInt("FontType") == 0) {
            PsProcedure fdepvector = (PsProcedure) fontDict.get("FDepVector");
            for (int i = 0; i < fdepvector.size(); i++) {
                PsDictionary fdep = (PsDictionary) fdepvector.get(i);
                scaleFontInfo(fdep, matrix, makeInstance);
            }
        }

    }

    /**
     * The resolved dictionary may be the one registered in the font directory, so its
     * _CachedGlyphs is replaced with an empty dictionary there too before it becomes the current
     * font.
     */
    protected void registerFont(ExecutionContext context, PsDictionary fontDict) {
        PsDictionary dictionary = resolveFont(fontDict.getInt("FontType"), fontDict,
                fontDict.get("internalFont"), context);

        dictionary.put("_CachedGlyphs", new PsDictionary(context.isGlobal()));
        context.getGraphicsState().setFont(dictionary);
    }

    protected PsDictionary resolveFont(int fontType, PsDictionary dictionary, PsObject createdFont,
            ExecutionContext context) {
        // Only types 1, 3 and 32 without an internal font are looked up by FontName, local
        // directory first and then the global one. Everything else, any name not found, and a
        // font scaled or transformed away from the registered one (another FontMatrix) returns
        // the given dictionary.
        if (((fontType == 1) || (fontType == 3) || (fontType == 32)) && (createdFont == null)) {
            PsObject value = dictionary.get("FontName");
            PsDictionary font = FontUtils.findFontDictionary(value, dictionary, context.getFontDirectory());
            if (font != null && sameMatrix(font, dictionary)) {
                return font;
            }
            PsDictionary newDictionary = FontUtils.findFontDictionary(value, dictionary, context.getFontDirectory());
            if (newDictionary != null && sameMatrix(newDictionary, dictionary)) {
                return newDictionary;
            }
        }

        return dictionary;
    }

    /**
     * Two missing matrices count as equal, and exactly one missing counts as different. Otherwise
     * Arrays.equals compares the doubles, so 0.0 and -0.0 differ while two NaN values match.
     */
    private static boolean sameMatrix(PsDictionary font, PsDictionary other) {
        PsArray matrix = font.getArray("FontMatrix");
        PsArray otherMatrix = other.getArray("FontMatrix");
        return matrix == null || otherMatrix == null ? matrix == otherMatrix
                : java.util.Arrays.equals(matrix.toDoubles(), otherMatrix.toDoubles());
    }

    /**
     * Walks up the _ParentFont chain, removing _CurrentFont from each parent whose FMapType is 2,
     * 4, 5, 6, 7 or 9. The walk stops at the first parent with another FMapType, such as 3, or at
     * a font with no parent.
     */
    protected void clearParentFont(PsDictionary dictionary) {
        PsObject parentFont = dictionary.get("_ParentFont");
        if (parentFont != null) {
            PsDictionary parentFontDict = (PsDictionary) parentFont;
            int fMapType = parentFontDict.getInt("FMapType");
            if ((fMapType == 2) || ((fMapType > 3) && (fMapType < 8)) || (fMapType == 9)) {
                parentFontDict.remove("_CurrentFont");
                clearParentFont(parentFontDict);
            }
        }

    }

    /**
     * Only font types 1, 3 and 42 map the index through Encoding to a glyph name; every other
     * type, including unknown ones, uses .notdef. When Metrics has no width for that name and the
     * font has an internal font or is type 1, the width is the advance PsGlyph gives for the index
     * as a char. Otherwise it comes from charWidth.
     */
    public static float glyphWidth(ExecutionContext context, int index) {
        PsDictionary currentFont = context.getGraphicsState().getFontDictionary();
        PsName name;
        switch (currentFont.getInt("FontType")) {
        case 0:
        case 2:
        case 9:
        default:
            name = new PsName(".notdef");
            break;
        case 1:
        case 3:
        case 42:
            PsArray encoding = currentFont.getArray("Encoding");
            name = (PsName) encoding.get(index);
        }
        PsDictionary metrics = currentFont.getDict("Metrics");
        if ((metrics == null || metrics.get(name) == null)
                && (currentFont.get("internalFont") != null || currentFont.getFontType() == 1)) {
            // without a Metrics entry the advance is that of the glyph show paints
            return (float) PsGlyph.advance(currentFont, (char) index);
        }
        return charWidth(currentFont, name);
    }

    /**
     * A missing Metrics dictionary or entry gives 0. Names made of "a" and one or more digits get
     * one and a half times their width. For example, a12 with width 500 gives 750, while "a" or
     * "A1" keep 500.
     */
    protected static float charWidth(PsDictionary currentFont, PsName name) {
        PsDictionary metrics = currentFont.getDict("Metrics");
        if (metrics == null || metrics.get(name) == null) {
            return 0.0F;
        }
        float w2 = ((PsNumber) metrics.get(name)).floatValue();
        float w1 = 0.0F;
        String id = name.getValue();
        if (id.matches("a[0-9]+")) {
            w1 = w2 / 2.0F;
        }
        return w2 + w1;
    }

    @Override
    public boolean execute(ExecutionContext context) {
        // The loader only hosts helpers and the operator table; the operators it lists do the
        // executing.
        throw new RuntimeException("Cannot execute class: " + getClass());
    }

    protected boolean isEpsDevice(ExecutionContext context) {
        return context.getDevice() instanceof com.aspose.eps.device.EpsDevice;
    }

    /**
     * A single CIDSystemInfo dictionary gives one resource. Otherwise the value is taken as an
     * array, and entries that are not dictionaries stay null. Each resource gets an empty subset.
     * XUID is copied only from a procedure, and UIDOffset and WMode only from integers. The same
     * map object is stored under CodeMap and returned.
     */
    protected PsCidMap buildCidMap(PsDictionary fontDict, PsCidMap typeEncoding) {
        typeEncoding.setName(fontDict.getString("CMapName"));
        PsObject cidSystemInfo = fontDict.get("CIDSystemInfo");
        if (cidSystemInfo instanceof PsDictionary) {
            typeEncoding.setResources(new PsDictionary[1]);
            typeEncoding.getResources()[0] = (PsDictionary) cidSystemInfo;
        } else {
            PsProcedure infosArray = (PsProcedure) cidSystemInfo;
            typeEncoding.setResources(new PsDictionary[infosArray.length()]);
            for (int j = 0; j < infosArray.length(); j++) {
                PsObject fontObject = infosArray.get(j);
                if ((fontObject != null) && (fontObject instanceof PsDictionary)) {
                    typeEncoding.getResources()[j] = (PsDictionary) fontObject;
                }
            }
        }
        typeEncoding.subsets = new PsCidSubset[typeEncoding.getResources().length];
        for (int j = 0; j < typeEncoding.getResources().length; j++) {
            typeEncoding.subsets[j] = new PsCidSubset();
        }
        PsObject xuidArray = fontDict.get("XUID");
        if ((xuidArray != null) && (xuidArray instanceof PsProcedure)) {
            PsProcedure cidXUIDArray = (PsProcedure) xuidArray;
            typeEncoding.xuid = new int[cidXUIDArray.length()];
            for (int j = 0; j < cidXUIDArray.length(); j++) {
                typeEncoding.xuid[j] = cidXUIDArray.getInt(j);
            }
        }
        PsObject cidUIDOffsetObject = fontDict.get("UIDOffset");
        if ((cidUIDOffsetObject != null) && (cidUIDOffsetObject instanceof PsInteger)) {
            typeEncoding.uidOffset = ((PsInteger) cidUIDOffsetObject).getValue();
        }
        PsObject writingModeObject = fontDict.get("WMode");
        if ((writingModeObject != null) && (writingModeObject instanceof PsInteger)) {
            typeEncoding.setWMode(((PsInteger) writingModeObject).getValue());
        }
        fontDict.put("CodeMap", typeEncoding);
        return typeEncoding;
    }

    /**
     * Subsets the platform font's TrueType data to glyphCodes and embeds the result in newFont as
     * a type 42 font. It rebuilds the internal font, CharStrings and Metrics from the subset. A
     * null platform font returns null and leaves newFont unchanged.
     */
    protected FontDictionary createTrueTypeFont(FontDictionary newFont, Font java2Font, List<Integer> glyphCodes,
            PsArray encoding, PsDictionary strings, ExecutionContext context) {

        if (java2Font == null) {
            return null;
        }

        PsName notdefName = new PsName(".notdef");
        Glyph notdefString = (Glyph) strings.get(notdefName);
        PsName charName;

        String originalName = newFont.getString("FontName");
        Object[] nameData = FontUtils.splitFontName(originalName);
        String family = (String) nameData[0];
        int fontGraphicStyle = ((Integer) nameData[1]).intValue();
        String style = (String) nameData[2];

        // Unless the family has '+' at index 6, as after a six-character prefix,
        // FontUtils.splitFamilyAndName computes a new family and font name, and FontName is
        // rewritten with the result.
        if (family.indexOf('+') != 6) {
            Object[] nameSplitResult = FontUtils.splitFamilyAndName(family, originalName);
            family = (String) nameSplitResult[0];
            originalName = (String) nameSplitResult[1];
        }

        newFont.put("FontName", new PsName(originalName));
        // The source DrFont is looked up by the platform font's family, size and style, and its
        // TrueType data is loaded under the font name before subsetting.
        DrFont drFont = ExternalFontCache.fetchDrFont(java2Font.getFamily(), java2Font.getSize2D(), java2Font.getStyle());
        drFont.getTrueTypeFont();
        TrueTypeFont2 fontFormatSrc = FontUtils.loadTrueTypeFont(drFont, originalName);


        TrueTypeFont2 fontSubset = (TrueTypeFont2) fontFormatSrc.subsetGlyphs(
                fontFormatSrc.getFormat(), glyphCodes);

        // The subset is renamed so its PostScript name is the family and its style name is the
        // full font name. Family, version and font name tables are then added and filled to match.
        fontSubset.setPostScriptName(family);
        fontSubset.setStyleName(originalName);

        fontSubset.getContext().getTables().add(TableTag.FAMILY_NAME);
        fontSubset.getContext().getTables().add(TableTag.VERSION);
        fontSubset.getContext().getTables().add(TableTag.FONT_NAME);

        FontFactory.setTableValue(fontSubset.getContext().getTables(), TableTag.FAMILY_NAME, family);
        FontFactory.setTableValue(fontSubset.getContext().getTables(), TableTag.VERSION, fontSubset.getFontVersion());
        FontFactory.setTableValue(fontSubset.getContext().getTables(), TableTag.FONT_NAME, originalName);
        ByteArrayOutputStream createFontOutput = new ByteArrayOutputStream();
        DrFont newFontInstance = null;
        FontSource2 fontSrcTtf = null;
        try {

            // The written bytes become the Private ttfFile entry, which requires newFont to
            // already hold a Private dictionary. FontType becomes 42 before the platform font is
            // rebuilt. An IOException is rethrown unchecked.
            fontSubset.write(createFontOutput);
            byte[] ttfBuffer = createFontOutput.toByteArray();
            PsProcedure procedure = new PsProcedure(ttfBuffer, context.isGlobal());

            newFont.getDict("Private").put("ttfFile", procedure);
            newFont.put("FontType", 42);

            fontSrcTtf = new FontSource2(ttfBuffer);

            createFontOutput.close();

        } catch (IOException ex) {
            throw new RuntimeException("In process of saving com.aspose.foundation.truetype.TTFont exception has caught: ", ex);
        }

        // The same bytes are parsed into a TTFont, wrapped in a DrFont with the source font's
        // point size and style, and cached under the font name.
        TTFontFactory ttfFactory = new TTFontFactory();

        TTFont ttf = ttfFactory.createTtf(fontSrcTtf, fontSubset.getFontVersion());

        newFontInstance = new DrFont(drFont.getSizePoints(), drFont.getStyle(), ttf);
        com.aspose.page.internal.render.FontLoader.cacheFont(originalName, ttf);

        Font java2FontNew = null;

        try {
            // Font.createFont returns a font of size 1. It then gets the same y flip and style
            // correction as in buildFont.
            java2FontNew = Font.createFont(Font.TRUETYPE_FONT, new ByteArrayInputStream(createFontOutput.toByteArray()));

        } catch (IOException ex) {
            throw new RuntimeException("In process of creation java.awt.Font from TTFont exception has caught: ", ex);
        } catch (FontFormatException ex) {
            throw new RuntimeException("In process of creation java.awt.Font from TTFont font format exception has caught: ", ex);
        }

        AffineTransform jdeFontTransform = java2FontNew.getTransform();
        AffineTransform flip = new AffineTransform(1.0, 0, 0, -1.0, 0, 0);


        jdeFontTransform.concatenate(flip);
        Font newJavaFont = java2FontNew.deriveFont(jdeFontTransform);

        // the combined transform may come out as identity; apply the flip again
        if (newJavaFont.getTransform().isIdentity()) {
            newJavaFont = newJavaFont.deriveFont(flip);
        }
        
        if (newJavaFont.getStyle() != fontGraphicStyle) {
            newJavaFont = newJavaFont.deriveFont(fontGraphicStyle);
        }

        InternalFont internalFont = new InternalFont(newJavaFont, true);
        internalFont.setDrFont(newFontInstance);

        newFont.put(new PsName("internalFont"), internalFont);

        // CharStrings and Metrics are replaced by empty dictionaries, so only glyphs that load
        // below appear in them.
        PsDictionary charStringsNew = new PsDictionary(newFont.isGlobal());
        newFont.put(new PsName("CharStrings"), charStringsNew);

        PsDictionary metricsDict = new PsDictionary(newFont.isGlobal());
        newFont.put(new PsName("Metrics"), metricsDict);


        // .notdef keeps its old glyph from strings but takes the advance width of the glyph
        // fetched for code U+FFFF from the subset.
        TTGlyph ttGylphNotDef = internalFont.getDrFont().getTrueTypeFont().getGlyphs().fetchGlyph('\uffff');
        charStringsNew.put(notdefName.getValue(), notdefString);
        metricsDict.put(notdefName.getValue(), ttGylphNotDef.getAdvanceWidth());


        FontRenderContext drawFramebuffer = new FontRenderContext(null, true, true);
        int fontGlyphCutoff;

        // Each entry of glyphCodes is an index into encoding. For example, code 65 with /A at
        // position 65 gives the name A, which FontUtils.getGlyphCode turns into a glyph code in
        // strings. Any failure skips that glyph, leaving it without CharStrings and Metrics
        // entries.
        for (int i = 0; i < glyphCodes.size(); i++) {
            charName = (PsName) encoding.get(glyphCodes.get(i).intValue());
            fontGlyphCutoff = FontUtils.getGlyphCode(strings, charName, null);
            int glyphCode = fontGlyphCutoff;

            try {
                TTGlyph ttGylph = internalFont.getDrFont().getTrueTypeFont().getGlyphs().fetchGlyph((char) glyphCode);
                GlyphVector glyphVec = newJavaFont.createGlyphVector(drawFramebuffer, new int[]{glyphCode});
                glyphVec.getGlyphMetrics(0);
                // The stored glyph pairs the platform glyph vector with the subset glyph's char
                // code, and Metrics records the subset glyph's advance width.
                charStringsNew.put(charName, new TtfGlyph(glyphVec, charName.getValue(), ttGylph.getCharCode()));
                metricsDict.put(charName.getValue(), ttGylph.getAdvanceWidth());
            } catch (Exception e) {
            }
        }

        PsArray encodingNew = (PsArray) encoding.copy();


        newFont.put(new PsName("Encoding"), encoding);

        return newFont;
    }

    protected PsArray createEncoding(List<Integer> glyphCodes) {
        PsArray resArray = null;

        return resArray;
    }
}
