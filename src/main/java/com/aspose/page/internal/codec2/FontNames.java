/*
 * Helpers for font names and symbol-font text: a substring test for symbol fonts, a fixed
 * remapping of a few legacy face names, and a shift between characters 0x20..0xFF and their
 * private-use copies at U+F020..U+F0FF.
 */
package com.aspose.page.internal.codec2;

import com.aspose.page.internal.encoding.CharStringBuilder;
import com.aspose.page.internal.runtime.StringFormatter;

public class FontNames {
    public static boolean isSymbolFont(String name) {
        // Matches the substring anywhere in the name, so any face containing one of these words
        // counts as a symbol font.
        return 0 <= StringFormatter.indexOf(name, "Symbol") ||
                0 <= StringFormatter.indexOf(name, "Webdings") ||
                0 <= StringFormatter.indexOf(name, "Wingdings") ||
                0 <= StringFormatter.indexOf(name, "Dingbats");
    }

    public static String mapFontName(String name) {
        // Only exact matches are remapped; any other name, including null, is returned unchanged.
        if ("Helv".equals(name)) {
            return "Arial";
        } else if ("Tms Rmn".equals(name)) {
            return "Times New Roman";
        } else if ("MS Serif".equals(name)) {
            return "Times New Roman";
        } else if ("MS Sans Serif".equals(name)) {
            return "Microsoft Sans Serif";
        } else if ("Courier".equals(name)) {
            return "Courier New";
        }
        return name;
    }

    // Characters in U+F020..U+F0FF are single-byte codes shifted by 0xF000.
    public static char toPlainChar(char c) {
        return isPrivateUseChar(c) ? (char) (c - 0xF000) : c;
    }

    public static String toPlainText(String s) {
        CharStringBuilder sb = new CharStringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            sb.append(toPlainChar(s.charAt(i)));
        }
        return sb.toString();
    }

    public static boolean isPrivateUseChar(char c) {
        return (c >= 0xF020) && (c <= 0xF0FF);
    }

    public static char toPrivateUseChar(char c) {
        // There is no range check: 0x41 becomes 0xF041, but inputs of 0x1000 or more wrap around
        // when cast to char.
        return (char) (c + 0xF000);
    }
}
