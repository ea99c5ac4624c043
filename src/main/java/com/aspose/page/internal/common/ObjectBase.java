package com.aspose.page.internal.common;

import com.aspose.page.internal.structs.Struct;

/**
 * A value type copied with Clone and CloneTo; see Struct.
 */
public abstract class ObjectBase extends Struct
{
}
