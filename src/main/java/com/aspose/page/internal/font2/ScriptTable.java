/*
 * Reads one script table: a header with the default language-system offset and a record count,
 * then tag/offset records. Each language system becomes a ValueListSubtable placed relative to
 * this table's offset and kept in a map by tag, with the default one held apart.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.MapDictionary;
import com.aspose.page.internal.collections.KeyValuePair;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.StringFormatter;

class ScriptTable extends SubtableBase {
    private ValueListSubtable defaultLangSys = null;
    private MapDictionary<String, ValueListSubtable> langSys = new MapDictionary();

    ScriptTable(long offset, String tag) {
        super(offset, tag);
    }

    public ValueListSubtable getDefaultLangSys() {
        return defaultLangSys;
    }

    public ValueListSubtable getLangSys(String tag) {
        if (!langSys.containsKey(tag))
            return null;
        return langSys.getItem(tag);
    }

    public MapDictionary<String, ValueListSubtable> getLangSyses() {
        return langSys;
    }

    @Override
    void read(DataReader reader) {
        reader.setPosition(CastHelper.castToInt64(offset, 10));
        long defaultLangSysOffset = CastHelper.castToInt64(reader.readUInt16(), 0x8);
        int langSysCount = reader.readUInt16();
        // A script tagged DFLT must point to a default language system and carry no other
        // language-system records; either breach rejects the table.
        if (StringFormatter.areEqual(getTag(), "DFLT") && (defaultLangSysOffset == 0 || CastHelper.castToInt32(langSysCount, 0x8) != 0))
            throw new FontException5("Incorrect format for default script table");
        Iterable<KeyValuePair<String, Long>> info = readRecords(CastHelper.castToInt32(langSysCount, 0x8), reader);
        // A zero offset means no default language system, so defaultLangSys stays null.
        if (defaultLangSysOffset != 0)
            defaultLangSys = FontObject.<ValueListSubtable>readObject(new ValueListSubtable(CastHelper.castToInt64(offset, 10) + defaultLangSysOffset, "Default"), reader);
        for (KeyValuePair<String, Long> record : info)
            langSys.put(record.getKey(), FontObject.<ValueListSubtable>readObject(new ValueListSubtable(CastHelper.castToInt64(offset, 10) + record.getValue(), record.getKey()), reader));
        // Repeated tags overwrite one another in the map, so a map smaller than the declared count
        // exposes duplicates.
        if (langSys.size() != CastHelper.castToInt32(langSysCount, 0x8))
            throw new FontDataException2("incorrect count of language system tables");
    }
}
