/*
 * Shared map of fallback run values keyed by the same ids that RunProperties uses, for example 1
 * for bold and 17 for letter spacing.
 */
package com.aspose.page.internal.text;

import com.aspose.page.internal.effect.NoFill;
import com.aspose.page.internal.linestyle.BasicLineFormat;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.util.Hundredths;
import com.aspose.page.internal.util.Length;
import com.aspose.page.internal.util.MapValueStore;

public class RunDefaults extends MapValueStore
{
	/**
	 * Private, so only the single static instance exists; ids 21 to 25 default to null, so the
	 * highlight and per-script font getters return null until set.
	 */
	private RunDefaults()
	{
		this.put(0, StringFormatter.EMPTY);
		this.put(1, false);
		this.put(2, Length.fromUnits(0d));
		this.put(3, StringFormatter.EMPTY);
		this.put(4, 0);
		this.put(5, false);
		this.put(6, false);
		this.put(7, false);
		this.put(8, new Hundredths());
		this.put(9, false);
		this.put(10, StringFormatter.EMPTY);
		this.put(11, false);
		this.put(12, false);
		this.put(13, true);
		this.put(14, Integer.MIN_VALUE);
		this.put(15, new Hundredths());
		this.put(16, 0);
		this.put(17, new Hundredths(1800));
		this.put(18, 0);
		this.put(19, new BasicLineFormat());
		this.put(20, new NoFill());
		this.put(21, null);
		this.put(22, null);
		this.put(23, null);
		this.put(24, null);
		this.put(25, null);
	}

	/**
	 * Returns the instance built when the class loads.
	 */
	public static RunDefaults getInstance()
	{
		return RunDefaults.instance;
	}

	private static RunDefaults instance = new RunDefaults();
}
