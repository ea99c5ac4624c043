/*
 * Interprets PostScript comment lines, mostly Document Structuring Convention ones, in one of two
 * modes chosen on each call by the context's page operation. With no page operation, execute sizes
 * and prepares the main canvas from header, orientation, bounding box and page comments, and stops
 * an EPS run at its end-of-file comment. With a page operation, collectDsc stores header values in
 * the context's GraphicsState info and the input offsets of marker lines in its PathStatistics.
 * Both modes match the constants against toString, which is the text with its '%' put back. The
 * page progress flags are static, so every instance shares them until resetState or a "%!PS"
 * header clears them.
 */
package com.aspose.page.internal.postscript;

import com.aspose.eps.device.DeviceSetup;
import com.aspose.page.PageCanvas;
import com.aspose.page.IMultiPageDevice;
import com.aspose.page.UserProperties;
import com.aspose.page.internal.runtime.FloatHelper;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.geom.AffineTransform;

/**
 * The object for storing the PostScript comment lines. The comments with
 * %%xxxx typically contain Document Structuring Convention data.
 * */
public class PsComment extends PsAtom {

    /** The header marker */
    private static final String PS_HEADER = "%!PS";
    /** The EPS header marker */
    private static final String EPSF_MARKER = "EPSF";
    /** Title DSC identifier */
    private static final String TITLE = "%%Title";
    /** For DSC identifier */
    private static final String FOR = "%%For";
    /** Creator DSC identifier */
    private static final String CREATOR = "%%Creator";
    /** Creation Date DSC identifier */
    private static final String CREATION_DATE = "%%CreationDate";
    /** Bounding Box DSC identifier */
    static final String BOUNDING_BOX = "%%BoundingBox";
    /** Page Bounding Box DSC identifier */
    private static final String PAGE_BOUNDING_BOX = "%%PageBoundingBox";
    /** High Resolution Bounding Box DSC identifier */
    static final String HI_RES_BOUNDING_BOX = "%%HiResBoundingBox";
    /** Crop Box DSC identifier */
    static final String CROP_BOX = "%%CropBox";
    /** Orientation DSC identifier */
    private static final String ORIENTATION = "%%Orientation";
    /** Viewing Orientation DSC identifier */
    private static final String VIEWING_ORIENTATION = "%%ViewingOrientation";
    /** Language Level DSC identifier */
    private static final String LANGUAGE_LEVEL = "%%LanguageLevel";
    /** Document extensions */
    private static final String EXTENSIONS = "%%Extensions";
    /** End of header comments DSC identifier */
    private static final String END_COMMENTS = "%%EndComments";
    /** Begin of setup section */
    private static final String BEGIN_SETUP = "%%BeginSetup";
    /** End of setup section */
    private static final String END_SETUP = "%%EndSetup";
    /** Begin of page setup section */
    private static final String BEGIN_PAGE_SETUP = "%%BeginPageSetup";
    /** End of page setup section */
    private static final String END_PAGE_SETUP = "%%EndPageSetup";
    /** Page Boundary marker in PS. */
    private static final String PAGE = "%%Page";
    /** Begin of Page Trailer section marker in PS. */
    private static final String PAGE_TRAILER = "%%PageTrailer";
    /** Begin of Trailer section marker in PS. */
    private static final String TRAILER = "%%Trailer";
    /** End of File DSC identifier */
    private static final String EOF = "%%EOF";
    /** Begin of XML code block */
    private static final String BEGIN_XML_CODE = "%begin_xml_code";
    /** End of XML code block */
    private static final String END_XML_CODE = "%end_xml_code";
    /** Begin of resize injection block. */
    private static final String BEGIN_RESIZE_INJECTION = "%AsposeBeginResizeInjection";
    /** End of resize injection block. */
    private static final String END_RESIZE_INJECTION = "%AsposeEndResizeInjection";

    /* Contains the PS comment string after the leading % symbol. */
    protected String text;
    /** The flag to indicate that page boundaries are set */
    protected static boolean pageSetupDone = false;
    /** Page depth calculator. */
    private static int pageDepth = 0;
    /** Setup capturing flag. */
    private static boolean setupCaptured = false;

    /** Forgets the page setup seen in the last document, before the next one is read. */
    public static void resetState() {
        // All three flags are static and outlive a document. Without this call, a pageSetupDone
        // left true makes the next document ignore its bounding box comments, and a setupCaptured
        // left true skips its BeginPageSetup device setup.
        pageSetupDone = false;
        pageDepth = 0;
        setupCaptured = false;
    }

    /**
     * Creates Comment Object.
     *
     * @param text The string without leading % symbol found in the PS stream
     *            from the begin of line to the end of line.
     */
    public PsComment(final String text) {
        // Named "comment" and passed false as the second PsAtom argument, the same argument
        // PsAccessObject passes as isExecutable.
        super("comment", false);
        // text is kept without its leading '%'. toString and every match below add it back, while
        // stringValue and getText return it bare.
        this.text = text;
    }

    /** Processes the comments */
    @Override
    public boolean execute(final ExecutionContext context) {
        // Any page operation other than None switches to metadata collection, and none of the
        // canvas changes below happen then.
        if (context.isNotNoneState()) {
            return collectDsc(context);
        }

        // cText starts with the '%' again, so a stored "%Title: x" is tested as "%%Title: x"
        // against constants that begin with "%%".
        String cText = toString();

        // A header starts a new job by clearing pageSetupDone and pageDepth, but setupCaptured is
        // kept. The EPS flag is set only while it is still null: true when the header also holds
        // "EPSF" (e.g. "%!PS-Adobe-3.0 EPSF-3.0"), otherwise false. A flag set earlier therefore
        // wins.
        if (cText.contains(PS_HEADER)) {
            pageSetupDone = false;
            pageDepth = 0;
            if (cText.contains(EPSF_MARKER) && context.getEpsFlag() == null) {
                context.setEpsFlag(true);
            } else {
                if (context.getEpsFlag() == null) {
                    context.setEpsFlag(false);
                }
            }
        } else {
            // This is an exact match, so "%%EOF" followed by spaces or text falls through and has
            // no effect, because it contains none of the later markers.
            if (cText.equals(EOF)) {
                // For EPS input, the rest of the stream is dropped: the top of the execution stack
                // is replaced by the quit operator and false is returned. For PS input or an
                // unknown flag, only the options' page-setup flag is set, which is separate from
                // the static pageSetupDone.
                if (context.getEpsFlag() != null && context.getEpsFlag()) {
                    // Statements after EOF are ignored.
                    context.getExecutionStack().pop(); // Finished, pop self.
                    // Push the quit operator.
                    context.getExecutionStack().pushOperator("quit");
                    // Resetting the count lets the first page comment of a following document set
                    // up the device again.
                    pageDepth = 0;
                    return false;
                } else {
                    context.setPageSetupDone(true);
                }
            } else {
                // "%%ViewingOrientation" doesn't contain "%%Orientation", because the marker needs
                // "%%" directly before "Orientation", so that comment goes on to the next branch.
                if (cText.contains(ORIENTATION)) {
                    // Only the exact value "Landscape" is kept. Any other value, misspellings
                    // included, records "Portrait".
                    String orientation = valueAfterColon(text);
                    if (orientation.equals("Landscape")) {
                        context.getGraphicsState().getCanvas().getProperties()
                                .put("Orientation", orientation);
                    } else {
                        context.getGraphicsState().getCanvas().getProperties()
                                .put("Orientation", "Portrait");
                    }
                } else {
                    if (cText.contains(VIEWING_ORIENTATION)) {
                        // The four floats a b c d after the colon become a transform with zero
                        // translation. For example, "%%ViewingOrientation: 0 1 -1 0" gives a
                        // quarter-turn rotation, stored under "ViewingOrientation". When the
                        // values don't parse, parseFloatValues returns null and the comment is
                        // ignored.
                        float[] ctm = parseFloatValues(text, 4);
                        if (ctm != null) {
                            AffineTransform at = new AffineTransform(ctm[0], ctm[1], ctm[2], ctm[3], 0, 0);
                            context.getGraphicsState().getCanvas().getProperties()
                                    .put("ViewingOrientation", at);
                            // only in case if matrix is not Identity.
                            if (!at.isIdentity()) {
                                // An identity matrix leaves the device as it is. Any other matrix
                                // prepares the canvas again and, on a multi-page device, opens a
                                // page.
                                PageCanvas gCanvas = context.getGraphicsState().getCanvas();
                                DeviceSetup.prepare(gCanvas, false);
                                IMultiPageDevice rCanvas = ((gCanvas instanceof IMultiPageDevice) ? (IMultiPageDevice)gCanvas : null);
                                if (rCanvas != null) {
                                    rCanvas.openPage(null);
                                }
                            }

                        }
                    } else {
                        // For EPS, dimensions will be set using BoundingBox
                        if (cText.contains(BOUNDING_BOX) && context.getGraphicsState().getCanvas().isMainDocument()) {
                            // Only EPS input sizes the page from this comment, and only before
                            // pageSetupDone. A BoundingBox on a canvas that isn't the main
                            // document misses the test above and matches nothing further down, so
                            // it does nothing.
                            if (context.getEpsFlag() != null && context.getEpsFlag() && !pageSetupDone) {
                                // parseIntValues returns null for "(atend)" or for doubled spaces,
                                // since every split piece must parse as an integer. When fewer
                                // than four numbers are given, the missing ones are 0.
                                int[] bbox = parseIntValues(text, 4);
                                if (bbox != null) {
                                    // The size is upper-right minus lower-left, so "%%BoundingBox:
                                    // 10 20 110 220" gives 100 by 200. A box with width or height
                                    // 0, such as "0 0 100" with its last value missing, is
                                    // skipped.
                                    int width = bbox[2] - bbox[0];
                                    int height = bbox[3] - bbox[1];
                                    // Empty bounding boxes are ignored.
                                    if (width != 0 && height != 0) {
                                        PageCanvas gCanvas = context.getGraphicsState().getCanvas();
                                        // The device is prepared again only when the size or
                                        // margins differ, so a repeated identical box doesn't
                                        // reset the device or open another page.
                                        if (isPageSizeChanged(gCanvas, width, height, bbox[0], bbox[1])) {
                                            gCanvas.setSize(new Dimension(width, height));
                                            // Insets take top, left, bottom and right in that
                                            // order, so the example's lower-left corner is stored
                                            // as top 20 and left 10. isPageSizeChanged reads back
                                            // these two fields.
                                            UserProperties.setProperty(gCanvas.getProperties(),
                                                    "PageMargins", new Insets(bbox[1], bbox[0], 0, 0));

                                            DeviceSetup.prepare(gCanvas, false);
                                            IMultiPageDevice rCanvas = ((gCanvas instanceof IMultiPageDevice) ? (IMultiPageDevice)gCanvas : null);
                                            if (rCanvas != null) {
                                                rCanvas.openPage(null);
                                            }
                                        }

                                    }
                                }
                            }

                            // For PS, dimensions will be set using
                            // PageBoundingBox
                        } else {
                            // This marker doesn't contain "%%BoundingBox", so it never takes the
                            // branch above. On a canvas that isn't the main document this test
                            // fails, and the comment reaches the "%%Page" check further down,
                            // which it does contain.
                            if (cText.contains(PAGE_BOUNDING_BOX) && context.getGraphicsState().getCanvas().isMainDocument()) {
                                // An EPS page keeps the size and placement of its BoundingBox.
                                if (!pageSetupDone && !(context.getEpsFlag() != null && context.getEpsFlag())) {
                                    // The parse, size and margin steps are the same as in the
                                    // BoundingBox branch. They run only for input whose EPS flag
                                    // is false or null, and only before pageSetupDone.
                                    int[] bbox = parseIntValues(text, 4);
                                    if (bbox != null) {
                                        int width = bbox[2] - bbox[0];
                                        int height = bbox[3] - bbox[1];
                                        // Empty bounding boxes are ignored.
                                        if (width != 0 && height != 0) {
                                            PageCanvas gCanvas = context.getGraphicsState().getCanvas();
                                            if (isPageSizeChanged(gCanvas, width, height, bbox[0], bbox[1])) {
                                                gCanvas.setSize(new Dimension(width, height));
                                                UserProperties.setProperty(gCanvas.getProperties(),
                                                        "PageMargins",
                                                        new Insets(bbox[1], bbox[0], 0, 0));

                                                DeviceSetup.prepare(gCanvas, false);
                                                IMultiPageDevice rCanvas = ((gCanvas instanceof IMultiPageDevice) ? (IMultiPageDevice)gCanvas : null);
                                                if (rCanvas != null) {
                                                    rCanvas.openPage(null);
                                                }
                                            }

                                        }
                                    }
                                }

                            } else {
                                // The device is set up here only while setupCaptured is false and
                                // no page has been counted. Once setup is captured, later
                                // BeginPageSetup comments neither set up the device nor raise
                                // pageDepth. Either way pageSetupDone becomes true, so later
                                // bounding box comments no longer resize the page.
                                if (cText.equals(BEGIN_PAGE_SETUP)) {
                                    // The device is set up on the first page-level comment.
                                    if (!setupCaptured) {
                                        if (pageDepth == 0) {
                                            setupDevice(context);
                                            setupCaptured = true;
                                        }
                                        pageDepth++;
                                    }
                                    pageSetupDone = true;
                                } else {
                                    // EndPageSetup also ends page sizing. In a document without
                                    // BeginPageSetup, this is where bounding box comments stop
                                    // taking effect.
                                    if (cText.equals(END_PAGE_SETUP)) {
                                        pageSetupDone = true;
                                    } else {
                                        // PAGE refers to the page boundary.
                                        if (cText.contains(PAGE)) {
                                            // This is a contains test on "%%Page", so "%%Page: 1
                                            // 1", "%%Pages: 3" and "%%PageTrailer" all land here.
                                            // Only a comment seen while pageDepth is 0 sets up the
                                            // device, and only a "%!PS" header or an EPS end of
                                            // file resets that count. This check doesn't look at
                                            // setupCaptured.
                                            if (pageDepth == 0) {
                                                setupDevice(context);
                                                setupCaptured = true;
                                            }
                                            pageDepth++;
                                        } else {
                                            // Trailer comment marks the end of document.
                                            if (cText.equals(TRAILER)) {
                                                // The trailer ends page sizing and sets the options'
                                                // pending-data flag. Only an exact "%%Trailer"
                                                // counts.
                                                pageSetupDone = true;
                                                context.setPendingData(true);
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }

        // Every comment except an EPS "%%EOF" returns true, including unrecognised ones, which
        // have no effect.
        return true;
    }

    /** Do setup device (the primary flags). */
    private void setupDevice(final ExecutionContext context) {
        // Called from the BeginPageSetup and "%%Page" branches while pageDepth is 0. How the
        // canvas is configured is left to DeviceSetup.
        DeviceSetup.setup(context.getGraphicsState().getCanvas());
    }

    /**
     * Compares the new box with the canvas size and with the left and top of its "PageMargins"
     * property. A missing property counts as margins of 0, so a box at origin 0 0 that matches the
     * current size reports no change.
     */
    private boolean isPageSizeChanged(final PageCanvas gCanvas,
                                      final int width,
                                      final int height,
                                      final int left,
                                      final int top) {
        Insets currentMargins = gCanvas.getPropertyMargins("PageMargins");
        int currentLeft = 0;
        int currentTop = 0;
        if (currentMargins != null) {
            currentLeft = currentMargins.left;
            currentTop = currentMargins.top;
        }

        if ((gCanvas.getSize().getWidth() == width && gCanvas.getSize().getHeight() == height) && currentLeft == left
                && currentTop == top) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Collects the DSC data for further priority-based extraction.
     *
     * @param context
     *            the ExecutionContext.
     * @return true to continue the processing.
     */
    private boolean collectDsc(final ExecutionContext context) {
        // info is the options' GraphicsState, and its setters are used as they stand: Creator goes
        // to setFontName, CreationDate to setFontFamily, Title to setEncoding and LanguageLevel to
        // setColorDepth. Each of these is stored only while its field is still empty or 0, so the
        // first occurrence wins.
        GraphicsState info = context.getGraphicsStateInfo();
        String cText = toString();
        // The EPS flag rule is the same as in execute, but pageDepth is left alone here. The
        // second value from findOffsets for the header line is recorded as the header end.
        if (cText.contains(PS_HEADER)) {
            pageSetupDone = false;

            if (cText.contains(EPSF_MARKER) && context.getEpsFlag() == null) {
                context.setEpsFlag(true);
            } else {
                if (context.getEpsFlag() == null) {
                    context.setEpsFlag(false);
                }
            }
            long offsets[] = context.findOffsets(cText);
            context.getPathStatistics().setHeaderEnd(offsets[1]);
        } else {
            if (cText.contains(CREATOR)) {
                if (info.getFontName() == null) {
                    // The value starts two characters after the colon, which skips ": ", so
                    // "%%Creator: Tool" gives "Tool". Math.min keeps the index inside the string
                    // when the colon is the last character, which gives an empty value.
                    String creator = cText.substring(Math.min(cText.indexOf(':') + 2, cText.length()));
                    info.setFontName(creator);
                }
            } else {
                if (cText.contains(CREATION_DATE)) {
                    if (info.getFontFamily() == null) {
                        String cr = cText.substring(Math.min(cText.indexOf(':') + 2, cText.length()));
                        info.setFontFamily(cr);
                    }
                } else {
                    if (cText.contains(TITLE)) {
                        if (info.getEncoding() == null) {
                            String title = cText.substring(Math.min(cText.indexOf(':') + 2, cText.length()));
                            info.setEncoding(title);
                        }
                    } else {
                        // Orientation, ViewingOrientation and, further down, PageBoundingBox are
                        // matched but have no effect in this mode.
                        if (cText.contains(ORIENTATION)) {
                            // pass
                        } else {
                            if (cText.contains(VIEWING_ORIENTATION)) {
                                // pass
                            } else {
                                if (cText.contains(LANGUAGE_LEVEL)) {
                                    // The value is stored only while colorDepth is 0, so
                                    // "%%LanguageLevel: 2" stores 2 once and later ones are
                                    // ignored.
                                    if (info.getColorDepth() == 0) {
                                        String level = cText.substring(cText.indexOf(':') + 2);
                                        info.setColorDepth(Integer.parseInt(level.trim()));
                                    }
                                } else {
                                    if (cText.contains(EXTENSIONS)) {
                                        // Unlike the header values above, Extensions is stored on
                                        // every occurrence, so the last one seen wins. It writes
                                        // through the same info object.
                                        String extensions = cText.substring(Math.min(cText.indexOf(':') + 2, cText.length()));
                                        context.getGraphicsStateInfo().setDeviceName(extensions);
                                    } else {
                                        if (cText.contains(BOUNDING_BOX)) {
                                            // The page size is set to the four parsed integers, or
                                            // to null when they don't parse. In this mode the box
                                            // is recorded for PS input too, whatever pageSetupDone
                                            // says. The line's offsets are then stored as start
                                            // and end fields and as a named NameRange item.
                                            info.setPageSize(parseIntValues(text, 4));
                                            long offsets[] = context.findOffsets(cText);
                                            context.getPathStatistics().setBoundingBoxStart(offsets[0]);
                                            context.getPathStatistics().setBoundingBoxEnd(offsets[1]);
                                            context.getPathStatistics().addItem(
                                                    new NameRange(BOUNDING_BOX, offsets[0], offsets[1]));
                                        } else {
                                            if (cText.contains(PAGE_BOUNDING_BOX)) {
                                                // pass
                                            } else {
                                                if (cText.contains(HI_RES_BOUNDING_BOX)) {
                                                    // HiResBoundingBox and CropBox are kept as floats
                                                    // rather than integers, and are null when they fail
                                                    // to parse. Their offsets are recorded the same way
                                                    // as BoundingBox.
                                                    info.setHiResBoundingBox(parseFloatValues(text, 4));
                                                    long offsets[] = context.findOffsets(cText);
                                                    context.getPathStatistics().setHiResBoundingBoxStart(offsets[0]);
                                                    context.getPathStatistics().setHiResBoundingBoxEnd(offsets[1]);
                                                    context.getPathStatistics().addItem(
                                                            new NameRange(HI_RES_BOUNDING_BOX, offsets[0], offsets[1]));
                                                } else {
                                                    if (cText.contains(CROP_BOX)) {
                                                        info.setCropBox(parseFloatValues(text, 4));
                                                        long offsets[] = context.findOffsets(cText);
                                                        context.getPathStatistics().setCropBoxStart(offsets[0]);
                                                        context.getPathStatistics().setCropBoxEnd(offsets[1]);
                                                        context.getPathStatistics().addItem(
                                                                new NameRange(CROP_BOX, offsets[0], offsets[1]));
                                                    } else {
                                                        // From here on, most markers must match exactly, so
                                                        // trailing text defeats them; only the
                                                        // resize-injection markers use contains. Each one
                                                        // records the first offset as a start, the second as
                                                        // an end, or both.
                                                        if (cText.equals(END_COMMENTS)) {
                                                            long offsets[] = context.findOffsets(cText);
                                                            context.getPathStatistics().setEndCommentsStart(offsets[0]);
                                                            context.getPathStatistics().setEndCommentsEnd(offsets[1]);
                                                        } else {
                                                            if (cText.equals(BEGIN_SETUP)) {
                                                                long offsets[] = context.findOffsets(cText);
                                                                // BeginSetup records only the end of its line.
                                                                context.getPathStatistics().setBeginSetupEnd(offsets[1]);
                                                            } else {
                                                                if (cText.equals(END_SETUP)) {
                                                                    long offsets[] = context.findOffsets(cText);
                                                                    context.getPathStatistics().setEndSetupStart(offsets[0]);
                                                                    context.getPathStatistics().setEndSetupEnd(offsets[1]);
                                                                } else {
                                                                    if (cText.equals(END_PAGE_SETUP)) {
                                                                        long offsets[] = context
                                                                                .findOffsets(cText);
                                                                        context.getPathStatistics()
                                                                                .setEndPageSetupStart(offsets[0]);
                                                                        context.getPathStatistics()
                                                                                .setEndPageSetupEnd(offsets[1]);
                                                                    } else {
                                                                        // The resize-injection and XML code markers start
                                                                        // with a single '%'. They therefore match comment
                                                                        // lines that have one '%' before the word, not "%%".
                                                                        if (cText.contains(BEGIN_RESIZE_INJECTION)) {
                                                                            long offsets[] = context
                                                                                    .findOffsets(cText);
                                                                            context.getPathStatistics()
                                                                                    .setResizeInjectionStart(offsets[0]);
                                                                        } else {
                                                                            if (cText.contains(END_RESIZE_INJECTION)) {
                                                                                long offsets[] = context
                                                                                        .findOffsets(cText);
                                                                                context.getPathStatistics()
                                                                                        .setResizeInjectionEnd(offsets[1]);
                                                                            } else {
                                                                                // Must match exactly, with nothing after the marker.
                                                                                if (cText.equals(BEGIN_XML_CODE)) {
                                                                                    long offsets[] = context
                                                                                            .findOffsets(cText);
                                                                                    context.getPathStatistics()
                                                                                            .setXmlCodeStart(offsets[0]);
                                                                                } else {
                                                                                    if (cText.equals(END_XML_CODE)) {
                                                                                        long offsets[] = context
                                                                                                .findOffsets(cText);
                                                                                        context.getPathStatistics()
                                                                                                .setXmlCodeEnd(offsets[1]);
                                                                                    } else {
                                                                                        if (cText.equals(PAGE_TRAILER)) {
                                                                                            long offsets[] = context
                                                                                                    .findOffsets(cText);
                                                                                            context.getPathStatistics()
                                                                                                    .setPageTrailerEnd(offsets[1]);
                                                                                        } else {
                                                                                            if (cText.equals(TRAILER)) {
                                                                                                // Setting the shared pageSetupDone here carries over
                                                                                                // into later execute calls. There, bounding box
                                                                                                // comments are ignored until a "%!PS" header or
                                                                                                // resetState clears it.
                                                                                                pageSetupDone = true;
                                                                                                long offsets[] = context
                                                                                                        .findOffsets(cText);
                                                                                                context.getPathStatistics()
                                                                                                        .setTrailerStart(offsets[0]);
                                                                                            } else {
                                                                                                // The EOF offset is recorded for any input. Only EPS
                                                                                                // input also ends the run, as in execute, and
                                                                                                // pageDepth isn't reset in this path.
                                                                                                if (cText.equals(EOF)) {
                                                                                                    long offsets[] = context
                                                                                                            .findOffsets(cText);
                                                                                                    context.getPathStatistics()
                                                                                                            .setEofStart(offsets[0]);
                                                                                                    // Statements
                                                                                                    // after EOF
                                                                                                    // are ignored.
                                                                                                    if (context.getEpsFlag() != null
                                                                                                            && context
                                                                                                                    .getEpsFlag()) {
                                                                                                        // Finished,
                                                                                                        // pop
                                                                                                        // self
                                                                                                        context.getExecutionStack()
                                                                                                                .pop();
                                                                                                        // Push the
                                                                                                        // quit
                                                                                                        // operator
                                                                                                        context.getExecutionStack()
                                                                                                                .pushOperator("quit");
                                                                                                        return false;
                                                                                                    }

                                                                                                } // If 'EOF' ends.
                                                                                            } // If 'Trailer' ends.

                                                                                        } // If 'PageTrailer' ends.

                                                                                    } // If 'EndXMLCode' ends.

                                                                                } // If 'BeginXMLCode' ends.

                                                                            } // If 'EndResizeInjection' ends.

                                                                        } // If 'BeginResizeInjection' ends.

                                                                    } // If 'EndPageSetup' ends.

                                                                } // If 'EndSetup' ends.

                                                            } // If 'BeginSetup' ends.

                                                        } // If 'EndComments' ends.

                                                    } // If 'CropBox' ends.

                                                } // If 'HiResBoundingBox' ends.

                                            } // If 'PageBoundingBox' ends.

                                        } // If 'BoundingBox' ends.

                                    }

                                }

                            }

                        }

                    }

                }

            }
        }

        return true;
    }

    /** Returns the trimmed text after the colon, or null on failure. */
    private String valueAfterColon(final String str) {
        // Returns null only when substring throws. With no colon, indexOf gives -1, so the whole
        // trimmed text comes back. With a colon, "%Orientation: Landscape" gives "Landscape".
        String result = null;
        try {
            result = str.trim().substring(str.indexOf(':') + 1).trim();
        } catch (Exception e) {
            // Do nothing
        }

        return result;
    }

    /** Parses the integers after the colon, or returns null on failure. */
    private int[] parseIntValues(final String str, final int amount) {
        // The result has exactly amount slots, all preset to 0, so values missing from the comment
        // stay 0.
        int[] result = new int[amount];
        try {
            // split with a limit of amount leaves anything past the fourth value joined to the
            // last piece. For example, "0 0 612 792 extra" gives "792 extra", which fails to
            // parse. Two spaces in a row give an empty piece, which fails as well.
            String[] values = str.trim().substring(str.indexOf(':') + 1).trim().split(" ", amount);
            for (int i = 0; i < values.length; i++) {
                result[i] = Integer.parseInt(values[i]);
            }
        } catch (Exception e) {
            // Any failure discards the partially filled array.
            return null;
        }

        return result;
    }

    /** Parses the floats after the colon, or returns null on failure. */
    private float[] parseFloatValues(final String str, final int amount) {
        // Follows the same splitting and failure rules as parseIntValues, with each piece parsed
        // by FloatHelper under NumberFormats.DEFAULT.
        float[] result = new float[amount];
        try {
            String[] values = str.trim().substring(str.indexOf(':') + 1).trim().split(" ", amount);
            for (int i = 0; i < values.length; i++) {
                result[i] = FloatHelper.parse(values[i], NumberFormats.DEFAULT);
            }
        } catch (Exception e) {
            return null;
        }

        return result;
    }

    private void skip(final ExecutionContext context) {
        // do nothing.
    }

    @Override
    public String getTypeName() {
        return "commenttype";
    }

    public String getText() {
        return this.text;
    }

    @Override
    public int hashCode() {
        // hashCode and equals both depend on text alone, so two comments with the same line are
        // equal and hash alike in maps.
        return this.text.hashCode();
    }

    @Override
    public boolean equals(final Object other) {
        if (other instanceof PsComment) {
            return this.text.equals(((PsComment)other).text);
        }
        return false;
    }

    @Override
    public Object clone() {
        // The copy carries only text; the page flags are static and shared, so there is nothing
        // else per instance to copy.
        return new PsComment(this.text);
    }

    @Override
    public String stringValue() {
        // Returns the text without its leading '%', unlike toString.
        return this.text;
    }

    @Override
    public String toString() {
        // Puts the leading '%' back, and both execute and collectDsc match their constants against
        // this form.
        return '%' + this.text;
    }

}
