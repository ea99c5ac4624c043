/*
 * Path data that carries a fixed enabled flag and a flag set only when the object builds its own
 * path builder.
 */
package com.aspose.page;

import com.aspose.page.internal.blend.PathData;

public class PageOptions extends PathData {

    private final boolean enabled;
    private boolean initialized = false;

    public PageOptions(PathData.PathBuilder builder, boolean enabled) {
        super(builder);
        this.enabled = enabled;
    }

    public PageOptions(boolean enabled) {
        this(new PathData.PathBuilder(), enabled);
        // Set after this(...) because the delegated constructor runs the false field initializer;
        // the builder-taking constructor leaves it false.
        this.initialized = true;
    }


    public boolean getEnabled() {
        return this.enabled;
    }


    public boolean getInitialized() {
        return this.initialized;
    }
}
