package com.aspose.page.internal.icc;

import com.aspose.page.internal.runtime.ComparisonException;

public class ProfileFileStream extends ComparisonException
{
}
