package com.aspose.page.internal.layout;

/** Marker for items held in the node queue. */
public interface Element2
{
}
