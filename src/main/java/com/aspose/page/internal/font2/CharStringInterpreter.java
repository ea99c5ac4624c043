package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.io.ByteStream;

/**
 * Handles the operators of a CFF Top DICT run by a {@link CffDictHandler}: the values of the offset
 * entries go to the font parameters and the glyph source, and every token is copied to the renderer
 * (the handler copies a token unless an operator re-enables this context).
 */
class CharStringInterpreter extends OperatorHandler implements FontContext2 {
    private final FontParams params;
    private final boolean recordOffsets;
    private final ByteStream renderer = new ByteStream();
    private final ObjectList<Integer> cacheKeys = new ObjectList<Integer>();
    private boolean enabled;
    private GlyphSource glyphSource;

    /**
     * Initializes a new instance of the {@link CharStringInterpreter} class.
     *
     * @param program       The program that runs the DICT data.
     * @param params        Receives the values of the offset entries.
     * @param recordOffsets Whether the renderer positions of the offset entries go to the cache keys.
     */
    public CharStringInterpreter(FontTables program, FontParams params, boolean recordOffsets) {
        super(program);
        this.params = params;
        this.recordOffsets = recordOffsets;
    }

    public void setGlyphSource(GlyphSource value) {
        glyphSource = value;
    }

    @Override
    public ByteStream getRenderer() {
        return renderer;
    }

    /** The renderer positions of the operators of the offset entries. */
    @Override
    public ObjectList<Integer> getCacheKeys() {
        return cacheKeys;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean value) {
        enabled = value;
    }

    @Override
    public void execute(String key, TokenCursor cursor) {
        boolean offsetEntry = true;
        if ("charset".equals(key)) {
            params.setCharsetOffset(popInt());
        } else if ("Encoding".equals(key)) {
            params.setEncodingOffset(popInt());
        } else if ("CharStrings".equals(key)) {
            params.setCharStringsOffset(popInt());
            if (glyphSource != null) {
                glyphSource.setCharStringsOffset(params.getCharStringsOffset());
            }
        } else if ("Private".equals(key)) {
            params.setPrivateOffset(popInt());
            params.setPrivateSize(popInt());
            if (glyphSource != null) {
                glyphSource.setPrivate(params.getPrivateSize(), params.getPrivateOffset());
            }
        } else if ("FDArray".equals(key)) {
            params.setFdArrayOffset(popInt());
        } else if ("FDSelect".equals(key)) {
            params.setFdSelectOffset(popInt());
        } else {
            offsetEntry = false;
        }
        if (offsetEntry && recordOffsets) {
            cacheKeys.add((int) renderer.getLength());
        }
        // A DICT operator takes all the operands before it.
        getOperandStack().clear();
    }
}
