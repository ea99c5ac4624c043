package com.aspose.page.internal.collections;

/**
 * The settings an ObjectTable is created with.
 */
public class ObjectTableSettings
{
}
