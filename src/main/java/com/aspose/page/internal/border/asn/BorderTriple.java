/*
 * Immutable three-part record of a ChoiceBytes, an I71 value and a second ChoiceBytes, kept in
 * that fixed order. getInstance returns an existing instance as is or parses one through the
 * private constructor, and l0l turns the three parts back into an I131 in the same order, so
 * positions must match on both paths. The builder collects parts and calls the public constructor,
 * which does no checking.
 */
package com.aspose.page.internal.border.asn;

import com.aspose.page.internal.l451.I0l;
import com.aspose.page.internal.l451.I131;
import com.aspose.page.internal.l451.I2I;
import com.aspose.page.internal.l451.I31;
import com.aspose.page.internal.l451.I34;
import com.aspose.page.internal.l71I.I71;

public class BorderTriple extends I2I {
    private final ChoiceBytes first;
    private final I71 middle;
    private final ChoiceBytes last;

    public BorderTriple(ChoiceBytes first, I71 middle, ChoiceBytes last) {
        this.first = first;
        this.middle = middle;
        this.last = last;
    }

    private BorderTriple(I34 sequence) {

        // Input whose count is anything other than three is rejected before any part is read.
        if (sequence.liF() != 3) {
            throw new IllegalArgumentException("expected sequence size of 3");
        }

        first = ChoiceBytes.getInstance(sequence.lif(0));
        middle = I71.lif(sequence.lif(1));
        last = ChoiceBytes.getInstance(sequence.lif(2));
    }

    /**
     * Returns null for null input and the same object when it is already a BorderTriple, otherwise
     * parses a new one.
     */
    public static BorderTriple getInstance(Object obj) {
        if (obj instanceof BorderTriple) {
            return (BorderTriple) obj;
        } else if (obj != null) {
            return new BorderTriple(I34.lif(obj));
        }

        return null;
    }

    public static BorderTripleBuilder builder() {
        return new BorderTripleBuilder();
    }

    @Override
    public I31 l0l() {
        I0l[] arrays = new I0l[]{first, middle, last};
        return new I131(arrays);
    }

    public ChoiceBytes getFirst() {
        return first;
    }

    public I71 getMiddle() {
        return middle;
    }

    public ChoiceBytes getLast() {
        return last;
    }


    public static class BorderTripleBuilder {

        private ChoiceBytes first;
        private I71 middle;
        private ChoiceBytes last;

        public BorderTripleBuilder setFirst(ChoiceBytes first) {
            this.first = first;
            return this;
        }

        public BorderTripleBuilder setMiddle(I71 middle) {
            this.middle = middle;
            return this;
        }

        public BorderTripleBuilder setLast(ChoiceBytes last) {
            this.last = last;
            return this;
        }

        /**
         * Unset parts reach the constructor as null; no count or type check runs here, unlike the
         * parsing path.
         */
        public BorderTriple build() {
            return new BorderTriple(first, middle, last);
        }
    }
}
