package com.aspose.page.internal.content;

/**
 * The items of a path: each has X, Y and Z coordinates and, optionally, index information.
 */
public class PathModel
{
	/**
	 * The index an item carries, with the start and count of the range it spans.
	 */
	public static class IndexInfo
	{
		private final int start;
		private final int count;
		private final int index;

		public IndexInfo(int start, int count, int index)
		{
			this.start = start;
			this.count = count;
			this.index = index;
		}

		public int getStart()
		{
			return start;
		}

		public int getCount()
		{
			return count;
		}

		/**
		 * Below 0 when the item has no index.
		 */
		public int getIndex()
		{
			return index;
		}
	}

	private final float[] x;
	private final float[] y;
	private final float[] z;
	private final IndexInfo[] indices;

	/**
	 * The arrays are kept as given and must be equally long; an entry of indices may be null.
	 */
	public PathModel(float[] x, float[] y, float[] z, IndexInfo[] indices)
	{
		this.x = x;
		this.y = y;
		this.z = z;
		this.indices = indices;
	}

	public int getItemCount()
	{
		return x.length;
	}

	public float getX(int item)
	{
		return x[item];
	}

	public float getY(int item)
	{
		return y[item];
	}

	public float getZ(int item)
	{
		return z[item];
	}

	public IndexInfo getIndexInfo(int item)
	{
		return indices[item];
	}
}
