package com.aspose.page.internal.postscript;

import java.io.IOException;
import java.io.Serializable;

/**
 * read: file read pushes the next byte and true, or false at the end of the file.
 */
class PsBuiltinOperator04 extends PsOperatorSet implements Serializable {

    PsBuiltinOperator04() {
        operandTypes = new Class[] { ByteSource.class };
    }

    @Override
    public boolean execute(ExecutionContext context) {
        ByteSource file = context.popByteSource();
        try {
            int b = file.read();
            if (b < 0) {
                file.close();
                context.pushBoolean(false);
            } else {
                context.pushInt(b);
                context.pushBoolean(true);
            }
        } catch (IOException e) {
            handleStopped(context, new ErrorInfo());
        }
        return true;
    }

    @Override
    public String getName() {
        return "read";
    }
}
