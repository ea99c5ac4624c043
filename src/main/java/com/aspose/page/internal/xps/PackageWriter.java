/*
 * Saves a package's glyph maps and parts as separate files in one base directory, creating the
 * directory when needed. Each file is named after the last path segment of its key or part name,
 * so entries sharing that segment map to the same path. Nothing is written and no directory is
 * made when both collections are empty.
 */
package com.aspose.page.internal.xps;

import com.aspose.page.internal.collections.KeyValuePair;
import com.aspose.page.internal.font.CharToGlyphMap;
import com.aspose.page.internal.io.FileHelper;
import com.aspose.page.internal.io.FileStream;
import com.aspose.page.internal.io.Path;
import com.aspose.page.internal.render3.PackageBase;
import com.aspose.page.internal.render3.PartData;

import java.util.Iterator;

public class PackageWriter extends PackageBase {
    private final String basePath;

    public PackageWriter(String basePath, String packageName) {
        super(packageName);
        this.basePath = basePath;
    }

    @Override
    public void save() {
        if (getGlyphMaps().size() <= 0 && getParts().size() <= 0)
            return;

        if (!FileHelper.exists(basePath))
            FileHelper.createDirectory(basePath);

        Iterator iterator = getGlyphMaps().iterator();
        while (iterator.hasNext()) {
            KeyValuePair entry = (KeyValuePair) iterator.next();
            String fileName = Path.combine(basePath, Path.getFileName((String) entry.getKey()));

            CharToGlyphMap map = (CharToGlyphMap) entry.getValue();

            FileStream stream = new FileStream(fileName, 2);
            try {
                map.writePathWithFlags(stream, true, false);
            } finally {
                if (stream != null)
                    stream.close();
            }
        }

        // Parts are written after all glyph maps, and only the file name of each part name is
        // kept, dropping any folder path.
        for (PartData part : getParts().values()) {
            String fileName = Path.combine(basePath, Path.getFileName(part.getName()));

            FileStream stream = new FileStream(fileName, 2);
            try {
                stream.write(part.getData(), 0, part.getData().length);
            } finally {
                if (stream != null)
                    stream.close();
            }
        }
    }
}
