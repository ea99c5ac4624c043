/*
 * Reads a list of unsigned 16-bit values that follow a skipped word, a stored count and a size.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.conversion.CastHelper;

class ValueListSubtable extends SubtableBase {
	private int count;
	private ObjectList<Integer> values = new ObjectList<Integer>();

	ValueListSubtable(long offset, String tag) {
		super(offset, tag);
	}

	public int getCount() {
		return count;
	}

	/**
	 * Returns a new array on each call, so changes to it do not reach values.
	 */
	public Integer[] getValues() {
		Integer[] list = new Integer[values.size()];
		for (int i = 0; i < values.size(); i++) {
			list[i] = values.get(i).intValue();
		}
		return list;
	}

	@Override
	void read(DataReader reader) {
		reader.seek(CastHelper.castToInt64(Long.valueOf(offset), 10));
		// the leading field is skipped
		reader.readUInt16();
		// count is kept as read; only size sets how many values follow, so the two may differ.
		count = (int) reader.readUInt16();
		int size = (int) reader.readUInt16();
		values.ensureCapacity(CastHelper.castToInt32(Integer.valueOf(size), 8));
		for (int i = 0; i < CastHelper.castToInt32(Integer.valueOf(size), 8); i++) {
			values.add(Integer.valueOf(reader.readUInt16()));
		}
	}
}
