/*
 * Callbacks the renderers use to resolve names and to load raw bytes, streams and fonts.
 */
package com.aspose.page.internal.render4;

import com.aspose.page.font.DrFont;

public interface ResourceResolver {
    String resolveName(String name);
    byte[] loadBytes(String uri);
    byte[] loadStream(String uri);
    DrFont loadFont(String name, float point, int style);
}
