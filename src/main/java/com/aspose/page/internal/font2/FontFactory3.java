/*
 * Builds the pipeline objects for a font: a positioner over an item list, a writer chosen by font
 * class and then format, a describer that accepts only TrueTypeFont2, and an SVG font loader as
 * parser.
 */
package com.aspose.page.internal.font2;

class FontFactory3 implements PipelineFactory {


    @Override
    public Positioner createPositioner(ItemList target) {
        return new ItemListPositioner(target);
    }


    @Override
    public FontFileProvider createWriter(Font2 font, FontFormat format) {
        // The checks run in order. A TrueTypeFont2 wins even when format is OTF, and one whose
        // program type is not TrueType goes to the CFF provider. Format is consulted only for
        // other font classes.
        if (font instanceof TrueTypeFont2) {
            if (com.aspose.page.internal.conversion.CastHelper.tryCast(font, TrueTypeFont2.class).getFontType() == FontProgramType.TrueType) {
                return new TrueTypeFontProvider(font);
            } else {
                return new CffFontProvider(font);
            }
        } else if (font instanceof Type1Font) {
            return new Type1FontBuilder(font);
        } else if (format == FontFormat.OTF) {
            return new TrueTypeFontWriter(font);
        }
        // This is the fallback for any font that matches no branch above.
        return new FontConverterBase(font);
    }


    @Override
    public Describable describe(Font2 font) {
        // Any other font class throws here rather than getting a describer.
        if (!(font instanceof TrueTypeFont2)) {
            throw FontMetricsUtils.newException(ErrorMessages.INVALID_FONT_TYPE);
        }
        return new TrueTypeDescriber(com.aspose.page.internal.conversion.CastHelper.tryCast(font, TrueTypeFont2.class));
    }


    @Override
    public StreamSource createParser(AbstractStreamSource stream, TrueTypeFont2 font) {
        return new SvgFontLoader(stream, font);
    }

}
