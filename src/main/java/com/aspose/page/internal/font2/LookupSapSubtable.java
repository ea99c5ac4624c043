/*
 * Stands for a positioning lookup subtable whose parse only moves the reader 2 bytes past offset,
 * after the format field, and reads nothing else, so the object carries no subtable data.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.conversion.CastHelper;

class LookupSapSubtable extends LookupSubtable
{
    private int sapIndex;

    LookupSapSubtable(long offset0, int type0) {
        super(offset0, type0);
    }

    @Override
    String typeName() {
        return "TTFGPOSLookupSAPTable";
    }

    @Override
    void parse(DataReader reader) {
        if (reader.getPosition() != (CastHelper.castToInt64((CastHelper.castToInt64(offset, 10) + 2L), 10))) {
            reader.seek((CastHelper.castToUInt32((CastHelper.castToInt64(offset, 10) + 2L), 10)));
        }

        // Not yet implemented.
    }

}
