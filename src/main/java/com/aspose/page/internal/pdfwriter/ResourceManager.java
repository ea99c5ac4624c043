/*
 * Collects the fonts, patterns, graphics-state objects and images used by one content stream and
 * writes them in PDF form. Fonts and images are looked up first in the document's own manager
 * (document.getResources()), so each is created once and shared, while this instance records which
 * ones its own content uses. Brush patterns are reused through a PatternCache keyed by brush.
 * writeAll writes the resource dictionaries that refer to the objects, writeAllEntries writes the
 * objects other than fonts, and writeFontEntries writes the fonts.
 */
package com.aspose.page.internal.pdfwriter;

import com.aspose.page.font.DrFont;
import com.aspose.page.internal.blend.PageImage;
import com.aspose.page.internal.collections.NameMap;
import com.aspose.page.internal.geometry2.ShadingData;
import com.aspose.page.internal.imageinfo.ImageDescriptor;
import com.aspose.page.internal.imageinfo.ImageOptions;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.codec2.SortedStringMap;
import com.aspose.page.internal.patterns.ExtGStateObject;
import com.aspose.page.internal.function.PatternBase;
import com.aspose.page.internal.function.PatternCache;
import com.aspose.page.internal.patterns.PatternReference;
import com.aspose.page.internal.fontresource.FontResource;
import com.aspose.page.internal.image.PlainImage;
import com.aspose.page.internal.image.RasterImage;
import com.aspose.page.internal.runtime.AsyncConsumer;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.units.AbstractBrush;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ResourceManager
{
    private final PdfDocument document;
    
    /**
     * Fonts by the key from buildFontKey; listed under /Font.
     */
    private final NameMap<String,FontResource> fonts = new SortedStringMap<FontResource>();
    
    /**
     * Pattern objects created from brushes, by resource name; listed under /Pattern.
     */
    private final NameMap<String,PatternBase> xObjects = new SortedStringMap<PatternBase>();
    
    /**
     * Graphics-state objects from createPattern, by resource name; listed under /ExtGState.
     */
    private final NameMap<String,ExtGStateObject> patterns = new SortedStringMap<ExtGStateObject>();
    
    /**
     * Raster images and shadings, keyed by hash or by the caller's key; both kinds share this one
     * key space and are listed under /XObject.
     */
    private final NameMap<Integer,PdfStream2> images = new NameMap<Integer,PdfStream2>();
        
    /**
     * Maps cacheable brushes to their pattern so equal brushes reuse one object.
     */
    private final PatternCache resourceCache = new PatternCache();
    
    /**
     * Maps each resource type to its dictionary name and name prefix; NONE has no entry, so
     * getTypeName and getTypePrefix fail with a NullPointerException for it.
     */
    private final static Map<Integer,ResourceTypeInfo> RESOURCE_TYPES = new HashMap<Integer,ResourceTypeInfo>();
    
    static
    {
        RESOURCE_TYPES.put(ResourceType.FONT, new ResourceTypeInfo("Font", "F"));
        RESOURCE_TYPES.put(ResourceType.PATTERN, new ResourceTypeInfo("Pattern", "P"));
        RESOURCE_TYPES.put(ResourceType.EXT_G_STATE, new ResourceTypeInfo("ExtGState", "GS"));
        RESOURCE_TYPES.put(ResourceType.X_OBJECT, new ResourceTypeInfo("XObject", "X"));
    }
    
    public ResourceManager(PdfDocument document)
    {
        this.document = document;
    }
    
    /**
     * Counts by copying the type's entries into a list; countByType gives the same numbers from
     * the map sizes directly. Both throw ExceptionBase for an unknown type.
     */
    public int getCount(int type)
    {
        return this.getEntries(type).size();
    }
    
    public int countByType(int type)
    {        
        switch (type) {
            case ResourceType.FONT:
                return fonts.size();
            case ResourceType.PATTERN:
                return xObjects.size();
            case ResourceType.X_OBJECT:
                return images.size();
            case ResourceType.EXT_G_STATE:
                return patterns.size();
            default:
                throw new ExceptionBase("Unknown resource type.");
        }
    }
    
    public FontResource getFont(String name)
    {
        return fonts.get(name);
    }
    
    public void printFontKeys(String prefix)
    {
        System.out.println(prefix);
        
        Iterator iterator = fonts.keys().getEnumerator();
        
        while (iterator.hasNext())
        {
            String key = (String)iterator.next();
            
            System.out.println(key);
        }
    }

    /**
     * Kind index: 0 for CFF fonts where isCffTopDict holds, 1 for other CFF fonts, 2 for bold
     * non-CFF fonts and 3 for the rest; for a CFF font isBold has no effect.
     */
    public FontResource getFontResource(DrFont SystemFont, boolean isBold, int systemFontSize)
    {
        // Font kind index: 0 and 1 for CFF fonts, 2 and 3 otherwise
        int fontType;
        
        if (SystemFont.getTrueTypeFont().isCff())
        {
            if (SystemFont.getTrueTypeFont().isCffTopDict())
            {
                fontType = 0;
            }
            else
            {
                fontType = 1;
            }
        }
        else if (isBold)
        {
            fontType = 2;
        }
        else
        {
            fontType = 3;
        }
        
        // Determine the key to lookup the font with
        String key = buildFontKey(SystemFont, SystemFont.getStyle(), fontType);
        
        // Add the font object to the container
        FontResource[] fontPointer = new FontResource[1];
        
        // The one-element array serves as an out parameter for tryGetValue. As with images, the
        // lookup goes through the document-level manager, so a font is shared by every page.
        boolean exists = document.getResources().fonts.tryGetValue(key, fontPointer);
        
        FontResource font = fontPointer[0];
        
        if (!exists)
        {
            // The requested size is used only here; it is not part of the key, so a later request
            // that differs only in size gets this same resource.
            font = FontResource.createFont(document, SystemFont.getStyle(), SystemFont.getTrueTypeFont(), fontType, systemFontSize);
           
            document.getResources().fonts.put(key, font);
        }
        
        // Add it to any page resource list
        fonts.put(key, font);
                
        return font;
    }
    
    /**
     * Joins family name and subfamily name (each only if not empty), the font source id, then the
     * second argument and the kind after dashes; the caller passes the style as that argument.
     * Example: family "Serif", subfamily "Bold", source id 7, style 1, kind 2 gives
     * "SerifBold7-1-2".
     */
    private static String buildFontKey(DrFont SystemFont, int systemFontSize, int typeIndex)
    {
        StringBuilder font = new StringBuilder();
        
        if (!StringFormatter.isNullOrEmpty(SystemFont.getTrueTypeFont().getFamilyName()))
        {
            font.append(SystemFont.getTrueTypeFont().getFamilyName());
        }
        
        if (!StringFormatter.isNullOrEmpty(SystemFont.getTrueTypeFont().getSubfamilyName()))
        {
            font.append(SystemFont.getTrueTypeFont().getSubfamilyName());
        }
                
        font.append(SystemFont.getTrueTypeFont().getSource().getId());
        
        font.append("-").append(systemFontSize);
            
        font.append("-").append(typeIndex);
        
        return font.toString();
    }
    
    /**
     * Non-cacheable brushes always get a new pattern. On a cache hit a PatternReference is
     * unwrapped and its pattern registered here, so this content's /Pattern dictionary lists it;
     * other cached entries are returned as they are.
     */
    public PatternBase getXObject(AbstractBrush unit, AffineMatrix matrix)
    {
        // Only cacheable units are looked up in the cache
        if (!PatternCache.isCacheable(unit))
        {
            return createXObject(unit, matrix);
        }
        
        // See if the XObject is cached
        PatternBase entry = resourceCache.get(unit);
        
        if (entry != null)
        {
            if (entry instanceof PatternReference)
            {
                entry = ((PatternReference)entry).getPattern();
                xObjects.put(entry.getResourceName(), entry);
            } 
            return entry;
        }
              
        // If not, create a new XObject for the unit.
        entry = createXObject(unit, matrix);
        
        // Cached under the brush so the next equal cacheable brush reuses it.
        resourceCache.add(unit, entry);
        
        return entry;
    }
    
    /** 
     * Creates the object for the given unit and registers it in this manager.
     */
    private PatternBase createXObject(AbstractBrush unit, AffineMatrix imageShape)
    {
        PatternBase xObject = PatternBase.createPattern(unit, document, imageShape);
        
        xObjects.put(xObject.getResourceName(), xObject);
        
        return xObject;
    }
    
    /**
     * Each call makes a new graphics-state object, with no reuse, and registers it under
     * /ExtGState for this content.
     */
    public ExtGStateObject createPattern()
    {
        ExtGStateObject newPattern = new ExtGStateObject(document);
        
        patterns.put(newPattern.getResourceName(), newPattern);
        
        return newPattern;
    }
        
    /**
     * Keyed by a hash of data, descriptor and options, so requests with the same hash share one
     * stream across the document; the one-element array receives the value found by tryGetValue.
     */
    public RasterImage getImageFromBytes(byte[]data, ImageDescriptor source, ImageOptions process, PageImage pagePlane)
    {
        // Compute a simple hash for the image
        int key = ImageDescriptor.computeHash(data, source, process);
        
        // Use the hash to see if the object already exists
        PdfStream2[] imagePointer = new PdfStream2[1];
        
        boolean exists = document.getResources().images.tryGetValue(key, imagePointer);
        
        PdfStream2 image = imagePointer[0];
        
        // Create if required
        if (!exists)
        {
            image = new RasterImage(document, data, source, process, pagePlane);
            
            document.getResources().images.put(key, image);
        }
               
        // Add it to any page resource list and update
        images.put(key, (RasterImage)image);
        
        return (RasterImage)image;
    }

    /**
     * data must hold at least one chunk, since the first chunk seeds the hash.
     */
    public RasterImage getImageFromChunks(byte[][]data, ImageDescriptor source, ImageOptions process, PageImage pagePlane)
    {
        // Compute a simple hash for the image
        int key = ImageDescriptor.computeHash(data[0], source, process);
        
        // Fold in the remaining chunks so images that differ after the first chunk get different keys
        for (int i = 1; i < data.length; i++)
        {
            // Example: with three chunks the key is 31 * (31 * h0 + h1) + h2, where h0 comes from
            // computeHash and h1, h2 are Arrays.hashCode of the later chunks.
            key = 31 * key + Arrays.hashCode(data[i]);
        }
        
        // Use the hash to see if the object already exists
        RasterImage image = (RasterImage)document.getResources().images.get(key);
        
        if (image == null)
        {
            image = new RasterImage(document, data, source, process, pagePlane);
            
            document.getResources().images.put(key, image);
        }
               
        // Add it to any page resource list and update
        images.put(key, image);
        
        return image;
    }

    /**
     * The caller supplies the key; a key already in the document's image map reuses the stored
     * object instead of building one from the shading content and the encode and decode callbacks.
     */
    public PlainImage getShading(int key, ShadingData shading, AsyncConsumer<BaseStream> oEncode, AsyncConsumer<BaseStream> oDecode)
    {
        PlainImage image = (PlainImage)document.getResources().images.get(key);
        
        if (image == null)
        {
            image = new PlainImage(shading.getContent(), oEncode, oDecode, document);
            
            document.getResources().images.put(key, image);
        }
               
        // Add it to any page resource list and update
        images.put(key, image);
        
        return image;
    }
    
    /**
     * One named dictionary per type, in the order Font, Pattern, ExtGState, XObject; empty types
     * are left out.
     */
    public void writeAll(PdfWriter writer)
    {
        // Write the resource dictionary of each type
        writeResourceDictionary(ResourceType.FONT, writer);
        writeResourceDictionary(ResourceType.PATTERN, writer);
        writeResourceDictionary(ResourceType.EXT_G_STATE, writer);
        writeResourceDictionary(ResourceType.X_OBJECT, writer);
    }
    
    /**
     * Writes the resource objects themselves, which writeAll only references. Fonts are shared by
     * the document and written once by writeFontEntries, when the glyphs of every page are known.
     */
    public void writeAllEntries(PdfWriter writer)
    {
        writeEntries(xObjects, writer);
        writeEntries(patterns, writer);
        writeEntries(images, writer);
    }
    
    public void writeFontEntries(PdfWriter writer)
    {
        writeEntries(fonts, writer);
    }
    
    // Writes the named dictionary of one resource type; nothing if it is empty
    private void writeResourceDictionary(int type, PdfWriter writer)
    {
        List<PdfObject> objects = getEntries(type);
        
        if (objects.size() == 0)
        {
            return;
        }
        
        // <<
        writer.writeFormat("/{0}", getTypeName(type));
        writer.beginDictionary();
        
        // <Resources>
        for (PdfObject item : objects)
        {
            // Each entry is the object's resource name as a PDF name, followed by its indirect
            // reference.
            writer.writeEntry(StringFormatter.format("/{0}", new Object[]{item.getResourceName()}), item.getReference());
        }
        
        // >>
        writer.endDictionary();
    }
            
    /**
     * Writes each object of the map in the map's iteration order; an empty map writes nothing.
     */
    private static <K,V extends PdfObject> void writeEntries(NameMap<K,V> map, PdfWriter writer)
    {
        if (map.size() == 0)
        {
            return;
        }
        
        Iterator iterator = map.values().getEnumerator();
        
        while (iterator.hasNext())
        {
            ((PdfObject)iterator.next()).write(writer);
        }
    }
    
    /**
     * Dictionary name of a type, such as "ExtGState" for EXT_G_STATE.
     */
    public static String getTypeName(int type)
    {
        return RESOURCE_TYPES.get(type).name;
    }
    
    /**
     * Short prefix of a type, such as "GS" for EXT_G_STATE.
     */
    public static String getTypePrefix(int type)
    {
        return RESOURCE_TYPES.get(type).prefix;
    }
    
    /**
     * Copies the values into a new list, so the returned list is separate from the map.
     */
    private <TKey,TValue extends PdfObject> List<PdfObject> toList(NameMap<TKey,TValue> collection)
    {
        List<PdfObject> copy = new LinkedList<PdfObject>();
        
        Iterator iterator = collection.values().getEnumerator();
        
        while (iterator.hasNext())
        {
            copy.add((PdfObject)iterator.next());
        }
        
        return copy;
    }
    
    /**
     * PATTERN reads xObjects, X_OBJECT reads images and EXT_G_STATE reads patterns, the same
     * pairing countByType uses.
     */
    private List<PdfObject> getEntries(int type)
    {
        switch (type) {
            case ResourceType.FONT:
                return toList(fonts);
            case ResourceType.PATTERN:
                return toList(xObjects);
            case ResourceType.X_OBJECT:
                return toList(images);
            case ResourceType.EXT_G_STATE:
                return toList(patterns);
            default:
                throw new ExceptionBase("Unknown resource type.");
        }
    }    
}
