package com.aspose.xps.metadata;

/**
 * Defines an item of an option (a scored property or a property).
 */
public interface IOptionItem
{
}
