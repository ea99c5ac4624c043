/*
 * Wraps an ICC profile resource. The static load methods build it from a file name or from a
 * stream, and the InputStream form goes through the BaseStream form. A part name, assigned later
 * through setPartName, records which package part holds the profile. The copy constructor keeps
 * that part name, so a profile cloned for another resource manager still names the same part.
 * getData reads the whole stream again on every call.
 */
package com.aspose.xps;

import com.aspose.page.internal.io.BaseStream;

import java.io.InputStream;

/**
 * Class incapsulating ICC profile resource.
 */
public final class XpsIccProfile extends XpsFileResource
{
    private String partName;

    private XpsIccProfile(XpsResourceManager context, String source)
    {
        super(context, source);
    }

    private XpsIccProfile(XpsResourceManager context, BaseStream stream, boolean external)
    {
        super(context, stream, external);
    }

    /**
     * Copies the part name together with the data, so the copy written by another resource manager
     * keeps the URI used in ContextColor strings.
     */
    private XpsIccProfile(XpsResourceManager context, XpsIccProfile original)
    {
        super(context, original);
        this.partName = original.partName;
    }

    static XpsIccProfile load(XpsResourceManager context, String fileName)
    {
        return new XpsIccProfile(context, fileName);
    }

    static XpsIccProfile load(XpsResourceManager context, BaseStream stream, boolean external)
    {
        return new XpsIccProfile(context, stream, external);
    }

    static XpsIccProfile load(XpsResourceManager context, InputStream stream, boolean external)
    {
        // Wraps the InputStream in a BaseStream and delegates to the overload above, so both
        // stream forms share one path.
        return load(context, BaseStream.fromInputStream(stream), external);
    }

    String getPartName()
    {
        return this.partName;
    }

    void setPartName(String value)
    {
        this.partName = value;
    }

    /**
     * The bytes of the profile.
     */
    byte[] getData()
    {
        // Nothing is cached here, so each call reads the full stream again and returns a fresh
        // array.
        return readAll(getStream());
    }

    @Override
    String getTypeName()
    {
        return "ICC profile";
    }

    @Override
    XpsFileResource cloneFor(XpsResourceManager context)
    {
        // Checked before copying, so a disposed profile is not cloned into another manager.
        checkNotDisposed();
        return new XpsIccProfile(context, this);
    }
}
