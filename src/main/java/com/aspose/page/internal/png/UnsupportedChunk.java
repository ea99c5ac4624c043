/*
 * Chunk with no encoding: write calls encodeBody first, which throws before any bytes reach the
 * stream.
 */
package com.aspose.page.internal.png;

import com.aspose.page.internal.runtime.NotImplementedException;

public class UnsupportedChunk extends Chunk {
    @Override
    protected byte[] encodeBody() {
        throw new NotImplementedException();
    }
}
