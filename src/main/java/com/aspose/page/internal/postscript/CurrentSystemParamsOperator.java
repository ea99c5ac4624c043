/*
 * Builds a new PostScript dictionary from the configuration defaults held by the context and
 * pushes it. Each string key becomes a name key whose value is the default stored under that key.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * Return a dictionary with system param dictionary from the context.
 */
class CurrentSystemParamsOperator extends OperatorSet implements Serializable {
    @Override
    public boolean execute(ExecutionContext ctx) {

        ConfigDefaults systemParams = ctx.getDefaults();
        // Sizes the dictionary to the number of defaults, and creates it in global or local memory
        // according to the context's current mode.
        PsDictionary retval = new PsDictionary(systemParams.size(), ctx.isGlobal());

        for (String key : systemParams.keySet()) {
            PsName name = new PsName(key);

            // Each stored value must be a PsAccessObject, or the cast throws ClassCastException.
            retval.put(name,
                (PsAccessObject)systemParams.get(name.getValue()));
        }

        ctx.push(retval);

        return true;
    }

    @Override
    public String getName() { return "currentsystemparams"; }
}
