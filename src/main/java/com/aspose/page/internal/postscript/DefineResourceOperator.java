/*
 * Defines an instance under a key in a resource category and pushes the instance. Font resources
 * are handed to a DefineFontOperator placed on the execution stack. CIDFont dictionaries without a
 * FontType get one derived from CIDFontType. All other categories go through the category lookup
 * and are stored in the resource dictionary for the current global or local mode. A Category
 * resource is also added to the dictionary stack's resource dictionary.
 */
package com.aspose.page.internal.postscript;

import com.aspose.page.internal.font4.FontUtils;

import java.io.Serializable;

/**
 * A generic category/resource definition operator that allows additional resource categories.
 * <i>Resource_key</i> can be either a name or a string.
 * Font resources are handed on to <code>definefont</code>.
 */
class DefineResourceOperator extends BaseOperator implements Serializable {
    @Override
    public boolean execute(ExecutionContext ctx) {
        // Operands are popped in this order: category, instance, then key. So the stack holds key
        // instance category, with category on top.
        PsName category = ctx.popName();
        if(!isResourceCategory(category.getValue())) {
        }
        PsObject instance = ctx.popObject();

        PsObject key = null;

        String strKey;
        if(ctx.matchesTop(PsName.class)) {
            key = ctx.popName();
            strKey = ((PsName)key).getValue();
        }
        else
        if(ctx.matchesTop(PsString.class)) {
            key = ctx.popString();
            strKey = ((PsString)key).getString();
        }
        else {
            // A key that is neither a name nor a string raises typecheck after category and
            // instance are already consumed.
            handleStopped(ctx, new PsTypeCheckError());
            return true;
        }

        if(category.getValue().equals(fontCategory)) {

            if(!(instance instanceof PsDictionary)) {
                handleStopped(ctx, new PsTypeCheckError());
                return true;
            }

            // Replaces the top of the execution stack with a definefont that carries the
            // dictionary and key. That operator does the registering and pushes the font, so this
            // method stops here and returns false.
            ctx.getExecutionStack().pop();
            ctx.getExecutionStack().push(
                new DefineFontOperator((PsDictionary)instance, new PsName(strKey)));
            return false;
        }
        else
        if(category.getValue().equals("CIDFont")) {

            if(!(instance instanceof PsDictionary)) {
                handleStopped(ctx, new PsTypeCheckError());
                return true;
            }

            PsDictionary cidDict = (PsDictionary)instance;

            // FontType is derived only when it is absent. Example: CIDFontType 2 gives FontType
            // 11. A missing CIDFontType, or any value other than 0, 1, 2 or 4, throws
            // IllegalArgumentException.
            if(cidDict.get("FontType") == null) {
                if (cidDict.get("CIDFontType") == null)
                {
                    throw new IllegalArgumentException("CIDFontType is mandatory field for CIDFont " + strKey);
                }

                int t = cidDict.getInt("CIDFontType");

                switch(t) {
                    case 0:
                        cidDict.put("FontType", 9);
                        break;
                    case 1:
                        cidDict.put("FontType", 10);
                        break;
                    case 2:
                        cidDict.put("FontType", 11);
                        break;
                    case 4:

                        PsObject fontName = cidDict.get("FontName");
                        PsObject internalFont = cidDict.get("internalFont");

                        // Without a FontName, the key is used both for the lookup name and as the
                        // stored FontName string.
                        if(fontName == null) {
                            fontName = new PsName(strKey);
                            cidDict.put("FontName", strKey);
                        }

                        PsDictionary fd = FontUtils.findFont(fontName, cidDict,
                                                ctx.getFontCache());

                        // A cached copy becomes the instance that is stored and pushed. In that
                        // case cidDict gets no FontType.
                        if(fd != null)
                            instance = (PsDictionary)fd.copyDeep(false, false);
                        else {
                            // An uncached CIDFontType 4 font is marked FontType 32 and given
                            // CharStrings if they are missing.
                            cidDict.put("FontType", 32);

                            if (cidDict.get("CharStrings") == null) {
                                cidDict.put("CharStrings",
                                    new PsDictionary(ctx.isGlobal()));
                            }

                            if(ctx.isFontCaching()) {
                                PsDictionary fnt =
                                    FontUtils.findFont(fontName, cidDict,
                                        ctx.getFontDirectory());
                                if(fnt != null)
                                    System.out.println("Font Type 32 is defined repeatedly.");

                                // The font is registered in the font directory only when caching
                                // is on and it has no internal font.
                                if(internalFont == null) {
                                    ctx.getFontDirectory()
                                        .put(fontName, cidDict);

                                    if(cidDict.get("BackupCharstrings") == null)
                                        cidDict.put("BackupCharstrings",
                                            new PsDictionary(ctx.isGlobal()));
                                }
                            }
                        }
                        break;
                    default:
                        throw new IllegalArgumentException(
                            "Incorrect CIDFontType: " + t);
                }
            }
        }

        // The category must resolve to a resource, or undefined is raised and nothing is stored.
        if(findResource(ctx, category.getValue()) == null) {
            handleStopped(ctx, new UndefinedError());
            return true;
        }

        // Uses the resource dictionary for the current allocation mode, and falls back to a new
        // empty one when there is none.
        PsDictionary resDict = findResourceScoped(ctx, category.getValue(), ctx.isGlobal());
        if(resDict == null)
            resDict = new PsDictionary(ctx.isGlobal());

        applyResource(ctx, resDict, new PsName(strKey), instance);

        // Defining a Category also places it in the dictionary stack's resource dictionary so that
        // it can be found as a category.
        if(category.getValue().equals("Category")) {
            applyResource(ctx,
                ctx.getDictStack().getResourceDict(), new PsName(strKey), instance);
        }

        ctx.push(instance);

        return true;
    }

    @Override
    public String getName() { return "defineresource"; }
}
