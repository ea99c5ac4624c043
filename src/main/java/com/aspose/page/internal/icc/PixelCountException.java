/*
 * Thrown by ColorTransform.convert when a pixel array's length differs from the chain's channel
 * count.
 */
package com.aspose.page.internal.icc;

import com.aspose.page.internal.runtime.RootException;

public class PixelCountException extends RootException
{
}
