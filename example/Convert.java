import com.aspose.eps.PsDocument;
import com.aspose.eps.device.ImageSaveOptions;
import com.aspose.page.ImageFormat;
import com.aspose.xps.XpsDocument;
import com.aspose.xps.rendering.BmpSaveOptions;
import com.aspose.xps.rendering.JpegSaveOptions;
import com.aspose.xps.rendering.PngSaveOptions;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Converts a PostScript/EPS (.ps, .eps) or XPS (.xps) document to PDF, or to images when the
 * output name ends in .png, .jpg or .bmp: page 1 goes to the named file, page n to name-n.ext.
 * Prints each file it writes.
 *
 * <pre>java -cp "target/security-1.0-SNAPSHOT.jar:target/dependency/*" example/Convert.java in.ps out.pdf</pre>
 */
public class Convert {
    public static void main(String[] args) throws Exception {
        String in = args[0];
        String out = args[1];
        boolean xps = in.toLowerCase().endsWith(".xps");
        int dot = out.lastIndexOf('.');
        String ext = out.substring(dot + 1).toLowerCase();
        ImageFormat format = ext.equals("png") ? ImageFormat.PNG
                : ext.equals("jpg") ? ImageFormat.JPEG : ext.equals("bmp") ? ImageFormat.BMP : null;

        if (format == null) {
            if (xps) {
                new XpsDocument(in).saveAsPdf(out, new com.aspose.xps.rendering.PdfSaveOptions());
            } else {
                new PsDocument(in).saveAsPdf(out, new com.aspose.eps.device.PdfSaveOptions());
            }
            System.out.println(out);
            return;
        }

        byte[][] pages;
        if (xps) {
            pages = new XpsDocument(in).saveAsImageBytes(format == ImageFormat.PNG ? new PngSaveOptions()
                    : format == ImageFormat.JPEG ? new JpegSaveOptions() : new BmpSaveOptions())[0];
        } else {
            pages = new PsDocument(in).saveAsImagesBytes(new ImageSaveOptions(format));
        }
        for (int i = 0; i < pages.length; i++) {
            String name = i == 0 ? out : out.substring(0, dot) + "-" + (i + 1) + out.substring(dot);
            try (OutputStream file = new FileOutputStream(name)) {
                file.write(pages[i]);
            }
            System.out.println(name);
        }
    }
}
