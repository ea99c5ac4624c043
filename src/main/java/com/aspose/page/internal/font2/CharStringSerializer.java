/*
 * Measures each charstring of a ByteTable by feeding it to a CffDictHandler and
 * CharStringInterpreter pair, and collects the resulting lengths in a CharStringList. That list is
 * then serialized with CharStringCollectionWriter into a byte array, which is returned.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.io.ByteStream;

class CharStringSerializer
{
    public CharStringSerializer()
    {
    }

    public byte[] encodeCharStrings(GlyphSource source, ByteTable charstrings)
    {
        int start = 0;
        int chunkLength = 0;
        CharStringList offsets = new CharStringList(charstrings.getFormat());
		for (int i = 0; i < charstrings.getCount(); ++i)
		{
			// One-element arrays act as out-parameters: getRange reads and updates the start and
			// length for entry i.
			int[] tempstart = { start };
			int[] tempcharstrings = { chunkLength };
			charstrings.getRange(i,tempstart,tempcharstrings);
			start = tempstart[0];
			chunkLength = tempcharstrings[0];

            // Each charstring gets its own parser, interpreter and empty FontParams, wired to each
            // other before the byte segment is set.
            CffDictHandler parser = new CffDictHandler();
            CharStringInterpreter count = new CharStringInterpreter(parser, new FontParams(), true);

            count.setGlyphSource(source);

            parser.setOperatorHandler(count);
            parser.setTable(new ByteSegmentStack(charstrings.getValueArray(), start, chunkLength));

            count.getRenderer().seek(0L, 0);

            count.getRenderer().toArray();
            // The offsets list records the length reported by the interpreter's renderer for this
            // charstring.
            offsets.add(count.getRenderer().getLength());
		}

        ByteStream ms = new ByteStream();
        try
        {
            BinaryWriter writer = new BinaryWriter(ms);
            CharStringCollectionWriter collectionwriter = new CharStringCollectionWriter(writer);
            // The offsets are written starting from base 0.
            collectionwriter.write(offsets.getOffsets(), 0L);
            ms.flush();
            return ms.toArray();
        }
        finally
        {
            if (ms != null)
            {
               ms.close();
            }
        }
    }
}
