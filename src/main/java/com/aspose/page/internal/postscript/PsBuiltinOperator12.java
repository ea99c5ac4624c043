package com.aspose.page.internal.postscript;

import java.io.IOException;
import java.io.Serializable;

/**
 * bytesavailable: file bytesavailable pushes the number of bytes that can be read without
 * waiting, or -1 when it is unknown or the file has ended.
 */
class PsBuiltinOperator12 extends PsOperatorSet implements Serializable {

    PsBuiltinOperator12() {
        operandTypes = new Class[] { ByteSource.class };
    }

    @Override
    public boolean execute(ExecutionContext context) {
        ByteSource file = context.popByteSource();
        try {
            int available = file.isOpen() ? file.available() : -1;
            context.pushInt(available <= 0 ? -1 : available);
        } catch (IOException e) {
            handleStopped(context, new ErrorInfo());
        }
        return true;
    }

    @Override
    public String getName() {
        return "bytesavailable";
    }
}
