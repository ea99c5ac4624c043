package com.aspose.page.internal.postscript;

import com.aspose.page.PageCanvas;
import com.aspose.page.internal.streams.PositionStream;

import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The PostScript interpreter: owns the dictionary, execution, graphics state and save stacks and
 * runs the objects on the execution stack until it is empty (PLRM 3.5). The operators of the
 * operator tables are defined in systemdict and the errors in errordict. The interpreter also
 * holds the options of the conversion, which the execution context reads through getOptions.
 */
public class PsInterpreter {

    private static boolean debugEnabled;

    private final PsDictStack dictStack = new PsDictStack();
    private final ExecutionStack executionStack = new ExecutionStack();
    private final GraphicsStateStack graphicsStack = new GraphicsStateStack();
    private final SnapshotStack snapshotStack = new SnapshotStack();
    private final Map<PsObject, PsDictionary> fontCache = new LinkedHashMap<PsObject, PsDictionary>();
    private final Map<PsObject, PsDictionary> formCache = new HashMap<PsObject, PsDictionary>();
    private final ExecutionContext context;
    private PostScriptConverter stopHandler;
    private EpsXmpStream input;

    // Options
    private boolean pageParametersFixed;
    private String deviceModel = "";
    private boolean pageSetupDone;
    private boolean pendingData;
    private boolean strictMode;
    private boolean traceEnabled;
    private PathStatistics pathStatistics = new PathStatistics();
    private PageOperation pageOperation = PageOperation.None;
    private GraphicsState graphicsStateInfo = new GraphicsState();
    private String mediaType;
    private byte[] rawData;
    private boolean fontCaching = true;
    private boolean glyphRendering;
    private final java.util.List<String> warnings = new java.util.ArrayList<String>();

    /**
     * Creates the interpreter painting on the canvas.
     */
    public PsInterpreter(PageCanvas canvas, boolean epsMode) {
        GraphicsState2 state = new GraphicsState2(canvas);
        this.context = new ExecutionContext(this, state, epsMode);
        defineOperators();
        // The page device starts with the canvas size, as currentpagedevice /PageSize get expects.
        java.awt.Dimension size = canvas.getSize();
        PsProcedure pageSize = new PsProcedure(new int[] { size.width, size.height }, false);
        pageSize.setLiteral();
        dictStack.getPageDevice().put("PageSize", pageSize);
    }

    /** Defines every operator of the operator tables in systemdict and the errors in errordict. */
    private void defineOperators() {
        PsOperator[] tables = { new ArithmeticOperators(), new BaseOperator(), new DefaultOperators(),
                new DictOperators(), new HalftoneOperators(), new Level1Operators(), new Level2Operators(),
                new OperatorRegistry(), new OperatorSet(), new OperatorTable(), new OperatorTable2(),
                new PathOperatorTable(), new PsArrayOperatorSet(), new PsFontLoader(), new PsGeneralOperators(),
                new PsOperatorSet(), new PsOperatorSet2(), new PsOperator2(), new PsOperatorGroup(),
                new SetPageDeviceOperator(), new ShapeOperatorTable(), new StringOperatorGroup(),
                new ThreadLocalOperator() };
        PsDictionary systemDict = dictStack.getSystemDict();
        for (PsOperator table : tables) {
            for (PsOperator operator : table.variants()) {
                systemDict.put(operator.getName(), operator);
            }
        }
        systemDict.put("drawtype3glyphs", new Type3GlyphsOperator());
        systemDict.put("handleerror", new HandleErrorOperator());
        systemDict.put("null", new PsNull());
        Operator[] errors = { new ConfigurationError(), new DictFullError(), new DictStackOverflowError(),
                new DictStackUnderflowError(), new InvalidAccessError(), new InvalidExitError(),
                new InvalidFileAccessError(), new InvalidFontError(), new InvalidRestoreError(), new LimitCheckError(),
                new PsTypeCheckError(), new RangeCheckError(), new StackOverflowError(), new StackUnderflowError(),
                new UndefinedError(), new UndefinedFileNameError(), new UndefinedResourceError(),
                new UndefinedResultError(), new UnimplementedError(), new UnmatchedMarkError(),
                new UnregisteredError(), new VirtualMemoryError(), new SyntaxErrorOperator(),
                new NoCurrentPointOperator(), new InterruptOperator(), new ExecStackOverflowOp(), new ErrorInfo() };
        for (Operator error : errors) {
            dictStack.getErrorDictionary().put(error.getName(), error);
        }
    }

    /**
     * Runs the objects on the execution stack. The call returns when the entry that was on top at
     * the start has finished (it is left for the caller to pop) or the stack is empty.
     */
    public void run() {
        int base = executionStack.size();
        while (executionStack.size() >= base && executionStack.size() > 0) {
            PsObject top = (PsObject) executionStack.peek();
            boolean finished;
            try {
                finished = top.run(context);
            } catch (PsFault fault) {
                // The error handler is on the execution stack now; it runs next.
                continue;
            }
            if (finished) {
                if (executionStack.size() == base) {
                    return;
                }
                if (executionStack.peek() == top) {
                    executionStack.pop();
                }
            }
        }
    }

    /** Runs the input document from the start. */
    public void execute(EpsXmpStream document) {
        this.input = document;
        // A page operation (XMP, resize, crop) collects its data into the document's own state.
        this.pageOperation = document.getXmpMode();
        if (!PageOperation.None.equals(pageOperation)) {
            this.pathStatistics = document.getBoundsInfo();
            this.graphicsStateInfo = document.getPageGeometry();
        }
        document.setExecutable();
        executionStack.push(document);
        run();
        executionStack.clear();
    }

    public ExecutionContext getContext() {
        return context;
    }

    public PsDictStack getDictStack() {
        return dictStack;
    }

    public ExecutionStack getExecutionStack() {
        return executionStack;
    }

    public GraphicsStateStack getGraphicsStack() {
        return graphicsStack;
    }

    public SnapshotStack getSnapshotStack() {
        return snapshotStack;
    }

    public Map<PsObject, PsDictionary> getFontCache() {
        return fontCache;
    }

    public Map<PsObject, PsDictionary> getFormCache() {
        return formCache;
    }

    /** The converter told when execution stops, or null. */
    public PostScriptConverter getStopHandler() {
        return stopHandler;
    }

    public void setStopHandler(PostScriptConverter stopHandler) {
        this.stopHandler = stopHandler;
    }

    /** Runs what is pending on the execution stack. */
    public void flush() {
        run();
    }

    /** Selects the device model whose page parameters apply. */
    public void selectDevice(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public boolean isStrictMode() {
        return strictMode;
    }

    public boolean isTraceEnabled() {
        return traceEnabled;
    }

    /** True while data of the input is waiting to be processed. */
    public boolean hasPendingFlag() {
        return pendingData;
    }

    // Options

    /** The options of the conversion: held by the interpreter itself. */
    public PsInterpreter getOptions() {
        return this;
    }

    public EpsXmpStream getInput() {
        return input;
    }

    /** The stream of the input document. */
    public PositionStream getPositionStream() {
        InputStream stream = input == null ? null : input.getStream();
        return stream instanceof PositionStream ? (PositionStream) stream : null;
    }

    public PositionStream getSource() {
        return getPositionStream();
    }

    /** The start and end offsets in the input of the line just read. */
    public long[] findOffsets(String line) {
        return input.computeLineBounds(line);
    }

    /** The start and end offsets of the line just read, counting its end of line exactly. */
    public long[] findLengths(String line) {
        return input.computeLineBoundsStrict(line);
    }

    public boolean isPageParametersFixed() {
        return pageParametersFixed;
    }

    public void setPageParametersFixed(boolean fixed) {
        this.pageParametersFixed = fixed;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    /** The EPS flag of the input document (its bounding flag), decided by its header comment. */
    public Boolean getEpsFlag() {
        return input.getBoundingFlag();
    }

    public void setEpsFlag(Boolean epsFlag) {
        input.setBoundingFlag(epsFlag);
    }

    public boolean isPageSetupDone() {
        return pageSetupDone;
    }

    public void setPageSetupDone(boolean pageSetupDone) {
        this.pageSetupDone = pageSetupDone;
    }

    public boolean hasPendingData() {
        return pendingData;
    }

    public void setPendingData(boolean pendingData) {
        this.pendingData = pendingData;
    }

    public PathStatistics getPathStatistics() {
        return pathStatistics;
    }

    public PageOperation getPageOperation() {
        return pageOperation;
    }

    public void setPageOperation(PageOperation pageOperation) {
        this.pageOperation = pageOperation;
    }

    public GraphicsState getGraphicsStateInfo() {
        return graphicsStateInfo;
    }

    /** The media type of the document, as its comments give it. */
    public String getTextState() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
        graphicsStateInfo.setMediaType(mediaType);
    }

    public boolean isFontCaching() {
        return fontCaching;
    }

    public void setFontCaching(boolean fontCaching) {
        this.fontCaching = fontCaching;
    }

    /** True when the glyphs of Type 3 fonts are drawn to convert them. */
    public boolean isGlyphRendering() {
        return glyphRendering;
    }

    public void setGlyphRendering(boolean glyphRendering) {
        this.glyphRendering = glyphRendering;
    }

    public void addWarning(String text) {
        warnings.add(text);
    }

    public java.util.List<String> getWarnings() {
        return warnings;
    }

    public byte[] getRawData() {
        return rawData;
    }

    public void setRawData(byte[] rawData) {
        this.rawData = rawData;
    }

    /**
     * handleerror: reports the error recorded in $error and clears it. The report goes to the
     * converter when one listens, else to standard error.
     */
    private final class HandleErrorOperator extends PsOperator {

        @Override
        public PsOperator[] variants() {
            return new PsOperator[] { this };
        }

        @Override
        public String getName() {
            return "handleerror";
        }

        @Override
        public boolean execute(ExecutionContext context) {
            PsDictionary error = dictStack.getErrorState();
            PsObject newError = error.get("newerror");
            if (newError instanceof PsBoolean && ((PsBoolean) newError).getValue()) {
                String message = "%%[ Error: " + error.getString("errorname") + " ]%%";
                if (stopHandler != null) {
                    stopHandler.reportError(message);
                } else {
                    System.err.println(message);
                }
                error.put("newerror", false);
            }
            return true;
        }
    }
}
