package com.aspose.page.internal.render3;

import com.aspose.page.font.TTFont;

import java.util.LinkedList;

/**
 * What the XPS page writer needs from the package it writes into: the producing product, the
 * glyph and font parts, the targets of named links, and a place for warnings.
 */
public interface DocumentLogger {

    Product getProduct();

    /**
     * Registers the text with the font part of the font and returns the Unicode string to write;
     * the glyph indices used are added to the list.
     */
    String getGlyphs(TTFont font, String text, LinkedList indices);

    /**
     * The URI of the font's part in the package.
     */
    String getFontUri(TTFont font);

    /**
     * Stores the image (its encoded bytes; the decoded image where the bytes are in a format XPS
     * has no part for) as an image part and returns its resource.
     */
    ImageResource addImage(byte[] data, com.aspose.page.internal.geometry2.ImageBase image);

    /**
     * The name under which a named target (a bookmark) is found in the package.
     */
    String resolveTarget(String target);

    void warn(int code, String message);

    /**
     * The product that writes the package.
     */
    interface Product {
        String getName();
    }
}
