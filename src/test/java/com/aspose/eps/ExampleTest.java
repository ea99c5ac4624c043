/*
 * Compiles example/Convert.java with the system Java compiler into a temporary folder and loads it
 * through a class loader over that folder, whose parent is the test's own loader. It then calls
 * main reflectively, as a command-line run would. The three calls check a PDF output, a PNG output
 * written one file per page, and an input file that does not exist.
 */
package com.aspose.eps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import javax.tools.ToolProvider;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The README's example, example/Convert.java, compiled and run as a user runs it. */
public class ExampleTest {
    @Test
    void theExampleConvertsPostScriptToPdfAndImagesAndRefusesAMissingFile(@TempDir File dir) throws Exception {
        // The compiler's run returns 0 on success; passing the test's class path lets the example
        // resolve the library classes.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", dir.getPath(),
                "-cp", System.getProperty("java.class.path"), "example/Convert.java"));
        try (URLClassLoader loader = new URLClassLoader(new java.net.URL[] { dir.toURI().toURL() },
                getClass().getClassLoader())) {
            Method main = loader.loadClass("Convert").getMethod("main", String[].class);
            File ps = new File(dir, "in.ps");
            Files.write(ps.toPath(), PsToPdfTest.TWO_PAGES.getBytes(StandardCharsets.ISO_8859_1));
            // The cast to Object passes the String array as main's single argument, instead of
            // spreading it over invoke's varargs.
            main.invoke(null, (Object) new String[] { ps.getPath(), new File(dir, "out.pdf").getPath() });
            assertEquals(2, PsToPdfTest.pdfPages(Files.readAllBytes(new File(dir, "out.pdf").toPath())));
            // Page 2 of an image output goes to out-2.png, as 144 x 108 points.
            main.invoke(null, (Object) new String[] { ps.getPath(), new File(dir, "out.png").getPath() });
            java.awt.image.BufferedImage page2 = PsToImageTest.decode(Files.readAllBytes(new File(dir, "out-2.png").toPath()));
            // Width times 3 equals height times 4 only for a 4:3 image, the ratio of a 144 x 108
            // point page.
            assertEquals(page2.getWidth() * 3, page2.getHeight() * 4);
            // Exceptions thrown by main reach the caller wrapped in InvocationTargetException, so
            // its cause is the one compared.
            InvocationTargetException e = assertThrows(InvocationTargetException.class,
                    () -> main.invoke(null, (Object) new String[] { new File(dir, "none.ps").getPath(), "x.pdf" }));
            assertEquals(FileNotFoundException.class, e.getCause().getClass());
        }
    }
}
