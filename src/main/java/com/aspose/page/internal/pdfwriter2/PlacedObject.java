/*
 * Immutable holder for one entry of a sprite's display list: a short id, an AffineMatrix, a short
 * depth, a name string and a flag. SpriteWriter creates these with rising depths and hands each to
 * PageObjectWriter.
 */
package com.aspose.page.internal.pdfwriter2;

import com.aspose.page.internal.units.AffineMatrix;

public class PlacedObject
{

    private short characterId;

    private AffineMatrix fillStyle;

    private String depth;

    private short name;

    private boolean visible;

    public PlacedObject(short cId, AffineMatrix fStyle, short depfth1, String name)
    {
        this(cId, fStyle, depfth1, name, false);
    }

    /**
     * The third argument is stored in the field called name and returned by getDepth; the fourth,
     * a string, is stored in depth and returned by getName.
     */
    public PlacedObject(short pId, AffineMatrix aMatrix, short character, String name, boolean visible)
    {
        this.characterId = pId;
        this.fillStyle = aMatrix;
        this.name = character;
        this.depth = name;
        this.visible = visible;
    }

    public short getCharacterId()
    {
        return this.characterId;
    }

    public AffineMatrix getFillStyle()
    {
        return this.fillStyle;
    }

    public short getDepth()
    {
        return this.name;
    }

    public String getName()
    {
        return this.depth;
    }

    public boolean isVisible()
    {
        return this.visible;
    }
}
