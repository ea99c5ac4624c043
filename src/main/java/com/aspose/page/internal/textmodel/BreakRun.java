package com.aspose.page.internal.textmodel;

import com.aspose.page.internal.text.ParagraphNode;

/**
 * A line break ("br") inside a paragraph, with the run properties it is sized by.
 */
public class BreakRun extends ParagraphNode
{
}
