package com.aspose.page.internal.xml;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.runtime.ArgumentNullException;

/**
 * A reader over XML data in a stream, with its settings; a document loads from it.
 */
public class XmlStreamReader {
    private final BaseStream stream;
    private final XmlReaderSettings settings;

    private XmlStreamReader(BaseStream stream, XmlReaderSettings settings) {
        this.stream = stream;
        this.settings = settings;
    }

    /**
     * Creates a reader over the stream with the settings.
     */
    public static XmlStreamReader create(BaseStream stream, XmlReaderSettings settings) {
        if (stream == null)
            throw new ArgumentNullException("input");
        return new XmlStreamReader(stream, settings == null ? new XmlReaderSettings() : settings);
    }

    BaseStream getStream() {
        return stream;
    }

    XmlReaderSettings getSettings() {
        return settings;
    }
}
