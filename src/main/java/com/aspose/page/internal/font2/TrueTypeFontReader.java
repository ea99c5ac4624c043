package com.aspose.page.internal.font2;

import java.io.ByteArrayOutputStream;
import com.aspose.page.internal.fonts.FontHelper;
import com.aspose.page.internal.postscript.PsArray;
import com.aspose.page.internal.postscript.PsDictionary;
import com.aspose.page.internal.postscript.PsObject;
import com.aspose.page.internal.postscript.PsString;

/**
 * Reads the TrueType font of a PostScript Type 42 font dictionary.
 */
public final class TrueTypeFontReader {
    private TrueTypeFontReader() {
    }

    /**
     * Joins the strings of the sfnts array into the font file (a string of odd length ends with a
     * padding byte, which is dropped), loads it and returns the DrFont and AWT font built from it.
     */
    public static Object[] read(PsDictionary fontDict) {
        PsArray sfnts = fontDict.getArray("sfnts");
        if (sfnts == null) {
            throw new FontException("Type 42 font has no sfnts array");
        }
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        for (int i = 0; i < sfnts.size(); i++) {
            PsObject item = sfnts.get(i);
            if (item instanceof PsString) {
                byte[] bytes = ((PsString) item).getBytes();
                data.write(bytes, 0, bytes.length - (bytes.length % 2));
            }
        }
        TrueTypeFont2 font = (TrueTypeFont2) Font2.load(FontFormat2.TTF, data.toByteArray());
        String name = fontDict.getString("FontName");
        int weight = 0;
        if (name != null) {
            Object[] split = FontHelper.parseFontName(name);
            if (split.length > 1 && split[1] instanceof Integer) {
                weight = (Integer) split[1];
            }
        }
        return FontHelper.createFont(font, 1.0f, weight, fontDict, false, false);
    }
}
