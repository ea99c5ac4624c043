/*
 * Turns a font dictionary into a registered font and pushes the result. The dictionary and key
 * come from the operand stack, or from fields set by the two-argument constructor. Type 3 fonts
 * get default entries. Cached Type 1 and Type 3 fonts may be looked up in the font cache or added
 * to the font directory. The dictionary is then wrapped as a FontDictionary, and Type 42 or Type 1
 * fonts can be built from an internal font. A font descriptor is applied last.
 */
package com.aspose.page.internal.postscript;

import com.aspose.page.internal.font4.FontUtils;

import java.awt.Font;
import java.io.Serializable;
import java.util.List;

/**
 * <code>definefont</code> registers <code>font</code> under <code>key</code> and
 * pushes the resulting font dictionary. When constructed with a dictionary and
 * a key, these are used instead of operands taken from the stack.
 */
class DefineFontOperator extends PsFontLoader implements Serializable {

    /**
     * Operands supplied ahead of time; when both are null, execute pops them from the stack
     * instead.
     */
    private PsDictionary fontDict;
    private PsObject fontKey;

    public DefineFontOperator() {
        operandTypes = new Class[] {PsObject.class, PsDictionary.class};
    }

    /**
     * Used when the dictionary and key are already known, so no operands are declared.
     */
    public DefineFontOperator(PsDictionary dict, PsName key) {
        operandTypes = new Class[] {};

        this.fontDict = dict;
        this.fontKey = key;
    }

    @Override
    public boolean execute(ExecutionContext ctx) {
    	// The stack order is key then dictionary, so the dictionary is on top and is popped first.
    	if(this.fontDict == null && this.fontKey == null) {
	        fontDict = ctx.popDict();
	        fontKey = ctx.popObject();
    	}
	        int fontType = fontDict.getInt("FontType");
	        PsArray enc = fontDict.getArray("Encoding");
	        PsDictionary charStrings = fontDict.getDict("CharStrings");
	        PsObject internalFont = fontDict.get("internalFont");
	        if (fontType == 3) {
	            PsObject name = fontDict.get("FontName");

	            // A missing FontName is filled in with the key, but the local name stays null for
	            // the check below.
	            if(name == null)
	            	fontDict.put("FontName", fontKey);

	            if ((name instanceof PsName || name instanceof PsString) ||
	                    (fontKey instanceof PsName || fontKey instanceof PsString)) {
	                // everything is ok
	            } else {
	                // Reached only when neither the FontName entry nor the key is a name or
	                // string. Example: an integer key 5 gives FontNameForFID "5-Type3".
	                String fullName = fontKey.stringValue() + "-Type3";
	                fontDict.put("FontNameForFID", fullName);
	            }

	            // Type 3 fonts always leave this block with a CharStrings dictionary, empty if
	            // none was given.
	            if (fontDict.get("CharStrings") == null) {
	                fontDict.put("CharStrings",
	                    new PsDictionary(ctx.isGlobal()));
	            }
	        }

	        // && binds tighter than ||, so this runs for a Type 1 font with caching on an EPS
	        // device, or for a Type 3 font with caching.
	        if (fontType == 1 && ctx.isFontCaching() &&
	                isEpsDevice(ctx) ||
	                fontType == 3 && ctx.isFontCaching()) {
	            PsDictionary ff = FontUtils.findFont(fontKey, fontDict,
	                    ctx.getFontCache());

	            if (ff != null) {
	                // A cached font is deep-copied and replaces the dictionary, so later changes
	                // leave the cache entry alone.
	                fontDict = (PsDictionary)ff.copyDeep(false, false);
	            } else {
	            	PsDictionary f = FontUtils.findFont(fontKey, fontDict, ctx.getFontDirectory());
	                if (f != null && ctx.debugEnabled())
	                    System.out.println("Font Type 1 is defined repeatedly.");

	                // Only fonts without an internal font are stored in the font directory and
	                // given an empty BackupCharstrings dictionary.
	                if (internalFont == null) {
	                    ctx.getFontDirectory().put(fontKey, fontDict);

	                    if(fontDict.get("BackupCharstrings") == null)
	                    	fontDict.put("BackupCharstrings", new PsDictionary(ctx.isGlobal()));
	                }
	            }
	        }

	        // Type 42 fonts get a Type42FontDictionary and every other type a FontDictionary, both
	        // over the same map.
	        if (!(fontDict instanceof FontDictionary)) {
	            fontDict = fontType == 42 ? new Type42FontDictionary(fontDict.getMap(), ctx.isGlobal())
	                    : new FontDictionary(fontDict.getMap(), ctx.isGlobal());

	            if (fontType == 42 &&
	                    internalFont == null) {
	                buildFont((FontDictionary)fontDict, ctx, isEpsDevice(ctx));
	            }
	            else if(fontType == 1 &&
	            		internalFont != null) {
	                Font font = ((InternalFont)internalFont).getFont();
	                List names = FontUtils.glyphNames(enc);

	                // A TrueType font is built only when CharStrings has at least two more entries
	                // than the encoding's glyph names.
	                if (charStrings.size() > names.size() + 1) {
	                	fontDict = createTrueTypeFont(
	                		(FontDictionary)fontDict, font, names, enc,
	                		charStrings, ctx);
	                }
	            }
	        }

        applyFontDescriptor(
        	ctx.getDictStack().getFontDirectory(),
        	fontKey, fontDict);

        ctx.push(fontDict);
        // The fields are cleared so that the next execution pops its operands again.
        this.fontDict = null;
        this.fontKey = null;

        return true;
    }

    @Override
    public String getName() { return "definefont"; }
}
