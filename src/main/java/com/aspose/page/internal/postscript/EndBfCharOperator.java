package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * srcCode dstString ... endbfchar
 * string any ... endbfchar 
 * Marks the end of a sequence of glyph index mappings.
 * [/CIDInit /ProcSet findresource begin
 * 12 dict begin
 * begincmap
 * /CMapName /Adobe-Japan1-UCS2 def
 * /CMapType 2 def
 * 2 beginbfchar
 * <68d1> <ff01>
 * <68d1> <ff02>
 * endbfchar
 * 1 beginbfrange
 * <68d1> <68d2> <ff00>
 * endbfrange
 * endcmap
 * CMapName currentdict /CMap defineresource pop
 * end
 * end
 */
@SuppressWarnings("serial")
class EndBfCharOperator extends ShortOperand implements Serializable
{
	private static final String DOUBLE_FF = "\u00FF\u00FF";

	@Override
	public String getName()
	{
		return "endbfchar";
	}

	@Override
	public boolean execute(ExecutionContext context)
	{
        // Fills subset selectedFontNumber of the open decoder; the entry count is fixed by the subset's array
        // length.
        PsCidSubset gid = decoder.subsets[selectedFontNumber];
        int i,
        	chsrc,
        	length = gid.starts.length;
        // Pairs come off the stack last-first, so slots are filled from the end to keep source
        // order.
        for (i = 0; i < length; i++)
        {
            PsObject src = context.popObject();

            // The top of each pair may be a name, which is kept as its value, or a string.
            if (src instanceof PsName)
                gid.values[length - 1 - i] = ((PsName)src).getValue();
            else
                gid.values[length - 1 - i] = readUnit((PsString)src);

            PsString dstString = context.popString();
            int dstLength = dstString.byteLength();
            if (dstLength > 1)
                decoder.setMultibyte(true);
            // Any multibyte destination marks the decoder multibyte. One that is not two 0xFF
            // characters also marks it mapped to Unicode.
            if (dstLength > 1 && !dstString.getText().equals(DOUBLE_FF))
                decoder.unicodeMapped = true;
            chsrc = readUnit(dstString);
            gid.starts[length - 1 - i] = chsrc;
            gid.ends[length - 1 - i] = chsrc;
            // Single codes: low equals high and the range length is 1.
            gid.modes[length - 1 - i] = 1;
            gid.counts[length - 1 - i] = dstLength;
        }
		return true;
	}
}
