package com.aspose.page.internal.postscript;

import java.io.Serializable;

class SetSystemParams extends OperatorSet implements Serializable {

    SetSystemParams() {
        operandTypes = new Class[]{PsDictionary.class};
    }

    @Override
    public boolean execute(ExecutionContext context) {

        if (!context.matchesTop(PsDictionary.class)) {
            handleStopped(context, new PsTypeCheckError());
            return true;
        }

        PsDictionary dict = context.popDict();
        ConfigDefaults cfg = context.getDefaults();
        PsObject[] keys = dict.keys();
        int len = keys.length;
        for (int i = 0; i < len; ++i) {
            // Every key must be a name; any other key type throws ClassCastException.
            PsName key = (PsName) keys[i];
            // Keys the config does not hold are skipped; a known key accepts a value of its current
            // type, and any other type raises typecheck and ends the loop.
            if (cfg.containsKey(key.getValue())) {
                PsAccessObject currentValue = cfg.get(key.getValue());
                PsAccessObject newValue = (PsAccessObject) dict.get(key.getValue());
                if (!currentValue.getClass().equals(newValue.getClass())) {
                    handleStopped(context, new PsTypeCheckError());
                    return true;
                }
                cfg.put(key.getValue(), newValue);
            }
        }

        return true;
    }

    @Override
    public String getName() {
        return "setsystemparams";
    }
}
