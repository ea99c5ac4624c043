/*
 * Holds one tag table record, a signature with the offset and size of its data, and gives it value
 * semantics. copyTo duplicates all three fields, so a copy is fully independent; equals matches
 * when signature, offset and size are all equal, and toString prints the signature by the name
 * registered for it.
 */
package com.aspose.page.internal.icc;

import com.aspose.page.internal.compat.StructBase;
import com.aspose.page.internal.encoding.CharStringBuilder;
import com.aspose.page.internal.runtime.EnumBase;
import com.aspose.page.internal.runtime.ObjectUtils;

/**
    Represents a single entry in the tag table.
**/
class TagEntry extends StructBase
{
    public TagEntry()
    {
    }
    
    /// Returns a string representation of the current TagEntry object.
    @Override
    public String toString()
    {
        CharStringBuilder sb = new CharStringBuilder();
        // The signature is turned into its name through the names registered for TagSignature.
        sb.appendFormat("[TagSignature={0};", EnumBase.getName(TagSignature.class, signature));
        sb.appendFormat(" Offset={0};", offset);
        sb.appendFormat(" Size={0}]", size);
        return sb.toString();
    }
    
    /// 4-byte tag signature
    public int signature;
    
    /// Offset to tag.
    public long offset;
    
    /// Size of tag data in bytes.
    public long size;
    
    /**
     * dest must be non-null.
     */
    public void copyTo(TagEntry dest)
    {
        dest.signature = this.signature;
        dest.offset = this.offset;
        dest.size = this.size;
    }
    
    public TagEntry copy()
    {
        TagEntry tmp = new TagEntry();
        copyTo(tmp);
        return tmp;
    }
    
    @Override
    public Object clone()
    {
        return copy();
    }
    
    private boolean fieldsEqual(TagEntry i)
    {
        return i.signature == signature
            && i.offset == offset
            && i.size == size
            ;
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if (ObjectUtils.referenceEquals(null, obj)) return false;
        if (ObjectUtils.referenceEquals(this, obj)) return true;
        if (!(obj instanceof TagEntry)) return false;
        
        return fieldsEqual((TagEntry) obj);
    }
    
    /**
     * lhs must not be null; a null rhs gives false.
     */
    public static boolean equal(TagEntry lhs, TagEntry rhs)
    {
        return lhs.equals(rhs);
    }
    
    @Override
    public Object Clone()
    {
        return copy();
    }
    
    @Override
    public void CloneTo(Object o)
    {
        // Throws ClassCastException when o is not a TagEntry.
        copyTo((TagEntry) o);
    }
}
