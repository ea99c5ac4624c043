/*
 * Holds the per-glyph horizontal metrics: a list of advance-and-bearing pairs, followed by bare
 * left side bearings for the remaining glyphs. parseData sizes both parts from numberOfHMetrics in
 * the header table and numGlyphs in the maxp table, so those tables must be readable first. For a
 * synthetic table, readData writes the same layout back. shouldLoad checks that the two parts
 * still agree with those counts, and attach or setData replace the contents.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.ObjectUtils;
import com.aspose.page.internal.runtime.SystemArray;

public class HorizontalMetricsTable extends FontTable {
	private MetricsList metrics;
	private short[] leftSideBearings;
	private int lastAdvanceWidth;
	final static String TAG = "hmtx";
	final static String TAG_ID = "hmtx";

	HorizontalMetricsTable(OpenTypeFont font, TrueTypeFont2 context) {
		super(font, context);
	}

	HorizontalMetricsTable(TableRecord record, long offset, long length,
			long checksum) {
		super(record, offset, length, checksum);
	}

	public static String getTableTag() {
		return TAG_ID;
	}

	public static String getTag() {
		return TAG_ID;
	}

	/** The live list of the metrics. */
	public ObjectList<HorizontalMetric> getMetrics() {
		return getMetricsList().getItems();
	}

	public MetricsList getMetricsList() {
		load();
		return metrics;
	}

	public short[] getLeftSideBearings() {
		load();
		return leftSideBearings;
	}

	public int getLastAdvanceWidth() {
		load();
		return lastAdvanceWidth;
	}

	@Override
	void prepareData(DataReader reader) {
		super.prepareData(reader);
	}

	@Override
	void parseData(DataReader reader) {
		super.parseData(reader);
		// A synthetic table starts empty instead of reading the font bytes.
		if (!isSynthetic()) {
			reader.seek(getOffset() & 0xffffffffL);
			// The count is taken as unsigned 16 bits, and each full metric is an unsigned advance
			// followed by a signed bearing, four bytes in all.
			int nMetrics = (int) (getFont().getHheaTable()
					.getNumberOfHMetrics() & 0xFFFF);
			metrics = new MetricsList(nMetrics);
			// Starts empty so the array is never null, even when the bearing count below is
			// negative.
			this.leftSideBearings = new short[0];
			for (int i = 0; i < nMetrics; i++) {
				int advanceWidth = (int) reader.readUInt16();
				short lsb = reader.readInt16();
				metrics.addMetric(new HorizontalMetric(advanceWidth, lsb));
			}

			// glyphs past the last full metric only store a left side bearing
			int tsbCount = (int) ((int) (getFont().getMaxpTable()
					.getNumGlyphs() & 0xFFFF) - (int) (getFont()
					.getHheaTable().getNumberOfHMetrics() & 0xFFFF));
			// For example, 10 glyphs and 8 full metrics give 2 trailing bearings. If numGlyphs is
			// below numberOfHMetrics, the count is negative and nothing more is read.
			if (tsbCount >= 0) {
				this.leftSideBearings = new short[tsbCount];
				// lastAdvanceWidth is only set here, so it keeps its previous value when the
				// bearing count is negative.
				this.lastAdvanceWidth = nMetrics > 0 ? metrics.getMetric(
						nMetrics - 1).getAdvanceWidth() : 0;
				for (int i = 0; i < tsbCount; i++) {
					this.leftSideBearings[i] = reader.readInt16();
				}
			}
		} else {
			metrics = new MetricsList();
			leftSideBearings = new short[0];
		}
	}

	@Override
	void readData(byte[][] buffer, long[] checksum, long[] sfntHeader) {
		if (isSynthetic()) {
			ByteStream stream = new ByteStream();
			try {
				BigEndianWriter writer = new BigEndianWriter(stream, true);
				try {
					// Writes the full metrics and then the trailing bearings, in the order
					// parseData reads them.
					for (int i = 0; i < metrics.getCount(); i++) {
						HorizontalMetric metric = (HorizontalMetric) metrics
								.getMetric(i).copy();
						writer.writeUInt16((int) metric.getAdvanceWidth());
						writer.writeInt16(metric.getLeftSideBearing());
					}

					for (final short lsb : leftSideBearings) {
						writer.writeInt16Value(lsb);
					}
					finishTable(writer, stream, buffer, checksum, sfntHeader);
				} finally {
					if (writer != null) {
						writer.close();
					}
				}
			} finally {
				if (stream != null) {
					stream.close();
				}
			}
		} else {
			super.readData(buffer, checksum, sfntHeader);
		}
	}

	@Override
	boolean shouldLoad() {
		// True only when the metric count equals numberOfHMetrics and the bearing count equals
		// numGlyphs minus numberOfHMetrics. For example, 8 metrics and 2 bearings with 10 glyphs
		// gives true, and 8 metrics and 8 bearings with 10 glyphs gives false.
		boolean result = true;

		int nMetrics = (int) (getFont().getHheaTable().getNumberOfHMetrics() & 0xFFFF);
		if (!(metrics.getCount() == nMetrics)) {
			result = false;
		}

		// If numGlyphs is below numberOfHMetrics, the expected bearing count is negative and no
		// array length can match it, so the result is false.
		int bearingCount = (int) ((int) (getFont().getMaxpTable()
				.getNumGlyphs() & 0xFFFF) - (int) (getFont()
				.getHheaTable().getNumberOfHMetrics() & 0xFFFF));

		if (!(leftSideBearings.length == bearingCount)) {
			result = false;
		}

		return result;
	}

	@Override
	void attach(FontTable sourceTable) {
		// A null source is ignored; a table of another type raises FontException6 with the
		// copy-table error and the tag "hmtx".
		if (sourceTable == null) {
			return;
		}
		HorizontalMetricsTable source = (HorizontalMetricsTable) CastHelper
				.tryCast(sourceTable, HorizontalMetricsTable.class);
		if (source == null) {
			throw ExceptionFactory
					.createException(
							CastHelper.typeOf(FontException6.class),
							FontError
									.create(AxisErrorMessages.copyTableError
											.getCode(),
											AxisErrorMessages.copyTableError
													.getMessage(), "hmtx"));
		}
		// Reading the count through getMetricsList loads the source first. Each metric is rebuilt, so
		// the two tables never share metric objects.
		int count = source.getMetricsList().getCount();
		this.metrics = new MetricsList((int) count);
		for (int i = 0; i < count; i++) {
			HorizontalMetric metric = (HorizontalMetric) source.metrics
					.getMetric(i).copy();
			this.metrics.addMetric(new HorizontalMetric(metric
					.getAdvanceWidth(), metric.getLeftSideBearing()));
		}

		this.leftSideBearings = CastHelper.tryCast(
				SystemArray.wrap(source.leftSideBearings).cloneArray(), short[].class);
		// lastAdvanceWidth is read straight from the field, after getMetricsList above has loaded
		// the source.
		this.lastAdvanceWidth = source.lastAdvanceWidth;
	}

	/**
	 * Stores the given list and array themselves, so later changes by the caller show up in this
	 * table.
	 */
	void setData(MetricsList metrics, short[] leftSideBearings,
			int lastAdvanceWidth) {
		this.metrics = metrics;
		this.leftSideBearings = leftSideBearings;
		this.lastAdvanceWidth = lastAdvanceWidth;
	}

	/**
	 * setMetric and addMetric store a copy, while getMetric and getItems hand out the stored
	 * objects, so edits made through them change the list.
	 */
	public static class MetricsList {
		private ObjectList<HorizontalMetric> items;

		MetricsList(int capacity) {
			items = new ObjectList<HorizontalMetric>((int) capacity);
		}

		MetricsList() {
			items = new ObjectList<HorizontalMetric>();
		}

		public int getCount() {
			return items.size();
		}

		public HorizontalMetric getMetric(int index) {
			return items.get(index);
		}

		void setMetric(int index, HorizontalMetric value) {
			items.set(index, (HorizontalMetric) value.copy());
		}

		void addMetric(HorizontalMetric value) {
			items.add((HorizontalMetric) value.copy());
		}

		public ObjectList<HorizontalMetric> getItems() {
			return items;
		}
	}

	public static class HorizontalMetric {
		private int advanceWidth;
		private short leftSideBearing;

		public HorizontalMetric() {
		}

		HorizontalMetric(int advanceWidth, short leftSideBearing) {
			this.leftSideBearing = leftSideBearing;
			this.advanceWidth = advanceWidth;
		}

		public int getAdvanceWidth() {
			return advanceWidth;
		}

		void setAdvanceWidth(int value) {
			this.advanceWidth = value;
		}

		public short getLeftSideBearing() {
			return leftSideBearing;
		}

		void setLeftSideBearing(short value) {
			this.leftSideBearing = value;
		}

		private void copyTo(HorizontalMetric copy) {
			copy.advanceWidth = this.advanceWidth;
			copy.leftSideBearing = this.leftSideBearing;
		}

		public HorizontalMetric copy() {
			HorizontalMetric copy = new HorizontalMetric();
			copyTo(copy);
			return copy;
		}

		/**
		 * Equal means the same advance and the same bearing.
		 */
		private boolean sameAs(HorizontalMetric other) {
			return other.advanceWidth == this.advanceWidth
					&& other.leftSideBearing == this.leftSideBearing;
		}

		@Override
		public boolean equals(Object obj) {
			if (ObjectUtils.referenceEquals(null, obj)) {
				return false;
			}
			if (ObjectUtils.referenceEquals(this, obj)) {
				return true;
			}
			if (!(obj instanceof HorizontalMetric)) {
				return false;
			}
			return sameAs((HorizontalMetric) obj);
		}

		/**
		 * Delegates to equals, so left must not be null; a null right gives false.
		 */
		public static boolean areEqual(HorizontalMetric left,
				HorizontalMetric right) {
			return left.equals(right);
		}

		/**
		 * Returns copy(), so it never throws CloneNotSupportedException.
		 */
		@Override
		public Object clone() throws CloneNotSupportedException {
			return copy();
		}
	}

}
