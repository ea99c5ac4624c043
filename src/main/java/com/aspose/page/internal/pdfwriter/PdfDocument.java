package com.aspose.page.internal.pdfwriter;

import com.aspose.page.internal.acroform.AcroForm;
import com.aspose.page.internal.encryption.Encryptor;
import com.aspose.page.internal.encryption.SecurityHandler;
import com.aspose.page.internal.pdfsecurity.EncryptionParameters;
import com.aspose.page.internal.runtime.DateFormatter;
import com.aspose.page.internal.units.AffineMatrix;

import java.security.SecureRandom;

/**
 * The document being written: it hands out object numbers, holds the options, the shared
 * resources, the form, the document information and the encryption.
 */
public class PdfDocument {

    private final PdfWriterOptions options;
    private int lastObjectNumber;
    private final TextState textState = new TextState();
    private final ResourceManager resources;
    private ResourceManager pageResources;
    private AcroForm acroForm;
    private String producer;
    private String title;
    private DateFormatter creationDate;
    private final byte[] fileId;
    private final SecurityHandler securityHandler;
    private AffineMatrix contentMatrix = new AffineMatrix();

    public PdfDocument(PdfWriterOptions options) {
        this.options = options;
        this.resources = new ResourceManager(this);
        this.fileId = new byte[16];
        new SecureRandom().nextBytes(fileId);
        EncryptionParameters encryption = options.getEncryption();
        // Algorithm 0 is RC4 40-bit and 1 is RC4 128-bit.
        this.securityHandler = encryption == null ? null : new SecurityHandler(encryption.getUserPassword(),
                encryption.getOwnerPassword(), encryption.getPermissions(), encryption.getAlgorithm() != 0, fileId);
    }

    /**
     * Numbers start at 1; each call reserves the next one.
     */
    public int nextObjectNumber() {
        return ++lastObjectNumber;
    }

    public int getLastObjectNumber() {
        return lastObjectNumber;
    }

    public PdfWriterOptions getSettings() {
        return options;
    }

    public TextState getTextState() {
        return textState;
    }

    /**
     * The resources shared by the whole document (images are looked up here across pages).
     */
    public ResourceManager getResources() {
        return resources;
    }

    /**
     * The resources of the page being written, or the shared ones between pages. Fonts created
     * through it are listed in that page's resource dictionary.
     */
    public ResourceManager getFontResolver() {
        return pageResources != null ? pageResources : resources;
    }

    void setPageResources(ResourceManager value) {
        pageResources = value;
    }

    /**
     * The transform in effect at the current point of the page content (what cm operators have
     * set up), mapping content coordinates to the page space; a copy.
     */
    public AffineMatrix getContentMatrix() {
        return contentMatrix.copy();
    }

    void setContentMatrix(AffineMatrix value) {
        contentMatrix = value;
    }

    /**
     * The interactive form, created on first use.
     */
    public AcroForm getAcroForm() {
        if (acroForm == null) {
            acroForm = new AcroForm(this);
        }
        return acroForm;
    }

    public boolean hasAcroForm() {
        return acroForm != null;
    }

    /**
     * PDF/A-1 forbids transparency, so soft masks are dropped for it.
     */
    public boolean isTransparencyDisabled() {
        return options.getCompliance() != 0;
    }

    public boolean isCompressionDisabled() {
        return options.getTextCompressionType() == TextCompressionType.NONE;
    }

    public String getProducer() {
        return producer;
    }

    public void setProducer(String value) {
        producer = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        title = value;
    }

    public DateFormatter getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(DateFormatter value) {
        creationDate = value;
    }

    public byte[] getFileId() {
        return fileId;
    }

    public SecurityHandler getSecurityHandler() {
        return securityHandler;
    }

    /**
     * The encryptor of one object, or null when the document is not encrypted.
     */
    public Encryptor createEncryptor(int objectNumber) {
        return securityHandler == null ? null : securityHandler.createEncryptor(objectNumber, 0);
    }
}
