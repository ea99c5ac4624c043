package com.aspose.page.internal.font;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.FileInfo;
import com.aspose.page.internal.io.FileUtils;

/**
 * Represent font that is stored in a named file.
 */
public class NamedFontSource extends FontSource {
    private final String name;
    private byte validState;
    private int cachedIndex = -1;

    public String getName() {
        return this.name;
    }

    /**
     * Initialize new instance of NamedFontSource.
     * @param fontName Name of file with font data.
     */
    public NamedFontSource(String fontName) {
        this.name = fontName;
    }

    /**
     * Get font bytes by file name.
     */
    @Override
    public BaseStream getFont() {
        return FileUtils.openRead(getName());
    }

    /**
     * Get font index. 0 if the source is not valid.
     * @return Index of the font.
     */
    @Override
    public int getIndex() {
        if (!isValid())
            return 0;

        if (this.cachedIndex > -1) {
            return this.cachedIndex;
        }

        this.cachedIndex = (int) new FileInfo(getName()).getLength();

        return this.cachedIndex;
    }

    /**
     * Check if font file exists.
     */
    @Override
    public boolean isValid() {
        if (this.validState != 0)
            return this.validState == 1;

        if (getName() == null) {
            this.validState = (byte) 2;
            return false;
        } else {
            this.validState = (byte) 2;
            if (FileUtils.exists(getName())) {
                this.validState = (byte) 1;
            }
        }

        return this.validState == 1;
    }
}
