/*
 * Stands in for a loca table in a subset font. It keeps the source table's offsets and serves a
 * rebuilt offset list in which glyphs of the attached selection keep their original length and all
 * others take zero length. Every add, remove or change event on the selection's glyph set marks
 * the list dirty, and getGlyphOffsets rebuilds it under a lock on the next access. Because
 * recompute reads the selection, attach must be called before the offsets are read.
 */
package com.aspose.page.internal.font2;

class LazyLocaTable extends LocaTable2
        implements Callback, Dispatcher, EventDispatcher {
    private GlyphSelection selection;
    private Object recomputeLock = new Object();
    /**
     * Starts true so the first read builds the offsets. It is cleared before rebuilding, so an
     * event that arrives during a rebuild marks the list dirty again.
     */
    private volatile boolean dirty = true;
    private Offsets subsetOffsets;
    private LocaTable2 source;

    LazyLocaTable(LocaTable2 source) {
        super(source.getTableReader(), 0L, 0L, 0L);
        // Holds the same number of entries as the source, filled with zero until the first
        // rebuild.
        subsetOffsets = new Offsets(source.getGlyphOffsets().size());
        for (int i = 0; i < source.getGlyphOffsets().size(); i++)
            subsetOffsets.addInt(0);

        this.source = source;
    }

    void attach(GlyphSelection selection) {
        this.selection = selection;
        selection.getGlyphs().addListeners.add(this);
        selection.getGlyphs().removeListeners.add(this);
        selection.getGlyphs().changeListeners.add(this);
    }

    @Override
    public Offsets getGlyphOffsets() {
        recompute();
        return subsetOffsets;
    }

    private void recompute() {
        synchronized (recomputeLock) {
            if (dirty) {
                dirty = false;
                // only selected glyphs advance the running offset by their original size
                long sum = 0L;
                // Example: source offsets 0, 10, 30, 50 with indexes 0 and 2 selected give 0, 10,
                // 10, 30. Glyph 1 becomes empty and glyph 2 keeps its length of 20.
                for (int i = 0; i < subsetOffsets.size(); i++) {
                    subsetOffsets.set(i, sum);

                    if (selection.getSelectedIndexes().contains(i)) {
                        subsetOffsets.set(i, sum);

                        long part = this.source.getGlyphOffsets().get(i);
                        // The glyph length is the next source offset minus this one, taken as an
                        // unsigned 32-bit difference.
                        sum = (sum & 0xFFFFFFFFL) + ((this.source.getGlyphOffsets().get(i + 1) & 0xFFFFFFFFL) - (part & 0xFFFFFFFFL) & 0xFFFFFFFFL);
                    }
                }
            }
        }
    }

    @Override
    public void dispatch(Object o, ByteTable.ChangeEvent i) {
        dirty = true;
    }

    @Override
    public void onEvent(Object o) {
        dirty = true;
    }

    @Override
    public void dispatch2(Object o, ByteTable.ChangeEvent i) {
        dirty = true;
    }
}
