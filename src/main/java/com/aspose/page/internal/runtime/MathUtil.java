package com.aspose.page.internal.runtime;

public final class MathUtil
{
}
