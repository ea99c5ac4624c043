/*
 * Holds the state shared by savers: a resource store owned by this saver, a codec list and a fixed
 * en-US locale. The codec list is built from the shared CodecRegistry on first use. The two find
 * methods scan the list in order and return the first codec that accepts the element or the name,
 * or null if none does.
 */
package com.aspose.page.internal.appearancexml;

import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.collections.IndexedList;
import com.aspose.page.internal.globalization.Locale2;

import java.util.Iterator;

class SaverBase {
    private static final CodecRegistry handlerFactory = CodecRegistry.getInstance();
    private IndexedList<ElementCodec> handlers;
    private ResourceStore resourceStore;
    public final Locale2 culture = new Locale2("en-US");

    protected SaverBase() {
        // Passing this as owner lets ResourceStore.save cast back to a ResourceSaver and reach its
        // XML writer.
        this.resourceStore = new ResourceStore(this);
    }

    /**
     * Built on first use; each saver gets its own list from the shared registry.
     */
    private IndexedList<ElementCodec> getHandlers() {
        if (this.handlers == null) {
            this.handlers = handlerFactory.createCodecs();
        }

        return this.handlers;
    }

    public ResourceStore getResourceStore() {
        return this.resourceStore;
    }

    /**
     * List order decides between codecs: the first whose canHandle accepts the element wins, and
     * null means no codec matched.
     */
    public ElementCodec findHandler(Element2 element) {
        Iterator iterator = this.getHandlers().iterator();

        ElementCodec handler;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            handler = (ElementCodec) iterator.next();
        } while (!handler.canHandle(element));

        return handler;
    }

    /**
     * Same first-match scan as findHandler, but tested with isNamed.
     */
    public ElementCodec findHandlerByName(String name) {
        Iterator iterator = this.getHandlers().iterator();

        ElementCodec handler;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            handler = (ElementCodec) iterator.next();
        } while (!handler.isNamed(name));

        return handler;
    }
}
