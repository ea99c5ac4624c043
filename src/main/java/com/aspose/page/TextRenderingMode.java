package com.aspose.page;

/**
 *	Describes how to rendered text.
 */
public enum TextRenderingMode
{
    /**
     *  Fill text.
     */
    Fill,

    /**
     *  Stroke text.
     */
    Stroke,

    /**
     *  Fill then stroke text.
     */
    FillAndStroke,

    /**
     *  Don't render text.
     */
    No
}
