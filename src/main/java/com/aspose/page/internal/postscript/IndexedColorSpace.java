/*
 * Maps palette indices to colours, either from a prebuilt palette of Color objects or by running
 * the base space's lookup procedure. getComponents is the entry point: it returns a stored entry,
 * or calls buildColor to compute the colour, convert it to RGB and store it in the palette for
 * later calls.
 */
package com.aspose.page.internal.postscript;

import com.aspose.page.internal.graphics.ColorMapper;
import com.aspose.page.internal.graphics.ColorUtil;

import java.awt.Color;

/**
 * Indexed color space.
 */
class IndexedColorSpace extends ColorSpace3
{
	private int hival2;

	/**
	 *  Palette of color objects from lookupTable
	 */
	Color[] palette;

	/**
	 *  Mapping procedure
	 */
	PsArray lookupProc;

	public IndexedColorSpace(ColorSpace2 colorSpace, int hival2, Color[] palette)
	{
		super(colorSpace);
		this.hival2 = hival2;
		this.palette = palette;
	}

	public IndexedColorSpace(ColorSpace2 base, int hival2, PsArray lookup, int hival)
	{
		super(base, lookup, hival);
		this.hival2 = hival2;
	}

	/**
	 * Gets color by specific index.
	 *
	 * @param index
	 *            index in lookupTable
	 *
	 * @return Color object
	 */
	public Color getColor(int index)
	{
		return palette[index];
	}

	/**
	 * Gets the color components of the palette entry, building the entry when it is missing
	 * 
	 * @return color components
	 */
	public float[] getComponents(int index, ExecutionContext context)
	{
		// Only indices 0 to 255 are accepted.
		if (index < 0 || index > 0xff) throw new IllegalArgumentException(
				"Index of palette must be in range 0-255");

		if (palette == null || index >= palette.length || palette[index] == null)
		{
			return ColorUtil.toComponents(buildColor(index, context));
		}

		return ColorUtil.toComponents(palette[index]);
	}

	/**
	 * On first use, allocates a 256-entry palette and copies the lookup elements into an
	 * executable array with an extra end operator appended.
	 */
	private Color buildColor(int index, ExecutionContext context)
	{
		if (lookup == null) throw new IllegalArgumentException(
				"Indexed colorspace without palette and procedure.");
		if (palette == null)
		{
			// indices 0-255 are accepted
			palette = new Color[0x100];
		}
		if (lookupProc == null)
		{
			lookupProc = new PsArray(lookup.size() + 1, context.isGlobal());
			lookupProc.makeExecutable();
			for (int i = 0; i < lookup.size(); i++)
			{
				PsObject element=lookup.get(i);
				if(element instanceof CharacterMapBuilder)
					element=((CharacterMapBuilder)element).copy(false);
				else element=element.copy();
				
				lookupProc.set(i, element);
			}
			lookupProc.set(lookup.size(), (PsObject) new MarkOtherSubrEndOperator());
		}
		if (cache == null)
		{
			cache = new ColorMapper(1, hival);
		}

		float[] comps = new float[3];

		// On a cache miss, pushes the index and runs the procedure, then pops hival numbers in
		// reverse so cols[0] holds the first value pushed.
		if (!cache.tryGet(new float[] { (float) index }, comps))
		{
			context.push((PsObject) new PsInteger(index));
			context.executeArray(lookupProc);
			float[] cols=new float[hival];
			for (int i = hival - 1; i > -1 ; i--)
			{
				cols[i]=context.popNumber().floatValue();
			}
			comps = ColorUtil.toRgb(cols,getType().toString());
		}

		Color result = ColorUtil.toColor(comps[0], comps[1], comps[2]);
		// Stored so later calls with this index read the palette entry directly.
		palette[index] = result;
		return result;
	}

	/**
	 * The copy gets the same palette array, lookup and lookupProc references as the original.
	 */
	@Override
	public Object clone()
	{
		IndexedColorSpace newCS = new IndexedColorSpace(this.type, hival2, palette);
		newCS.lookup = lookup;
		newCS.hival = hival;
		newCS.lookupProc=lookupProc;

		return newCS;
	}
	
}
