package com.aspose.page.internal.codec2;

/**
 * The settings a page is rendered with when the caller gives none: all empty.
 */
public class DefaultProcessor extends StyleSettings
{
}
