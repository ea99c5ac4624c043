/*
 * Holds a table, an index and a position, all public. advance adds one to the index and reloads
 * the position from the table at that index.
 */
package com.aspose.page.internal.codec2;

/**
 * A cursor for iterating over a PlcfTable.
 */
public class PlcfCursor {

    public PlcfTable owner;
    public int index;
    public int position;

    public PlcfCursor(PlcfTable owner, int index, int position) {
        this.owner = owner;
        this.index = index;
        this.position = position;
    }

    public void advance() {

        this.index++;
        this.position = owner.positionAt(index);
    }

}
