package com.aspose.page.internal.postscript;

import java.io.InputStream;
import java.util.List;

/**
 * The context of reading from PostScript stream.
 */
class StreamContext {
    /**
     * List of items captured.
     */
    private List<PsObject> items;

    /**
     * Captured stream.
     */
    private InputStream stream;

    /**
     * The length of captured stream.
     */
    private int count;

    /**
     * Initializes a new instance of {@code StreamContext}.
     */
    public StreamContext(List<PsObject> items, InputStream stream, int count) {
        // The list and stream are stored as given, so later changes made by the caller show
        // through the getters.
        this.items = items;
        this.stream = stream;
        this.count = count;
    }

    /**
     * Gets the length of captured stream.
     *
     * @return The length of captured stream.
     */
    public int getCount() {
        return this.count;
    }

    /**
     * Gets the captured stream.
     *
     * @return The captured stream.
     */
    public InputStream getStream() {
        return this.stream;
    }

    /**
     * Gets the list of items captured.
     *
     * @return The list of items captured.
     */
    public List<PsObject> getItems() {
        return this.items;
    }
}
