package com.aspose.xps;

/**
 * An object whose geometry carries its own Transform property.
 */
interface ITransformable
{
    XpsMatrix getTransform();
}
