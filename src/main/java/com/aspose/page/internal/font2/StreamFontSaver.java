package com.aspose.page.internal.font2;

import com.aspose.page.internal.io.BaseStream;

/**
 * Saves a font by copying its data unchanged from the source to the target stream.
 */
class StreamFontSaver extends FontSaver {
    private final AbstractStreamSource source;

    StreamFontSaver(AbstractStreamSource source, BaseStream target) {
        this.source = source;
        this.output = target;
    }

    @Override
    public void save() {
        BaseStream in = source.getStreamInfo();
        try {
            long start = output.getPosition();
            in.copyTo(output);
            bytesWritten = output.getPosition() - start;
        } finally {
            in.dispose();
        }
    }
}
