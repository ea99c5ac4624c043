/*
 * Represents the glyph positioning table. The base class reads the header, the script list and the
 * feature list, and readSubtable here reads the lookup list with a LookupSubtableReader.
 * getLookupList loads on demand, while getLookups returns whatever has been read so far, which is
 * null before loading.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.conversion.CastHelper;

class GposTable extends PositioningSubtableBase
{
    static final String TAG = "GPOS";
    static final String LOWER_TAG = "gpos";

    public static String getTag() {
        return TAG;
    }

    private LookupList<LookupSubtableReader> lookups;

    public LookupList<LookupSubtableReader> getLookups() {
        return lookups;
    }

    public LookupList<LookupSubtableReader> getLookupList() {
        load();
        return lookups;
    }
    
    GposTable(OpenTypeFont font, TrueTypeFont2 context) {
        super(font, context);
    }
    
    GposTable(TableRecord tableRecord, long offset, long length, long checksum)
    {
            super(tableRecord, offset, length, checksum);
    }

	@Override
	void readSubtable(int lookupListOffset, DataReader reader)
	{
		// The lookup list offset is relative to the table start; for example, a table at 5000 with
		// offset 30 reads from 5030.
		lookups = FontObject.readObjectUsing(
	    		new LookupList(CastHelper.castToUInt32(CastHelper.castToInt64(getOffset(), 10) + CastHelper.castToInt64(lookupListOffset, 8), 10)), reader, 
	    		new LookupSubtableReader());
	}
}
