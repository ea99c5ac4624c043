package com.aspose.page.internal.ms.core.resources;

import com.aspose.page.internal.io.BaseStream;

public final class ResourceFile {
    private String name;
    private BaseStream data;

    public ResourceFile(String name, BaseStream data) {
        this.name = name;
        this.data = data;
    }

    /// The name of the resource represented by current <see cref="ResourceFile"/> entry.
    public String getName() {
        return this.name;
    }

    /**
     * The data, represented by current <see cref="ResourceFile"/> entry.
     */
    public BaseStream getData() {
        return this.data;
    }
}
