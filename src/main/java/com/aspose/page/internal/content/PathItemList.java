package com.aspose.page.internal.content;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The first items of a PathModel. When a list of active items is given, every other item of that
 * range is skipped.
 */
public class PathItemList
{
	private final PathModel model;
	private final int count;
	private final Set<Integer> skippedItems;

	/**
	 * items beyond the model's item count are cut to it. activeItems null skips nothing.
	 */
	public PathItemList(PathModel model, int items, List<Integer> activeItems)
	{
		this.model = model;
		this.count = Math.min(items, model.getItemCount());
		if (activeItems == null)
		{
			this.skippedItems = null;
		}
		else
		{
			this.skippedItems = new HashSet<Integer>();
			for (int i = 0; i < count; i++)
			{
				if (!activeItems.contains(i))
					this.skippedItems.add(i);
			}
		}
	}

	public int getCount()
	{
		return count;
	}

	/**
	 * The indices of the skipped items, or null when none are skipped.
	 */
	public Set<Integer> getSkippedItems()
	{
		return skippedItems;
	}

	public PathModel.IndexInfo getIndexInfo(int item)
	{
		return model.getIndexInfo(item);
	}

	public float getX(int item)
	{
		return model.getX(item);
	}

	public float getY(int item)
	{
		return model.getY(item);
	}

	public float getZ(int item)
	{
		return model.getZ(item);
	}
}
