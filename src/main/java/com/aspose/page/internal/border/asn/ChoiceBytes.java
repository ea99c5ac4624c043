/*
 * Tagged wrapper around a byte value where tag 0 is the only accepted choice. fromBytes builds one
 * from exactly 16 raw bytes, getInstance parses a tagged object through the private constructor,
 * and l0l writes tag and value back out as an I144.
 */
package com.aspose.page.internal.border.asn;

import com.aspose.page.internal.l451.I07;
import com.aspose.page.internal.l451.I0l;
import com.aspose.page.internal.l451.I124;
import com.aspose.page.internal.l451.I144;
import com.aspose.page.internal.l451.I24;
import com.aspose.page.internal.l451.I2I;
import com.aspose.page.internal.l451.I31;
import com.aspose.page.internal.l451.I54;

public class ChoiceBytes extends I2I implements I07 {
    public static final int TAG = 0;
    protected final int tag;
    protected final I0l value;

    /**
     * Package-private, so classes in this package can build instances with any tag and value,
     * bypassing both the tag check and the length check.
     */
    ChoiceBytes(int tag, I0l value) {
        this.tag = tag;
        this.value = value;
    }

    /**
     * Reads the tag first; any tag other than TAG throws, so parsed instances always carry tag 0.
     */
    private ChoiceBytes(I54 obj) {

        tag = obj.lI();

        switch (tag) {
            case TAG:
                value = I124.lif((Object) obj.liF());
                break;
            default:
                throw new IllegalArgumentException("invalid choice value " + tag);
        }
    }

    public static ChoiceBytes getInstance(Object obj) {
        if (obj instanceof ChoiceBytes) {
            return (ChoiceBytes) obj;
        }

        if (obj != null) {
            return new ChoiceBytes(I54.lif(obj));
        }

        return null;
    }

    /**
     * Requires exactly 16 bytes: a 15- or 17-byte array throws IllegalArgumentException, and a
     * null array throws NullPointerException on the length check.
     */
    public static ChoiceBytes fromBytes(byte[] bytes) {
        if (bytes.length != 16) {
            throw new IllegalArgumentException("length must be 16");
        }

        return new ChoiceBytes(TAG, new I124(bytes));
    }

    /**
     * Goes through fromBytes, so the same 16-byte rule applies to the octets' content.
     */
    public static ChoiceBytes fromOctets(I24 octets) {
        return fromBytes(octets.lIF());
    }

    @Override
    public I31 l0l() {
        return new I144(tag, value);
    }

    public int getTag() {
        return tag;
    }

    public I0l getValue() {
        return value;
    }

}
