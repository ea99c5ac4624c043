package com.aspose.page.internal.postscript;

/**
 * The Interface LoopContext.
 */
public interface LoopContext
{
}
