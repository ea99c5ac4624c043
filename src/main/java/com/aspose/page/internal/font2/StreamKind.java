package com.aspose.page.internal.font2;

/**
 * The kind of data a font source's streams hold.
 */
enum StreamKind
{
    /** Font data taken from a PCL (printer command language) font. */
    Pcl
}
