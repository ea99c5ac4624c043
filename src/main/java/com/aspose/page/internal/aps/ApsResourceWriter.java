package com.aspose.page.internal.aps;

/**
 * Adds a callback that receives each decoded resource's numeric id and bytes.
 */
interface ApsResourceWriter extends ApsWriter
{
    void writeResource(int id, byte[] data);
}
