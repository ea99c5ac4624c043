package com.aspose.page.internal.png;

import com.aspose.page.internal.raster.ByteArrayWriter;
import java.nio.charset.StandardCharsets;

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
        // Both strings are encoded as Latin-1, one byte per character. A null keyword or text throws here.
        final byte[] keywordBytes = keyword.getBytes(StandardCharsets.ISO_8859_1);
        final byte[] textBytes = text.getBytes(StandardCharsets.ISO_8859_1);
        final int keywordSize = keywordBytes.length;
        final int textSize = textBytes.length;

        // A single zero byte separates keyword and text, so "Title" and "Hi" give 4+5+1+2 = 12
        // bytes.
        final byte[] result = new byte[4 + keywordSize + 1 + textSize];
        ByteArrayWriter.writeUInt32(ChunkType.textType,result,0);

        int offset = 4;

        System.arraycopy(keywordBytes, 0, result, offset, keywordSize);
        offset+=keywordSize;
        result[offset++] = 0;
        System.arraycopy(textBytes, 0, result, offset, textSize);
        return result;
    }
}
