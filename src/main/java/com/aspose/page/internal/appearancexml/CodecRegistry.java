/*
 * Builds the fixed list of codecs that maps each element kind to its XML element, with new codec
 * instances on every call.
 */
package com.aspose.page.internal.appearancexml;

import com.aspose.page.internal.collections.IndexedList;
import com.aspose.page.internal.collections.ObjectList;

class CodecRegistry {

    /**
     * Returns a new registry on every call. The class holds no fields, so separate instances
     * behave the same.
     */
    public static CodecRegistry getInstance() {
        return new CodecRegistry();
    }

    /**
     * The list keeps insertion order. Any lookup that stops at the first codec whose canHandle
     * accepts an element depends on this order.
     */
    public IndexedList<ElementCodec> createCodecs() {
        ObjectList<ElementCodec> codecs = new ObjectList<ElementCodec>();
        codecs.addItem(new PageSerializer());
        codecs.addItem(new CanvasCodec());
        codecs.addItem(new PathSerializer());
        codecs.addItem(new PathFigureSerializer());
        codecs.addItem(new PolyLineSerializer());
        codecs.addItem(new BezierSerializer());
        codecs.addItem(new GroupCodec());
        codecs.addItem(new BookmarkSerializer());
        codecs.addItem(new OutlineItemCodec());
        codecs.addItem(new TextFieldSerializer());
        codecs.addItem(new CheckBoxHandler());
        codecs.addItem(new ComboBoxCodec());
        codecs.addItem(new RadioButtonSerializer());
        codecs.addItem(new ButtonSerializer());
        codecs.addItem(new GlyphsCodec());
        codecs.addItem(new ImageSerializer());
        return codecs;
    }
}
