package com.aspose.page.internal.pdfwriter;

import com.aspose.page.internal.blend.SizedElement;
import com.aspose.page.internal.encryption.Encryptor;
import com.aspose.page.internal.encryption.SecurityHandler;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.pdf.ContentWriter;
import com.aspose.page.internal.runtime.DateFormatter;
import com.aspose.page.internal.units.AffineMatrix;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes a PDF file (ISO 32000-1): the header, the indirect objects as they are produced, and at
 * finish the form, outlines, page tree, catalog, information dictionary, encryption dictionary,
 * cross-reference table and trailer. Pages are begun and ended by the element visitor; their
 * content goes through the content writer.
 */
public class PdfWriter extends ContentWriter {

    private final CountingStream output;
    private final PdfDocument document;
    private final Map<Integer, Long> offsets = new HashMap<Integer, Long>();
    private final int pagesObjectNumber;
    private final List<PdfPage> pages = new ArrayList<PdfPage>();
    private final PageContentWriter contentWriter;
    private final FormWriter formWriter;
    private PdfPage currentPage;
    private int currentObject;
    private boolean discarding;
    private boolean finished;

    public PdfWriter(BaseStream stream, PdfWriterOptions options) {
        this(stream, options, 0);
    }

    /**
     * @param pageCount The number of pages expected; the page list grows as needed.
     */
    public PdfWriter(BaseStream stream, PdfWriterOptions options, int pageCount) {
        this(new CountingStream(stream, options.getStartOffset()), options);
    }

    private PdfWriter(CountingStream output, PdfWriterOptions options) {
        super(output);
        this.output = output;
        this.document = new PdfDocument(options);
        this.pagesObjectNumber = document.nextObjectNumber();
        this.contentWriter = new PageContentWriter(this);
        this.formWriter = new FormWriter(this);
        write(options.getCompliance() != 0 ? "%PDF-1.4\r\n" : "%PDF-1.5\r\n");
        // A comment with bytes above 127 marks the file as binary for transfer programs.
        output.write(new byte[]{'%', (byte) 0xE2, (byte) 0xE3, (byte) 0xCF, (byte) 0xD3, '\r', '\n'}, 0, 7);
    }

    public PdfDocument getDocument() {
        return document;
    }

    public PdfDocument getInfo() {
        return document;
    }

    public PdfWriterOptions getSettings() {
        return document.getSettings();
    }

    public PageContentWriter getContentWriter() {
        return contentWriter;
    }

    public FormWriter getFormWriter() {
        return formWriter;
    }

    public PdfPage getCurrentPage() {
        return currentPage;
    }

    public String getPagesReference() {
        return pagesObjectNumber + " 0 R";
    }

    /**
     * The stream the object bytes go to; it drops them while a second copy of an object is being
     * written.
     */
    public BaseStream getStream() {
        return output;
    }

    // Pages.

    /**
     * Starts a page of the element's size.
     */
    public void beginElement(SizedElement page, int sequence) {
        currentPage = new PdfPage(document, page.getWidth(), page.getHeight(), getPagesReference());
        document.setPageResources(currentPage.getResources());
        document.getTextState().reset();
        contentWriter.beginPage(currentPage);
    }

    /**
     * Writes the page begun last with its content and resources.
     */
    public void endElement() {
        if (currentPage == null) {
            return;
        }
        contentWriter.endPage();
        pages.add(currentPage);
        currentPage.write(this);
        document.setPageResources(null);
        currentPage = null;
    }

    /**
     * Ends the document: everything that refers to the pages, then the cross-reference table and
     * the trailer.
     */
    public void finish() {
        if (finished) {
            return;
        }
        endElement();
        finished = true;
        String acroForm = null;
        if (document.hasAcroForm()) {
            acroForm = document.getAcroForm().getReference();
            document.getAcroForm().write(this);
        }
        // The fonts shared by the pages, with the glyphs of them all.
        document.getResources().writeFontEntries(this);
        String outlines = contentWriter.writeOutlines(pages);
        String dests = contentWriter.writeDestinations();
        // Page tree.
        writeObjectHeader(pagesObjectNumber);
        StringBuilder kids = new StringBuilder("[");
        for (PdfPage page : pages) {
            kids.append(page.getReference()).append(' ');
        }
        beginDictionary();
        writeKeyValue("/Type", "/Pages");
        writeKeyValue("/Kids", kids.append(']').toString());
        writeKeyValue("/Count", pages.size());
        endDictionary();
        endObject();
        // Catalog.
        int catalog = document.nextObjectNumber();
        writeObjectHeader(catalog);
        beginDictionary();
        writeKeyValue("/Type", "/Catalog");
        writeKeyValue("/Pages", getPagesReference());
        if (outlines != null) {
            writeKeyValue("/Outlines", outlines);
            writeKeyValue("/PageMode", "/UseOutlines");
        }
        if (dests != null) {
            writeKeyValue("/Dests", dests);
        }
        if (acroForm != null) {
            writeKeyValue("/AcroForm", acroForm);
        }
        endDictionary();
        endObject();
        // Document information.
        int info = document.nextObjectNumber();
        writeObjectHeader(info);
        beginDictionary();
        writeOptionalKeyValue("/Title", document.getTitle());
        writeOptionalKeyValue("/Producer", document.getProducer());
        if (document.getCreationDate() != null) {
            writeKeyValue("/CreationDate", document.getCreationDate());
        }
        endDictionary();
        endObject();
        // Encryption dictionary, never encrypted itself.
        int encrypt = 0;
        SecurityHandler security = document.getSecurityHandler();
        if (security != null) {
            encrypt = document.nextObjectNumber();
            writeObjectHeader(encrypt);
            currentObject = 0;
            beginDictionary();
            writeKeyValue("/Filter", "/Standard");
            writeKeyValue("/V", security.getVersion());
            writeKeyValue("/R", security.getRevision());
            writeKeyValue("/Length", security.getKeyLengthBits());
            writeKeyValue("/O", toHex(security.getOwnerValue()));
            writeKeyValue("/U", toHex(security.getUserValue()));
            writeKeyValue("/P", security.getPermissions());
            endDictionary();
            endObject();
        }
        // Cross-reference table: one section from object 0; numbers never written are free.
        int size = document.getLastObjectNumber() + 1;
        newLine();
        long xref = output.getCount();
        write("xref\r\n0 " + size + "\r\n");
        write("0000000000 65535 f\r\n");
        for (int i = 1; i < size; i++) {
            Long offset = offsets.get(i);
            if (offset == null) {
                write("0000000000 00000 f\r\n");
            } else {
                write(String.format("%010d 00000 n\r\n", offset));
            }
        }
        write("trailer\r\n<< /Size " + size + " /Root " + catalog + " 0 R /Info " + info + " 0 R");
        if (encrypt != 0) {
            write(" /Encrypt " + encrypt + " 0 R");
        }
        String id = toHex(document.getFileId());
        write(" /ID [" + id + id + "] >>\r\nstartxref\r\n" + xref + "\r\n%%EOF\r\n");
        output.flush();
    }

    // Objects.

    /**
     * Starts an indirect object. A second copy of an object already written (a resource shared by
     * several pages) is dropped up to its endObject.
     */
    public void beginObject(PdfObject object) {
        writeObjectHeader(object.getObjectNumber());
    }

    public void registerObject(PdfObject object) {
        currentObject = object.getObjectNumber();
    }

    /**
     * Writes "\r\nN 0 obj\r\n" and records where the object starts.
     */
    public void writeObjectHeader(int objectNumber) {
        discarding = offsets.containsKey(objectNumber);
        output.setDiscarding(discarding);
        currentObject = objectNumber;
        write("\r\n");
        if (!discarding) {
            offsets.put(objectNumber, output.getCount());
        }
        write(objectNumber + " 0 obj\r\n");
    }

    public void endObject() {
        write("\r\nendobj");
        discarding = false;
        output.setDiscarding(false);
        currentObject = 0;
    }

    // Tokens and entries.

    public void newLine() {
        write("\r\n");
    }

    public void writeRaw(String value) {
        newLine();
        write(value);
        newLine();
    }

    public void writeLine(String value) {
        write(value);
        newLine();
    }

    public void writeToken(String value) {
        write(value);
        writeSpace();
    }

    public void writeKey(String key) {
        write(key);
    }

    public void writeFormat(String format, String arg0) {
        write(format.replace("{0}", arg0));
    }

    public void writeKeyValue(String key, String value) {
        writeEntry(key, value);
    }

    public void writeKeyValue(String key, int value) {
        writeEntry(key, value);
    }

    public void writeKeyValue(String key, float value) {
        writeEntry(key, value);
    }

    public void writeKeyValue(String key, PdfRectangle value) {
        writeEntry(key, value);
    }

    public void writeKeyValue(String key, AffineMatrix value) {
        writeEntry(key, value);
    }

    public void writeKeyValue(String key, int[] values) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < values.length; i++) {
            sb.append(i == 0 ? "" : " ").append(values[i]);
        }
        writeEntry(key, sb.append(']').toString());
    }

    public void writeKeyValue(String key, float[] values) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < values.length; i++) {
            sb.append(i == 0 ? "" : " ").append(formatNumber(values[i]));
        }
        writeEntry(key, sb.append(']').toString());
    }

    /**
     * A date string in the PDF form (D:YYYYMMDDHHmmSSOHH'mm).
     */
    public void writeKeyValue(String key, DateFormatter value) {
        Date date = DateFormatter.toDate(value);
        String text = new SimpleDateFormat("'D:'yyyyMMddHHmmssZ").format(date);
        // +0100 becomes +01'00'.
        text = text.substring(0, text.length() - 2) + "'" + text.substring(text.length() - 2) + "'";
        write(key);
        writeString(text);
    }

    public void writeKeyBoolean(String key, boolean value) {
        writeEntry(key, value);
    }

    public void writeName(String key, String value) {
        writeEntry(key, value);
    }

    /**
     * Writes a text string entry only when the value is neither null nor empty.
     */
    public void writeOptionalKeyValue(String key, String value) {
        if (value != null && value.length() != 0) {
            writeStringEntry(key, value);
        }
    }

    public void writeStringEntry(String key, String value) {
        writeStringEntry(key, value, true);
    }

    /**
     * @param unicode If true, text beyond Latin-1 is written as UTF-16BE with a byte order mark;
     * otherwise each character keeps its low byte.
     */
    public void writeStringEntry(String key, String value, boolean unicode) {
        write(key);
        writeString(value, unicode);
    }

    public void writeString(String value) {
        writeString(value, true);
    }

    /**
     * Writes a string object. In an encrypted document the bytes are encrypted with the key of the
     * object being written and written in hexadecimal form.
     */
    private void writeString(String value, boolean unicode) {
        if (value == null) {
            value = "";
        }
        boolean wide = false;
        if (unicode) {
            for (int i = 0; i < value.length() && !wide; i++) {
                wide = value.charAt(i) > 255;
            }
        }
        Encryptor encryptor = currentObject == 0 ? null : document.createEncryptor(currentObject);
        if (!wide && encryptor == null) {
            write("(" + AppearanceWriter.escapeLiteral(value) + ")");
            return;
        }
        byte[] bytes;
        if (wide) {
            byte[] utf16 = value.getBytes(StandardCharsets.UTF_16BE);
            bytes = new byte[utf16.length + 2];
            bytes[0] = (byte) 0xFE;
            bytes[1] = (byte) 0xFF;
            System.arraycopy(utf16, 0, bytes, 2, utf16.length);
        } else {
            bytes = new byte[value.length()];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) value.charAt(i);
            }
        }
        if (encryptor != null) {
            bytes = encryptor.encrypt(bytes);
        }
        write(toHex(bytes));
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2 + 2).append('<');
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        }
        return sb.append('>').toString().toUpperCase();
    }

    /**
     * Passes bytes on to the target, counting them so that object offsets are known without
     * seeking; while discarding it drops them.
     */
    private static final class CountingStream extends BaseStream {
        private final BaseStream target;
        private long count;
        private boolean discarding;

        CountingStream(BaseStream target, long startOffset) {
            this.target = target;
            this.count = startOffset;
        }

        long getCount() {
            return count;
        }

        void setDiscarding(boolean value) {
            discarding = value;
        }

        @Override
        public boolean canRead() {
            return false;
        }

        @Override
        public boolean canSeek() {
            return false;
        }

        @Override
        public boolean canWrite() {
            return true;
        }

        @Override
        public long getLength() {
            return count;
        }

        @Override
        public long getPosition() {
            return count;
        }

        @Override
        public void setPosition(long value) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void flush() {
            target.flush();
        }

        @Override
        public int read(byte[] buffer, int offset, int length) {
            throw new UnsupportedOperationException();
        }

        @Override
        public long seek(long offset, int origin) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void setLength(long value) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void write(byte[] buffer, int offset, int length) {
            if (discarding) {
                return;
            }
            target.write(buffer, offset, length);
            count += length;
        }
    }
}
