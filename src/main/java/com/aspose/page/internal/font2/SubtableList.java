/*
 * Parses a list of contextual rules: the offsets are read at this list's own offset, and each rule
 * is parsed at this offset plus its relative offset, in list order.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.conversion.CastHelper;

class SubtableList extends FontObject
{

	private ObjectList<ContextualRule> items = new ObjectList<ContextualRule>();

	SubtableList(long offset)
	{
		super(offset);
	}

	public int size()
	{
		return items.size();
	}

	public ContextualRule get(int index)
	{
		return items.getItem(index);
	}

	public ContextualRule[] toArray()
	{
		return items.toArray(new ContextualRule[0]);
	}

	@Override
	void parse(DataReader reader)
	{
		reader.seek(CastHelper.castToInt64(Long.valueOf(offset), 10));
		ObjectList<Integer> subtableOffsets = readOffsets(reader);
		for (int i = 0; i < subtableOffsets.size(); i++)
		{
			// With a list at 100 and an entry of 24, the rule is parsed at 124.
			items.addItem(FontObject.parse(
				new ContextualRule(
					CastHelper.castToInt64(
						Long.valueOf(CastHelper.castToInt64(Long.valueOf(this.offset), 10) + CastHelper.castToInt64(subtableOffsets.getItem(i), 8)), 10)),
				reader));
		}
	}
}
