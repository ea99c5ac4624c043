package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.MapDictionary;

/**
 * The TrueType font.
 */
public class TrueTypeFont extends FontDefinition {
	private MapDictionary<Integer, TableEntry> tablesByCode;
	private MapDictionary<Integer, TableEntry> tablesByIndex;

	private FontDescriptor descriptor;

	/**
	 * Initializes a new instance of the TrueTypeFont class.
	 */
	public TrueTypeFont() {
		// No stream source is attached. The content comes from the tables and descriptor added
		// later.
		super(FontFormat2.TTF, (AbstractStreamSource) null);
		
		this.tablesByCode = new MapDictionary<Integer, TableEntry>();
		this.tablesByIndex = new MapDictionary<Integer, TableEntry>();
	}

	/**
	 * Gets the name.
	 */
	@Override
	public String getFontName() {
		// setDescriptor must be called first. With no descriptor this dereferences null, and
		// createFontFile does the same.
		return this.getDescriptor().getName();
	}

	/**
	 * Creates the font file.
	 */
	@Override
	public FontFile createFontFile() {
		return new FontFile(this.getFontName());
	}

	/**
	 * Sets the font descriptor.
	 *
	 * @param descriptor The descriptor.
	 */
	public void setDescriptor(FontDescriptor descriptor) {
		this.descriptor = descriptor;
	}

	/**
	 * Adds the table.
	 *
	 * @param table The table.
	 */
	public void addTable(TableEntry table) {
		// Every table is keyed by index, and cmap subtables are also keyed by offset. Changing
		// either value after this call does not re-key the maps.
		this.tablesByIndex.add(table.getIndex(), table);

		if (table instanceof CmapSubtable) {
			this.tablesByCode.add(((CmapSubtable) table).getOffset(), table);
		}
	}

	/**
	 * Gets cmap tables by offset
	 *
	 * @return The cmap tables by offset
	 */
	MapDictionary<Integer, TableEntry> getTablesByCode() {
		return this.tablesByCode;
	}

	/**
	 * Gets tables by index
	 *
	 * @return The tables by index
	 */
	MapDictionary<Integer, TableEntry> getTablesByIndex() {
		return this.tablesByIndex;
	}

	FontDescriptor getDescriptor() {
		return this.descriptor;
	}

	/**
	 * The table entry.
	 */
	abstract static class TableEntry {
		/**
		 * Keeps the array as passed, so later changes by the caller show through.
		 */
		private byte[] data;
		private int index;

		public TableEntry(int index, byte[] data) {
			this.data = data;
			this.index = index;
		}

		/**
		 * Gets or sets the data.
		 */
		public byte[] getData() {
			return this.data;
		}

		public void setData(byte[] value) {
			this.data = value;
		}

		/**
		 * Gets or sets the index.
		 */
		public int getIndex() {
			return this.index;
		}

		public void setIndex(int value) {
			this.index = value;
		}
	}

	/**
	 * The cmap subtable.
	 */
	public static class CmapSubtable extends TableEntry {
		private int offset;
		private short format;

		/**
		 * Note the argument order: data comes before format here but last in HheaTable.
		 */
		public CmapSubtable(int index, int offset, byte[] data, short format) {
			super(index, data);
			this.offset = offset;
			this.format = format;
		}

		/**
		 * Gets or sets the offset.
		 */
		public int getOffset() {
			return this.offset;
		}

		public void setOffset(int value) {
			this.offset = value;
		}

		/**
		 * Gets or sets the format.
		 */
		public short getFormat() {
			return this.format;
		}

		public void setFormat(short value) {
			this.format = value;
		}
	}

	/**
	 * The hhea table.
	 */
	public static class HheaTable extends TableEntry {
		private short ascender;
		private short descender;
		private short lineGap;
		private short advanceWidthMax;
		private short minLeftSideBearing;
		private short minRightSideBearing;
		private short xMaxExtent;

		/**
		 * All metrics are shorts, and the data array is the last argument.
		 */
		public HheaTable(int index, short ascender, short descender, short lineGap, short advanceWidthMax, short minLeftSideBearing, short minRightSideBearing, short xMaxExtent, byte[] data) {
			super(index, data);
			this.ascender = ascender;
			this.descender = descender;
			this.lineGap = lineGap;
			this.advanceWidthMax = advanceWidthMax;
			this.minLeftSideBearing = minLeftSideBearing;
			this.minRightSideBearing = minRightSideBearing;
			this.xMaxExtent = xMaxExtent;
		}

		/**
		 * Gets or sets the ascender.
		 */
		public short getAscender() {
			return this.ascender;
		}

		public void setAscender(short value) {
			this.ascender = value;
		}

		/**
		 * Gets or sets the descender.
		 */
		public short getDescender() {
			return this.descender;
		}

		public void setDescender(short value) {
			this.descender = value;
		}

		/**
		 * Gets or sets the line gap.
		 */
		public short getLineGap() {
			return this.lineGap;
		}

		public void setLineGap(short value) {
			this.lineGap = value;
		}

		/**
		 * Gets or sets the advance width max.
		 */
		public short getAdvanceWidthMax() {
			return this.advanceWidthMax;
		}

		public void setAdvanceWidthMax(short value) {
			this.advanceWidthMax = value;
		}

		/**
		 * Gets or sets the min left side bearing.
		 */
		public short getMinLeftSideBearing() {
			return this.minLeftSideBearing;
		}

		public void setMinLeftSideBearing(short value) {
			this.minLeftSideBearing = value;
		}

		/**
		 * Gets or sets the max x extent.
		 */
		public short getXMaxExtent() {
			return this.xMaxExtent;
		}

		public void setXMaxExtent(short value) {
			this.xMaxExtent = value;
		}

		/**
		 * Gets or sets the min right side bearing.
		 */
		public short getMinRightSideBearing() {
			return this.minRightSideBearing;
		}

		public void setMinRightSideBearing(short value) {
			this.minRightSideBearing = value;
		}
	}

	/**
	 * The TrueType font descriptor.
	 */
	abstract static class FontDescriptor {
		private String name;
		private float xMin;
		private float yMin;
		private float xMax;
		private float yMax;

		public FontDescriptor(String name, float xMin, float yMin, float xMax, float yMax) {
			this.name = name;
			this.xMin = xMin;
			this.xMax = xMax;
			this.yMax = yMax;
			this.yMin = yMin;
		}

		/**
		 * Gets the name.
		 */
		public String getName() {
			return this.name;
		}

		public void setName(String value) {
			this.name = value;
		}

		/**
		 * Gets or sets the x min.
		 */
		public float getXMin() {
			return this.xMin;
		}

		public void setXMin(float value) {
			this.xMin = value;
		}

		/**
		 * Gets or sets the y min.
		 */
		public float getYMin() {
			return this.yMin;
		}

		public void setYMin(float value) {
			this.yMin = value;
		}

		/**
		 * Gets or sets the x max.
		 */
		public float getXMax() {
			return this.xMax;
		}

		public void setXMax(float value) {
			this.xMax = value;
		}

		/**
		 * Gets or sets the y max.
		 */
		public float getYMax() {
			return this.yMax;
		}

		public void setYMax(float value) {
			this.yMax = value;
		}
	}

	/**
	 * The TrueType font descriptor with flags and weight.
	 */
	public static class ExtendedFontDescriptor extends FontDescriptor {
		private int flags;
		private int weight;

		/**
		 * Flags and weight arrive as short and are widened to int, so a short -1 is stored as -1.
		 */
		public ExtendedFontDescriptor(String name, float xMin, float yMin, float xMax, float yMax, short flags,
									  short weight) {
			super(name, xMin, yMin, xMax, yMax);
			this.flags = flags;
			this.weight = weight;
		}

		/**
		 * Gets or sets the flags.
		 */
		public int getFlags() {
			return this.flags;
		}

		public void setFlags(int value) {
			this.flags = value;
		}

		/**
		 * Gets or sets the weight.
		 */
		public int getWeight() {
			return this.weight;
		}

		public void setWeight(int value) {
			this.weight = value;
		}
	}

	/**
	 * The embedded TrueType font descriptor.
	 */
	public static class EmbeddedFontDescriptor extends FontDescriptor {
		private byte[] fontFile;
		private boolean embedded;

		/**
		 * The embedded flag comes first, and the font file bytes last.
		 */
		public EmbeddedFontDescriptor(boolean embedded, String name, float xMin, float yMin, float xMax,
		                              float yMax, byte[] fontFile) {
			super(name, xMin, yMin, xMax, yMax);

			this.embedded = embedded;
			this.fontFile = fontFile;
		}

		/**
		 * Gets or sets the embedded font file data.
		 */
		byte[] getFontFile() {
			return this.fontFile;
		}

		void setFontFile(byte[] value) {
			this.fontFile = value;
		}

		/**
		 * Gets or sets a value indicating if the font was embedded in the source file.
		 */
		public boolean isEmbedded() {
			return this.embedded;
		}

		public void setEmbedded(boolean value) {
			this.embedded = value;
		}
	}
}
