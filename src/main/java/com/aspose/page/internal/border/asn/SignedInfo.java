/*
 * Immutable five-part record: type, name, color, shape and a ChoiceValue held in the file field.
 * getInstance either returns an existing instance or parses a five-element sequence in that fixed
 * order, unwrapping the fifth element through I1l before reading it as a ChoiceValue. l0l rebuilds
 * the sequence with I7.lif in the same order and wraps file back with I1l, so reading and writing
 * stay symmetric. The builder sets parts in any order and calls the public constructor, which
 * performs no checks.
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

public class SignedInfo extends I2I {
    private final I131 type;
    private final I12l name;
    private final I4 color;
    private final I6I shape;

    private final ChoiceValue file;

    public SignedInfo(I131 type, I12l name, I4 color, I6I shape, ChoiceValue file) {
        this.type = type;
        this.name = name;
        this.color = color;
        this.shape = shape;
        this.file = file;
    }

    private SignedInfo(I34 sequence) {

        // Any count other than five throws before any part is read.
        if (sequence.liF() != 5) {
            throw new IllegalArgumentException("expected sequence size of 5");
        }

        type = I131.lif(sequence.lif(0));
        name = I12l.lif(sequence.lif(1));
        color = I4.ll(sequence.lif(2));
        shape = I6I.lif(sequence.lif(3));

        // The fifth element is not read directly: I1l.lif is applied first and the ChoiceValue is
        // then extracted from its result, mirroring the I1l.lif wrap in l0l.
        file = I1l.lif(sequence.lif(4)).lif(ChoiceValue.class);

    }

    /**
     * Null gives null; an existing SignedInfo is returned unchanged rather than rebuilt.
     */
    public static SignedInfo getInstance(Object obj) {
        if (obj instanceof SignedInfo) {
            return (SignedInfo) obj;
        } else if (obj != null) {
            return new SignedInfo(I34.lif(obj));
        }

        return null;
    }

    public static SignedInfoBuilder builder() {
        return new SignedInfoBuilder();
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

    public ChoiceValue getFile() {
        return file;
    }

    @Override
    public I31 l0l() {
        return I7.lif(type, name, color, shape, I1l.lif(file));
    }

    public static class SignedInfoBuilder {

        private I131 type;
        private I12l name;
        private I4 color;
        private I6I shape;

        private ChoiceValue file;

        public SignedInfoBuilder setType(I131 type) {
            this.type = type;
            return this;
        }

        public SignedInfoBuilder setName(I12l name) {
            this.name = name;
            return this;
        }

        public SignedInfoBuilder setColor(I4 color) {
            this.color = color;
            return this;
        }

        public SignedInfoBuilder setShape(I6I shape) {
            this.shape = shape;
            return this;
        }

        public SignedInfoBuilder setFile(ChoiceValue file) {
            this.file = file;
            return this;
        }

        /**
         * Unset parts are passed as null; nothing validates them here.
         */
        public SignedInfo build() {
            return new SignedInfo(type, name, color, shape, file);
        }
    }
}
