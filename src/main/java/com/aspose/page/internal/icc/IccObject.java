package com.aspose.page.internal.icc;

import com.aspose.page.internal.runtime.ComparisonException;

/**
 * Declares nothing of its own; all behaviour comes from ComparisonException.
 */
public class IccObject extends ComparisonException
{
}
