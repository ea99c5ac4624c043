/*
 * Represents the signature form field as a widget annotation on a page. Writing emits the
 * annotation object, which points to its page through /P and to its own SignatureDictionary
 * through /V. That dictionary is then written directly after it. writeAppearance ignores the
 * resource maps and does the same.
 */
package com.aspose.page.internal.signature;

import com.aspose.page.internal.collections.Dictionary;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.pdfwriter.PdfAnnotation;
import com.aspose.page.internal.pdfwriter.PdfDocument;
import com.aspose.page.internal.pdfwriter.PdfObject;
import com.aspose.page.internal.pdfwriter.PdfPage;
import com.aspose.page.internal.pdfwriter.PdfResource;
import com.aspose.page.internal.pdfwriter.PdfWriter;

public class SignatureWidget extends PdfObject implements PdfAnnotation
{
    SignatureWidget(PdfDocument document, PdfRectangle widgetRect, PdfPage page)
    {
        super(document);
        this.widgetRect = PdfRectangle.EMPTY.copy();
        widgetRect.copyTo(this.widgetRect);
        this.signatureDictionary = new SignatureDictionary(document);
        this.page = page;
    }

    private PdfRectangle widgetRect;
    private SignatureDictionary signatureDictionary;

    SignatureDictionary getSignatureDictionary()
    {
        return this.signatureDictionary;
    }

    private PdfPage page;

    @Override
    public void writeAppearance(PdfWriter w, Dictionary<String, PdfResource> fonts, Dictionary<String, PdfResource> xobjects)
    {
        this.writeDictionary(w);
    }

    @Override
    public void writeDictionary(PdfWriter w)
    {
        w.writeObjectHeader(this.getObjectNumber());
        w.registerObject(this);
        w.beginDictionary();
        w.writeKeyValue("/Type", "/Annot");
        w.writeKeyValue("/Subtype", "/Widget");
        w.writeKeyValue("/FT", "/Sig");
        w.writeKeyValue("/DR", "<<>>");
        // 132 is 128 + 4, the Locked and Print bits of the annotation flags.
        w.writeKeyValue("/F", 132);
        w.writeKeyValue("/Rect", this.widgetRect.copy());
        // The referenced dictionary is written right after this object at the end of the method,
        // so the reference resolves within the same output.
        w.writeKeyValue("/V", this.signatureDictionary.getReference());
        w.writeKeyValue("/P", this.page.getReference());
        w.writeOptionalKeyValue("/T", "AsposeDigitalSignature");
        w.endDictionary();
        w.endObject();
        this.signatureDictionary.writeDictionary(w);
    }
}
