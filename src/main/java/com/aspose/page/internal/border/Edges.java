/*
 * Plain holder for a node's border settings: two colours and the BorderBox that draws the strokes;
 * any field a constructor leaves unset stays null.
 */
package com.aspose.page.internal.border;

import com.aspose.page.internal.units.Color2;

public class Edges {

    public Color2 left;
    public Color2 top;
    public BorderBox style;

    public Edges() {
    }

    public Edges(Color2 left, Color2 top, BorderBox style) {
        this.left = left;
        this.top = top;
        this.style = style;
    }

    public Edges(Color2 left, Color2 top) {
        this.left = left;
        this.top = top;
    }

    public Edges(Color2 left) {
        this.left = left;
    }
}
