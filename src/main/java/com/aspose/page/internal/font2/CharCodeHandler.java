package com.aspose.page.internal.font2;

import com.aspose.page.internal.encoding.CodePageEncoding;

/**
 * Represents parser for the 'C' or 'CH' section.
 */
class CharCodeHandler extends PostScriptWriterBase {

    /**
     * The current value.
     */
    private String currentValue;

    /**
     * The buffer.
     */
    private StringBuilder buffer;

    /**
     * Initializes a new instance of the {@link CharCodeHandler} class.
     *
     * @param data    The data.
     * @param parent  The parent.
     */
    public CharCodeHandler(ByteBlock data, PostScriptWriterBase parent) {
        super(data, parent);
        // A section starts at "C" or "CH" and ends at any line break. There are no sub-handlers,
        // so the body is taken as plain bytes.
        this.startMarkers = new byte[][] { CodePageEncoding.getAscii().getBytes("C"), CodePageEncoding.getAscii().getBytes("CH") };
        this.endMarkers = new byte[][] { CodePageEncoding.getAscii().getBytes("\r\n"), CodePageEncoding.getAscii().getBytes("\r"), CodePageEncoding.getAscii().getBytes("\n") };

        super.setChildren(new PostScriptWriterBase[] { });
    }

    /**
     * Gets the value.
     *
     */
    public String getCurrentValue() {
        return this.currentValue;
    }

    /**
     * Sets the value.
     *
     */
    public void setCurrentValue(String value) {
        currentValue = value;
    }

    /**
     * Resets this instance.
     */
    @Override
    public void reset() {
        // The buffer is created only here, so reset must run before processByte. It also clears
        // text left from an earlier entry.
        this.currentValue = null;
        this.buffer = new StringBuilder();
        super.reset();
    }

    /**
     * Appends a byte to the internal buffer.
     *
     * @param index The byte index.
     */
    @Override
    protected void processByte(int index) {
        // Each byte is decoded alone as ASCII, then passed on to the base handler.
        this.buffer.append(CodePageEncoding.getAscii().getString(new byte[] { this.bytes[index] }));
        super.processByte(index);
    }

    /**
     * Accepts the specified value.
     *
     */
    @Override
    public void childCompleted(Object value) {
        super.childCompleted(value);
    }

    /**
     * Flushes the current value.
     *
     */
    @Override
    protected void complete() {
        // The value is captured before the base flush runs, so it is already set during that
        // flush.
        this.currentValue = this.buffer.toString();
        super.complete();
    }
}
