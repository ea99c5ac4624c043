package com.aspose.page.internal.icc;

import com.aspose.page.internal.runtime.ComparisonException;

/**
 * Has no members beyond those of ComparisonException.
 */
public class ProfileDataException extends ComparisonException
{
}
