package com.aspose.xps.metadata;

/**
 * Defines an item of a feature (an option, a property or a sub-feature).
 */
public interface IFeatureItem
{
}
