/*
 * Reads a subtable that pairs a coverage table with a list of FeatureListTable entries, each built
 * from the subtable offset and one index that was read.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.conversion.CastHelper;
import java.util.Iterator;

class MultipleSubstFormat1 extends LookupSubtable {
	private CoverageTable coverage;
	private ObjectList<FeatureListTable> substitutes;

	public MultipleSubstFormat1(long offset, int length) {
		super(offset, length);
	}

	public CoverageTable getCoverage() {
		return coverage;
	}

	public int getSubstituteCount() {
		return substitutes.size();
	}

	public FeatureListTable[] getSubstitutes() {
		return substitutes.toArray(new FeatureListTable[0]);
	}

	@Override
	public String typeName() {
		return "Multiple substitution Format1";
	}

	@Override
	public void read(DataReader reader) {
		// the coverage offset follows the format field
		if (reader.getPosition() != CastHelper.castToInt64(Long.valueOf(CastHelper.castToInt64(Long.valueOf(offset), 10) + 2L), 10)) {
			reader.seek(CastHelper.castToInt64(Long.valueOf(CastHelper.castToInt64(Long.valueOf(offset), 10) + 2L), 10));
		}
		// This local value, read before the index list, is passed as the second argument of the
		// CoverageTable; the field of the same name is set below.
		int substitutes = CastHelper.castToInt32(reader.readUInt16(), 8);
		ObjectList<Integer> items = readIndexList(reader);
		coverage = FontObject.read(new CoverageTable(CastHelper.castToInt64(Long.valueOf(offset), 10),
				substitutes), reader);
		// Holds one entry per index, in read order; an empty index list leaves the list empty but
		// not null.
		this.substitutes = new ObjectList<FeatureListTable>();
		Iterator iterator = items.getIterator();
		while (iterator.hasNext()) {
			int item = (Integer) iterator.next();
			this.substitutes.add(FontObject.read(new FeatureListTable(CastHelper.castToInt64(Long.valueOf(offset), 10),
					CastHelper.castToInt64(Integer.valueOf(item), 8), this), reader));
		}
	}
}
