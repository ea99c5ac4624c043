package com.aspose.page.internal.postscript;

import com.aspose.eps.device.EpsDevice;
import com.aspose.page.IMultiPageDevice;

import java.util.Map;

/**
 * The execution context holds the operand- and its dependent data stacks. <br>
 * And provides to the operator access to its interpreting
 * {@link PsInterpreter interpreter}.
 */
public class ExecutionContext extends ObjectStack {

    /**
     * The interpreter owns the dictionary, execution, graphics and snapshot stacks. The getters
     * below forward to it, so this context keeps no stacks of its own beyond the operand stack it
     * extends.
     */
    private PsInterpreter interpreter;
    private GraphicsState2 graphicsState;
    private ConfigDefaults defaults;

    private final boolean epsMode;

    /**
     * Operators consult isEnabled. A fresh context starts enabled and not stopped.
     */
    private boolean enabled = true;
    private boolean stopped = false;
    /**
     * stoppedLevel counts nested enterStopped calls. saveDepth rises with each save and falls with
     * each restore and each state popped by unwind.
     */
    private int stoppedLevel = 0;
    private int saveDepth = 0;
    private int snapshotCount = 0;
    /**
     * Starts at 0, so the first nextId call returns 1.
     */
    private int idCounter;
    private long lastSnapshotId;

    /**
     * Creates the execution context for the PS processing.
     */
    public ExecutionContext(final PsInterpreter interpreter, final GraphicsState2 graphicsState, final boolean epsMode) {
        this.interpreter = interpreter;
        this.graphicsState = graphicsState;
        this.epsMode = epsMode;
        this.defaults = new ConfigDefaults();
    }

    public GraphicsState2 getGraphicsState() {
        return this.graphicsState;
    }

    /** Save the current graphics state into the graphics stack */
    public void save() {
        // Snapshot id 0 marks a plain save entry. unwind pops through such entries and stops only
        // at an id above 0.
        save(0L);
    }

    public void save(final long snapshotId) {
        // The clone goes on the stack and the live state stays current, so later changes to the
        // current state do not alter the saved copy.
        GraphicsState2 clone = this.graphicsState.createCopy();
        clone.setSnapshotId(snapshotId);

        getGraphicsStack().pushState(clone);
        this.saveDepth++;
    }

    public void restore() {
        // The outgoing state is disposed before the popped one takes over. Each call pairs with an
        // earlier save and lowers saveDepth by one.
        this.graphicsState.dispose();
        this.graphicsState = getGraphicsStack().popState();
        this.saveDepth--;
    }

    /** Restore data from the top of the stack */
    public void unwind(final boolean persistedSnapshot) {
        GraphicsState2 lastState = null;
        // The canvas is taken from the state in effect on entry, before any pops. Its page
        // parameters are the ones handed to every restored canvas.
        IMultiPageDevice page = (IMultiPageDevice)this.graphicsState.getCanvas();

        while ((lastState = getGraphicsStack().popState()) != null) {
            this.graphicsState.dispose();
            this.graphicsState = lastState;

            // Only an EPS canvas whose page parameters are not fixed in the options passes them
            // on. This way a page size set inside the saved region survives the unwind.
            if (page instanceof EpsDevice && !this.interpreter.getOptions().isPageParametersFixed()) {
                ((IMultiPageDevice)lastState.getCanvas()).updatePageParameters(page);
            }
            this.saveDepth--;
            // Stops at the first entry with a positive snapshot id, one pushed by saveSnapshot,
            // after popping that entry too. Example: with entries snapshot, save, save from bottom
            // to top, this takes three pops and lowers saveDepth by three.
            if (lastState.getSnapshotId() > 0) {
                break;
            }
        }
        // With persistedSnapshot, the snapshot state, now current, is pushed back so a later
        // unwind can return to it again.
        if (lastState != null && persistedSnapshot) {
            GraphicsState2 copy = lastState.createCopy();
            copy.setSnapshotId(lastState.getSnapshotId());
            getGraphicsStack().pushState(copy);
        }
    }

    public void saveSnapshot(final PsSave save) {
        // The id is positive and above any earlier one, so the unwind loop treats this entry as a
        // snapshot boundary. The same id links the PsSave and its graphics stack entry.
        long snapshotId = Math.max(System.currentTimeMillis(), this.lastSnapshotId + 1);
        this.lastSnapshotId = snapshotId;
        // init runs before the pushes, so the save object already carries its id when it lands on
        // the snapshot stack.
        save.init(this, snapshotId);
        getSnapshotStack().pushSave(save);
        save(snapshotId);
        this.snapshotCount++;
    }

    public void restoreSnapshot(final PsSave save) {
        long id = save.getId();
        // Snapshots newer than the target are popped and discarded on the way down.
        PsSave target = findSnapshot(id);
        // target is null when no entry with this id was on the snapshot stack.
        save.restore(this, target);
        // Pops graphics states down to and including the nearest snapshot entry, without keeping
        // it. The entries of later saves still open lie above the target's own, so they go too.
        int depth;
        do {
            depth = this.saveDepth;
            unwind(false);
        } while (target != null && this.saveDepth != depth && this.graphicsState.getSnapshotId() != id);
        this.snapshotCount++;
    }

    private PsSave findSnapshot(final long id) {
        PsSave save = null;
        // The pop happens before the id test, so the matching entry leaves the stack as well. The
        // loop also ends with null once the stack is empty.
        while ((save = getSnapshotStack().popSave()) != null && save.getId() != id) {
            this.snapshotCount++;
        }
        return save;
    }

    /** @return true when the interpreter is operating in the encapsulated PS */
    public boolean isEpsMode() {
        return this.epsMode;
    }

    public int getSaveDepth() {
        return this.saveDepth;
    }

    /** Allow to completely disable the operator performance. */
    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    /** @return true when the operator is enabled for performance */
    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Return true when the interpreter is stopping execution.
     */
    public boolean isStopped() {
        return this.stopped;
    }

    /**
     * Allow to track the stopped state of the interpreter and pass
     * it to the interpreter caller site.
     */
    public void setStopped(final boolean value) {
        // The stop handler is told only on a real change, so setting the same value twice notifies
        // once. The handler may be absent.
        if (value != this.stopped) {
            this.stopped = value;
            if (this.interpreter.getStopHandler() != null) {
                this.interpreter.getStopHandler().setStopped(value);
            }
        }
    }

    public PsDictStack getDictStack() {
        return this.interpreter.getDictStack();
    }

    public ExecutionStack getExecutionStack() {
        return this.interpreter.getExecutionStack();
    }

    public GraphicsStateStack getGraphicsStack() {
        return this.interpreter.getGraphicsStack();
    }

    public SnapshotStack getSnapshotStack() {
        return this.interpreter.getSnapshotStack();
    }

    /**
     * Runs the array synchronously. The pop afterwards removes the top execution entry, which is
     * expected to be this array again once run returns.
     */
    public void executeArray(final PsArray array) {
        getExecutionStack().push(array);
        this.interpreter.run();
        getExecutionStack().pop();
    }

    // Operand Stack primitives for built-in operators

    /** Put the specified object to the operand stack. */
    public void pushObject(final PsObject object) {
        super.push(object);
    }

    /** Push integer object. */
    public void pushInt(final int value) {
        super.push(new PsInteger(value));
    }

    /** Push long integer object. */
    public void pushLong(final long value) {
        super.push(new LongType(value));
    }

    /** Push double precision object. */
    public void pushDouble(final double value) {
        super.push(new PsReal(value));
    }

    /** Push float precision object. */
    public void pushFloat(final float value) {
        super.push(new PsReal(value));
    }

    /** Push boolean object. */
    public void pushBoolean(final boolean value) {
        super.push(new PsBoolean(value));
    }

    /** Removes and returns topmost object from the operand stack. */
    public PsBoolean popBoolean() {
        // Each typed pop casts after removing the object. On a type mismatch the
        // ClassCastException leaves the operand already gone, so check with matchesTop first.
        return (PsBoolean)super.pop();
    }

    /** Removes and returns topmost object from the operand stack. */
    public PsNumber popNumber() {
        return (PsNumber)super.pop();
    }

    /** Removes and returns topmost object from the operand stack. */
    public PsInteger popInt() {
        return (PsInteger)super.pop();
    }

    /** Removes and returns topmost object from the operand stack. */
    public LongType popLong() {
        return (LongType)super.pop();
    }

    /** Removes and returns topmost object from the operand stack. */
    public PsReal popReal() {
        return (PsReal)super.pop();
    }

    /** Removes and returns topmost object from the operand stack. */
    public PsBoolean popBoolean2() {
        return (PsBoolean)super.pop();
    }

    /** Removes and returns topmost object from the operand stack. */
    public PsName popName() {
        return (PsName)super.pop();
    }

    /** Removes and returns topmost object from the operand stack. */
    public FontId popFontId() {
        return (FontId)super.pop();
    }

    /** Removes and returns topmost object from the operand stack. */
    public GraphicsState2 popGraphicsState() {
        return (GraphicsState2)super.pop();
    }

    /** Removes and returns topmost object from the operand stack. */
    public PsProcedure popProcedure() {
        return (PsProcedure)super.pop();
    }

    /** Removes and returns topmost object from the operand stack. */
    public PsArray popArray() {
        return (PsArray)super.pop();
    }

    /** Removes and returns topmost object from the operand stack. */
    public PsString popString() {
        return (PsString)super.pop();
    }

    /** Removes and returns topmost object from the operand stack. */
    public PsDictionary popDict() {
        return (PsDictionary)super.pop();
    }

    /** Removes and returns topmost object from the operand stack. */
    public ByteSource popByteSource() {
        return (ByteSource)super.pop();
    }

    /** Removes and returns topmost object from the operand stack. */
    public PsSave popSave() {
        return (PsSave)super.pop();
    }

    /** Removes and returns topmost object from the operand stack. */
    public StreamSource popStreamSource() {
        return (StreamSource)super.pop();
    }

    /** Removes and returns topmost object from the operand stack. */
    public PsProcedure popBlock() {
        return (PsProcedure)super.pop();
    }

    /** Swaps two topmost operands on the PS operand stack. */
    public void swap() {
        // Needs at least two operands. With fewer, index -1 is reached and the array access
        // throws.
        Object temp = this.elementData[this.elementCount - 1];
        this.elementData[this.elementCount - 1] = this.elementData[this.elementCount - 2];
        this.elementData[this.elementCount - 2] = temp;
    }

    /**
     * Duplicates top operand of the PS operand stack. PostScript stack
     * operator: stack should be not Zero.
     */
    public void dup() {
        // The top is cloned, so the copy is a separate object from the original.
        super.push(((PsObject)this.elementData[this.elementCount - 1]).clone());
    }

    /**
     * Duplicates top 'count' operands of the PS operand stack. PostScript
     * operator: Stack should contain enough elements for duplicating 'count'
     * elements (count * 2).
     *
     * @param count
     *            Elements count to duplicate at the stack, should be more than
     *            zero.
     */
    public void copyTop(final int count) {
        // len is fixed before any push, so only the original top count elements are copied.
        // Example: a b c with count 2 gives a b c b c. A count of 0 copies nothing, and a count
        // above the stack size reaches a negative index and throws.
        int startIdx = this.elementCount - count;
        for (int i = startIdx, len = this.elementCount; i < len; i++) {
            super.push(((PsObject)this.elementData[i]).clone());
        }
    }

    /**
     * Allows to duplicate some object stored in indexed manner on the top
     * slice. PostScript stack operator.
     */
    public void copyIndexed(final int count) {
        // Copies the element that sits count places below the top. Example: a b c with count 1
        // pushes a copy of b. A count of 0 or less pushes nothing.
        if (count > 0) {
            super.push(((PsObject)this.elementData[this.elementCount - count - 1]).clone());
        }
    }

    /**
     * Performs a circular roll operation on the top width elements of the PS
     * normal right pushing stack. The elements are shifted toward the top of
     * the stack by the number given by amount, moving those that fall off the
     * top back into the bottom. If amount is negative, the roll is upward;
     * otherwise, the roll is downward. NOTE: The top of the stack - the end of
     * the array.
     *
     * @param width
     *            Width of the target region on a stack to be rolled.
     * @param amount
     *            Signed offset value to calculate shift from the first index of
     *            the region. Negative value means shift upward of the stack.
     */
    public void roll(final int width, int amount) {
        // Expects amount within -width..width. A negative amount becomes its positive equivalent,
        // so -1 on width 3 is 2.
        if (amount < 0) {
            amount = width + amount;
        }
        if (amount == width || amount == 0) {
            return; // nothing to roll
        }
        // Example: a b c with width 3 and amount 1 saves c, moves a and b up one slot and puts c
        // at the bottom, giving c a b. Amount 2 gives b c a.
        Object[] temp = new Object[amount];
        for (int i = 0; i < amount; i++) {
            temp[i] = this.elementData[this.elementCount - amount + i];
        }
        // Copies from the highest index down, so each element moves up before its slot is
        // overwritten.
        for (int i = width - amount - 1; i >= 0; i--) {
            this.elementData[this.elementCount - width + amount + i] = this.elementData[this.elementCount - width + i];
        }
        for (int i = 0; i < amount; i++) {
            this.elementData[this.elementCount - width + i] = temp[i];
        }
    }

    /**
     * Removes the top elements of the stack down to and including the
     * topmost {@link PsMark}.
     *
     * @return True when the stack has a marker.
     */
    public boolean removeToMark() {

        int idx = this.elementCount - 1;
        if (idx < 0) {
            return false;
        }
        // Scans downward from the top, so the topmost mark is the one found. With no mark, the
        // stack is left unchanged.
        while (idx >= 0 && !(this.elementData[idx] instanceof PsMark)) {
            idx--;
        }
        if (idx < 0) {
            return false; // mark not found
        }
        // The mark sits at idx, so this count drops the mark and everything above it.
        this.elementCount = idx;
        return true;
    }

    /**
     * Removes the elements above the topmost mark, keeping the mark itself.
     *
     * @return True when the stack has a marker.
     */
    public boolean hasMark() {
        boolean has = removeToMark();
        if (has) {
            // removeToMark only lowers the count and leaves the slots in place. Raising the count
            // by one brings the mark back as the top.
            this.elementCount++; // keep the mark
        }
        return has;
    }

    /** Verify that the stack has element of interest type on the top */
    public boolean matchesTop(final Class cl) {
        // Too few elements yields false rather than an exception.
        if (this.elementCount < 1) {
            return false;
        }

        if (cl.isInstance(this.elementData[this.elementCount - 1])) {
            return true;
        }

        return false;
    }

    /** Verify that the stack has element of interest type on the top */
    public boolean matchesTop(final Class class1, final Class class2) {
        if (this.elementCount < 2) {
            return false;
        }

        // Arguments run from bottom to top, so the last class is tested against the top element.
        if (class1.isInstance(this.elementData[this.elementCount - 2])
                && class2.isInstance(this.elementData[this.elementCount - 1])) {
            return true;
        }

        return false;
    }

    /** Verify that the stack has element of interest type on the top */
    public boolean matchesTop(final Class class1, final Class class2, final Class class3) {
        if (this.elementCount < 3) {
            return false;
        }

        if (class1.isInstance(this.elementData[this.elementCount - 3])
                && class2.isInstance(this.elementData[this.elementCount - 2])
                && class3.isInstance(this.elementData[this.elementCount - 1])) {
            return true;
        }

        return false;
    }

    /** Verify that the stack has element of interest type on the top */
    public boolean matchesTop(final Class class1, final Class class2, final Class class3, final Class class4) {
        if (this.elementCount < 4) {
            return false;
        }

        if (class1.isInstance(this.elementData[this.elementCount - 4])
                && class2.isInstance(this.elementData[this.elementCount - 3])
                && class3.isInstance(this.elementData[this.elementCount - 2])
                && class4.isInstance(this.elementData[this.elementCount - 1])) {
            return true;
        }

        return false;
    }

    /** Verify that the stack has element of interest type on the top */
    public boolean matchesTop(final Class class1,
                              final Class class2,
                              final Class class3,
                              final Class class4,
                              final Class class5) {
        if (this.elementCount < 5) {
            return false;
        }

        if (class1.isInstance(this.elementData[this.elementCount - 5])
                && class2.isInstance(this.elementData[this.elementCount - 4])
                && class3.isInstance(this.elementData[this.elementCount - 3])
                && class4.isInstance(this.elementData[this.elementCount - 2])
                && class5.isInstance(this.elementData[this.elementCount - 1])) {
            return true;
        }

        return false;
    }

    /** Verify that the stack has elements of interest type on the top */
    public boolean matchesTop(final Class... classes) {
        // classes[0] is tested deepest and the last entry against the top. An empty array always
        // matches.
        if (this.elementCount < classes.length) {
            return false;
        }

        for (int i = 0; i < classes.length; i++) {
            if (!classes[i].isInstance(this.elementData[this.elementCount - classes.length + i])) {
                return false;
            }
        }

        return true;
    }

    /** Track the stopped statements embedding depth. */
    public void enterStopped() {
        this.stoppedLevel++;
    }

    /** Track the stopped statements exit. */
    public void exitStopped() {
        // Exits must not outnumber enters. The counter is lowered before the check, so it stays at
        // -1 when this throws.
        this.stoppedLevel--;
        if (this.stoppedLevel < 0) {
            throw new IllegalStateException("Stopped gsLevel is less than 0.");
        }
    }

    /** @return True when execution is under the "stopped" operator. */
    public boolean isInStopped() {
        return this.stoppedLevel > 0;
    }

    /**
     * Flushes the interpreter.
     */
    public void flushInterpreter() {
        this.interpreter.flush();
    }

    /** @return Next unique id for the interpreter queries. */
    public int nextId() {
        // Each call returns one more than the last. After Integer.MAX_VALUE the value wraps to
        // Integer.MIN_VALUE.
        this.idCounter++;
        return this.idCounter;
    }

    /** Reset current id value to the zero. */
    public void resetId() {
        this.idCounter = 0;
    }

    // Graphics State primitives used by operators

    /**
     * Replace the graphics state in the context.
     */
    public void setGraphicsState(final GraphicsState2 state) {
        // Unlike restore, this does not dispose the replaced state.
        this.graphicsState = state;
    }

    /**
     * Returns the current graphics state.
     */
    public GraphicsState2 currentGraphicsState() {
        return this.graphicsState;
    }

    public ConfigDefaults getDefaults() {
        return this.defaults;
    }

    // Engine state primitives

    /** @return True when strict mode is in effect. */
    public boolean isStrictMode() {
        return this.interpreter.isStrictMode();
    }

    /** @return True when running in debug mode. */
    public boolean debugEnabled() {
        return PsInterpreter.isDebugEnabled();
    }

    /** @return True when engine tracing is enabled. */
    public boolean isTraceEnabled() {
        return this.interpreter.isTraceEnabled();
    }

    /** @return Pending flag state. */
    public boolean hasPendingFlag() {
        return this.interpreter.hasPendingFlag();
    }

    // Device primitive

    /** Selects the device (target console) for output controlling. */
    public void selectDevice(final String deviceModelId) {
        this.interpreter.selectDevice(deviceModelId);
    }

    /**
     * @return Returns associated device (target console) model id.
     */
    public String getDeviceModel() {
        return this.interpreter.getOptions().getDeviceModel();
    }

    // Cache primitives

    public Map<PsObject, PsDictionary> getFontCache() {
        return this.interpreter.getFontCache();
    }

    public Map<PsObject, PsDictionary> getFormCache() {
        return this.interpreter.getFormCache();
    }

    // Profile primitives

    /** @return Get the eps/ps flag setting. */
    public Boolean getEpsFlag() {
        return this.interpreter.getOptions().getEpsFlag();
    }

    /** @param setEps The eps/ps flag setting to store. */
    public void setEpsFlag(final Boolean setEps) {
        this.interpreter.getOptions().setEpsFlag(setEps);
    }

    /**
     * @return Returns the pageSetupDone flag.
     */
    public boolean isPageSetupDone() {
        return this.interpreter.getOptions().isPageSetupDone();
    }

    /**
     * @param pageSetupDone The pageSetupDone flag to set.
     */
    public void setPageSetupDone(final boolean pageSetupDone) {
        this.interpreter.getOptions().setPageSetupDone(pageSetupDone);
    }

    public boolean hasPendingData() {
        return this.interpreter.getOptions().hasPendingData();
    }

    /** @param value The value to set for the hasPendingData flag. */
    public void setPendingData(final boolean value) {
        this.interpreter.getOptions().setPendingData(value);
    }

    // Single primitives

    /**
     * @return Returns the position stream of the interpreter.
     */
    public com.aspose.page.internal.streams.PositionStream getPositionStream() {
        return this.interpreter.getPositionStream();
    }

    /** @return Path statistics descriptor. */
    public PathStatistics getPathStatistics() {
        return this.interpreter.getOptions().getPathStatistics();
    }

    /**
     * @return true when the page operation is not None
     */
    public boolean isNotNoneState() {
        return !this.interpreter.getOptions().getPageOperation().equals(PageOperation.None);
    }

    public GraphicsState getGraphicsStateInfo() {
        return this.interpreter.getOptions().getGraphicsStateInfo();
    }

    /** @return Returns the interpreter location in its streaming source. */
    public long getPosition() {
        return this.interpreter.getOptions().getSource().getPosition();
    }

    public long[] findOffsets(final String text) {
        return this.interpreter.getOptions().findOffsets(text);
    }

    public long[] findLengths(final String text) {
        return this.interpreter.getOptions().findLengths(text);
    }

    public String getTextState() {
        return this.interpreter.getOptions().getTextState();
    }

    public void setMediaType(final String text) {
        this.interpreter.getOptions().setMediaType(text);
    }

    public void setRawData(final byte[] data) {
        this.interpreter.getOptions().setRawData(data);
    }

    // Interpreter state used by operators

    private final SystemParamDict userParams = new SystemParamDict();
    private final java.util.List<java.awt.geom.AffineTransform> transforms = new java.util.ArrayList<java.awt.geom.AffineTransform>();
    private final NameRange fileState = new NameRange("xmp", -1, -1);
    private final java.util.Set<FontId> usedFonts = new java.util.HashSet<FontId>();
    private boolean packing;
    private String matched;

    /** The defined fonts, by name. */
    @SuppressWarnings("unchecked")
    public Map<PsObject, PsDictionary> getFontDirectory() {
        return (Map<PsObject, PsDictionary>) (Map<?, ?>) getDictStack().getFontDirectory().getMap();
    }

    /** The canvas (device) the pages are painted on. */
    public com.aspose.page.PageCanvas getDevice() {
        return this.graphicsState.getCanvas();
    }

    /** True when fonts are converted and cached as platform fonts. */
    public boolean isFontCaching() {
        return this.interpreter.isFontCaching();
    }

    /** True when Type 3 glyphs are drawn to convert the fonts. */
    public boolean isGlyphRenderingEnabled() {
        return this.interpreter.isGlyphRendering();
    }

    /** True while the document's XMP metadata is being read (a page operation is on). */
    public boolean isDefining() {
        return isNotNoneState();
    }

    /** The marker that starts an XMP packet line. */
    public String getCurrentString() {
        return "xpacket";
    }

    /** Records the line that matched the XMP marker. */
    public void setMatched(final String line) {
        this.matched = line;
    }

    public String getMatched() {
        return this.matched;
    }

    /** The offsets in the input of the line just read. */
    public long[] scanXmp(final String line) {
        return findOffsets(line);
    }

    /** The start and end offsets of the XMP packet in the input. */
    public NameRange getFileState() {
        return this.fileState;
    }

    /** The transforms applied while a glyph is defined. */
    public java.util.List<java.awt.geom.AffineTransform> getTransformStack() {
        return this.transforms;
    }

    public SystemParamDict getUserParams() {
        return this.userParams;
    }

    public boolean getPacking() {
        return this.packing;
    }

    public void setPacking(final boolean packing) {
        this.packing = packing;
    }

    /** The number of objects above the topmost mark; -1 when there is no mark. */
    public int countToMark() {
        for (int i = this.elementCount - 1; i >= 0; i--) {
            if (this.elementData[i] instanceof PsMark) {
                return this.elementCount - 1 - i;
            }
        }
        return -1;
    }

    /** The path of the document being run, or null. */
    public String getDocumentPath() {
        EpsXmpStream input = this.interpreter.getInput();
        return input == null ? null : input.getSourcePath();
    }

    /** The directory the document's relative file names refer to, or null. */
    public String getFileOptions() {
        String path = getDocumentPath();
        return path == null ? null : new java.io.File(path).getAbsoluteFile().getParent();
    }

    /** File operators may touch the disk only outside strict mode. */
    public boolean isFileAccessAllowed() {
        return !isStrictMode();
    }

    /** Marks in $error that an error is being handled. */
    public void beginErrorHandling() {
        getDictStack().getErrorState().put("newerror", true);
    }

    /** Records a font used on the page. */
    public void visitFontId(final FontId fontId) {
        this.usedFonts.add(fontId);
    }

    public java.util.Set<FontId> getUsedFonts() {
        return this.usedFonts;
    }

    /** Messages are printed when debugging. */
    public boolean isConsoleOutput() {
        return debugEnabled();
    }

    /** Records a warning of the conversion. */
    public void addWarning(final String text) {
        this.interpreter.addWarning(text);
    }

    // VM allocation mode

    private boolean globalMode;

    /** @return True when new composite objects are allocated in global VM (setglobal). */
    public boolean isGlobal() {
        return this.globalMode;
    }

    public void setGlobalMode(final boolean global) {
        this.globalMode = global;
    }

    /** The operand stack: this context itself. */
    public ExecutionContext getOperandStack() {
        return this;
    }

    /** Removes and returns topmost object from the operand stack. */
    public PsObject popObject() {
        return (PsObject)super.pop();
    }

    /** Returns the topmost object of the operand stack without removing it, or null. */
    public PsObject peekObject() {
        return (PsObject)super.peek();
    }

    /** Removes and returns topmost object from the operand stack. */
    public PsAccessObject popAccessObject() {
        return (PsAccessObject)super.pop();
    }

    // Debug primitives

    /** Low-level helper that dumps the PS operand stack data. */
    @Override
    public void dump() {
        // Prints only in debug mode, and only to standard error.
        if (debugEnabled()) {
            System.err.println();
            System.err.println("== Top Operand Stack ==");
            super.dump();
            System.err.println("== Bottom Operand Stack ==");
        }
    }

    @Override
    public String toString() {
        // Returns the same text whatever the stack holds.
        return "OperandStack";
    }
}
