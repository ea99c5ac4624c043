package com.aspose.page.internal.font2;

/**
 * Writes an INDEX (such as the CharStrings) when refreshed.
 */
class IndexWriter implements Refreshable {
    private final ByteTable index;
    private final BinaryWriter writer;

    IndexWriter(ByteTable index, BinaryWriter writer) {
        this.index = index;
        this.writer = writer;
    }

    @Override
    public void refresh() {
        new ByteTableWriter(writer).write(index);
    }
}
