/*
 * Copies the user parameters from the context into a new PostScript dictionary and pushes it. Each
 * string key is turned into a name, and its value is put under that name.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * Return user param dictionary from the context.
 */
class CurrentUserParamsOperator extends OperatorSet implements Serializable {
    @Override
    public boolean execute(ExecutionContext ctx) {

        SystemParamDict userParams = ctx.getUserParams();
        // The capacity matches the number of user parameters, and the global flag follows the
        // context's current allocation mode.
        PsDictionary retval = new PsDictionary(userParams.size(), ctx.isGlobal());

        for (String key : userParams.keySet()) {
            PsName name = new PsName(key);

            // A value that is not a PsAccessObject makes this cast throw ClassCastException.
            retval.put(name,
                (PsAccessObject)userParams.get(name.getValue()));
        }

        ctx.push(retval);

        return true;
    }

    @Override
    public String getName() { return "currentuserparams"; }
}
