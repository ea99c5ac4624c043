package com.aspose.page.internal.icc;

import com.aspose.page.internal.runtime.RootException;

/**
 * Declares nothing of its own; all behaviour comes from RootException.
 */
public class IccObject extends RootException
{
}
