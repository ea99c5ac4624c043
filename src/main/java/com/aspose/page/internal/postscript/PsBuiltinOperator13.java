package com.aspose.page.internal.postscript;

import java.io.IOException;
import java.io.Serializable;

/**
 * flushfile: for an output file, writes out what is buffered; for an input file, reads and drops
 * the rest of the data.
 */
class PsBuiltinOperator13 extends PsOperatorSet implements Serializable {

    PsBuiltinOperator13() {
        operandTypes = new Class[] { ByteSource.class };
    }

    @Override
    public boolean execute(ExecutionContext context) {
        ByteSource file = context.popByteSource();
        try {
            if (file instanceof PsStreamFile) {
                if (((PsStreamFile) file).getOutputStream() != null) {
                    ((PsStreamFile) file).getOutputStream().flush();
                }
            } else if (file instanceof SubfileDecodeFilter) {
                // The filter reads up to its end marker (and hands over an XMP packet it holds).
                file.reset();
            } else {
                file.skipAll();
            }
        } catch (IOException e) {
            handleStopped(context, new ErrorInfo());
        }
        return true;
    }

    @Override
    public String getName() {
        return "flushfile";
    }
}
