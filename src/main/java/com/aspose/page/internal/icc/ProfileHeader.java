/*
 * Holds the fixed header fields of a colour profile as public values and gives them value
 * semantics: copyTo and copy duplicate a header, equals compares field by field, and toString
 * prints a readable summary. The date and illuminant are copied into the destination's own
 * instances, while profileId and reserved are shared by reference. Enum-like fields print by name
 * through EnumBase, the device class through ColorMath.
 */
package com.aspose.page.internal.icc;

import com.aspose.page.internal.compat.StructBase;
import com.aspose.page.internal.encoding.CharStringBuilder;
import com.aspose.page.internal.runtime.ByteReader;
import com.aspose.page.internal.runtime.EnumBase;
import com.aspose.page.internal.runtime.ObjectUtils;

/**
    Represents the header portion of a profile.
**/
class ProfileHeader extends StructBase
{
    public ProfileHeader()
    {
    }
    
    /// Returns a string representation of the current Header object.
    @Override
    public String toString()
    {
        // profileId and reserved must be set before this runs: iterating a null profileId or
        // reading reserved[0] from a null or empty array throws.
        CharStringBuilder sb = new CharStringBuilder();
        sb.appendFormat("[Size={0};", this.size);
        sb.appendFormat(" CmmId={0};", this.cmmId);
        // The four version bytes are printed in the order tmp[3], tmp[2], tmp[1], tmp[0], each in
        // hex, separated by dots.
        byte[] tmp = ByteReader.toBytes(this.version);
        sb.appendFormat(" Version={0:x}.{1:x}.{2:x}.{3:x};", tmp[3], tmp[2], tmp[1], tmp[0]);
        sb.appendFormat(" DeviceClass={0};", ColorMath.getDeviceClassName(this.deviceClass));
        sb.appendFormat(" ColorSpace={0};", EnumBase.getName(ColorSpaceType.class, this.colorSpace));
        sb.appendFormat(" Pcs={0};", EnumBase.getName(ColorSpaceType.class, this.pcs));
    
        sb.appendFormat(" Date={0};", this.date);
        byte[] magic = ByteReader.toBytes(this.magic);
        // Each byte is masked with 0xFF before the char cast so a negative byte maps to 128 to 255
        // instead of a sign-extended char.
        sb.appendFormat(" Magic={0}{1}{2}{3};", ((char)(magic[3] & 0xFF)), ((char)(magic[2] & 0xFF)), ((char)(magic[1] & 0xFF)), ((char)(magic[0] & 0xFF)));
        sb.appendFormat(" Platform={0};", EnumBase.getName(PlatformSignature.class, this.platform));
        sb.appendFormat(" Flags={0};", EnumBase.getName(ProfileFlags.class, this.flags));
        sb.appendFormat(" Manufacturer={0};", this.manufacturer);
        sb.appendFormat(" Model={0};", this.model);
        sb.appendFormat(" Attributes={0};", this.attributes);
        sb.appendFormat(" RenderingIntent={0};", EnumBase.getName(RenderingIntent.class, this.renderingIntent));
    
        Xyz ill = this.illuminant;
        sb.appendFormat(" Illuminant={0};", ill.copy());
    
        sb.appendFormat(" Creator={0};", this.creator);
    
        CharStringBuilder id = new CharStringBuilder();
        // Each profile ID byte is appended in hex with nothing between them.
        for (byte idb : profileId)
        {
            id.appendFormat("{0:x}", idb);
        }
        sb.appendFormat(" ProfileID={0};", id);
    
        sb.appendFormat(" Reserved={0}]", reserved[0]);
        return sb.toString();
    }
    
    /// Profile size in bytes.
    public long size;
    
    /// The Preferred Color Management Module signature, if any.
    public long cmmId;
    
    /// Profile version number (including revision).
    public long version;
    
    /// The device class category (i.e. Display, Printer, Scanner, ...).
    public int deviceClass;
    
    /// Color space of data samples (i.e. RGB, CMYK, Lab, ...).
    public int colorSpace;
    
    /// Color space for Profile Connection Space (PCS) (i.e. XYZ, Lab).
    public int pcs;
    
    /// The creation date of the profile.
    public DateTimeValue date = new DateTimeValue();
    
    /// Profile signature value.
    public long magic;
    
    /// System platform signature (i.e. MSFT, SGI, SUNW, ...).
    public long platform;
    
    /// Flags bit field.
    public long flags;
    
    /// Profile manufacturer.
    public long manufacturer;
    
    /// Profile model number.
    public long model;
    
    /// Device attributes.
    public long attributes;
    
    /// Rendering intent for profile.
    public int renderingIntent;
    
    /// Illuminant values.
    public Xyz illuminant = new Xyz();
    
    /// Profile creator ID.
    public long creator;
    
    /// Profile ID.
    public byte[] profileId;
    
    /// Reserved field.
    public byte[] reserved;
    
    /**
     * Compares every field; the date, illuminant and both arrays go through ObjectUtils.equals,
     * the rest through ==.
     */
    private boolean fieldsEqual(ProfileHeader i)
    {
        return i.size == size
            && i.cmmId == cmmId
            && i.version == version
            && i.deviceClass == deviceClass
            && i.colorSpace == colorSpace
            && i.pcs == pcs
            && ObjectUtils.equals(i.date, date)
            && i.magic == magic
            && i.platform == platform
            && i.flags == flags
            && i.manufacturer == manufacturer
            && i.model == model
            && i.attributes == attributes
            && i.renderingIntent == renderingIntent
            && ObjectUtils.equals(i.illuminant, illuminant)
            && i.creator == creator
            && ObjectUtils.equals(i.profileId, profileId)
            && ObjectUtils.equals(i.reserved, reserved);
    }
    
    /**
     * dest.date and dest.illuminant must be non-null, since values are copied into them; a new
     * header has both from its field initializers. profileId and reserved are assigned by
     * reference, so changing an element through either header changes it for both.
     */
    public void copyTo(ProfileHeader dest)
    {
        dest.size = this.size;
        dest.cmmId = this.cmmId;
        dest.version = this.version;
        dest.deviceClass = this.deviceClass;
        dest.colorSpace = this.colorSpace;
        dest.pcs = this.pcs;
        this.date.copyTo(dest.date);
        dest.magic = this.magic;
        dest.platform = this.platform;
        dest.flags = this.flags;
        dest.manufacturer = this.manufacturer;
        dest.model = this.model;
        dest.attributes = this.attributes;
        dest.renderingIntent = this.renderingIntent;
        this.illuminant.copyTo(dest.illuminant);
        dest.creator = this.creator;
        dest.profileId = this.profileId;
        dest.reserved = this.reserved;
    }
    
    /**
     * Returns a new header filled by copyTo, so it shares profileId and reserved with this one.
     */
    public ProfileHeader copy()
    {
        ProfileHeader tmp = new ProfileHeader();
        copyTo(tmp);
        return tmp;
    }
    
    @Override
    public Object clone()
    {
        return copy();
    }
    
    @Override
    public boolean equals(Object obj)
    {
        // Null or a different type gives false; the same reference gives true without comparing
        // fields.
        if (ObjectUtils.referenceEquals(null, obj)) return false;
        if (ObjectUtils.referenceEquals(this, obj)) return true;
        if (!(obj instanceof ProfileHeader)) return false;
        
        return fieldsEqual((ProfileHeader) obj);
    }
    
    /**
     * lhs must not be null; a null rhs gives false.
     */
    public static boolean equal(ProfileHeader lhs, ProfileHeader rhs)
    {
        return lhs.equals(rhs);
    }
    
    /**
     * Same result as clone; both delegate to copy.
     */
    @Override
    public Object Clone()
    {
        return copy();
    }
    
    /**
     * Throws ClassCastException when o is not a ProfileHeader.
     */
    @Override
    public void CloneTo(Object o)
    {
        copyTo((ProfileHeader) o);
    }
}
