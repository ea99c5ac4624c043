package com.aspose.page.internal.buffers;

import com.aspose.page.internal.structs.Struct;

/**
 * A value-type object that copies itself, as {@link Struct}.
 */
public abstract class ManagedBuffer extends Struct {
}
