/*
 * Exposes only a chosen set of glyphs from a font's glyf table and writes a glyf table holding
 * just their outlines. The selection given to setSelection filters glyph lookups, which otherwise
 * go to the font's loca table. readData copies the byte ranges of the selected glyphs, taken from
 * loca offsets, out of the source glyf table. setSelection must be called before any of the
 * overridden methods, because each of them reads the selection.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.runtime.MathUtil;

import java.util.Iterator;

class SubsetGlyphTable extends GlyfTable {
    private GlyphSelection selection;

    /**
     * Offset, length and checksum are zero because readData takes the bytes from the font's glyf
     * table, not from a range of its own.
     */
    SubsetGlyphTable(GlyfTable glyphs) {
        super(glyphs.getTableReader(), 0, 0, 0);
    }

    void setSelection(GlyphSelection value) {
        selection = value;
    }

    @Override
    public boolean isValidGlyphIndex(int index) {
        // An index outside the selection counts as invalid even when loca holds it.
        return selection.getSelectedIndexes().contains(index)
                ? getTableReader().getFont().getLocaTable().isValidGlyphIndex(index)
                : false;
    }

    @Override
    public Glyph getGlyph(long glyphIndex) {
        // Unselected glyphs yield null.
        return  selection.getSelectedIndexes().contains((int) glyphIndex)
                ? getTableReader().getFont().getLocaTable().getGlyph(glyphIndex)
                : null;
    }

    @Override
    void readData(byte[][] data, long[] length, long[] checksum) {
        // Unlike the base readData, exceptions are not caught here, so they propagate whatever the
        // error mode is.
        DataReader reader = new DataReader(getTableReader().getStream());
        try
        {
            length[0] = 0;
            Iterator iterator = selection.getSelectedIndexes().getIndices().iterator();
            while (iterator.hasNext())
            {
                int index = (Integer) iterator.next();
                long start = (getFont().getGlyfTable().getLocations().getGlyphOffset(index) & 0xffffffffL/*UInt32*/);
                long end   = (getFont().getGlyfTable().getLocations().getGlyphOffset(index + 1) & 0xffffffffL/*UInt32*/);

                length[0] = (length[0] & 0xffffffffL/*UInt32*/) +
                        (MathUtil.abs((end & 0xffffffffL/*UInt32*/) - (start & 0xffffffffL/*UInt32*/)) & 0xffffffffL/*UInt32*/);
            }

            ByteStream stream = new ByteStream();
            try
            {
                BigEndianWriter writer = new BigEndianWriter(stream, true);
                try
                {
                    byte[] temp = new byte[0x100];

                    // Walks every glyph index in ascending order, so the output holds the selected
                    // glyphs in index order whatever order the selection returns them in.
                    for (int index = 0; index < getFont().getGlyfTable().getLocations().getGlyphCount(); index ++)
                    {
                        if (selection.getSelectedIndexes().contains(index))
                        {
                            long start = getFont().getGlyfTable().getLocations().getGlyphOffset(index) & 0xffffffffL/*UInt32*/;
                            // A glyph's data runs from its loca offset to the next glyph's offset.
                            // For example, with selected glyphs 0 and 2 and offsets 0, 12, 20, 36,
                            // the copied ranges are 0-12 and 20-36, 28 bytes in all.
                            long end = getFont().getGlyfTable().getLocations().getGlyphOffset(index + 1) & 0xffffffffL/*UInt32*/;
                            // Loca offsets are relative to the start of the source glyf table, so
                            // that table's offset is added.
                            reader.seek((getFont().getGlyfTable().getOffset() & 0xffffffffL/*UInt32*/) + (start & 0xffffffffL/*UInt32*/));
                            int countToRead = (int) (MathUtil.abs((end & 0xffffffffL/*UInt32*/) - (start & 0xffffffffL/*UInt32*/)) & 0xffffffffL/*UInt32*/);
                            long originalOffset = selection.getFont().getContext().getGlyfTable().getLocations().getGlyphOffset(index) & 0xffffffffL/*UInt32*/;

                            // The buffer starts at 256 bytes and is replaced by a larger one only
                            // when a glyph needs more.
                            if (temp.length < countToRead)
                            {
                                temp = new byte[countToRead];
                            }
                            reader.readInto(countToRead, temp, 0);
                            writer.writeBytes(temp, countToRead);
                        }
                    }

                    // Pads the concatenated glyphs to four bytes and sets length and checksum from
                    // what was actually written.
                    finishTable(writer, stream, data, length, checksum);
                }
                finally
                {
                    if (writer != null)
                    {
                        writer.close();
                    }
                }
            }
            finally
            {
                if (stream != null)
                {
                    stream.close();
                }
            }
        }
        finally
        {
            if (reader != null)
            {
                reader.close();
            }
        }

    }
}
