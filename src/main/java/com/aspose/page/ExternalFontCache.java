/*
 * Thin front to the shared FontManager singleton: every method forwards to it, so folder changes
 * made here alter state that all callers share. The FetchTrFont overloads always use DEFAULT_SIZE
 * and fall back to plain style when no style is given. The fetchDrFont overloads pass the size,
 * the style and an optional alternate family or capitals value through unchanged. fetchTTFont
 * calls findFont instead of createFont.
 */
package com.aspose.page;

import com.aspose.page.font.DrFont;
import com.aspose.page.font.TTFont;
import com.aspose.page.internal.fontsearch.FontManager;

public class ExternalFontCache {

    /**
     * Size passed as the point size by both FetchTrFont overloads.
     */
    public static final float DEFAULT_SIZE = 1;
    public static final int DEFAULT_STYLE = java.awt.Font.PLAIN;

    /**
     * Appends rather than replaces: with current folders {A, B} and input {C}, the manager
     * receives {A, B, C}. Duplicates are kept, and a null array throws NullPointerException on its
     * length.
     */
    public static void setAdditionalFontsFolders(String[] additionalFontFolders){
        String[] currentFontFolders = FontManager.getInstance().getFontFolders();
        String[] newFontFolders = new String[currentFontFolders.length + additionalFontFolders.length];
        System.arraycopy(currentFontFolders, 0, newFontFolders, 0, currentFontFolders.length);
        System.arraycopy(additionalFontFolders, 0, newFontFolders, currentFontFolders.length, additionalFontFolders.length);
        FontManager.getInstance().setFontFolders(newFontFolders, true);
    }

    public DrFont FetchTrFont(String familyName, int style){ return FontManager.getInstance().createFont(familyName, DEFAULT_SIZE, style);}

    public DrFont FetchTrFont(String familyName) {
        return FontManager.getInstance().createFont(familyName, DEFAULT_SIZE, DEFAULT_STYLE);
    }

    public static DrFont fetchDrFont (String familyName, float sizePoints, int style){
        return FontManager.getInstance().createFont(familyName, sizePoints, style);
    }

    public DrFont fetchDrFont(String familyName, float sizePoints, int style, int fontCapitals){
        return FontManager.getInstance().createFont(familyName, sizePoints, style, fontCapitals);
    }
    public DrFont fetchDrFont(String familyName, float sizePoints, int style, String altFamilyName){
        return FontManager.getInstance().createFont(familyName, sizePoints, style, altFamilyName);
    }

    public DrFont fetchDrFont(String familyName, float sizePoints, int style, String altFamilyName, int fontCapitals){
        return FontManager.getInstance().createFont(familyName, sizePoints, style, altFamilyName, fontCapitals);
    }

    public TTFont fetchTTFont(String familyName, int style, String altFamilyName){
        return FontManager.getInstance().findFont(familyName, style, altFamilyName);
    }

}
