/*
 * Collects placed objects for a sprite and writes them as one nested tag. Entries get depths 1, 2,
 * 3 and so on in the order they are added. writeSprite emits them in that same order, followed by
 * closing records.
 */
package com.aspose.page.internal.pdfwriter2;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.units.AffineMatrix;
import java.util.Iterator;

public class SpriteWriter extends WriterBase
{

    private short nextDepth = 1;

    private ObjectList<PlacedObject> entries = new ObjectList<PlacedObject>();

    private short spriteId;

    public SpriteWriter(ExportContext output, short spriteId)
    {
        super(output);
        this.spriteId = spriteId;
    }

    public void addEntry(short pathId, AffineMatrix matrix, String name)
    {

        addEntry(pathId, matrix, name, false);
    }

    public void addEntry(short pathId, AffineMatrix matrix, String name, boolean hidden)
    {

        // nextDepth is post-incremented, so the first entry gets depth 1. The hidden argument
        // fills the constructor's last parameter, which isVisible returns.
        PlacedObject placed = new PlacedObject(pathId, matrix, this.nextDepth++, name, hidden);
        this.entries.add(placed);
    }

    public void writeSprite()
    {

        TagWriter writer = new TagWriter(getOutput());
        writer.beginTag();
        getBitWriter().writeShort(this.spriteId);
        getBitWriter().writeShort(1);
        PageObjectWriter writer2 = new PageObjectWriter(getOutput());
        Iterator<PlacedObject> it = this.entries.iterator();
        while (it.hasNext())
        {
            writer2.writeLinkAnnotation(it.next());
        }
        // Header codes 1 and 0 with zero length match TagType.SHOW_FRAME and TagType.END; the 39
        // below matches TagType.DEFINE_SPRITE.
        getBitWriter().writeRecordHeader(1, 0);
        getBitWriter().writeRecordHeader(0, 0);
        writer.endTag(39);
    }

    public short getSpriteId()
    {
        return this.spriteId;
    }
}
