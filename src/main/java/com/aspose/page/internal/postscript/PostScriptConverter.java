package com.aspose.page.internal.postscript;

import com.aspose.page.IMultiPageDevice;
import com.aspose.page.PageCanvas;
import com.aspose.page.font.DrFont;
import com.aspose.page.internal.font2.Type3FontConverter;
import com.aspose.page.internal.streams.PositionStream;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Converts a PostScript or EPS document by running it through the interpreter onto a canvas (a
 * device). The first pass of a two-pass conversion collects the fonts and the page count; the
 * second pass, given the fonts found before, draws the pages.
 */
public class PostScriptConverter {

    /** What a conversion does besides drawing. */
    public enum ConvertMode {
        /** Draws the document. */
        None,
        /** Also draws the glyphs of the Type 3 fonts, so they can be converted to TrueType. */
        DrawType3Glyphs
    }

    private static boolean debug;

    private final PageCanvas canvas;
    private final ConvertMode mode;
    private final int numberOfPages;
    private PsInterpreter interpreter;
    private EpsXmpStream inputDocument;
    private FontHeader binaryHeader;
    private boolean supressErrors;
    private List<Exception> exceptions = new ArrayList<Exception>();
    private boolean convertFontsToTTF;
    private boolean convertFontsAllowed;
    private boolean stopped;
    private Map<PsObject, PsDictionary> fontResources;
    private final Map<PsObject, PsDictionary> type3Fonts = new LinkedHashMap<PsObject, PsDictionary>();

    public PostScriptConverter(PageCanvas canvas) {
        this(canvas, ConvertMode.None, -1);
    }

    public PostScriptConverter(PageCanvas canvas, ConvertMode mode) {
        this(canvas, mode, -1);
    }

    /**
     * Creates the converter of a second pass, knowing the page count from the first one.
     */
    public PostScriptConverter(PageCanvas canvas, int numberOfPages) {
        this(canvas, ConvertMode.None, numberOfPages);
    }

    private PostScriptConverter(PageCanvas canvas, ConvertMode mode, int numberOfPages) {
        this.canvas = canvas;
        this.mode = mode;
        this.numberOfPages = numberOfPages;
    }

    public static void setDebug(boolean value) {
        debug = value;
        PsInterpreter.setDebugEnabled(value);
    }

    /** Creates the interpreter and defines the fonts known from an earlier pass. */
    public void initialize() {
        interpreter = new PsInterpreter(canvas, false);
        interpreter.setStopHandler(this);
        interpreter.setFontCaching(convertFontsAllowed);
        interpreter.setGlyphRendering(mode == ConvertMode.DrawType3Glyphs);
        if (fontResources != null) {
            PsDictionary fontDirectory = interpreter.getDictStack().getFontDirectory();
            for (Map.Entry<PsObject, PsDictionary> font : fontResources.entrySet()) {
                fontDirectory.put(font.getKey(), font.getValue());
            }
        }
    }

    /**
     * Runs the input document.
     *
     * @param finalPass true for the pass that draws the final output.
     */
    public void convert(boolean finalPass) throws Exception {
        if (interpreter == null) {
            initialize();
        }
        stopped = false;
        IMultiPageDevice pages = canvas instanceof IMultiPageDevice ? (IMultiPageDevice) canvas : null;
        int firstPage = 1;
        if (pages != null) {
            pages.initPageNumbers();
            // Devices that open their first page in startDocument already have one.
            if (pages.getCurrentPageNumber() == 0) {
                Dimension size = canvas.getSize();
                pages.openPage(size.width, size.height);
            }
            // In a merge the pages of the files before this one are counted too.
            firstPage = pages.getCurrentPageNumber();
        }
        // A binary EPS header gives where the PostScript section starts; a rewound pass skips the header.
        if (binaryHeader != null && binaryHeader.length > 0) {
            ((PositionStream) inputDocument.getStream()).seek(binaryHeader.version);
        }
        try {
            interpreter.execute(inputDocument);
            if (mode == ConvertMode.DrawType3Glyphs) {
                interpreter.getExecutionStack().push(new Type3GlyphsOperator());
                interpreter.run();
                interpreter.getExecutionStack().clear();
            }
        } catch (RuntimeException e) {
            if (!supressErrors) {
                throw e;
            }
            exceptions.add(e);
        }
        // A document that never showed a page (EPS) still has one page to output.
        if (pages != null && pages.getCurrentPageNumber() <= firstPage) {
            pages.closePage();
            Dimension size = canvas.getSize();
            pages.openPage(size.width, size.height);
        }
        collectFonts();
    }

    /** Keeps the fonts the document defined, and its Type 3 fonts apart. */
    private void collectFonts() {
        Map<PsObject, PsDictionary> fonts = new LinkedHashMap<PsObject, PsDictionary>();
        PsDictionary fontDirectory = interpreter.getDictStack().getFontDirectory();
        for (PsObject key : fontDirectory.keys()) {
            PsObject font = fontDirectory.get(key);
            if (font instanceof PsDictionary) {
                fonts.put(key, (PsDictionary) font);
                if (((PsDictionary) font).getFontType() == 3) {
                    type3Fonts.put(key, (PsDictionary) font);
                }
            }
        }
        fontResources = fonts;
    }

    /**
     * Converts the Type 3 fonts to TrueType fonts: each dictionary of type3Fonts gets an
     * internalFont built from its glyphs. Fonts that cannot be converted are removed.
     */
    public static void resolveType3Fonts(Map<PsObject, PsDictionary> fontResources,
            Map<PsObject, PsDictionary> type3Fonts) {
        for (PsObject key : new ArrayList<PsObject>(type3Fonts.keySet())) {
            PsDictionary font = fontResources.containsKey(key) ? fontResources.get(key) : type3Fonts.get(key);
            InternalFont converted = null;
            try {
                for (Object part : Type3FontConverter.buildFont(font)) {
                    if (part instanceof InternalFont) {
                        converted = (InternalFont) part;
                    } else if (part instanceof Font && converted == null) {
                        converted = new InternalFont((Font) part);
                    } else if (part instanceof DrFont) {
                        if (converted == null) {
                            converted = new InternalFont(new Font(Font.SERIF, Font.PLAIN, 1));
                        }
                        converted.setDrFont((DrFont) part);
                    }
                }
            } catch (Exception e) {
                converted = null;
            }
            if (converted == null) {
                type3Fonts.remove(key);
            } else {
                font.put("internalFont", converted);
                type3Fonts.put(key, font);
            }
        }
    }

    /** Told by the interpreter when execution stops (quit). */
    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    /** Reports a PostScript error: recorded when errors are suppressed, thrown otherwise. */
    void reportError(String message) {
        PostScriptException error = new PostScriptException(message);
        if (!supressErrors) {
            throw new IllegalStateException(message, error);
        }
        exceptions.add(error);
        if (debug) {
            System.err.println(message);
        }
    }

    public PsInterpreter getInterpreter() {
        return interpreter;
    }

    public EpsXmpStream getInputDocument() {
        return inputDocument;
    }

    public void setInputDocument(EpsXmpStream inputDocument) {
        this.inputDocument = inputDocument;
    }

    public FontHeader getBinaryHeader() {
        return binaryHeader;
    }

    public void setBinaryHeader(FontHeader binaryHeader) {
        this.binaryHeader = binaryHeader;
    }

    public void setSupressErrors(boolean supressErrors) {
        this.supressErrors = supressErrors;
    }

    public void setExceptions(List<Exception> exceptions) {
        this.exceptions = exceptions;
    }

    public boolean isConvertFontsToTTF() {
        return convertFontsToTTF;
    }

    public void setConvertFontsToTTF(boolean convertFontsToTTF) {
        this.convertFontsToTTF = convertFontsToTTF;
    }

    public boolean isConvertFontsAllowed() {
        return convertFontsAllowed;
    }

    public void setConvertFontsAllowed(boolean convertFontsAllowed) {
        this.convertFontsAllowed = convertFontsAllowed;
    }

    /** The page count found by the first pass; -1 in a first pass. */
    public int getNumberOfPages() {
        return numberOfPages;
    }

    public Map<PsObject, PsDictionary> getFontResources() {
        return fontResources;
    }

    public void setFontResources(Map<PsObject, PsDictionary> fontResources) {
        this.fontResources = fontResources;
    }

    public Map<PsObject, PsDictionary> getType3Fonts() {
        return type3Fonts;
    }
}
