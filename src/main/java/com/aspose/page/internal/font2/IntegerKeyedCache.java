/*
 * Names a MapDictionary from Integer keys to ByteSlice values, adding no members.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.MapDictionary;

class IntegerKeyedCache
	extends MapDictionary<Integer, ByteSlice>
{
}
