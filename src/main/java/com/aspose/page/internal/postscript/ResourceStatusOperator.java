/*
 * Implements resourcestatus: pops a category name and the key beneath it, then resolves the
 * resource through resolveOperand. On success it leaves a status, -1 and true on the stack; an
 * undefined resource leaves false. Any other error, such as a missing category, goes to
 * handleStopped.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * ResourceStatusOperator operator.
 */
class ResourceStatusOperator extends BaseOperator implements Serializable {

    @Override
    public boolean execute(ExecutionContext context) {
        PsName cat = context.popName();
        if(!isResourceCategory(cat.getValue())){
        }
        PsObject key = null;
        // Names and strings are popped with their typed accessors; any other key is popped as a
        // plain object.
        if(context.matchesTop(PsName.class)){
            key = context.popName();
        } else
        if(context.matchesTop(PsString.class)){
            key = context.popString();
        } else {
            key = context.popObject();
        }

        Operator oErr = resolveOperand(context, cat, key);

        if(oErr == null){
            // resolveOperand pushed the resource only as proof of success, so it is popped and
            // only the status values remain.
            PsObject res = context.popObject();
            if(cat.getValue().equals(fontCategory)){
                PsDictionary fdict = (PsDictionary)res;
                // Status 2 requires the dictionary's internalFont to carry exactly the requested
                // name, e.g. key /Times-Roman with a font named Times-Roman; otherwise the status
                // is 1.
                if(fdict.getMap().containsKey("internalFont")){
                    InternalFont internalFont = (InternalFont)fdict.get("internalFont");
                    if(key instanceof PsName && internalFont.getFont().getName().equals(((PsName)key).getValue())){
                        context.pushInt(2);
                    } else {
                        context.pushInt(1);
                    }
                } else {
                    context.pushInt(1);

                }
            } else {
                context.pushInt(1);
            }
            context.pushInt(-1);
            context.pushBoolean(true);
        } else if(oErr instanceof  UndefinedResourceError) {
            context.pushBoolean(false);
        } else {
            handleStopped(context, oErr);
        }

        return true;
    }

    @Override
    public String getName() {
        return "resourcestatus";
    }
}
