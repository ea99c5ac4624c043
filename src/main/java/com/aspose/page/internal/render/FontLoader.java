/*
 * Finds the drawing font for a Type 1 font. It asks the font manager for a TrueType face, trying
 * several name and style variants, and keeps each result in a process-wide static map keyed by the
 * Type 1 font name. A font may be of type 1 with an EncodingHasChanged entry in its Private
 * dictionary. In that case resolveFont extracts the found TrueType program and copies its
 * post-table glyph naming into a fresh font. It then maps each code of the supplied encoding to a
 * copied glyph, saves the font to bytes and reloads it as the cached font. createDrFont builds
 * each DrFont at the native font's size and style and stores it on the Type 1 font, so later calls
 * find it through getFont.
 */
package com.aspose.page.internal.render;

import com.aspose.page.font.DrFont;
import com.aspose.page.font.TTFont;
import com.aspose.page.internal.encoding.FontEncoding;
import com.aspose.page.internal.font.FontSource2;
import com.aspose.page.internal.font.NamedFontSource;
import com.aspose.page.internal.font.TTFontLoader;
import com.aspose.page.internal.fontsearch.FontManager;
import com.aspose.page.internal.font2.Font2;
import com.aspose.page.internal.font2.FontContext;
import com.aspose.page.internal.font2.FontDefinition;
import com.aspose.page.internal.font2.FontFactory;
import com.aspose.page.internal.font2.FontFormat2;
import com.aspose.page.internal.font2.GlyphName;
import com.aspose.page.internal.font2.TableTag;
import com.aspose.page.internal.font2.TrueTypeFont2;
import com.aspose.page.internal.graphics2.Type1Font;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.streams.SeekableStream;
import com.aspose.page.internal.postscript.PsDictionary;
import com.aspose.page.internal.postscript.PsFontFactory;

import java.awt.Font;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;

public class FontLoader
{
    /**
     * The map is static and unsynchronized, so it is shared by every caller in the process.
     * Entries are never removed, and keys are Type 1 font names.
     */
    private static HashMap<String, TTFont> fontCache = new HashMap<String, TTFont>();

    /**
     * Returns null when the key is absent. A stored null value also comes back as null, so callers
     * treat both cases as a miss.
     */
    public static TTFont getCachedFont(String key)
    {
        if (fontCache.containsKey(key))
            return fontCache.get(key);
        return null;
    }

    /**
     * The first write wins and a later font under an existing key is dropped. This is why the
     * lookup path below skips caching re-encoded fonts: it leaves the key free for the rebuilt
     * font.
     */
    public static void cacheFont(String key, TTFont font)
    {
        if (!fontCache.containsKey(key))
            fontCache.put(key, font);
    }

    /**
     * Throws when no native font is present. Without an attached DrFont, one is looked up and
     * attached. For re-encoded type 1 fonts, that font is then replaced by a rebuilt one whose
     * glyphs follow the given encoding.
     */
    public static DrFont resolveFont(Type1Font type1Font, FontEncoding encoding)
    {
        DrFont drcapi = type1Font.getFont();

        if (type1Font.getNativeFont() == null)
            throw new RuntimeException("Cannot find font " + type1Font.getFontName());

        // Only fonts with no attached DrFont go through lookup; an attached one goes straight to
        // the encoding check.
        if (drcapi == null)
        {
            String fname = type1Font.getNativeFont().getName();
            // Both the lookup name and the cache key are the Type 1 font name, not the native
            // font's name.
            fname = type1Font.getFontName();

            // check cached font
            if (getCachedFont(fname) != null)
                return createDrFont(type1Font, getCachedFont(fname));

            // The first attempt uses the full name with the native style.
            TTFont font = FontManager.getInstance().findFontByName(fname, type1Font.getNativeFont().getStyle());
            // For styled fonts the name is split. When the second part contains Bold, Italic or
            // Oblique, a hit on the first part alone replaces the full-name result.
            if (type1Font.getNativeFont().getStyle() != Font.PLAIN)
            {
                String[] names = PsFontFactory.splitStyledName(fname);
                if (names.length > 1 && (names[1].contains("Bold") || names[1].contains("Italic") || names[1].contains("Oblique")))
                {
                    TTFont font2 = FontManager.getInstance().findFontByName(names[0], type1Font.getNativeFont().getStyle());
                    if (font2 != null)
                        font = font2;
                    if (font == null)
                        font = FontManager.getInstance().findFontByName(names[0], type1Font.getNativeFont().getStyle());
                }
                else if (font == null)
                {
                    // Otherwise, and only if the full-name lookup missed, the first part of the
                    // split PostScript name is tried.
                    String[] psNames = PsFontFactory.splitStyledName(type1Font.getNativeFont().getPSName());
                    font = FontManager.getInstance().findFontByName(psNames[0], type1Font.getNativeFont().getStyle());
                }
            }

            // The next fallbacks use the native font's own name, then the first part of its split
            // form, both still with the native style.
            if (font == null)
            {
                font = FontManager.getInstance().findFontByName(type1Font.getNativeFont().getName(), type1Font.getNativeFont().getStyle());
                if (font == null)
                {
                    String[] sm = PsFontFactory.splitStyledName(type1Font.getNativeFont().getName());
                    if (sm != null && sm.length > 0)
                        font = FontManager.getInstance().findFontByName(sm[0], type1Font.getNativeFont().getStyle());
                }
            }

            // The last resort drops the style to PLAIN. If this also misses, font stays null and
            // is passed on unchanged.
            if (font == null)
                font = FontManager.getInstance().findFontByName(type1Font.getNativeFont().getName(), Font.PLAIN);
            drcapi = createDrFont(type1Font, font);
            // Re-encoded type 1 fonts are not cached here, so the rebuilt font below can take the
            // key.
            if (!(type1Font.getFontType() == 1 && type1Font.getDict().getSubDictionary("Private").get("EncodingHasChanged") != null))
                cacheFont(fname, font);
        }
        
        // Rebuild the font when its private dictionary records a changed encoding
        String fname = type1Font.getFontName();
        // For re-encoded type 1 fonts, any cached entry under this name can only be the rebuilt
        // font, since the lookup path never caches them. On a miss, drcapi is non-null here
        // because it was either already attached or just created.
        if (type1Font.getFontType() == 1 && type1Font.getDict().getSubDictionary("Private").get("EncodingHasChanged") != null )
        {   
            TTFont cacheFont = getCachedFont( fname);
            if( cacheFont != null)
                return createDrFont(type1Font, cacheFont);
            
            // Extract font program
            TrueTypeFont2 pstf = extractFontProgram(drcapi, fname);

            // Try to create a new font with the same table set
            
            float version = pstf.getContext().getPostTable().getVersion();
            // only versions 2.0 and 4.0 are rebuilt
            if (version != 2.0f && version != 4.0f) return drcapi;
            
            // The fresh font gets a new context. The five post-table values copied next carry
            // glyph order, count, names and name indices over from the extracted font, so
            // glyph-name lookups behave the same.
            TrueTypeFont2 tf = (TrueTypeFont2) FontFactory.loadFontOfType(FontFormat2.TTF, pstf, new FontContext(true));
            tf.getContext().getPostTable().setGlyphOrder(pstf.getContext().getPostTable().getGlyphOrder());
            tf.getContext().getPostTable().setGlyphCount(pstf.getContext().getPostTable().getGlyphCount());
            tf.getContext().getPostTable().setGlyphNames(pstf.getContext().getPostTable().getGlyphNames());
            tf.getContext().getPostTable().setNameIndices(pstf.getContext().getPostTable().getNameIndices());
            tf.getContext().getPostTable().setNameCount(pstf.getContext().getPostTable().getNameCount());

            // The full and PostScript name entries take the font name read after the family is set
            // to fname, while the unique name is fname itself.
            FontFactory.setFontFamily(tf, fname);
            tf.getContext().getTables().setTable(TableTag.FULL_NAME, tf.getFontName());
            tf.getContext().getTables().setTable(TableTag.POSTSCRIPT_NAME, tf.getFontName());
            tf.getContext().getTables().setTable(TableTag.UNIQUE_NAME, fname);
            
            // Set encoding 
            for (int idx = 0; idx < 256; idx++)
            {
                // Each code with a glyph name other than .notdef gets that glyph copied from the
                // extracted font. Its new id is then mapped to the encoding's code for that name.
                // For example, if code 65 is named "A", glyph A is copied and its id is mapped to
                // encoding.getCode("A").
                String gname = encoding.getGlyphName(idx);

                if (gname == null || gname.equals(".notdef"))
                    continue;

                char c = encoding.getCode(gname);

                int gid = FontFactory.addGlyph(tf, pstf.getGlyphByKey(new GlyphName(gname)));
                tf.getGlyphMapAlt().setCharCode(gid, c);
            }
            
            // Save font in memory stream 
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Saving and reloading through TTFontLoader turns the edited font into a TTFont. It is
            // cached under fname, so the cache check above returns it on later calls.
            tf.save(bos);
            FontSource2 fs = new FontSource2(bos.toByteArray());
            TTFont ff = new TTFontLoader().load(fs, tf.getFontName());
            cacheFont(fname, ff);
            
            drcapi = createDrFont(type1Font, ff);
            
        }
        else if (drcapi != null)
        {
            // For fonts that are not re-encoded, this returns the DrFont attached to the Type 1
            // font, which createDrFont set whenever lookup ran.
            drcapi = type1Font.getFont();
        }
        
        return drcapi;
    }

    private static boolean isStyledFontName(String name)
    {
        System.out.println(name);
        String[] names = PsFontFactory.splitStyledName(name);
        if (names.length > 1)
        {
            if (names[1].equals("Bold") || names[1].equals("Italic") || names[1].equals("Oblique"))
                return true;
        }

        return false;
    }

    /**
     * The new DrFont is also stored on type1Font, so the next resolveFont call for it skips
     * lookup.
     */
    private static DrFont createDrFont(Type1Font type1Font, TTFont font)
    {
        DrFont r = new DrFont(type1Font.getNativeFont().getSize2D(), type1Font.getNativeFont().getStyle(), font);
        type1Font.setFont(r);
        return r;
    }

    private static DrFont emptyFont(PsDictionary ffd)
    {
        return null;
    }

    private static TrueTypeFont2 extractFontProgram(DrFont drcapi, String fname)
    {
        byte[] data = null;
        // A FontSource2 supplies its bytes as one ByteStream array. A NamedFontSource stream is
        // sought to 0 and read for its full length. Other sources leave data null.
        if (drcapi.getTrueTypeFont().getSource() instanceof FontSource2)
            data = ((ByteStream) drcapi.getTrueTypeFont().getSource().getStream()).toArray();
        else if (drcapi.getTrueTypeFont().getSource() instanceof NamedFontSource)
        {
            SeekableStream stream = (SeekableStream) drcapi.getTrueTypeFont().getSource().getStream();
            data = new byte[(int) stream.getLength()];
            stream.seek(0L, 0);
            stream.read(data, 0, data.length);
        }

        // The bytes are opened as a TTF font definition named fname.
        FontDefinition id = new FontDefinition(fname, FontFormat2.TTF, "ttf", new com.aspose.page.internal.font2.ByteStream(data));
        return (TrueTypeFont2) Font2.open(id);
    }

    /**
     * True only for exactly these seven names, compared case-sensitively. A null name throws
     * NullPointerException.
     */
    public static boolean isStandardFontName(String fname)
    {
        if (!(fname.equals("STDLatin") || fname.equals("Symbol") || fname.equals("ZapfDingbats") || fname.equals("ISOLatin") || fname.equals("MACLatin") || fname.equals("WINLatin") || fname.equals("Expert")))
            return false;
        return true;
    }

}
