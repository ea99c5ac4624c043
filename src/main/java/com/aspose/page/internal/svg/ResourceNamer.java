/*
 * Names the external files that hold images next to an output file and turns their paths into
 * references. Names share the output's directory and base name and add a running number, and
 * references become bare file names unless the path already carries a URI scheme.
 */
package com.aspose.page.internal.svg;

import com.aspose.page.internal.codec2.UriUtils;
import com.aspose.page.internal.imageinfo.ImageUtils;
import com.aspose.page.internal.io.Path;
import com.aspose.page.internal.runtime.StringFormatter;

public class ResourceNamer
{
    private String basePath;

    private String prefix;

    private String fileStem;

    private int counter;

    public ResourceNamer(String path)
    {
        if (path != null)
        {
            this.basePath = Path.getDirectoryName(path);
            this.prefix = "";
            this.fileStem = Path.getFileNameWithoutExtension(path);
        }
        else
        {
            // Writing without a target path is not supported.
            throw new UnsupportedOperationException("later");
        }
    }

    public String nextName(int imageType)
    {
        // Incremented first, so the first name uses 001 and {1:D3} pads to three digits:
        // "out/page.svg" gives "out/page.001." followed by what ImageUtils.inchesToMeters returns
        // for the type.
        counter++;
        String baseName = StringFormatter.format("{0}.{1:D3}.{2}", new Object[]{this.fileStem, counter, ImageUtils.inchesToMeters(imageType)});
        return Path.combine(this.basePath, baseName);
    }

    public String resolveName(String filePath)
    {
        // prefix is always empty, so a path without a scheme reduces to its file name.
        return UriUtils.hasScheme(filePath)
                ? filePath
                : UriUtils.combinePath(this.prefix, Path.getFileName(filePath));
    }
}
