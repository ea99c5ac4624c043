/*
 * Implements removeglyphs: pops a last and a first glyph code and removes every integer key in
 * that inclusive range from the current font's _CachedGlyphs dictionary, if that dictionary
 * exists.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class RemoveGlyphsOperator extends PsFontLoader implements Serializable {
    private boolean initialized = false;

    public RemoveGlyphsOperator() {
        if (!initialized) {
            setParamTypes();
            initialized = true;
        }
    }

    private void setParamTypes() {
        operandTypes = new Class[]{PsInteger.class, PsInteger.class, PsDictionary.class};
    }

    @Override
    public String getName() {
        return "removeglyphs";
    }

    @Override
    public boolean execute(ExecutionContext inter) {
        PsDictionary currentFontDict = inter.getGraphicsState().getFontDictionary();
        // The last code is on top, so it is popped before the first.
        int lastInt = inter.popInt().intValue();
        int firstInt = inter.popInt().intValue();
        if (lastInt < firstInt)
            handleStopped(inter, new RangeCheckError());

        PsDictionary cachedChars = currentFontDict.getDict("_CachedGlyphs");
        if (cachedChars != null) {
            // The range is inclusive: first 3 and last 5 remove keys 3, 4 and 5.
            for (int i = firstInt; i < lastInt + 1; i++) {
                cachedChars.remove(new PsInteger(i));
            }
        }
        return true;
    }
}
