/*
 * Immutable five-part record with the same first four parts as SignedInfo (type, name, color,
 * shape), but whose fifth part is a com.aspose.page.internal.l451.I12l rather than a ChoiceValue.
 * Parsing and l0l follow the same order and the same I1l wrapping of the fifth element, so the two
 * classes differ only in that last part's type. The builder can take the fifth part either as that
 * type or as a String.
 */
package com.aspose.page.internal.border.asn;

import com.aspose.page.internal.l451.I2I;
import com.aspose.page.internal.l451.I31;
import com.aspose.page.internal.l451.I34;
import com.aspose.page.internal.l707.I1l;
import com.aspose.page.internal.l70l.I7;
import com.aspose.page.internal.l71I.I12l;
import com.aspose.page.internal.l71I.I131;
import com.aspose.page.internal.l71l.I4;
import com.aspose.page.internal.l71l.I6I;

public class TextRecord extends I2I {

    private final I131 type;
    private final I12l name;
    private final I4 color;
    private final I6I shape;
    /**
     * Fully qualified because the short name I12l is already imported from l71I for the name part;
     * the two are different types.
     */
    private final com.aspose.page.internal.l451.I12l file;

    public TextRecord(I131 type, I12l name, I4 color, I6I shape, com.aspose.page.internal.l451.I12l file) {
        this.type = type;
        this.name = name;
        this.color = color;
        this.shape = shape;
        this.file = file;
    }

    private TextRecord(I34 sequence) {

        // Any count other than five throws before any part is read.
        if (sequence.liF() != 5) {
            throw new IllegalArgumentException("expected sequence size of 5");
        }

        type = I131.lif(sequence.lif(0));
        name = I12l.lif(sequence.lif(1));
        color = I4.ll(sequence.lif(2));
        shape = I6I.lif(sequence.lif(3));

        // Unwrapped with I1l.lif and then read as the l451 I12l type, matching the wrap applied in
        // l0l.
        file = I1l.lif(sequence.lif(4)).lif(com.aspose.page.internal.l451.I12l.class);
    }

    public static TextRecordBuilder builder() {
        return new TextRecordBuilder();
    }

    /**
     * Null gives null; an existing TextRecord is returned unchanged rather than rebuilt.
     */
    public static TextRecord getInstance(Object obj) {
        if (obj instanceof TextRecord) {
            return (TextRecord) obj;
        } else if (obj != null) {
            return new TextRecord(I34.lif(obj));
        }

        return null;
    }

    @Override
    public I31 l0l() {
        return I7.lif(type, name, color, shape, I1l.lif(file));
    }

    public I131 getType() {
        return type;
    }

    public I12l getName() {
        return name;
    }

    public I4 getColor() {
        return color;
    }

    public I6I getShape() {
        return shape;
    }

    public com.aspose.page.internal.l451.I12l getFile() {
        return file;
    }

    public static class TextRecordBuilder {

        private I131 type;
        private I12l name;
        private I4 color;
        private I6I shape;
        private com.aspose.page.internal.l451.I12l file;

        public TextRecordBuilder setType(I131 type) {
            this.type = type;
            return this;
        }

        public TextRecordBuilder setName(I12l name) {
            this.name = name;
            return this;
        }

        public TextRecordBuilder setColor(I4 color) {
            this.color = color;
            return this;
        }

        public TextRecordBuilder setShape(I6I shape) {
            this.shape = shape;
            return this;
        }

        public TextRecordBuilder setFile(com.aspose.page.internal.l451.I12l file) {
            this.file = file;
            return this;
        }

        /**
         * Convenience overload that wraps the string in a new l451 I12l through its String
         * constructor.
         */
        public TextRecordBuilder setFile(String file) {
            this.file = new com.aspose.page.internal.l451.I12l(file);
            return this;
        }

        /**
         * Fields never set reach the constructor as null; no count or type check runs here.
         */
        public TextRecord build() {
            return new TextRecord(type, name, color, shape, file);
        }
    }


}
