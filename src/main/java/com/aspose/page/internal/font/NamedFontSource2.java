package com.aspose.page.internal.font;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.FileUtils;
import com.aspose.page.internal.runtime.StringFormatter;

/**
 * Represents a font source stored in a local file.
 */
public class NamedFontSource2 extends FontSource
{
    /**
     * Gets or sets the path of the file.
     * 
     * @return The path of the file.
     */
    public String getPath() {
        return path;
    }

    /**
     * Gets or sets the path of the file.
     * 
     * @param value The path of the file.
     */
    public void setPath(String value) {
        path = value;
    }

    /**
     * Gets or sets the name of the font within a collection.
     * 
     * @return The name of the font.
     */
    public String getFontName() {
        return fontName;
    }

    /**
     * Gets or sets the name of the font within a collection.
     * 
     * @param value The name of the font.
     */
    public void setFontName(String value) {
        fontName = value;
    }

    private String path;
    private String fontName;

    @Override
    public BaseStream getFont() {
        return FileUtils.openRead(getPath());
    }

    @Override
    public int getIndex() {
        return length2();
    }

    @Override
    public boolean isValid() {
        return isPlain() && FileUtils.exists(getPath());
    }

	@Override
	public int length2() {
		// Counts characters of the path.
		return getPath().length();
	}

	@Override
	public boolean isPlain() {
		// Plain only when a non-empty path is set.
		return !StringFormatter.isNullOrEmpty(getPath());
	}
}
