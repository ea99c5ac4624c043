package com.aspose.page.internal.font2;

/**
 * Writes marker values to the stream.
 */
class CharStringSeeker extends CharStringWriter {

    /**
     * Initializes a new instance of the {@link CharStringSeeker} class.
     *
     * @param writer the stream writer.
     */
    public CharStringSeeker(BinaryWriter writer) {
        super(writer);
    }

    /**
     * Writes the given value as a number.
     *
     * @param valueToMark The value.
     */
    public void seekTo(int valueToMark) {
        // Nothing is repositioned. The value is only encoded as a number operand.
        writeNumber(valueToMark);
    }
}
