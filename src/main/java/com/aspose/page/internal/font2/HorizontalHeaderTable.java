/*
 * Holds the horizontal header values of a font. Getters call load first, and prepareData reads the
 * fields from the font bytes. For a synthetic table, readData writes them back in the same field
 * order. Before writing, computeExtents recomputes the largest advance, the minimum bearings and
 * the maximum extent from the horizontal metrics table and the glyph bounds, so a synthetic table
 * needs its font's metrics, maxp and glyph data to be readable. attach copies every field from
 * another table of this type.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.io.ByteStream;

public class HorizontalHeaderTable extends FontTable {
	private float version;
	private int numberOfHMetrics;
	private int advanceWidthMax;
	private short minLeftSideBearing;
	private short ascender;
	private short descender;
	private short lineGap;
	private short metricDataFormat;
	private short minRightSideBearing;
	private short xMaxExtent;
	private short caretSlopeRise;
	private short caretSlopeRun;
	private short caretOffset;
	final static String TAG = "hhea";
	final static String TAG_ID = "hhea";

	/**
	 * A table built for a font rather than read from one starts at version 1, and the other fields
	 * stay zero until they are set or attached.
	 */
	HorizontalHeaderTable(OpenTypeFont font, TrueTypeFont2 context) {
		super(font, context);
		this.version = 1;
	}

	HorizontalHeaderTable(TableRecord record, long offset, long length,
			long checksum) {
		super(record, offset, length, checksum);
	}

	public static String getTableTag() {
		return TAG_ID;
	}

	public static String getTag() {
		return TAG_ID;
	}

	public float getVersion() {
		load();
		return version;
	}

	public short getMetricDataFormat() {
		load();
		return metricDataFormat;
	}

	/**
	 * Gives the same value as getNumberOfHMetrics.
	 */
	public int getNumberOfHMetricsRaw() {
		load();
		return getNumberOfHMetrics();
	}

	public int getNumberOfHMetrics() {
		load();
		return this.numberOfHMetrics;
	}

	/**
	 * load runs before the assignment, so the value is stored after any loading this call starts;
	 * the other setters follow the same order.
	 */
	void setNumberOfHMetrics(int value) {
		load();
		this.numberOfHMetrics = value;
	}

	public int getAdvanceWidthMax() {
		load();
		return advanceWidthMax;
	}

	public short getMinRightSideBearing() {
		load();
		return minRightSideBearing;
	}

	void setMinRightSideBearing(short value) {
		load();
		this.minRightSideBearing = value;
	}

	public short getMinLeftSideBearing() {
		load();
		return minLeftSideBearing;
	}

	void setMinLeftSideBearing(short value) {
		load();
		this.minLeftSideBearing = value;
	}

	public short getXMaxExtent() {
		load();
		return xMaxExtent;
	}

	void setXMaxExtent(short value) {
		load();
		this.xMaxExtent = value;
	}

	public short getAscender() {
		load();
		return ascender;
	}

	void setAscender(short value) {
		load();
		this.ascender = value;
	}

	public short getDescender() {
		load();
		return descender;
	}

	void setDescender(short value) {
		load();
		this.descender = value;
	}

	public short getLineGap() {
		load();
		return lineGap;
	}

	public short getCaretOffset() {
		load();
		return caretOffset;
	}

	public short getCaretSlopeRun() {
		load();
		return caretSlopeRun;
	}

	public short getCaretSlopeRise() {
		load();
		return caretSlopeRise;
	}

	@Override
	void prepareData(DataReader reader) {
		// The offset is masked so it is read as an unsigned 32-bit position.
		reader.seek(getOffset() & 0xffffffffL);
		version = reader.readFixed();
		ascender = reader.readInt16();
		descender = reader.readInt16();
		lineGap = reader.readInt16();
		// Read as unsigned, so widths up to 65535 stay positive.
		advanceWidthMax = (int) reader.readUInt16();
		minLeftSideBearing = reader.readInt16();
		minRightSideBearing = reader.readInt16();
		xMaxExtent = reader.readInt16();
		caretSlopeRise = (short) reader.readInt16();
		caretSlopeRun = (short) reader.readInt16();
		caretOffset = (short) reader.readInt16();
		// Four reserved 16-bit words are read and discarded, and readData writes zeros in their
		// place.
		reader.readInt16();
		reader.readInt16();
		reader.readInt16();
		reader.readInt16();
		metricDataFormat = (short) reader.readInt16();
		numberOfHMetrics = (int) reader.readUInt16();
		super.prepareData(reader);
	}

	@Override
	void readData(byte[][] buffer, long[] checksum, long[] sfntHeader) {

		// Only a synthetic table is serialized from its fields; otherwise the base class supplies
		// the bytes.
		if (isSynthetic()) {
			ByteStream stream = new ByteStream();
			try {
				BigEndianWriter writer = new BigEndianWriter(stream, true);
				try {
					// Extents must be recomputed first, because the writes below take
					// advanceWidthMax, the bearings and xMaxExtent from the fields that
					// computeExtents overwrites.
					computeExtents();
					writer.writeFixed(version);
					writer.writeInt16Value(ascender);
					writer.writeInt16Value(descender);
					writer.writeInt16Value(lineGap);
					writer.writeUInt16Value(advanceWidthMax);
					writer.writeInt16Value(minLeftSideBearing);
					writer.writeInt16Value(minRightSideBearing);
					writer.writeInt16Value(xMaxExtent);
					writer.writeInt16(caretSlopeRise);
					writer.writeInt16(caretSlopeRun);
					writer.writeInt16(caretOffset);
					writer.writeInt16((short) 0);
					writer.writeInt16((short) 0);
					writer.writeInt16((short) 0);
					writer.writeInt16((short) 0);
					writer.writeInt16(metricDataFormat);
					writer.writeUInt16((int) numberOfHMetrics);
					// finishTable receives the writer and the stream before either is closed by
					// the finally blocks.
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
	void attach(FontTable sourceTable) {
		// A null source leaves this table unchanged.
		if (sourceTable == null) {
			return;
		}
		HorizontalHeaderTable source = (HorizontalHeaderTable) CastHelper.tryCast(sourceTable,
				HorizontalHeaderTable.class);
		// A table of any other type raises FontException6 with the copy-table error and the tag
		// "hhea".
		if (source == null) {
			throw ExceptionFactory
					.createException(
							CastHelper.typeOf(FontException6.class),
							FontError
									.create(AxisErrorMessages.copyTableError
											.getCode(),
											AxisErrorMessages.copyTableError
													.getMessage(), "hhea"));
		}
		this.version = source.version;
		// numberOfHMetrics and caretSlopeRun are read through getters, which call load on the
		// source; the other fields are taken as the source currently holds them.
		this.numberOfHMetrics = source.getNumberOfHMetrics();
		this.advanceWidthMax = source.advanceWidthMax;
		this.minLeftSideBearing = source.minLeftSideBearing;
		this.ascender = source.ascender;
		this.descender = source.descender;
		this.lineGap = source.lineGap;
		this.metricDataFormat = source.metricDataFormat;
		this.minRightSideBearing = source.minRightSideBearing;
		this.xMaxExtent = source.xMaxExtent;
		this.caretSlopeRise = source.caretSlopeRise;
		this.caretSlopeRun = source.getCaretSlopeRun();
		this.caretOffset = source.caretOffset;
	}

	/**
	 * Resets the four derived values and then scans the horizontal metrics. The bearing minima
	 * start at Short.MAX_VALUE as a sentinel, so any real bearing replaces them.
	 */
	private void computeExtents() {
		advanceWidthMax = 0;
		xMaxExtent = 0;
		minLeftSideBearing = Short.MAX_VALUE;
		minRightSideBearing = Short.MAX_VALUE;
		try {
			// With no horizontal metrics table nothing is scanned, and the finally block turns
			// both bearing sentinels into 0.
			if (getFont().getHmtxTable() != null) {
				// With exactly one full metric, only its advance and the first trailing bearing
				// are used. For example, advance 500 and first trailing bearing 20 give
				// advanceWidthMax 500, minLeftSideBearing 20 and minRightSideBearing 480, while
				// xMaxExtent stays 0.
				if (getFont().getHmtxTable().getMetricsList().getCount() == 1) {
					advanceWidthMax = getFont().getHmtxTable().getMetricsList().getMetric(0).getAdvanceWidth();
					if (getFont().getHmtxTable().getLeftSideBearings().length > 0) {
						if (getFont().getHmtxTable().getLeftSideBearings()[0] < minLeftSideBearing) {
							minLeftSideBearing = getFont().getHmtxTable().getLeftSideBearings()[0];
						}

						minRightSideBearing = (short) ((advanceWidthMax & 0xFFFF) - minLeftSideBearing);
					}

				} else {
					// For glyphs with a full metric, right bearing = advance - lsb - (xMax - xMin)
					// and extent = lsb + (xMax - xMin). For example, advance 600, lsb 50 and
					// width 500 give 50 and 550.
					for (int i = 0; i < (int) (getFont().getMaxpTable().getNumGlyphs() & 0xFFFF); i++) {
						com.aspose.page.internal.font2.Glyph glyph = getTableReader().getGlyphs().getGlyph(i);
						// Glyphs whose index falls inside the full-metric list use advance,
						// bearing and bounds. With zero full metrics, every glyph takes the
						// bearing-only branch below.
						if (i <= getFont().getHmtxTable().getMetricsList().getCount() - 1) {
							final int advWidth = getFont().getHmtxTable().getMetricsList().getMetric(i)
									.getAdvanceWidth();
							final short lsb = getFont().getHmtxTable().getMetricsList().getMetric(i).getLeftSideBearing();
							final double rsb = ((advWidth & 0xFFFF) - lsb)
									- (glyph.getBounds().getXMax() - glyph.getBounds().getXMin());
							final double exx = lsb
									+ (glyph.getBounds().getXMax() - glyph.getBounds().getXMin());
							// Advances are compared as unsigned 16-bit values.
							if ((getFont().getHmtxTable().getMetricsList().getMetric(i).getAdvanceWidth()
									& 0xFFFF) > (advanceWidthMax & 0xFFFF)) {
								advanceWidthMax = advWidth;
							}

							if (((double) lsb) < minLeftSideBearing) {
								minLeftSideBearing = lsb;
							}

							// rsb and exx are doubles that are narrowed to short when stored.
							if (rsb < minRightSideBearing) {
								minRightSideBearing = (short) rsb;
							}

							if (exx > xMaxExtent) {
								xMaxExtent = (short) exx;
							}

						} else {
							// Trailing glyphs only lower minLeftSideBearing and never change the
							// advance, the right bearing or the extent; indices beyond the bearing
							// array are skipped.
							final int index = i - getFont().getHmtxTable().getMetricsList().getCount();
							if (index >= 0 && index < getFont().getHmtxTable().getLeftSideBearings().length) {
								if (getFont().getHmtxTable().getLeftSideBearings()[index] < minLeftSideBearing) {
									minLeftSideBearing = getFont().getHmtxTable().getLeftSideBearings()[index];
								}

							}

						}

					}

				}

			}

		} finally {
			// Runs even if the scan throws, so a sentinel never escapes: when no bearing was seen,
			// the value becomes 0.
			if (minLeftSideBearing == Short.MAX_VALUE) {
				minLeftSideBearing = 0;
			}

			if (minRightSideBearing == Short.MAX_VALUE) {
				minRightSideBearing = 0;
			}

		}

	}

}
