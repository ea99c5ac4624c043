/*
 * An exception type that adds no members to RootException.
 */
package com.aspose.page.internal.icc;

import com.aspose.page.internal.runtime.RootException;

public class ProfileFileStream extends RootException
{
}
