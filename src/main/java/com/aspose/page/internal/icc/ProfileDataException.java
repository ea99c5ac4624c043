package com.aspose.page.internal.icc;

import com.aspose.page.internal.runtime.RootException;

/**
 * Has no members beyond those of RootException.
 */
public class ProfileDataException extends RootException
{
}
