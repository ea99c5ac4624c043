package com.aspose.xps.metadata;

/**
 * Defines an item of a scored property (a value, a parameter reference, a scored property or a property).
 */
public interface IScoredPropertyItem
{
}
