package com.aspose.page.internal.font2;

public class ItemList implements java.lang.Cloneable
{
	private TransformableList items = new TransformableList();

	/**
	 * Package-private, so instances are made only within this package.
	 */
	ItemList()
	{
	}

	public TransformableList getItems()
	{
		return items;
	}

	/**
	 * The segments of the path; the same list as getItems and getPoints.
	 */
	public TransformableList getSegments()
	{
		return items;
	}

	public TransformableList getPoints()
	{
		return items;
	}

	/**
	 * The clone gets a new list filled with each item's copy(), so the two lists never share a
	 * list object.
	 */
	@Override
	public Object clone()
	{
		ItemList list = new ItemList();

		for (Transformable item : items)
		{
			list.items.add(item.copy());
		}

		return list;
	}
}
