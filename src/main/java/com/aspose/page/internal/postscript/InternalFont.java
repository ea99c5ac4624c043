/*
 * Pairs an AWT Font with a DrFont that is looked up lazily and rebuilt after deserialization.
 * setDrFont copies the DrFont's family, TrueType font name, size and style into plain fields;
 * because drFont is transient, custom serialization writes those fields and readObject fetches a
 * DrFont from ExternalFontCache with them. When derived is set, resolveFont replaces a missing or
 * differently named DrFont with one built from the cached TrueType font, then re-derives the AWT
 * font if its family no longer matches. Equality and hashing use only the AWT font.
 */
package com.aspose.page.internal.postscript;

import com.aspose.page.ExternalFontCache;
import com.aspose.page.font.DrFont;
import com.aspose.page.font.TTFont;
import com.aspose.page.internal.render.FontLoader;
import com.aspose.page.internal.font4.FontUtils;

import java.awt.Font;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Container of an AWT Font.
 * Keeps track of the family and differentiated native fonts relationship.
 */
public class InternalFont extends PsAtom implements Serializable
{
    private static final long serialVersionUID = 2325578350698522290L;

    private Font font;

    private transient DrFont drFont;

    /**
     * When set, the AWT font is re-derived from the DrFont if their families differ.
     */
    private boolean derived;

    private String familyName;

    private String ttfName;

    /**
     * Defaults that stand when no DrFont has been set: size 1 and plain style.
     */
    private float sizePoints = 1.0f;

    private int style = Font.PLAIN;

    public InternalFont(Font font)
    {
        super("internalFont", true);
        this.font = font;
    }

    public InternalFont(Font font, boolean differ)
    {
        this(font);
        this.derived = differ;
    }

    @Override
    public boolean accept(ExecutionContext visitor)
    {
        return true;
    }

    @Override
    public String getTypeName()
    {
        return "internalFont";
    }

    public Font getFont()
    {
        return font;
    }

    /**
     * @return the DrFont, resolved on first use
     */
    public DrFont getDrFont()
    {
        if (drFont == null)
        {
            // When derived is false resolveFont builds no DrFont, so this may still return null.
            resolveFont();
        }
        return drFont;
    }

    /**
     * Sets the DrFont and remembers its family, TrueType font name, size and style.
     */
    public void setDrFont(DrFont font)
    {
        this.drFont = font;
        // A null font clears drFont but leaves the cached family, name, size and style as they
        // were.
        if (font != null)
        {
            this.familyName = font.getFamilyName();
            this.ttfName = font.getTrueTypeFont().getFontName();
            this.sizePoints = font.getSizePoints();
            this.style = font.getStyle();
        }
    }

    /**
     * AWT Font representing the PS font
     */
    /** The point size the DrFont is made at. */
    public float getSizePoints()
    {
        return sizePoints;
    }

    public void setSizePoints(float sizePoints)
    {
        this.sizePoints = sizePoints;
    }

    /** Whether the font is symbolic: its TrueType font maps symbol character codes. */
    public boolean isSymbolic()
    {
        DrFont drFont = getDrFont();
        // False when no DrFont can be had.
        return drFont != null && drFont.getTrueTypeFont().isSymbolic();
    }

    public Font getAwtFont()
    {
        return font;
    }

    public void setFont(Font font)
    {
        this.font = font;
    }

    public boolean isDerived()
    {
        return derived;
    }

    public void setDerived(boolean differ)
    {
        this.derived = differ;
    }

    private void writeFontState(ObjectOutputStream stream)
            throws IOException
    {
        stream.defaultWriteObject();

        // Order here must match readFontState: a presence flag, then family, TrueType name, size,
        // style and derived; writeUTF rejects a null string.
        if (drFont != null)
        {
            stream.writeBoolean(true);
            stream.writeUTF(familyName);
            stream.writeUTF(ttfName);
            stream.writeFloat(sizePoints);
            stream.writeInt(style);
            stream.writeBoolean(derived);
        }
        else
        {
            // With only false written, deserialization leaves the transient drFont null.
            stream.writeBoolean(false);
        }
    }

    private void readFontState(ObjectInputStream stream)
            throws IOException, ClassNotFoundException
    {
        stream.defaultReadObject();

        if (stream.readBoolean())
        {
            this.familyName = stream.readUTF();
            this.ttfName = stream.readUTF();
            this.sizePoints = stream.readFloat();
            this.style = stream.readInt();
            this.derived = stream.readBoolean();

            // resolveFont may replace the fetched font when derived is set and its family differs
            // from the saved one.
            this.drFont = ExternalFontCache.fetchDrFont(familyName, sizePoints, style);
            resolveFont();
        }
    }

    /**
     * Java serialization calls these private hooks by their signature; they only delegate.
     */
    private void writeObject(ObjectOutputStream stream)
            throws IOException
    {
        writeFontState(stream);
    }

    private void readObject(ObjectInputStream stream)
            throws IOException, ClassNotFoundException
    {
        readFontState(stream);
    }

    private void resolveFont()
    {
        // The null check comes first so the family comparison never touches a null drFont.
        // Example: saved family A, fetched family B, derived true, so a DrFont at the saved size
        // and style is built from the TrueType font cached under ttfName.
        if (derived && (drFont == null || !familyName.equals(drFont.getFamilyName())))
        {
            TTFont ttf = FontLoader.getCachedFont(ttfName);
            this.drFont = new DrFont(sizePoints, style, ttf);
        }

        deriveAwtFont();
    }

    private void deriveAwtFont()
    {
        if (derived && (!familyName.equals(font.getFamily())))
        {
            // Builds a new AWT font from drFont and applies the current AWT font's attributes to
            // it.
            font = FontUtils.toAwtFont(drFont).deriveFont(font.getAttributes());
        }
    }

    @Override
    public int hashCode()
    {
        // drFont, derived and the cached fields play no part in equality.
        return font.hashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof InternalFont)
        {
            return font.equals(((InternalFont)obj).font);
        }
        return false;
    }

    @Override
    public Object clone()
    {
        InternalFont internalFont = new InternalFont(font, derived);
        // The clone shares the same DrFont object; setDrFont refills its cached fields, or they
        // keep their defaults when drFont is null.
        internalFont.setDrFont(drFont);
        return internalFont;
    }

    @Override
    public String describe()
    {
        return toString();
    }

    @Override
    public String toString()
    {
        String s = "--" + super.name + "--" + font;
        if (drFont != null)
        {
            s += "--DrFont: " + drFont.getFamilyName() + ", style: " + drFont.getStyle();
        }
        else
        {
            s += "--DrFont: null";
        }
        s += "--differ: " + derived;
        return s;
    }
}
