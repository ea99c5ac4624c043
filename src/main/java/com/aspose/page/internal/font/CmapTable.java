/*
 * Parses a font's cmap table from a stream and keeps the subtables of supported formats, grouped
 * by a platform/encoding key. The reader must be positioned at the table start. Each encoding
 * record is read, the reader seeks to that subtable, parses it by format, and then returns to read
 * the next record. unicodeSubtable picks one subtable by preference, and that choice drives
 * glyph-table building, glyph remapping and writing. writeTo emits a cmap that holds only that
 * chosen subtable, encoded as its entry's bytes.
 */
package com.aspose.page.internal.font;

import com.aspose.page.font.TTGlyphHashtable;
import com.aspose.page.internal.cmap.CmapSubtable;
import com.aspose.page.internal.cmap.HighByteCmap;
import com.aspose.page.internal.cmap.SegmentCmap;
import com.aspose.page.internal.cmap.SegmentedCoverageCmap;
import com.aspose.page.internal.cmap.TrimmedArrayCmap;
import com.aspose.page.internal.cmap.TrimmedCmap;
import com.aspose.page.internal.codec2.StreamReader;
import com.aspose.page.internal.codec2.StreamWriter;
import com.aspose.page.internal.collections.NameMap;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.ObjectUtils;
import com.aspose.page.internal.runtime.StringFormatter;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The Unicode cmap format.
 */
public class CmapTable
    extends TableWriter
{
    private static final int MAX_VERSION_FLAG = 4;

    public static final int PLATFORM_UNICODE = 0;

	public static final int PLATFORM_MACINTOSH = 1;

    /// <summary>
    /// The platform id for the `Windows` platform.
    /// </summary>
	public static final int PLATFORM_WINDOWS = 3;

    public static final int ENCODING_DEFAULT = 0;

    public static final int ENCODING_UNICODE_11 = 1;

    public static final int ENCODING_UNICODE_20 = 10;

    public static final int LANG_DEFAULT = 0;

    public static final int FORMAT_BYTE_TABLE = 1;

    public static final int FORMAT_HIGH_BYTE = 2;

    public static final int FORMAT_SEGMENT = 3;

    public static final int FORMAT_SEGMENT_TRIMMED = 4;

    public static final int FORMAT_MIXED_16_32 = 5;

    public static final int FORMAT_TRIMMED_ARRAY = 20;

    public static final int FORMAT_SEGMENTED_COVERAGE = 25;

    public static final int LANG_ENGLISH_US = 1033;

    public static final int LANG_NONE = 0;

    public static final String TABLE_TAG = "cmap";
    public static final String TABLE_TAG_CMAP = "cmap";

    private String keyFormat = "{0}_{1}";
    /**
     * Lists keep insertion order, but HashMap gives no key order, so firstSubtable,
     * unicodeSubtable and entryFor visit the groups in an unspecified order.
     */
    private Map< String, List<SubtableEntry> > subtablesByKey = new HashMap< String, List<SubtableEntry> >();

    /**
     * Initializes a new instance of the <see cref="CmapTable"/> class.
     * 
     * @param sr The sr.
     */
    public CmapTable(StreamReader sr)  
    {
		super();

        // Subtable offsets in the encoding records are relative to the table start, so the start
        // is captured before the header is read.
        int initialOffset = (int)sr.getStream().getPosition();
        
        // Only version 0 is accepted; any other value aborts parsing of the whole table.
        if ((sr.readUnsignedShort() & 0xFFFF) != 0)
        {
        	throw new ExceptionBase("Unexpected cmap table version.");
        }

        int count = sr.readUnsignedShort() & 0xFFFF;

        for (int n = 0; n < count; n++)
        {
            int platformId = sr.readUnsignedShort() & 0xFFFF;
            int encodingId = sr.readUnsignedShort() & 0xFFFF;
            int offset = sr.readInt();

            // Remember where the next encoding record begins, because the subtable is read at its
            // own offset.
            int previousOffset = (int)sr.getStream().getPosition();
            sr.getStream().setPosition(initialOffset + offset);

            CmapSubtable subtable = null;
            int format = sr.readUnsignedShort() & 0xFFFF;

            // formats above 6 carry a reserved field after the format
            if ((format & 0xFFFF) > 6) 
            {
            	sr.readUnsignedShort(); // reserved
            }

            // Formats with no case here, for example 0, leave subtable null, so their record is
            // skipped without error.
            switch (format)
            {
                case 2:
                	subtable = new HighByteCmap(platformId, encodingId, this);
                	break;

                case 4:
                    // Format 4 is kept only for the Unicode platform or for Windows encodings 0
                    // and 1; a Windows 3/10 format 4 record, for example, is dropped.
                    if (platformId == PLATFORM_UNICODE || ((platformId == PLATFORM_WINDOWS) && (encodingId == ENCODING_UNICODE_11 || encodingId == ENCODING_DEFAULT)))
                    {
                        subtable = new SegmentCmap(platformId, encodingId, this);
                    }
                    break;

                case 6:
                    subtable = new TrimmedCmap(platformId, encodingId, this);
                    break;

                case 10:
                    subtable = new TrimmedArrayCmap(platformId, encodingId, this);
                    break;

                case 12:
                    subtable = new SegmentedCoverageCmap(platformId, encodingId, this);
                    break;
            }

            if (subtable != null)
            {
                // The subtable reads its body from the current position, just past the format and
                // any reserved field.
                subtable.readTable(sr);

                // The entry constructor builds a placeholder SegmentCmap, which the next line
                // replaces with the parsed subtable.
                SubtableEntry entry = new SubtableEntry(platformId, encodingId, format & 0xFFFF, this);
                entry.subtable = subtable;

                String key = keyFor(platformId, encodingId);

                if (!subtablesByKey.containsKey(key))
                {
                    subtablesByKey.put(key, new LinkedList<SubtableEntry>());
                }

                subtablesByKey.get(key).add(entry);
            }

            // Restoring the position lets the next iteration read the following 8-byte encoding
            // record; without it the loop would read subtable bytes as records.
            sr.getStream().setPosition(previousOffset);

        }

        
        // A table whose records all used skipped formats fails here, so every constructed instance
        // holds at least one subtable.
        if (subtablesByKey.size() == 0)
        {
            throw new ExceptionBase("Cannot find a required cmap table.");
        }
    }

    /**
     * Gets the subtables for a platform and encoding id  value.
     * 
     * @param platformId The platform id  value.
     * @param encodingId The encoding id value.
     * @return The subtables.
     */
    public CmapSubtable[] getSubtables(int platformId, int encodingId)
    {
        // Subtables come back in the order their records appeared; an absent key yields an empty
        // array, not null.
        String key = keyFor(platformId, encodingId);

        if (!subtablesByKey.containsKey(key))
        {
            return new CmapSubtable[0];
        }

        List<SubtableEntry> list = subtablesByKey.get(key);

        List<CmapSubtable> subtables = new LinkedList<CmapSubtable>();

        for(SubtableEntry entry: list)
        {
          subtables.add(entry.subtable);
        }

        return subtables.toArray(new CmapSubtable[0]);
    }

    /**
     * Building the GlyphTable from the Unicode cmap.
     * 
     * @param glyphSource The glyph source.
     * @return The glyph table.
     */
    public TTGlyphHashtable buildGlyphTable(GlyphSource glyphSource)
    {
        // Preference order: the chosen Unicode subtable, then any first subtable, then an empty
        // table flagged with whether a Windows encoding 0 subtable exists.
        CmapSubtable subtable = this.unicodeSubtable();

        if (subtable != null) 
        {
        	return subtable.buildGlyphTable(glyphSource);
        }

        subtable = this.firstSubtable();

        if (subtable != null)
        {
          return subtable.buildGlyphTable(glyphSource);
        }

        boolean hasSymbolCmap = this.hasSymbolCmap();
        return new TTGlyphHashtable(hasSymbolCmap); 
    }

    /**
     * Rebuilding Unicode cmap table from glyph table.
     * 
     * @param glyphs The glyphs.
     */
    public void mapGlyphs(NameMap<Integer, Integer> glyphs)
    {
        // With a format 4 Unicode subtable the map is set in place. Another format is replaced by
        // a new format 4 under the same ids. With no Unicode subtable, a Windows 3/1 one is added.
        CmapSubtable subtable = unicodeSubtable();

        if (subtable instanceof SegmentCmap)
        {
        	((SegmentCmap)subtable).setGlyphMap(glyphs);
        }
        else if (subtable != null)
        {
          // rebuild the chosen unicode cmap as format 4 under the same platform and encoding
          SegmentCmap segmentCmap = new SegmentCmap(subtable.getPlatformId(), subtable.getEncodingId(), this);

          segmentCmap.setGlyphMap(glyphs);

          // The entry is found by identity and updated in place, so its group key and ids stay the
          // same and later lookups see the new format 4 subtable.
          SubtableEntry entry = entryFor(subtable);
          entry.subtable = segmentCmap;
          entry.format = 4;
        }
        else
        {
          // build a new unicode cmap
          SegmentCmap segmentCmap = new SegmentCmap(PLATFORM_WINDOWS, ENCODING_UNICODE_11, this);

          segmentCmap.setGlyphMap(glyphs);

          // Windows encoding 1 is used, so later unicodeSubtable calls move this subtable to the
          // front and return it.
          SubtableEntry entry = new SubtableEntry(PLATFORM_WINDOWS, ENCODING_UNICODE_11, 4, this);
          entry.subtable = segmentCmap;

          String key = keyFor(PLATFORM_WINDOWS, ENCODING_UNICODE_11);
    
          if (!subtablesByKey.containsKey(key))
          {
            subtablesByKey.put(key, new LinkedList<SubtableEntry>());
          }
          
          subtablesByKey.get(key).add(entry);
        }
    }

    /**
     * Gets the Unicode subtable.
     * <p>
     * Returns the Unicode subtable, or null if there is no Unicode encoding.
     * 
     * @return The subtable.
     */
    public CmapSubtable unicodeSubtable()
    {
        List<CmapSubtable> subtables = new LinkedList<CmapSubtable>();

        // Set once a Windows encoding 0 or 1 subtable is found; it ends both loops early.
        boolean done = false;

        for(String key: subtablesByKey.keySet())
        {
            for(SubtableEntry entry: subtablesByKey.get(key))
            {
                CmapSubtable subtable = entry.subtable;
          
                switch (subtable.getPlatformId())
                {
                    case PLATFORM_UNICODE:
                        subtables.add(subtable);
                        break;

                    case PLATFORM_WINDOWS:
                    {
                        switch (subtable.getEncodingId() & 0xFFFF)
                        {
                            case ENCODING_DEFAULT:
                            case ENCODING_UNICODE_11:
                                done = true;
                                // Windows encodings 0 and 1 go to the front and end the scan, so
                                // they beat any candidate seen earlier. With groups 0_3 and 3_1,
                                // the 3_1 subtable is returned whichever group the map yields
                                // first.
                                subtables.add(0, subtable);
                                break;

                            // Windows encodings 10 and 4, the Unicode platform and platform 2 are
                            // only appended as fallbacks; platform 1 is never a candidate.
                            case ENCODING_UNICODE_20:
                                subtables.add(subtable);
                                break;

                            case 4:
                            	subtables.add(subtable);
                            	break;
                        }
                        break;
                    }
                    case 2:
                    {
                    	subtables.add(subtable);
                    	break;
                    }
                }

                if (done)
                {
                    break;
                }
            }

            if (done)
            {
                break;
            }
        }

        // Without a Windows 0 or 1 match, the first appended candidate wins, and that depends on
        // HashMap order across groups.
        if (subtables.size() > 0)
        {
            return subtables.get(0);
        }
        
      return null;
    }

    /**
     * Gets the Unicode subtable, or null if there is none.
     */
    public CmapSubtable getUnicodeSubtable()
    {
        return unicodeSubtable();
    }

    /**
     * Gets the first symbol subtable (Windows platform, encoding 0), or null if there is none.
     */
    public CmapSubtable getSymbolSubtable()
    {
        CmapSubtable[] subtables = getSubtables(PLATFORM_WINDOWS, ENCODING_DEFAULT);
        return subtables.length > 0 ? subtables[0] : null;
    }

    /**
     * Gets the subtable the glyph table is built from: the Unicode subtable, else the first one.
     */
    public CmapSubtable getSubtable()
    {
        CmapSubtable subtable = unicodeSubtable();
        return subtable != null ? subtable : firstSubtable();
    }

    /**
     * Gets the first subtable.
     * 
     * @return The subtable.
     */
    public CmapSubtable firstSubtable()
    {
        // Returns the head of whichever non-empty group the HashMap yields first, so the choice
        // among several groups is unspecified.
        for (List<SubtableEntry> list : subtablesByKey.values())
        {
            if (list.size() != 0)
            {
                return list.get(0).subtable;
            }
        }

      return null;
    }

    @Override
    public void writeTo(StreamWriter sw)  
    {
    	// Only the chosen Unicode subtable is written and all others are dropped from the output;
    	// when none is found, nothing at all is written.
    	CmapSubtable subtable = this.unicodeSubtable();

        if (subtable == null)
        {
            return;
        }

        SubtableEntry[] subtables = new SubtableEntry[] {  
          entryFor(subtable) 
        };

        // Header: version 0, then the number of encoding records.
        sw.writeShort(0);
        sw.writeShort(subtables.length & 0xFFFF);

        int offset = 0;

        for (int n = 0; n < subtables.length; n++)
        {
          // encode must run before the offset is advanced, because it is what sets dataLength.
          subtables[n].encode();
          
          sw.writeShort(subtables[n].platformId & 0xFFFF);
          
          sw.writeShort(subtables[n].encodingId & 0xFFFF);
          
          // Offsets count from the table start: 4 header bytes, plus 8 bytes per record, plus the
          // data of earlier subtables. With one subtable the offset is 4 + 1*8 + 0 = 12.
          sw.writeInt(4 + subtables.length * 8 + offset);
          offset += (int)(subtables[n].dataLength & 0xFFFFFFFFL);
        }

        // Subtable bytes follow all the records, in record order, which matches the offsets
        // computed above.
        for (int n = 0; n < subtables.length; n++)
        {
            sw.write(subtables[n].data, 0, subtables[n].data.length);
        }
    }

    private SubtableEntry entryFor(CmapSubtable table)
    {
        for(String key : subtablesByKey.keySet())
        {
            for(SubtableEntry e : subtablesByKey.get(key))
            {
                // Identity comparison is used, so only the exact instance stored in the map
                // matches.
                if (ObjectUtils.referenceEquals(e.subtable, table))
                {
                	return e;
                }
            }
        }

        // Returned when the subtable is not held by this table.
        return null;
    }

    public boolean hasSymbolCmap()
    {
        return getSubtables(CmapTable.PLATFORM_WINDOWS, CmapTable.ENCODING_DEFAULT).length > 0;
    }

    private String keyFor(int platformId, int encodingId)
    {
        // Combines both ids into one map key; platform 3 with encoding 1 gives "3_1".
        return StringFormatter.format(keyFormat, new Object[]{Integer.valueOf(platformId), Integer.valueOf(encodingId)});
    }

    /**
     * Pairs a subtable with its ids and format; data and dataLength stay unset until encode runs.
     */
    private static class SubtableEntry
    {
        public int platformId;
        public int encodingId;
        public int format;
        public byte[] data;
        public long dataLength;
        public CmapSubtable subtable;

        /**
         * Initializes a new instance of the <see cref="SubtableEntry"/> class.
         * 
         * @param platformId The platform id.
         * @param encodingId The encoding id.
         * @param format The format.
         * @param owner The owner.
         */
        public SubtableEntry(int platformId, int encodingId, int format, TableWriter owner)
        {
            this.platformId = platformId;
            this.encodingId = encodingId;
            this.format = format;

            // Placeholder only; every caller here overwrites subtable right after construction.
            subtable = new SegmentCmap(platformId, encodingId, owner);
        }

        /**
         * Encodes this instance.
         */
        public void encode()
        {
            // The subtable is serialized into memory so that writeTo knows each length before it
            // writes any offset.
            ByteStream stream = new ByteStream();

            try
            {
                StreamWriter sw = new StreamWriter(stream);

                subtable.writeTable(sw);

                stream.flush();
                stream.setPosition(0L);

                byte[] data = stream.toArray();

                this.data = data;
                this.dataLength = data.length;
            }
            finally
            {
                // The stream is closed even when writeTable throws.
                if (stream != null)
                {
                    stream.close();
                }
            }
        }
    }
}
