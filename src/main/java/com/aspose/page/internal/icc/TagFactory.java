/*
 * Maps a tag's type signature to a new instance of the class that parses it, and throws
 * NotSupportedException for any other signature. The message shows the signature converted by
 * ColorMath.toSignature. Each call returns a fresh, unread object, which the caller then fills
 * through read. 'mAB ' maps to LutBToATag and 'mBA ' maps to LutAToBTag, which matches the type
 * each of those classes accepts in checkType.
 */
package com.aspose.page.internal.icc;

import com.aspose.page.internal.runtime.NotSupportedException;
import com.aspose.page.internal.runtime.StringFormatter;

class TagFactory
{
	public static TagData create(int type)
	{
		TagData result;
		switch (type)
		{
		case 0x63757276: // 'curv'
			result = new CurveTag();
			break;

		case 0x63686164: // 'chad'
		case 0x73663332: // 'sf32'
			result = new MatrixTag();
			break;

		case 0x70617261: // 'para'
			result = new ParametricCurveTag();
			break;

		case 0x6D667431: // 'mft1'
			result = new LutTableTag();
			break;

		case 0x6D667432: // 'mft2'
			result = new WideLutTag();
			break;

		case 0x6D414220: // 'mAB '
			result = new LutBToATag();
			break;

		case 0x6D424120: // 'mBA '
			result = new LutAToBTag();
			break;

		case 0x73696720: // 'sig '
			result = new SignatureTag();
			break;

		case 0x58595A20: // 'XYZ '
			result = new XyzTag();
			break;

		default:
			throw new NotSupportedException(StringFormatter.format("Tag type {0} is not supported",
					new Object[] { ColorMath.toSignature(type) }));
		}

		return result;
	}
}
