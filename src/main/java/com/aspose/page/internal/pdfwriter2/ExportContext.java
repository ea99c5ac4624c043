/*
 * Holds the state shared while one document is exported: the bit writer, one ID counter, ID maps
 * that deduplicate fonts and images, per-font glyph maps, bookmark targets and the finished pages.
 * startPage opens a page and finishPage adds it, and the count of finished pages numbers bookmark
 * and link URIs. registerDefaultFonts must run before export. When savePages is set, export writes
 * the font and viewer document tags, and it then writes every page.
 */
package com.aspose.page.internal.pdfwriter2;

import com.aspose.page.font.TTFont;
import com.aspose.page.internal.blend.BookmarkAnnotation;
import com.aspose.page.internal.blend.NamedPoint;
import com.aspose.page.internal.codec2.UnitConverter;
import com.aspose.page.internal.collections.IndexedList;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.fontsearch.FontManager;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.hashing.ByteDigest;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.runtime.StringFormatter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ExportContext
{
    private RenderOptions document;
    private BitWriter bitWriter;
    /**
     * nextId pre-increments, so the first ID is 301. Fonts, images and other tags all draw from
     * this one sequence.
     */
    private short lastId = 300;
    private Map<TTFont, Short> fontIds = new HashMap<TTFont, Short>();
    private Map<Short, FontGlyphMap> fontStates = new HashMap<Short, FontGlyphMap>();
    /**
     * Keyed by content digest, so equal image bytes held in different arrays share one ID.
     */
    private Map<ByteDigest, Short> imageIds = new HashMap<ByteDigest, Short>();
    private Map<String, String> bookmarkTargets = new HashMap<String, String>();
    private IndexedList<PageWriter> pages = new ObjectList<PageWriter>();
    private PageWriter currentPage;
    /**
     * Counts finished pages, so between startPage and finishPage it is the zero-based index of the
     * page being built.
     */
    private int pageNumber;

    private OutlineTree hyperlinks;
    private TTFont defaultFont;

    public ExportContext(BaseStream stream, RenderOptions document)
    {
        bitWriter = new BitWriter(stream);
        this.document = document;
        // getOffsetY is the one option no other code reads: the number of outline levels shown expanded.
        hyperlinks = new OutlineTree(this.document.getOffsetY());
    }

    public void startPage(short pageId, SizeF size)
    {
        currentPage = new PageWriter(this, pageId, size.copy());
    }

    public void finishPage(SpriteWriter sprite)
    {
        currentPage.addDestination(sprite);
        pages.add(currentPage);
        pageNumber++;
    }

    public boolean hasFont(TTFont font)
    {
        return fontIds.containsKey(font);
    }
    /**
     * Assigns an ID on the first request, whereas hasFont only checks.
     */
    public short getFontId(TTFont font)
    {
        if(fontIds.containsKey(font))
            return fontIds.get(font);
        else
        {
            short newId = nextId();
            fontIds.put(font, newId);
            return newId;
        }
    }

    /**
     * Creates the font's ID as a side effect, and a new glyph map starts with the space character
     * indexed.
     */
    public FontGlyphMap getFontState(TTFont font)
    {
        short fontId = getFontId(font);
        if(fontStates.containsKey(fontId))
            return fontStates.get(fontId);
        else
        {
            FontGlyphMap newfontState = new FontGlyphMap(font);
            newfontState.indexChars(" ");
            fontStates.put(fontId, newfontState);
            return newfontState;
        }
    }

    public boolean hasImage(byte[] data)
    {
        ByteDigest digest = ByteDigest.of(data);
        return imageIds.containsKey(digest);
    }

    public short getImageId(byte[] data)
    {
        ByteDigest key = ByteDigest.of(data);
        if(imageIds.containsKey(key))
            return imageIds.get(key);
        else
        {
            short newId = nextId();
            imageIds.put(key, newId);
            return newId;
        }
    }

    public void addBookmark(BookmarkAnnotation bookmark)
    {
        String link = bookmarkUri(bookmark.getOrigin());
        // The target is stored under the bookmark's name even when no outline entry is made, and a
        // later bookmark with the same name replaces it. getRotation is passed as the outline's
        // first argument.
        bookmarkTargets.put(bookmark.getName(), link);

        int rotate = document.getRotation();
        if (rotate > 0 && !bookmark.isLocal())
        {
            hyperlinks.addOutline(rotate, bookmark.getName(), link);
        }
    }

    public void addLink(NamedPoint vLink)
    {
        String linkName = vLink.getLabel();
        String linkUri = bookmarkUri(vLink.getLocation());
        int nArgs = document.getOffsetX();
        // Only links whose index is below getOffsetX get an outline entry.
        if (vLink.getIndex() < nArgs)
            hyperlinks.addOutline(vLink.getIndex(), linkName, linkUri);
    }

    private static void registerStrings(Map<String, String> map, FontGlyphMap writer)
    {
        // Only map values are indexed, so the default font covers the text of each entry but not
        // its key.
        Iterator<String> iterator = map.values().iterator();
        while (iterator.hasNext())
        {
            String value = iterator.next();
            writer.indexChars(value);
        }
    }

    public void export(boolean savePages)
    {
        if (savePages)
        {
            FontWriter fontWriter = new FontWriter(this);
            fontWriter.writeFont(defaultFont);
            ViewerXmlWriter viewerWriter = new ViewerXmlWriter(this);
            viewerWriter.writeViewerDocument();
            // Tag 1 with zero length follows the document tags and comes before the pages. The
            // pages are written whether or not savePages is set.
            getBitWriter().writeRecordHeader(1, 0);
        }

        for(int i = 0; i < pages.size(); ++i)
            pages.getItem(i).writePage(i, savePages);
    }

    public void registerDefaultFonts()
    {
        // Sets defaultFont, which FontWriter and the viewer XML font attribute both read, so this
        // must be called before export.
        defaultFont = FontManager.getInstance().findFont(document.getDefaultFontName(), 0, "Arial");
        FontGlyphMap state = getFontState(defaultFont);
        registerStrings(document.getFontNameMap(), state);
        registerStrings(document.getGlyphNameMap(), state);
        registerStrings(document.getEncodingMap(), state);
    }

    public short nextId()
    {
        return ++lastId;
    }

    public RenderOptions getDocument() { return document; }
    public BitWriter getBitWriter() { return bitWriter; }
    public IndexedList<PageWriter> getPages() { return pages; }
    public PageWriter getCurrentPage() { return currentPage; }
    public TTFont getDefaultFont() { return defaultFont; }
    public Map<String, String> getBookmarkTargets() { return bookmarkTargets; }
    public OutlineTree getHyperlinks() { return hyperlinks; }

    private String bookmarkUri(PointF location)
    {
        // The coordinates pass through toTwentieths, and the page is the current pageNumber.
        return StringFormatter.format("bookmark://internal?page={0}&x={1}&y={2}",
                pageNumber, UnitConverter.toTwentieths(location.getX()), UnitConverter.toTwentieths(location.getY()));
    }
}
