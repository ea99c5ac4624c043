/*
 * Implements resetfile by popping a byte source and calling its reset. An IOException from reset
 * is reported as a generic error through handleStopped.
 */
package com.aspose.page.internal.postscript;

import java.io.IOException;
import java.io.Serializable;

class ResetFileOperator extends PsOperatorSet implements Serializable {
    ResetFileOperator() {
        operandTypes = new Class[]{ByteSource.class};
    }

    @Override
    public boolean execute(ExecutionContext inter) {
        ByteSource iss = inter.popByteSource();
        try {
            iss.reset();
        } catch (IOException e) {
            handleStopped(inter, new ErrorInfo());
        }
        return true;
    }

    @Override
    public String getName() {
        return "resetfile";
    }
}
