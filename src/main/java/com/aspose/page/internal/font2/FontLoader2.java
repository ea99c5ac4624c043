/*
 * Loads fonts from definitions, streams, file paths or byte arrays, each wrapped into a
 * FontDefinition and sent through loadFont. loadFont picks a parser by format, parses, sets this
 * loader's resources, then sets the value returned by registering the font in the shared registry,
 * and hands the font to its tag sink. Any runtime failure there is logged with a description of
 * the definition and rethrown. searchFont instead logs any exception and returns null, as it also
 * does when the searcher resolves no definition.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.io.FileInfo;
import com.aspose.page.internal.resources.FontResources;
import com.aspose.page.internal.runtime.StringFormatter;

public class FontLoader2 {
    /**
     * One reporter for all loaders, fetched from the service locator when the class is first used.
     */
    private static ErrorReporter logger = ServiceLocator.getInstance().getCacheStrategy().getErrorReporter();
    private FontResources resources = null;

    public Font2 loadFont(final FontDefinition definition) {
        try {
            FontParser parser = FontParser.forType(definition.getFormat());
            Font2 font = parser.parse(definition);

            font.setResources(resources);

            font.setResources(SharedRegistry.getInstance().getRegistry().register(font));
            font.getTagSink().accept(font);

            // A font still not loaded after its sink has seen it has the parser's byte length
            // released in FontRegistry2.
            if (!font.isLoaded()) {
                releaseParser(parser);
            }
            return font;
        } catch (RuntimeException e) {
            logger.reportWithCause(
                StringFormatter.format(
                    "Could not create font. \r\nFont definition: \r\n{0}" ,
                    new Object[] {FontDefinitionFormatter.describe(definition)}),
                e);
            throw e;
        }
    }

    public Font2 loadFontFromStream(final FontFormat2 format, final AbstractStreamSource strategy) {
        FontSource source = new FontSource(strategy);
        return loadFont(new FontDefinition(format, source));
    }

    public Font2 loadFontFromPath(final FontFormat2 format, final String path) {
        FontSource source = new FontSource(new FileInfo(path));
        return loadFont(new FontDefinition(format, source));
    }

    public Font2 loadFontFromBytes(final FontFormat2 format, final byte[] bytes) {
        return loadFont(new FontDefinition(format, new ByteStream(bytes)));
    }

    /**
     * Never throws: a null definition, a searcher exception or a load failure all end in null.
     */
    Font2 searchFont(ChildrenHolder request, ChildResolver searcher) {
        try {
            FontDefinition definition = searcher.resolveChild(request);
            if (definition == null) {
                return null;
            }

            return loadFont(definition);
        } catch (Exception e) {
            logger.report(
                StringFormatter.format(
                    "Could not find font. The IFontSearcher throwed exception {0}", new Object[] {e.toString()}));

            return null;
        }
    }

    void setResources(FontResources value) {
        this.resources = value;
    }

    FontResources getResources() {
        return resources;
    }

    private static void releaseParser(FontParser parser) {
        long length = parser.getLength();
        FontRegistry2.release(length);
    }
}
