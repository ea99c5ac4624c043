package com.aspose.page.internal.util;

import com.aspose.page.internal.structs.Struct;

/**
 * A value type copied with Clone and CloneTo; see Struct.
 */
public abstract class CloneableBase extends Struct
{
}
