package com.aspose.page.internal.tiff2;

import com.aspose.page.internal.tags.TagValue;
import com.aspose.page.internal.values.LongArrayValue;

/**
 * The entries of one image file directory of a TIFF file, with the values of the tags the image
 * reader needs (the TIFF 6.0 defaults where a tag is absent).
 */
public class TiffDirectory {
    private TagValue[] tags;

    public TiffDirectory(TagValue[] tags) {
        this.tags = tags.clone();
    }

    /** A directory with the same entries. */
    public TiffDirectory(TiffDirectory other) {
        this(other.tags);
    }

    public TagValue[] getTags() {
        return tags.clone();
    }

    /** The entry of the tag, or null. */
    public TagValue getTag(int tagId) {
        for (TagValue tag : tags) {
            if (tag != null && tag.getTagId() == tagId) {
                return tag;
            }
        }
        return null;
    }

    public boolean containsTag(int tagId) {
        return getTag(tagId) != null;
    }

    /** The values of an integer tag, or null when it is absent or not an integer type. */
    public long[] getValues(int tagId) {
        TagValue tag = getTag(tagId);
        Object value = tag == null ? null : tag.getValue();
        long[] result = null;
        if (value instanceof long[]) {
            result = ((long[]) value).clone();
        } else if (value instanceof int[]) {
            int[] v = (int[]) value;
            result = new long[v.length];
            for (int i = 0; i < v.length; i++) {
                result[i] = v[i];
            }
        } else if (value instanceof short[]) {
            short[] v = (short[]) value;
            result = new long[v.length];
            for (int i = 0; i < v.length; i++) {
                result[i] = v[i] & 0xFFFF;
            }
        } else if (value instanceof byte[]) {
            byte[] v = (byte[]) value;
            result = new long[v.length];
            for (int i = 0; i < v.length; i++) {
                result[i] = v[i] & 0xFF;
            }
        }
        return result;
    }

    /** The first value of an integer tag, or defaultValue. */
    public long getValue(int tagId, long defaultValue) {
        long[] values = getValues(tagId);
        return values == null || values.length == 0 ? defaultValue : values[0];
    }

    public long getWidth() {
        return getValue(256, 0);
    }

    public long getHeight() {
        return getValue(257, 0);
    }

    public int getCompression() {
        return (int) getValue(259, 1);
    }

    public int getPhotometric() {
        return (int) getValue(262, 1);
    }

    public int getSamplesPerPixel() {
        return (int) getValue(277, 1);
    }

    public int getPlanarConfiguration() {
        return (int) getValue(284, 1);
    }

    public int[] getBitsPerSample() {
        long[] values = getValues(258);
        if (values == null) {
            return new int[]{1};
        }
        int[] bits = new int[values.length];
        for (int i = 0; i < bits.length; i++) {
            bits[i] = (int) values[i];
        }
        return bits;
    }

    public long[] getStripOffsets() {
        return getValues(273);
    }

    /** Replaces the strip offsets (tag 273), adding the entry when it is absent. */
    public void setStripOffsets(long[] offsets) {
        LongArrayValue value = new LongArrayValue(273);
        value.setValues(offsets);
        for (int i = 0; i < tags.length; i++) {
            if (tags[i] != null && tags[i].getTagId() == 273) {
                tags[i] = value;
                return;
            }
        }
        TagValue[] grown = new TagValue[tags.length + 1];
        System.arraycopy(tags, 0, grown, 0, tags.length);
        grown[tags.length] = value;
        tags = grown;
    }

    public long[] getStripByteCounts() {
        return getValues(279);
    }
}
