package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.MapDictionary;
import com.aspose.page.internal.conversion.CastHelper;

/**
 * The "kern" table: pairs from subtables with coverage high byte zero, collected into one
 * TrueTypeFontMetrics.
 */
class KerningTable extends FontTable {
	private TrueTypeFontMetrics pairs;
	final static String TAG = "kern";
	final static String TAG_ID = "kern";

	KerningTable(TableRecord record, long offset, long length, long checksum) {
		super(record, offset, length, checksum);
	}

	KerningTable(OpenTypeFont font, TrueTypeFont2 context) {
		super(font, context);
		this.pairs = new TrueTypeFontMetrics(getTableReader().getGlyphs());
	}

	public static String getTag() {
		return TAG_ID;
	}

	/**
	 * Loads the table before returning the pairs.
	 */
	public TrueTypeFontMetrics getPairs() {
		this.load();
		return pairs;
	}

	@Override
	void prepareData(DataReader reader) {
		super.prepareData(reader);
	}

	@Override
	void parseData(DataReader reader) {
		super.parseData(reader);
		// The map is rebuilt on every parse, so pairs from an earlier parse are dropped.
		this.pairs = new TrueTypeFontMetrics(getTableReader().getGlyphs());
		reader.seek(getOffset() & 0xffffffffL);
		// A leading field is skipped; the next uint16 is the subtable count.
		reader.readUInt16();
		int nTables = (int) reader.readUInt16();
		long subtableStart = (getOffset() & 0xffffffffL) + 4;
		for (int i = 0; i < (int) (nTables & 0xFFFF); i++) {
			// The first uint16 is skipped and the subtable length is kept before each coverage word.
			reader.readUInt16();
			int subtableLength = (int) reader.readUInt16();
			int coverage = (int) reader.readUInt16();
			{
				// only subtables whose coverage high byte is zero carry kerning pairs
				short formatNumber = (short) ((short) ((coverage & 0xFFFF) & 0xFF00) >> 8);
				if (formatNumber == 0) {
					// n is the pair count; three uint16 fields follow it, then n records of 6
					// bytes each (left, right, value).
					int n = (int) reader.readUInt16();
					reader.readUInt16();
					reader.readUInt16();
					reader.readUInt16();
					for (int j = 0; j < (int) (n & 0xFFFF); j++) {
						int leftGlyph = (int) reader.readUInt16();
						int rightGlyph = (int) reader.readUInt16();
						short kerning = reader.readInt16();
						// Glyph indices are masked to their unsigned 16-bit range.
						pairs.addPair(new GlyphId((int) (leftGlyph & 0xFFFF)),
								new GlyphId((int) (rightGlyph & 0xFFFF)), kerning);
					}
					subtableStart += 14 + 6L * (n & 0xFFFF);

				} else {
					subtableStart += subtableLength & 0xFFFF;
					reader.seek(subtableStart);
				}

			}

		}

	}

	@Override
	void attach(FontTable sourceTable) {
		if (sourceTable == null) {
			return;
		}
		KerningTable source = (KerningTable) CastHelper.tryCast(sourceTable,
				KerningTable.class);
		if (source == null) {
			throw ExceptionFactory
					.createException(
							CastHelper.typeOf(FontException6.class),
							FontError
									.create(AxisErrorMessages.copyTableError
											.getCode(),
											AxisErrorMessages.copyTableError
													.getMessage(), "kern"));
		}
		// Replaces this table's index with the source rows. Each row goes into a new map, so the
		// two tables never share row objects. Reading the source through getPairs loads it
		// first.
		KernIndex map = pairs.index;
		KernIndex source_index = (KernIndex) source.getPairs().index;
		map.clear();
		for (final int row : source_index.keySet()) {
			MapDictionary<Integer, KernValue> sourceRow = source_index.getRow(row);
			MapDictionary<Integer, KernValue> newRow = new MapDictionary<Integer, KernValue>();
			for (final int col : sourceRow.keySet()) {
				newRow.put(col, sourceRow.get(Integer.valueOf(col)));
			}

			map.put(row, newRow);
		}

	}

}
