/*
 * Reads an index list at its offset and builds one LocaTable per index, in read order, each given
 * the subtable offset and that index.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.conversion.CastHelper;

class PairRecordSubtable extends FontObject {
	private ObjectList<LocaTable> records = new ObjectList<LocaTable>();

	PairRecordSubtable(long offset, long length) {
		super(offset, length);
	}

	public int getCount() {
		return records.size();
	}

	public LocaTable getRecord(int index) {
		return records.get(index);
	}

	public LocaTable[] getRecords() {
		return records.toArray(new LocaTable[0]);
	}

	@Override
	void read(DataReader reader) {
		// Always seeks back to offset first, so an earlier read position does not matter.
		reader.seek(CastHelper.castToInt64(Long.valueOf(offset), 10));
		ObjectList<Integer> loca = readIndexList(reader);
		for (int i = 0; i < loca.size(); i++) {
			records.add(FontObject.read(new LocaTable(CastHelper.castToInt64(Long.valueOf(offset), 10),
					CastHelper.castToInt64(loca.get(i), 8)), reader));
		}
	}
}
