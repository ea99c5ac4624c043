/*
 * Holds the entries of a PDF signature dictionary, set through plain accessors, and writes them as
 * one indirect object. The byte range and the hex contents are written as fixed-width placeholders
 * that SignatureWriter later finds and overwrites in place. For that reason their sizes and the
 * order of the first keys must stay stable. Optional text entries go through
 * writeOptionalKeyValue. The signing date is held in a DateFormatter that the setter copies into.
 */
package com.aspose.page.internal.signature;

import com.aspose.page.internal.pdfwriter.PdfDocument;
import com.aspose.page.internal.pdfwriter.PdfObject;
import com.aspose.page.internal.pdfwriter.PdfWriter;
import com.aspose.page.internal.runtime.DateFormatter;
import com.aspose.page.internal.runtime.StringFormatter;

public class SignatureDictionary extends PdfObject
{
    private String filterName;

    public String getFilterName()
    {
        return this.filterName;
    }

    public void setFilterName(String value)
    {
        this.filterName = value;
    }

    private String subFilterName;

    public String getSubFilterName()
    {
        return this.subFilterName;
    }

    public void setSubFilterName(String value)
    {
        this.subFilterName = value;
    }

    private String byteRange;

    public String getByteRange()
    {
        return this.byteRange;
    }

    public void setByteRange(String value)
    {
        this.byteRange = value;
    }

    private String contactInfo;

    public String getContactInfo()
    {
        return this.contactInfo;
    }

    public void setContactInfo(String value)
    {
        this.contactInfo = value;
    }

    private String location;

    public String getLocation()
    {
        return this.location;
    }

    public void setLocation(String value)
    {
        this.location = value;
    }

    private String reason;

    public String getReason()
    {
        return this.reason;
    }

    public void setReason(String value)
    {
        this.reason = value;
    }

    private String name;

    public String getName()
    {
        return this.name;
    }

    public void setName(String value)
    {
        this.name = value;
    }

    private DateFormatter signingDate;

    public DateFormatter getSigningDate()
    {
        return this.signingDate;
    }

    public void setSigningDate(DateFormatter value)
    {
        // Copies into the held instance rather than replacing it; a null value throws
        // NullPointerException.
        value.copyTo(this.signingDate);
    }

    private String contents;

    public String getContents()
    {
        return this.contents;
    }

    public void setContents(String value)
    {
        this.contents = value;
    }

    public SignatureDictionary(PdfDocument document)
    {
        super(document);
        // Starts from a copy of DEFAULT, so setSigningDate always has an instance to copy into.
        this.signingDate = DateFormatter.DEFAULT.copy();
    }

    @Override
    public void writeDictionary(PdfWriter w)
    {
        w.writeObjectHeader(this.getObjectNumber());
        w.registerObject(this);
        w.beginDictionary();
        // /ByteRange must stay the first key and /Contents the next. SignatureWriter looks for the
        // word Contents at a fixed offset past the object header, this key and the range value.
        // Padding to BYTE_RANGE_WIDTH keeps that value the same length when the real range is
        // written over it.
        w.writeKeyValue("/ByteRange", StringFormatter.pad(this.byteRange, SignatureWriter.BYTE_RANGE_WIDTH));
        w.writeKeyValue("/Contents", StringFormatter.format("<{0}>", new Object[] { this.contents }));
        w.writeKeyValue("/Type", "/Sig");
        w.writeKeyValue("/Filter", StringFormatter.format("/{0}", new Object[] { this.filterName }));
        w.writeKeyValue("/SubFilter", StringFormatter.format("/{0}", new Object[] { this.subFilterName }));
        w.writeOptionalKeyValue("/ContactInfo", this.contactInfo);
        w.writeOptionalKeyValue("/Location", this.location);
        w.writeOptionalKeyValue("/Reason", this.reason);
        w.writeOptionalKeyValue("/Name", this.name);
        w.writeKeyValue("/M", this.signingDate.copy());
        w.endDictionary();
        w.endObject();
    }
}
