package com.aspose.page.internal.encoding;

import java.util.Map;

/**
 * The encoding of a font: the glyph names of its encoding vector that the font's CharStrings
 * hold (all of them when its CharStrings are absent or empty, as a platform font's are).
 */
public class CustomFontEncoding extends FontEncoding {
    public CustomFontEncoding(String[] encoding, Map<String, ?> charStrings, String fontName, boolean isSymbolic) {
        super(fontName, isSymbolic);
        for (int code = 0; code < Math.min(256, encoding.length); code++) {
            String glyphName = encoding[code];
            if (glyphName != null && !glyphName.equals(".notdef") && (charStrings == null || charStrings.isEmpty() || charStrings.containsKey(glyphName)))
                setGlyph(code, glyphName);
        }
    }
}
