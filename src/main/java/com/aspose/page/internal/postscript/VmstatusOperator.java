/*
 * Implements vmstatus: pushes the save depth, then the JVM memory in use (total minus free), then
 * the JVM maximum memory, so the maximum ends up on top.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class VmstatusOperator extends OperatorSet implements Serializable {

    @Override
    public boolean execute(ExecutionContext context) {
        Runtime runtime = Runtime.getRuntime();

        context.push(new PsInteger(context.getSaveDepth()));
        // Both memory values are taken from the same Runtime instance, read in a single call.
        context.push(new LongType(runtime.totalMemory() - runtime.freeMemory()));
        context.push(new LongType(runtime.maxMemory()));

        return true;
    }

    @Override
    public String getName() {
        return "vmstatus";
    }
}
