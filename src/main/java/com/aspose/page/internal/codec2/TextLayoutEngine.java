package com.aspose.page.internal.codec2;

import com.aspose.page.font.DrFont;
import com.aspose.page.internal.font3.FontCache;
import com.aspose.page.internal.font3.FontResolver;
import com.aspose.page.internal.font3.RasterImage;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.geometry2.TextFormat;
import com.aspose.page.internal.geometry2.TextRun;
import com.aspose.page.internal.geometry2.TextShaper;
import com.aspose.page.internal.imageinfo.ImageUtils;
import com.aspose.page.internal.runtime.CharCaseHelper;
import com.aspose.page.internal.runtime.Disposable;
import com.aspose.page.internal.runtime.ObjectDisposer;
import com.aspose.page.internal.runtime.StringFormatter;

/**
 * Text Layout Engine for resolving complex scripts and shaping text.
 */
public class TextLayoutEngine implements Disposable {

    /** Whether the resources have already been released. */
    private boolean released = false;

    /**
     * Guards shaper, format and the owned resources; shapeText and shapeTextFlagged shape inside
     * it, so one engine shapes one string at a time.
     */
    private Object lock = new Object(); // lock object

    /**
     * Underlying shaper engine.
     */
    private TextShaper shaper;
    
    /**
     * 1x1 raster image whose native image backs the shaper.
     */
    private RasterImage shapeContext;

    /**
     * Default format when specific format is not passed to layout methods.
     */
    private TextFormat format;

    /**
     * False only when the caller supplied the shaper; releaseResources then leaves shaper and
     * shapeContext untouched.
     */
    private boolean ownsResources = true;

    /**
     * Initializes a new instance of the {@link TextLayoutEngine} 
     * using default options.
     */
    public TextLayoutEngine() {

        // The shaper is created over the native image of the 1x1 raster, so shapeContext has to
        // live as long as shaper; both are released together.
        synchronized (lock) {
            shapeContext = new RasterImage(1, 1);
            shaper = ImageUtils.createRasterizer(shapeContext.getNativeImage());
            shaper.setInterpolationMode(3);
            ownsResources = true;
            format = new TextFormat(TextFormat.defaultFormat());
            format.setFormatFlags(format.getFormatFlags() | 0x800);
        }
    }

    /**
     * Initializes a new instance of the {@link TextLayoutEngine} 
     * using the given default format.
     *
     * @param format Default format to use when specific format is not passed.
     */
    public TextLayoutEngine(TextFormat format) {
        // this() first builds the owned raster and shaper; only the default format is then
        // replaced, and the given format is used as is, without the 0x800 flag the default
        // constructor adds to its own copy.
        this();
        synchronized (lock) {
            this.format = format;
        }
    }

    /**
     * Initializes a new instance of the {@link TextLayoutEngine} 
     * using the given {@link TextShaper} and format.
     * The shaper is not released by this engine.
     *
     * @param shaper Underlying shaper which implements text layout functionality.
     * @param format Default format to use when specific format is not passed.
     */
    public TextLayoutEngine(TextShaper shaper, TextFormat format) {

        // No raster is created here, so shapeContext stays null and nothing is disposed on
        // release.
        synchronized (lock) {
            this.shaper = shaper;
            this.format = format;
            ownsResources = false;
        }
    }

    /**
     * Disposes underlying resources.
     *
     * @param disposing not used.
     */
    public void releaseResources(boolean disposing) {

        // After the first call, further calls return at once, so dispose may be called repeatedly.
        if (released) {
            return;
        }

        synchronized (lock) {
            // A shaper supplied by the caller is never disposed here.
            if (ownsResources) {
                if (shapeContext != null) {
                    shapeContext.dispose();
                    shapeContext = null;
                }
                if (shaper != null) {
                    shaper.dispose();
                    shaper = null;
                }
            }
        }

        released = true;
    }

    /**
     * Disposes underlying resources.
     */
    @Override
    public void dispose() {
        releaseResources(true);
        ObjectDisposer.suppressFinalize(this);
    }

    /**
     * Shapes a piece of text with font and size/style in the given run.
     *
     * @param text Text to render.
     * @param run Text run containing the text rendering information.
     * @return Returns the size of the shaped text.
     */
    public SizeF shapeText(String text, TextRun run) {

        synchronized (lock) {

            // normalizeTaiMarks writes the rewritten text into this one-element array, so the text
            // is read back from it afterwards.
            String[] textRef = { text };
            boolean normalized = normalizeTaiMarks(run, textRef);
            text = textRef[0];

            if (normalized) {
                return shaper.shape(text, run, PointF.ORIGIN.defaultSize(), format);
            } else {
                return shaper.shape(text, run, PointF.ORIGIN.defaultSize(), format);
            }
        }
    }

    /**
     * Shapes a piece of text with font and size/style in the given run.
     *
     * @param text Text to render.
     * @param run Text run containing the text rendering information.
     * @param fontLayout not used.
     * @return Returns the size of the shaped text.
     */
    public SizeF shapeTextFlagged(String text, TextRun run, boolean fontLayout) {

        synchronized (lock) {

            String[] textRef = { text };
            boolean normalized = normalizeTaiMarks(run, textRef);
            text = textRef[0];

            if (normalized) {
                return shaper.shape(text, run, PointF.ORIGIN.defaultSize(), format);
            } else {
                return shaper.shape(text, run, PointF.ORIGIN.defaultSize(), format);
            }
        }
    }

    /**
     * Shapes a string with a native Drawing font.
     *
     * @param text Text to shape.
     * @param font Native Drawing font to use for rendering.
     * @return Returns the size of the shaped text.
     */
    public SizeF shapeWithFont(String text, DrFont font) {

        // The cache lives only for this call; the run is shaped before finally disposes the cache.
        FontCache fontCache = new FontCache();
        try {
            TextRun run = FontResolver.resolveDrFont(font, fontCache);
            return shapeText(text, run);
        } finally {
            if (fontCache != null) {
                fontCache.dispose();
            }
        }
    }

    /**
     * Same as shapeWithFont; fontLayout is handed to shapeTextFlagged, which does not use it.
     */
    public SizeF shapeWithFontFlagged(String text, DrFont font, boolean fontLayout) {

        FontCache fontCache = new FontCache();
        try {
            TextRun run = FontResolver.resolveDrFont(font, fontCache);
            return shapeTextFlagged(text, run, fontLayout);
        } finally {
            if (fontCache != null) {
                fontCache.dispose();
            }
        }
    }

    /**
     * Shapes the text to a list of glyphs and returns their locations and clusters.
     *
     * @param text Text to process, including surrogate pairs.
     * @param run Text run containing the text rendering information.
     * @param leftTop Position and size of the text; a copy is passed to the shaper.
     * @param format Text formatting.
     * @param clusters Receives the cluster data.
     * @param locations Receives the glyph location data.
     * @return Returns the size of the shaped text.
     */
    SizeF shapeGlyphs(String text, TextRun run, SizeF leftTop, TextFormat format, int[] clusters,
                             int[] locations) {

        // Shapes with the format passed in, not the engine default.
        String[] textRef = { text };
        boolean normalized = normalizeTaiMarks(run, textRef);
        text = textRef[0];

        synchronized (lock) {
            if (normalized) {
                return shaper.shape(text, run, leftTop.copy(), format, clusters, locations);
            } else {
                return shaper.shape(text, run, leftTop.copy(), format, clusters, locations);
            }
        }
    }

    /**
     * Measures the horizontal width of the character using the given text run.
     *
     * @param c Character to shape.
     * @param run Font family, style and size.
     * @return The width of the character.
     */
    public float measureChar(char c, TextRun run) {

        // The char is shaped as a one-character string and only the width is kept.
        String str = CharCaseHelper.charToString(c);

        SizeF size = shapeText(str, run);
        return size.getWidth();
    }

    /**
     * Returns the default {@link TextFormat} of this engine.
     *
     * @return the default format.
     */
    public TextFormat getFormat() {
        synchronized (lock) {
            return format;
        }
    }

    /**
     * Appends a dotted circle after the vowel signs U+19B5, U+19B6, U+19B7 and U+19BA
     * when the run's font name contains "Tai".
     *
     * @return true if the text was processed.
     */
    private static boolean normalizeTaiMarks(TextRun run, String[] textRef) {
        // A font name containing "Tai" (such as New Tai Lue) selects the rewrite.
        String family = run.getFamily();
        if (StringFormatter.indexOf(family, "Tai") == -1) {
            return false;
        }

        textRef[0] = StringFormatter.replace(textRef[0], "\u19b5", "\u19b5\u25cc");
        textRef[0] = StringFormatter.replace(textRef[0], "\u19b6", "\u19b6\u25cc");
        textRef[0] = StringFormatter.replace(textRef[0], "\u19b7", "\u19b7\u25cc");
        textRef[0] = StringFormatter.replace(textRef[0], "\u19ba", "\u19ba\u25cc");

        return true;
    }
}
