package com.aspose.page.internal.textmodel;

import com.aspose.page.internal.text.ParagraphNode;

/**
 * A math run ("m") of a paragraph; its content is not read.
 */
public class MathRun extends ParagraphNode
{
}
