package com.aspose.page.internal.decoders;

import com.aspose.page.internal.tags.TagValue;

/**
 * A decoder of image data that needs the tags of the TIFF directory it decodes.
 */
public interface TagDecoder {
    void setTags(TagValue[] tags);
}
