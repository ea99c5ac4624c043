package com.aspose.page.internal.render3;

import com.aspose.page.font.TTFont;
import com.aspose.page.internal.blend.BookmarkAnnotation;
import com.aspose.page.internal.blend.NamedPoint;
import com.aspose.page.internal.codec2.IndexedName;
import com.aspose.page.internal.codec2.StyleSettings;
import com.aspose.page.internal.font.CharToGlyphMap;
import com.aspose.page.internal.geometry2.ImageBase;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.imageinfo.ImageUtils;
import com.aspose.page.internal.imaging.ImageFormat;
import com.aspose.page.internal.io.MemoryStream;
import com.aspose.page.internal.opc.OpcContentTypesWriter;
import com.aspose.page.internal.opc.OpcPackage;
import com.aspose.page.internal.opc.OpcPart;
import com.aspose.page.internal.opc.OpcRelationshipsWriter;
import com.aspose.page.internal.pipeline.TraceLog;
import com.aspose.page.internal.runtime.NonceGenerator;
import com.aspose.page.internal.runtime.StringFormatter;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Writes the pages it is given as an XPS document into an OPC package: one FixedPage part per
 * page (drawn through the canvas), the subset fonts as obfuscated font parts, the FixedDocument
 * and FixedDocumentSequence parts, the relationships and the content types. Page content is in
 * points; the page canvas scales it by 4/3 to XPS units.
 */
public class Renderer implements DocumentLogger {
    private static final String SEQUENCE_PART = "/FixedDocumentSequence.fdseq";
    private static final String DOCUMENT_PART = "/Documents/1/FixedDocument.fdoc";
    private static final String PAGE_PART = "/Documents/1/Pages/{0}.fpage";
    private static final String FONT_PART = "/Documents/1/Resources/Fonts/{0}.odttf";
    private static final String IMAGE_PART = "/Documents/1/Resources/Images/{0}.{1}";
    private static final String FIXED_REPRESENTATION = "http://schemas.microsoft.com/xps/2005/06/fixedrepresentation";
    private static final String REQUIRED_RESOURCE = "http://schemas.microsoft.com/xps/2005/06/required-resource";

    private final OpcPackage contentStream;
    private final boolean isolatedRendering;
    private StyleSettings options;
    private RenderSettings settings = new RenderSettings();
    private PdfRectangle pageBounds;

    private OpcPart pagePart;
    private XpsPageWriter canvas;
    /** Width and height (XPS units) and link target names of each page written, in order. */
    private final List<float[]> pageSizes = new ArrayList<float[]>();
    private final List<List<String>> pageTargets = new ArrayList<List<String>>();
    private final Map<TTFont, CharToGlyphMap> glyphMaps = new IdentityHashMap<TTFont, CharToGlyphMap>();
    private final Map<TTFont, String> fontParts = new LinkedHashMap<TTFont, String>();
    private final List<IndexedName> clipPaths = new ArrayList<IndexedName>();

    /**
     * @param isolatedRendering Draws the page content with aliased edges.
     */
    public Renderer(OpcPackage contentStream, boolean isolatedRendering) {
        this.contentStream = contentStream;
        this.isolatedRendering = isolatedRendering;
    }

    public void setOptions(StyleSettings value) {
        this.options = value;
    }

    public void setSettings(RenderSettings value) {
        this.settings = value;
    }

    public RenderSettings getSettings() {
        return this.settings;
    }

    /**
     * The page drawn at present; valid between beginPage and endPage.
     */
    public XpsPageWriter getCanvas() {
        return this.canvas;
    }

    /**
     * The page area in points; drawing outside it is clipped by the page.
     */
    public void setPageBounds(PdfRectangle value) {
        this.pageBounds = value;
    }

    /**
     * The named points added, by index and name.
     */
    public List<IndexedName> getClipPaths() {
        return this.clipPaths;
    }

    /**
     * Starts the FixedPage part of the next page; the size is in points.
     */
    public void beginPage(float width, float height) {
        int number = this.pageSizes.size() + 1;
        this.pagePart = newPart(StringFormatter.format(PAGE_PART, new Object[]{Integer.valueOf(number)}),
                "application/vnd.ms-package.xps-fixedpage+xml");
        this.pageSizes.add(new float[]{width * 4f / 3f, height * 4f / 3f});
        this.pageTargets.add(new ArrayList<String>());
        this.canvas = new XpsPageWriter(this, new XmlWriter(this.pagePart.getStream(), false), true, this.isolatedRendering);
        this.canvas.beginPage(number, width * 4f / 3f, height * 4f / 3f);
    }

    public void endPage() {
        this.canvas.endPage();
        this.pagePart.getStream().setPosition(0);
        this.contentStream.getParts().addPart(this.pagePart);
        this.canvas = null;
    }

    /**
     * Writes the bookmark as a named point of the page that links can target.
     */
    public void addBookmark(BookmarkAnnotation bookmark) {
        String name = resolveTarget(bookmark.getName());
        this.canvas.writePathData(name, bookmark.getOrigin());
        this.pageTargets.get(this.pageTargets.size() - 1).add(name);
    }

    public void addNamedPoint(NamedPoint namedPoint) {
        String name = resolveTarget(namedPoint.getLabel());
        this.canvas.writePathData(name, namedPoint.getLocation());
        this.pageTargets.get(this.pageTargets.size() - 1).add(name);
        this.clipPaths.add(new IndexedName(namedPoint.getIndex(), namedPoint.getLabel()));
    }

    /**
     * Completes the package with the pages written so far: font parts, the document and sequence
     * parts, relationships and content types. Later calls rewrite these parts.
     */
    public void flush() {
        for (Map.Entry<TTFont, String> font : this.fontParts.entrySet()) {
            OpcPart part = ObfuscatedFontWriter.createFontPart(glyphMap(font.getKey()), font.getValue(), false);
            part.getStream().setPosition(0);
            this.contentStream.getParts().addPart(part);
        }

        OpcPart document = newPart(DOCUMENT_PART, "application/vnd.ms-package.xps-fixeddocument+xml");
        XmlWriter writer = new XmlWriter(document.getStream(), false);
        writer.startRootElement("FixedDocument");
        writer.writeAttribute("xmlns", XpsNamespaces.xpsNs);
        for (int i = 0; i < this.pageSizes.size(); i++) {
            writer.startElement("PageContent");
            writer.writeAttribute("Source", StringFormatter.format("Pages/{0}.fpage", new Object[]{Integer.valueOf(i + 1)}));
            writer.writeAttributeValue("Width", this.pageSizes.get(i)[0]);
            writer.writeAttributeValue("Height", this.pageSizes.get(i)[1]);
            if (!this.pageTargets.get(i).isEmpty()) {
                writer.startElement("PageContent.LinkTargets");
                for (String target : this.pageTargets.get(i)) {
                    writer.startElement("LinkTarget");
                    writer.writeAttribute("Name", target);
                    writer.endElement();
                }
                writer.endElement();
            }
            writer.endElement();
        }
        writer.endRootElement();
        addPart(document);

        OpcPart sequence = newPart(SEQUENCE_PART, "application/vnd.ms-package.xps-fixeddocumentsequence+xml");
        writer = new XmlWriter(sequence.getStream(), false);
        writer.startRootElement("FixedDocumentSequence");
        writer.writeAttribute("xmlns", XpsNamespaces.xpsNs);
        writer.startElement("DocumentReference");
        writer.writeAttribute("Source", DOCUMENT_PART);
        writer.endRootElement();
        addPart(sequence);

        this.contentStream.getRootRelationships().add(FIXED_REPRESENTATION, SEQUENCE_PART, false);
        OpcRelationshipsWriter.write(this.contentStream, false);
        OpcContentTypesWriter.write(this.contentStream, false);
    }

    // DocumentLogger

    /**
     * The product named in the page markup: the name given in the options.
     */
    @Override
    public Product getProduct() {
        return product(this.options == null ? null : this.options.getName());
    }

    static Product product(final String name) {
        return new Product() {
            @Override
            public String getName() {
                return name == null ? "" : name;
            }
        };
    }

    /**
     * Characters the font has no visible glyph for (index -1) are left out.
     */
    @Override
    public String getGlyphs(TTFont font, String text, LinkedList indices) {
        return glyphs(glyphMap(font), text, indices);
    }

    static String glyphs(CharToGlyphMap map, String text, LinkedList indices) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            int index = map.getGlyphIndex(text.charAt(i));
            if (index < 0) {
                continue;
            }
            sb.append(text.charAt(i));
            indices.add(Integer.valueOf(index));
        }
        return sb.toString();
    }

    /**
     * The font part of the font (named by a new GUID, which is also its obfuscation key); the page
     * gets a required-resource relationship to it.
     */
    @Override
    public String getFontUri(TTFont font) {
        String uri = this.fontParts.get(font);
        if (uri == null) {
            uri = StringFormatter.format(FONT_PART, new Object[]{NonceGenerator.newId().toString().toUpperCase()});
            this.fontParts.put(font, uri);
        }
        if (this.pagePart != null) {
            this.pagePart.getRelationshipsFile().add(REQUIRED_RESOURCE, uri, false);
        }
        return uri;
    }

    /**
     * A new image part (PNG, JPEG or TIFF as the bytes are; other images are stored as PNG); the
     * page gets a required-resource relationship to it.
     */
    @Override
    public ImageResource addImage(byte[] data, ImageBase image) {
        data = imagePartData(data, image);
        String extension = ImageUtils.isJpeg(data) ? "jpg" : ImageUtils.isTiff(data) ? "tif" : "png";
        String contentType = ImageUtils.isJpeg(data) ? "image/jpeg" : ImageUtils.isTiff(data) ? "image/tiff" : "image/png";
        String uri = StringFormatter.format(IMAGE_PART, new Object[]{NonceGenerator.newId().toString().toUpperCase(), extension});
        OpcPart part = newPart(uri, contentType);
        part.getStream().write(data, 0, data.length);
        addPart(part);
        if (this.pagePart != null) {
            this.pagePart.getRelationshipsFile().add(REQUIRED_RESOURCE, uri, false);
        }
        return new ImageResource(uri, ImageUtils.readImageInfo(data));
    }

    /**
     * The target as an XPS element name: characters other than letters, digits and '_' become
     * '_', and a name not starting with a letter or '_' gets a leading '_'.
     */
    @Override
    public String resolveTarget(String target) {
        return elementName(target);
    }

    static String elementName(String target) {
        StringBuilder sb = new StringBuilder(target == null ? "_" : target);
        for (int i = 0; i < sb.length(); i++) {
            char c = sb.charAt(i);
            if (!(c < 128 && (Character.isLetterOrDigit(c) || c == '_'))) {
                sb.setCharAt(i, '_');
            }
        }
        if (sb.length() == 0 || Character.isDigit(sb.charAt(0))) {
            sb.insert(0, '_');
        }
        return sb.toString();
    }

    /**
     * The bytes of an image part: PNG, JPEG or TIFF as they are, any other image (the decoded one
     * where given) encoded as PNG.
     */
    static byte[] imagePartData(byte[] data, ImageBase image) {
        if (data != null && (ImageUtils.isJpeg(data) || ImageUtils.isTiff(data) || ImageUtils.isPng(data))) {
            return data;
        }
        ImageBase decoded = image != null ? image : ImageBase.load(new MemoryStream(data));
        MemoryStream png = new MemoryStream();
        decoded.save(png, ImageFormat.getPng());
        return png.toArray();
    }

    @Override
    public void warn(int code, String message) {
        TraceLog.log(StringFormatter.format("Warning {0}: {1}", new Object[]{Integer.valueOf(code), message}), this);
    }

    private CharToGlyphMap glyphMap(TTFont font) {
        CharToGlyphMap map = this.glyphMaps.get(font);
        if (map == null) {
            map = new CharToGlyphMap(font, false);
            this.glyphMaps.put(font, map);
        }
        return map;
    }

    private static OpcPart newPart(String name, String contentType) {
        OpcPart part = new OpcPart(name, contentType);
        part.setStream(new MemoryStream());
        return part;
    }

    private void addPart(OpcPart part) {
        part.getStream().setPosition(0);
        this.contentStream.getParts().addPart(part);
    }
}
