/*
 * A canvas reads Aliased from RenderOptions.EdgeMode; anything else becomes None.
 */
package com.aspose.xps;

public enum XpsEdgeMode
{
    None,
    Aliased
}
