package com.aspose.page.internal.render3;

import com.aspose.page.font.TTFont;
import com.aspose.page.internal.codec2.StyleSettings;
import com.aspose.page.internal.collections.NameMap;
import com.aspose.page.internal.font.CharToGlyphMap;
import com.aspose.page.internal.geometry2.ImageBase;
import com.aspose.page.internal.imageinfo.ContentType;
import com.aspose.page.internal.imageinfo.ImageUtils;
import com.aspose.page.internal.pipeline.TraceLog;
import com.aspose.page.internal.runtime.NonceGenerator;
import com.aspose.page.internal.runtime.StringFormatter;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * The resources of a document that XpsPageWriter writes pages for: one glyph map per font (keyed
 * by the font's part name), the other parts (images) and the document properties. The part names
 * lie under the package name; subclasses decide in save where the parts go.
 */
public abstract class PackageBase implements DocumentLogger {
    private final String packageName;
    private final StyleSettings content = new StyleSettings();
    private final NameMap<String, CharToGlyphMap> glyphMaps = new NameMap<String, CharToGlyphMap>();
    private final Map<TTFont, String> fontNames = new IdentityHashMap<TTFont, String>();
    private final Map<String, PartData> parts = new LinkedHashMap<String, PartData>();

    protected PackageBase(String packageName) {
        this.packageName = packageName;
    }

    /**
     * The glyph maps by font part name.
     */
    public NameMap<String, CharToGlyphMap> getGlyphMaps() {
        return glyphMaps;
    }

    /**
     * The parts other than fonts, by part name.
     */
    public Map<String, PartData> getParts() {
        return parts;
    }

    /**
     * The document properties; their name is the product named in the page markup.
     */
    public StyleSettings getContent() {
        return content;
    }

    public abstract void save();

    @Override
    public Product getProduct() {
        return Renderer.product(content.getName());
    }

    /**
     * Characters the font has no visible glyph for (index -1) are left out.
     */
    @Override
    public String getGlyphs(TTFont font, String text, LinkedList indices) {
        return Renderer.glyphs(glyphMap(getFontUri(font)), text, indices);
    }

    /**
     * The part name of the font: a new GUID under the package name, the same for each call with
     * the font.
     */
    @Override
    public String getFontUri(TTFont font) {
        String uri = fontNames.get(font);
        if (uri == null) {
            uri = StringFormatter.format("{0}/{1}.ttf", new Object[]{packageName, NonceGenerator.newId().toString().toUpperCase()});
            fontNames.put(font, uri);
            glyphMaps.add(uri, new CharToGlyphMap(font, false));
        }
        return uri;
    }

    /**
     * A new image part (PNG, JPEG or TIFF as the bytes are; other images are stored as PNG).
     */
    @Override
    public ImageResource addImage(byte[] data, ImageBase image) {
        data = Renderer.imagePartData(data, image);
        String extension = ImageUtils.isJpeg(data) ? "jpg" : ImageUtils.isTiff(data) ? "tif" : "png";
        String contentType = ImageUtils.isJpeg(data) ? "image/jpeg" : ImageUtils.isTiff(data) ? "image/tiff" : "image/png";
        String uri = StringFormatter.format("{0}/{1}.{2}", new Object[]{packageName, NonceGenerator.newId().toString().toUpperCase(), extension});
        parts.put(uri, new PartData(uri, new ContentType(contentType), data));
        return new ImageResource(uri, ImageUtils.readImageInfo(data));
    }

    /**
     * The target as an element name: characters other than letters, digits and '_' become '_',
     * and a name not starting with a letter or '_' gets a leading '_'.
     */
    @Override
    public String resolveTarget(String target) {
        return Renderer.elementName(target);
    }

    @Override
    public void warn(int code, String message) {
        TraceLog.log(StringFormatter.format("Warning {0}: {1}", new Object[]{Integer.valueOf(code), message}), this);
    }

    private CharToGlyphMap glyphMap(String uri) {
        Object[] found = new Object[1];
        glyphMaps.tryGetValue(uri, found);
        return (CharToGlyphMap) found[0];
    }
}
