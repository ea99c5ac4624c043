/*
 * Parses a table of base records, each holding one anchor table per mark class, from the font data
 * at this object's offset. The owner supplies the record count and the class count through the
 * constructor. parse checks the stored count against the first 16-bit value, reads every anchor
 * offset, and then builds the records. After that, getBaseCount and getRecord expose them.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.StringFormatter;

/// <summary>
/// Base Array table
/// </summary>
class BaseArray
    extends FontObject {

    @Override
    void parse(DataReader reader) {
        reader.seek(CastHelper.castToInt64(offset, 10));

        int baseRecordCount;
        // The count in the data has to match the count given at construction; a mismatch stops
        // parsing with FontDataException2.
        if ((baseRecordCount = CastHelper.castToInt32(reader.readUInt16(), 8)) != baseCount) {
            throw new FontDataException2(StringFormatter.format(StringFormatter.concatStrings(new String[]{
                "incorrect format of BaseArray table, BaseCount = {0}",
                "differs from BaseCoverage count = {1} but must be the same"
            }), new Object[]{CastHelper.box(baseRecordCount), CastHelper.box(baseCount)}));
        }

        // The whole offset matrix, baseRecordCount rows of classCount entries, is read before any
        // record is built, because building a record loads its anchor tables through the same
        // reader.
        ObjectList<ObjectList<Integer>> offsets = new ObjectList<ObjectList<Integer>>();
        for (int i = 0; i < baseRecordCount; i++) {
            offsets.addItem(new ObjectList<Integer>());
            for (int j = 0; j < classCount; j++) {
                int val;
                offsets.getItem(i).addItem(val = reader.readUInt16());
                // A zero entry fails the whole table instead of leaving an empty anchor slot.
                if (CastHelper.castToUInt16(val, 8) == 0) {
                    throw new FontException5(
                        StringFormatter.format(
                            "Zero Anchor table offset in BaseArray Table(offset={0})",
                            new Object[]{CastHelper.box(offset)}));
                }
            }
        }

        for (int i = 0; i < baseRecordCount; i++) {
            // Anchor offsets are relative to this table: with the table at 1000 and an entry of
            // 20, the anchor is loaded from 1020.
            records.addItem(new BaseRecord(CastHelper.castToInt64(offset, 10), classCount, offsets.getItem(i), reader));
        }
    }

    private int baseCount;

    private int classCount;

    private ObjectList<BaseRecord> records = new ObjectList<BaseRecord>();

    public int getBaseCount() {
        return baseCount;
    }

    public BaseRecord getRecord(int index) {
        return records.getItem(index);
    }

    BaseArray(long baseOffset, int baseCount, int classCount) {
        super(baseOffset);
        this.baseCount = baseCount;
        this.classCount = classCount;
    }
}
