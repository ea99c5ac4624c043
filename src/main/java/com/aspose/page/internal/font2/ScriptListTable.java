/*
 * Reads a count and that many tagged script records, then builds one ScriptTable per record. Each
 * table sits at this list's own offset plus the record's relative offset and is stored in a map
 * keyed by tag.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.MapDictionary;
import com.aspose.page.internal.collections.KeyValuePair;
import com.aspose.page.internal.conversion.CastHelper;

class ScriptListTable extends FontObject {
    private MapDictionary<String, ScriptTable> scripts = new MapDictionary();

    ScriptListTable(long offset) {
        super(offset);
    }

    public ScriptTable getScript(String tag) {
        // Returns null instead of failing when the tag is absent.
        return scripts.containsKey(tag) ? scripts.getItem(tag) : null;
    }

    public MapDictionary<String, ScriptTable> getScripts() {
        return scripts;
    }

    @Override
    void read(DataReader reader) {
        reader.setPosition(CastHelper.castToInt64(offset, 10));
        int count = reader.readUInt16();
        Iterable<KeyValuePair<String, Long>> info = readRecords(CastHelper.castToInt32(count, 0x8), reader);
        for (KeyValuePair<String, Long> record : info)
            scripts.put(record.getKey(), FontObject.<ScriptTable>readObject(new ScriptTable(CastHelper.castToInt64(offset, 10) + record.getValue(), record.getKey()), reader));

        // Because put overwrites a repeated tag, duplicates shrink the map: a count of 3 with two
        // records sharing a tag leaves size 2 and raises this error.
        if (scripts.size() != CastHelper.castToInt32(count, 0x8))
            throw new FontDataException2("incorrect count of script tables");
    }
}
