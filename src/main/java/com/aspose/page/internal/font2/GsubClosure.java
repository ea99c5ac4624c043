/*
 * Before the font is written by SfntWriter.save, widens its glyph selection to include glyph zero
 * and the component glyphs that TrueTypeFont2.collectComponentGlyphs reports for each selected
 * glyph, so composites written in the subset keep their parts.
 */
package com.aspose.page.internal.font2;

class GsubClosure extends SfntWriter {
    @Override
    public void save() {
        GlyphSelection selection = (GlyphSelection) this.font;
        // glyph zero is always part of the selection
        if (!selection.getGlyphs().contains(GlyphId.getZero())) {
            selection.getGlyphs().add(GlyphId.getZero());
        }

        // New components are gathered here first and added to the selection only after the loop,
        // so the selection is not changed while it is being iterated. Glyphs added this way are
        // not themselves scanned for further components.
        GlyphSet closure = new GlyphSet();
        GlyphSet components = new GlyphSet();

        // gather component glyphs that are not selected yet
        for (Glyph2 g : selection.getGlyphs()) {
            components.clear();
            ((TrueTypeFont2) selection.getFont()).collectComponentGlyphs(g, components);

            if (components.size() == 0) {
                continue;
            }

            for (Glyph2 component : components) {
                if (!selection.getGlyphs().contains(component) && !closure.contains(component)) {
                    closure.add(component);
                }
            }
        }

        for (Glyph2 g : closure) {
            if (!selection.getGlyphs().contains(g)) {
                selection.getGlyphs().add(g);
            }
        }

        super.save();
    }
}
