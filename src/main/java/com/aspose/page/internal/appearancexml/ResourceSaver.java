/*
 * A saver that writes to an output stream, holding one lazily created AttributeWriter plus a dirty
 * flag that callers set and clear. getXmlWriter returns null until openRoot has been called at
 * least once.
 */
package com.aspose.page.internal.appearancexml;

import com.aspose.page.internal.io.BaseStream;

public class ResourceSaver extends SaverBase {
    private AttributeWriter xmlWriter;
    private BaseStream output;
    private boolean dirty = false;

    public ResourceSaver(BaseStream output) {
        this.output = output;
    }

    public boolean isDirty() {
        return this.dirty;
    }

    public void setDirty(boolean value) {
        this.dirty = value;
    }

    public AttributeWriter getXmlWriter() {
        return this.xmlWriter;
    }

    /**
     * The writer is created on the first call only; later calls reuse it but return a new
     * ApsWriter each time.
     */
    public ApsWriter openRoot() {
        if (this.xmlWriter == null) {
            this.xmlWriter = new AttributeWriter(this, this.output);
        }

        return new ApsWriter(this);
    }
}
