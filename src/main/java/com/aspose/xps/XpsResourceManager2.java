/*
 * Manages the shared resources of an XPS package, giving each image, ICC profile, file resource,
 * font and bookmark a single part or name. The add methods read a resource stream in full and
 * check a cache: images by stream, profiles and files by a hash of their content digest. They
 * return the existing key on a hit. On a miss they create a new key, record it, and map it to the
 * source object in a protected map for subclasses to write out. Part names come from a
 * caller-supplied name when it is still unused, or otherwise from a generated name. In both cases
 * the name is resolved against the base URI, and the usedNames list prevents duplicates.
 */
package com.aspose.xps;

import com.aspose.page.font.TTFont;
import com.aspose.page.internal.maps.ObjectMap;
import com.aspose.page.internal.encoding.CharStringBuilder;
import com.aspose.page.internal.font.CharToGlyphMap;
import com.aspose.page.internal.hash.DigestUtil;
import com.aspose.page.internal.imageinfo.ImageUtils;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.Path;
import com.aspose.page.internal.codec2.CommonUtils;
import com.aspose.page.internal.codec2.IndexedName;
import com.aspose.page.internal.codec2.SortedStringMap;
import com.aspose.page.internal.codec2.StyleSettings;
import com.aspose.page.internal.codec2.UriUtils;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.NonceGenerator;
import com.aspose.page.internal.runtime.StringFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

abstract class XpsResourceManager2
{
    /**
     * The base URI that every generated or supplied part name is combined with in resolvePartName.
     */
    private final String baseUri;
    private int idCounter;

    /**
     * Keyed by stream object, so adding the same stream again returns the first PartData without
     * re-reading it.
     */
    private final Map<BaseStream, PartData> imageKeys = new HashMap<BaseStream, PartData>();
    private final Map<Integer, XpsColorProfileData> profilesByHash = new HashMap<Integer, XpsColorProfileData>();
    private final Map<Integer, XpsBinaryPart> resourcesByHash = new HashMap<Integer, XpsBinaryPart>();
    private final ObjectMap pendingNames = new ObjectMap();
    private final SortedStringMap<CharToGlyphMap> fontCache = new SortedStringMap<CharToGlyphMap>();
    private final ObjectMap fontNames = new ObjectMap();
    private final ObjectMap bookmarkNames = new ObjectMap();
    private int bookmarkCounter;
    private StyleSettings fontSet = new StyleSettings();
    private List<IndexedName> fontSubsetList = new ArrayList<IndexedName>();
    private final CharStringBuilder textBuilder = new CharStringBuilder();
    /**
     * Part names already taken, shared by supplied and generated names so that each name is used
     * at most once.
     */
    private final List<String> usedNames = new ArrayList<String>();

    /**
     * These four maps link each emitted part key to the resource object it came from, and each is
     * filled only once per key.
     */
    protected final Map<PartData, XpsImage> images = new HashMap<PartData, XpsImage>();
    protected final Map<XpsColorProfileData, XpsIccProfile> iccProfiles = new HashMap<XpsColorProfileData, XpsIccProfile>();
    protected final Map<XpsBinaryPart, XpsFileResource> fileResources = new HashMap<XpsBinaryPart, XpsFileResource>();
    protected final Map<CharToGlyphMap, XpsFont> fonts = new HashMap<CharToGlyphMap, XpsFont>();


    protected XpsResourceManager2(String location)
    {
        this.baseUri = location;
    }

    String resolveFontName(TTFont font, String name)
    {
        return computeFontName(font, name);
    }

    /**
     * The image key is computed once per stream: the bytes are read from the start, normalised,
     * and named, and the result is then cached against the stream.
     */
    PartData addImage(XpsImage image, String name)
    {
        PartData key = imageKeys.get(image.getStream());
        if (key != null)
            return key;

        // The stream length is cast to int, so the whole image must fit in one byte array.
        byte[] imageData = new byte[(int) image.getStream().getLength()];
        image.getStream().seek(0, 0);
        image.getStream().read(imageData, 0, imageData.length);
        imageData = encodeBytes(imageData);

        String sanitizedName = null;
        String cleanName = Path.getFileName(name);
        if (name != null)
        {
            // reserveName returns false and records the name the first time, so that name is used.
            // A name that was already taken gives null, and a generated "imageN.ext" name is used
            // instead.
            if (!reserveName(cleanName))
                sanitizedName = resolvePartName(cleanName);
        }

        String finalName = (sanitizedName != null) ? sanitizedName : createImageName(imageData);
        key = new PartData(finalName, ImageUtils.readImageInfo(imageData), imageData);

        imageKeys.put(image.getStream(), key);
        if (!images.containsKey(key))
            images.put(key, image);

        return key;
    }

    XpsColorProfileData addIccProfile(XpsIccProfile profile, String name)
    {
        byte[] data = new byte[(int) profile.getStream().getLength()];
        profile.getStream().seek(0, 0);
        profile.getStream().read(data, 0, data.length);

        // Content is compared by the hashCode of its digest, so two profiles whose hashes match
        // share the first key and part name.
        int hash = DigestUtil.digest(data).hashCode();

        XpsColorProfileData key = profilesByHash.get(hash);
        if (key != null)
            return key;

        String sanitizedName = null;
        String cleanName = Path.getFileName(name);
        if (name != null)
        {
            if (!reserveName(cleanName))
                sanitizedName = resolvePartName(cleanName);
        }

        // Without a usable supplied name, a fresh counter-based name is reserved and resolved
        // against the base URI.
        String partName = (sanitizedName != null) ? sanitizedName : nextUniqueName();
        key = new XpsColorProfileData(partName, data);

        profilesByHash.put(hash, key);
        if (!iccProfiles.containsKey(key))
            iccProfiles.put(key, profile);
        return key;
    }

    /**
     * Deduplicated by digest hash like ICC profiles, but the part takes the resource's source as
     * its name with no reservation or URI resolution.
     */
    XpsBinaryPart addFileResource(XpsFileResource fileResource)
    {
        byte[] data = new byte[(int) fileResource.getStream().getLength()];
        fileResource.getStream().seek(0, 0);
        fileResource.getStream().read(data, 0, data.length);

        int hash = DigestUtil.digest(data).hashCode();

        XpsBinaryPart key = resourcesByHash.get(hash);
        if (key != null)
            return key;

        key = new XpsBinaryPart(fileResource.getSource(), data);

        resourcesByHash.put(hash, key);
        if (!fileResources.containsKey(key))
            fileResources.put(key, fileResource);
        return key;
    }

    void collectBookmarks(Map<String, List<FixedPagePart>> mapping)
    {
    }

    /**
     * Each new logical name gets the next counter value, so the first bookmark is "bookmark_0" and
     * the next "bookmark_1". A repeated logical name returns the name it already has.
     */
    String getBookmarkName(String logicalName)
    {
        String result = (String) bookmarkNames.get(logicalName);
        if (result != null)
            return result;

        result = StringFormatter.format("bookmark_{0}", Integer.valueOf(bookmarkCounter++));
        bookmarkNames.set(logicalName, result);

        return result;
    }

    String filterText(XpsFont font, String text)
    {
        return filterTextFor(font, text, null);
    }

    String filterTextFor(XpsFont font, String text, String categoryName)
    {
        CharToGlyphMap glyphMap = getFontGlyphs(font, categoryName);

        // The builder is a shared field, so it is emptied before each use.
        textBuilder.setLength(0);
        for (int i = 0; i < text.length(); i++)
        {
            if ((glyphMap.getGlyphIndex(text.charAt(i)) >= 0) &&
                ((text.charAt(i) < 0x202A) || (text.charAt(i) > 0x202E)))
                textBuilder.append(text.charAt(i));
        }
        return textBuilder.toString();
    }

    private byte[] encodeBytes(byte[] data)
    {
        return ImageFormatUtil.normalizeImage(data);
    }

    /**
     * Glyph maps are cached by the font's computed file name, so fonts that share that name share
     * one map. The first font seen for each map is kept in fonts for output.
     */
    private CharToGlyphMap getFontGlyphs(XpsFont font, String fontName)
    {
        String fileName = computeFontName(font.getTTFont(), fontName);

        CharToGlyphMap[] fontMap = new CharToGlyphMap[] { null };
        if (fontCache.tryGetValue(fileName, fontMap))
            return fontMap[0];

        fontMap[0] = new CharToGlyphMap(font.getTTFont(), false);
        fontCache.put(fileName, fontMap[0]);

        if (!fonts.containsKey(fontMap[0]))
            fonts.put(fontMap[0], font);
        return fontMap[0];
    }

    /**
     * Returns true if the name is already taken; otherwise records the trimmed name and returns
     * false.
     */
    private boolean reserveName(String name)
    {
        if (usedNames.contains(name))
            return true;

        usedNames.add(StringFormatter.trim(name));
        return false;
    }

    /**
     * Counter values are tried until "image{n}.{ext}" is unused, with the extension taken from the
     * detected image type. If the counter is at 0, the first try is "image1.<ext>".
     */
    private String createImageName(byte[] image)
    {
        String extension = ImageUtils.imageTypeToString(ImageUtils.detectImageType(image));
        String result;
        do
        {
            result = StringFormatter.format("image{0}.{1}", Integer.valueOf(nextId()), extension);
        }
        while (usedNames.contains(result));

        usedNames.add(result);
        return resolvePartName(result);
    }

    private String nextUniqueName()
    {
        String result;
        do
        {
            result = StringFormatter.format("", Integer.valueOf(nextId()));
        }
        while (usedNames.contains(result));

        usedNames.add(result);
        return resolvePartName(result);
    }

    /**
     * Font file names are cached per font key. A supplied name is used as given, without resolving
     * it against the base URI. Otherwise a name is generated from the identifier and resolved.
     */
    private String computeFontName(TTFont font, String name)
    {
        String fileName = CastHelper.cast(fontNames.get(font.getFontKey()), String.class);
        if (fileName != null)
            return fileName;

        // 16-byte identifier built from the font name hash and the style
        byte[] identifier = new byte[16];
        CommonUtils.writeInt32LE(hashString(font.getFontName()), identifier, 0);
        CommonUtils.writeInt32LE(font.getStyle(), identifier, 4);

        NonceGenerator generator = new NonceGenerator(identifier);
        String baseName = generator.generate("");
        String shortName = "";

        fileName = (name != null) ? name : resolvePartName(StringFormatter.format("{0}.{1}", baseName, shortName));
        fontNames.put(font.getFontKey(), fileName);

        return fileName;
    }

    private String resolvePartName(String relativePath)
    {
        return UriUtils.combinePath(baseUri, relativePath);
    }

    /**
     * The string is read four characters at a time, two per 32-bit word (second character in the
     * high half), feeding two rolling hashes. With only one or two characters left, only h1 is
     * updated. For "ab", v1 is ('b' << 16) + 'a', h1 absorbs it, the loop stops, and h2 keeps its
     * seed.
     */
    private static int hashString(String value)
    {
        int h1 = 0x15051505;
        int h2 = h1;

        int charOffset = 0;
        int remaining = value.length();
        while (remaining > 0)
        {
            char c0 = value.charAt(charOffset);
            // Missing trailing characters count as 0, so a three-character tail hashes as if a
            // zero followed it.
            char c1 = (remaining > 1) ? value.charAt(charOffset + 1) : 0;
            char c2 = (remaining > 2) ? value.charAt(charOffset + 2) : 0;
            char c3 = (remaining > 3) ? value.charAt(charOffset + 3) : 0;

            int v1 = (c1 << 16) + c0;
            int v2 = (c3 << 16) + c2;

            // Addition binds tighter than XOR, so the shifted sum is formed first and v1 is XORed
            // into it.
            h1 = (h1 << 5) + h1 + (h1 >> 27) ^ v1;

            if (remaining <= 2)
                break;

            h2 = (h2 << 5) + h2 + (h2 >> 27) ^ v2;

            charOffset += 4;
            remaining -= 4;
        }

        // The two halves are combined by multiplying h2 by an odd constant, and int overflow wraps
        // silently.
        return h1 + h2 * 0x5D588B65;
    }

    /**
     * The counter is pre-incremented, so generated names start at 1.
     */
    private int nextId()
    {
        return ++idCounter;
    }

    StyleSettings getFontSet()
    {
        return fontSet;
    }

    void setFontSet(StyleSettings style)
    {
        this.fontSet = style;
    }

    SortedStringMap<CharToGlyphMap> getFontCache()
    {
        return fontCache;
    }

    List<IndexedName> getFontSubsetList()
    {
        return fontSubsetList;
    }

    protected Map<BaseStream, PartData> getImageKeys()
    {
        return imageKeys;
    }

    protected Map<Integer, XpsColorProfileData> getProfilesByHash()
    {
        return profilesByHash;
    }

    protected Map<Integer, XpsBinaryPart> getResourcesByHash()
    {
        return resourcesByHash;
    }


}
