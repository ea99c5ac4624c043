/*
 * Tag sink whose canProcess accepts every font while the shared registry is active, and otherwise
 * only loaded fonts.
 */
package com.aspose.page.internal.font2;

abstract class AbstractFontProcessor implements TagSink {
    @Override
    public void accept(Font2 font) {
        SharedRegistry.getInstance().getRegistry().isActive();
    }

    protected boolean canProcess(final Font2 font) {
        if (SharedRegistry.getInstance().getRegistry().isActive()) {
            return true;
        }
        return font.isLoaded();
    }
}
