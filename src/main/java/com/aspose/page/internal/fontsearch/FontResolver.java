/*
 * Base lookup chain for font resolvers: subclasses supply lookup by name, by style alone and a
 * last-resort default, and findFont tries them in that order, with an optional preferred name
 * between the first two, while the createFont overloads wrap the result in a DrFont.
 */
package com.aspose.page.internal.fontsearch;

import com.aspose.page.font.DrFont;
import com.aspose.page.font.TTFont;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.codec2.CommonUtils;

public abstract class FontResolver {

    public TTFont findFont(String name, int style, String prefered) {
        TTFont result;

        result = findFontByName(name, style);
        if (result == null && CommonUtils.isNotEmpty(prefered)) {
            result = findFontByName(prefered, style);
        }
        if (result == null) {
            result = findFontByIndex(style);
        }
        if (result == null) {
            result = findDefaultFont();
        }

        // Every stage returned null, so an exception is raised rather than returning null.
        if (result == null) {
            throw new ExceptionBase("Cannot find any fonts installed on the system.");
        }

        return result;

    }

    public DrFont createFont(String name, float size, int style) {
        // The null binds to the String overload, so no preferred-name fallback is tried.
        return createFont(name, size, style, null);
    }

    public DrFont createFont(String name, float size, int style, int flags) {
        return createFont(name, size, style, null, flags);
    }

    public DrFont createFont(String name, float size, int style, String prefered) {
        TTFont font = findFont(name, style, prefered);
        return new DrFont(size, style, font);
    }

    public DrFont createFont(String name, float size, int style, String prefered, int flags) {
        TTFont font = findFont(name, style, prefered);
        return new DrFont(size, style, font, flags);
    }

    public abstract TTFont findFontByName(String name, int style);

    public abstract TTFont findFontByIndex(int style);

    public abstract TTFont findDefaultFont();

}
