package com.aspose.page.internal.lang;

import com.aspose.page.internal.structs.Struct;

/**
 * A value type copied with Clone and CloneTo; see Struct.
 */
public abstract class ValueType extends Struct
{
}
