/*
 * Tagged union with four cases: tag 0 holds a BorderTriple, tags 1 and 2 both hold a ChoiceBytes,
 * and tag 3 holds an I71 value. Every construction path, the of factories and parsing in
 * getInstance alike, passes through the private tag-checking constructor, which normalises the
 * value with the matching getInstance or lif call before storing it. l0l writes tag and value back
 * out as an I144.
 */
package com.aspose.page.internal.border.asn;

import com.aspose.page.internal.l451.I07;
import com.aspose.page.internal.l451.I0l;
import com.aspose.page.internal.l451.I144;
import com.aspose.page.internal.l451.I2I;
import com.aspose.page.internal.l451.I31;
import com.aspose.page.internal.l451.I54;
import com.aspose.page.internal.l71I.I71;

public class ChoiceValue extends I2I implements I07 {

    public static final int choice = 0;
    public static final int TAG_1 = 1;
    public static final int TAG_2 = 2;
    public static final int TAG_3 = 3;
    protected final int choiceTag;
    protected final I0l choiceValue;

    private ChoiceValue(int tag, I0l value) {
        // The value type is chosen from the tag, so a tag outside 0 to 3 throws before any field
        // is set.
        switch (tag) {
            case choice:
                choiceValue = BorderTriple.getInstance(value);
                break;
            case TAG_1:
            case TAG_2:
                choiceValue = ChoiceBytes.getInstance(value);
                break;
            case TAG_3:
                choiceValue = I71.lif(value);
                break;
            default:
                throw new IllegalArgumentException("invalid choice value " + tag);
        }

        this.choiceTag = tag;
    }

    /**
     * Splits the tagged object into its tag and inner value and reuses the checking constructor.
     */
    private ChoiceValue(I54 obj) {
        this(obj.lI(), obj.liF());
    }

    public static ChoiceValue getInstance(Object obj) {
        if (obj instanceof ChoiceValue) {
            return (ChoiceValue) obj;
        }

        if (obj != null) {
            return new ChoiceValue(I54.lif(obj));
        }

        return null;
    }

    public static ChoiceValue ofTriple(BorderTriple obj) {
        return new ChoiceValue(0, obj);
    }

    public static ChoiceValue ofBytes(ChoiceBytes obj) {
        return new ChoiceValue(1, obj);
    }

    /**
     * Tag 2 carries the same value type as tag 1; only the stored tag tells them apart when read
     * or written.
     */
    public static ChoiceValue ofBytesAlt(ChoiceBytes obj) {
        return new ChoiceValue(2, obj);
    }

    public static ChoiceValue ofItem(I71 obj) {
        return new ChoiceValue(3, obj);
    }

    public int getChoice() {
        return choiceTag;
    }

    public I0l getValue() {
        return choiceValue;
    }

    @Override
    public I31 l0l() {
        return new I144(choiceTag, choiceValue);
    }
}
