package com.aspose.page.internal.png;

import com.aspose.page.internal.raster.ByteArrayWriter;
import com.aspose.page.internal.runtime.ArrayCopy;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.runtime.SystemArray;

public class TextChunk extends Chunk {
    private String text;
    private String keyword;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected byte[] encodeBody() {
        // Both strings are sized at two bytes per character. A null keyword or text throws here.
        final int keywordSize = keyword.length() * 2;
        final int textSize = text.length() * 2;

        // A single zero byte separates keyword and text, so "Title" and "Hi" give 4+10+1+4 = 19
        // bytes.
        final byte[] result = new byte[4 + keywordSize + 1 + textSize];
        ByteArrayWriter.writeUInt32(ChunkType.textType,result,0);

        int offset = 4;

        ArrayCopy.copy(SystemArray.wrap(StringFormatter.toCharArray(keyword)), 0, SystemArray.wrap(result), offset, keywordSize);
        offset+=keywordSize;
        result[offset++] = 0;
        ArrayCopy.copy(SystemArray.wrap(StringFormatter.toCharArray(text)), 0, SystemArray.wrap(result), offset, textSize);
        return result;
    }
}
