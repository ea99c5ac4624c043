/*
 * Keeps a sorted map from glyph to an integer value for a font table that comes in two layouts.
 * Parsing reads a 16-bit format number at the table's offset and passes the reader to the
 * Format1Task or Format2Task that a subclass installed. Those task bodies fill the map through
 * putValue, and subclasses read it back through getValue, which gives -1 for absent glyphs. The
 * map orders keys by glyph id, so every key must convert to a GlyphId. A repeated glyph throws
 * unless lenient mode is on, in which case the first value stays.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.async.AsyncInvoker;
import com.aspose.page.internal.async.AsyncOperation;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.AsyncResult;
import com.aspose.page.internal.runtime.AsyncState;
import com.aspose.page.internal.runtime.DelegateBase;
import com.aspose.page.internal.runtime.Int64Utils;
import com.aspose.page.internal.runtime.StringFormatter;
import java.util.Comparator;
import java.util.TreeMap;

abstract class AbstractTable extends FontObject
{

	protected TreeMap<Glyph2, Integer> glyphValues;
	protected int format;
	private boolean lenient;
	private Format1Task format1Subtable;
	private Format2Task format2Subtable;

	AbstractTable(long offset, long length, String tableName)
	{
		super(offset, length);
		initMap(tableName);
	}

	AbstractTable(long offset, String tableName)
	{
		super(offset);
		initMap(tableName);
	}

	boolean isLenient()
	{
		return lenient;
	}

	void setLenient(boolean value)
	{
		lenient = value;
	}

	private void initMap(String tableName)
	{
		// The comparator keeps the table name only for its error message. Lenient starts false, so
		// duplicate glyphs throw by default.
		glyphValues = new TreeMap<Glyph2, Integer>(new GlyphIdComparator(tableName));
		this.setLenient(false);
	}

	protected abstract String tableName();

	/**
	 * The key is checked first because TreeMap.put would silently overwrite. In lenient mode the
	 * ArgumentException is swallowed, so the first value wins: putting glyph 5 with 2 and then
	 * with 3 keeps 2. Otherwise it is rethrown wrapped as DuplicateGlyphException with the table
	 * name.
	 */
	protected void putValue(Glyph2 key, int value)
	{
		try
		{
			if (glyphValues.containsKey(key))
			{
				throw new ArgumentException("An item with the same key has already been added.");
			}
			glyphValues.put(key, value);
		}
		catch (ArgumentException ex)
		{
			if (!isLenient())
			{
				throw new DuplicateGlyphException(key, this.tableName(), ex);
			}
		}
	}

	/**
	 * Returns -1 when the glyph has no entry, and callers test for that value to detect absence.
	 */
	protected int getValue(Glyph2 key)
	{
		Integer result = glyphValues.get(key);
		if (result == null)
		{
			return -1;
		}
		return result.intValue();
	}

	@Override
	void parse(DataReader reader)
	{
		reader.seek(CastHelper.castToInt64(Long.valueOf(offset), 10));
		// The format word is read right at the table offset, and only 1 and 2 are accepted; any
		// other value raises FontDataException2. If the task for a valid format was never set, the
		// body is skipped and the map stays empty.
		format = CastHelper.castToInt32(reader.readUInt16(), 8);
		if (format == 1)
		{
			if (this.getFormat1() != null)
			{
				this.getFormat1().parseBody(reader);
			}
		}
		else
		{
			if (format == 2)
			{
				if (this.getFormat2() != null)
				{
					this.getFormat2().parseBody(reader);
				}
			}
			else
			{
				throw new FontDataException2(
					StringFormatter.format("Incorrect format number({0}) for table of type {1}",
						new Object[] { CastHelper.toString(Integer.valueOf(format)), this.tableName() }));
			}
		}
	}

	Format1Task getFormat1()
	{
		return format1Subtable;
	}

	void setFormat1(Format1Task value)
	{
		format1Subtable = value;
	}

	Format2Task getFormat2()
	{
		return format2Subtable;
	}

	void setFormat2(Format2Task value)
	{
		format2Subtable = value;
	}

	abstract static class Format1Task extends DelegateBase
	{

		public abstract void parseBody(DataReader reader);

		/**
		 * Runs parseBody on the given reader through AsyncInvoker and returns the handle that
		 * awaitParse later passes to AsyncInvoker.finish.
		 */
		public final AsyncResult scheduleParse(DataReader reader, AsyncState state, Object callback)
		{
			return AsyncInvoker.start(new AsyncOperation(this, state, callback)
			{

				@Override
				public void execute()
				{
					parseBody(reader);
				}
			});
		}

		public final void awaitParse(AsyncResult result)
		{
			AsyncInvoker.finish(this, result);
		}
	}

	abstract static class Format2Task extends DelegateBase
	{

		public abstract void parseBody(DataReader reader);

		public final AsyncResult scheduleParse(DataReader reader, AsyncState state, Object callback)
		{
			return AsyncInvoker.start(new AsyncOperation(this, state, callback)
			{

				@Override
				public void execute()
				{
					parseBody(reader);
				}
			});
		}

		public final void awaitParse(AsyncResult result)
		{
			AsyncInvoker.finish(this, result);
		}
	}

	static class GlyphIdComparator implements Comparator
	{

		private String tableName;

		public GlyphIdComparator(String tableName)
		{
			this.tableName = tableName;
		}

		/**
		 * Both glyphs must convert to GlyphId, or an IllegalArgumentException naming the table is
		 * thrown. Keys are ordered by numeric id through Int64Utils.compare, so glyph 3 sorts
		 * before glyph 10.
		 */
		public int compareGlyphIds(Glyph2 x, Glyph2 y)
		{
			GlyphId xId = x.asGlyphId();
			GlyphId yId = y.asGlyphId();
			if (xId == null || yId == null)
			{
				throw new IllegalArgumentException(
					StringFormatter.format("Incorrect GlyphId instance in {0} list!", new Object[] { tableName }));
			}
			return Int64Utils.compare(xId.getValue(), yId.getValue());
		}

		@Override
		public int compare(Object x, Object y)
		{
			return compareGlyphIds((Glyph2) x, (Glyph2) y);
		}
	}
}
