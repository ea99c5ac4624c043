/*
 * Implements readline. It pops a target string and a byte source, reads one line and copies it
 * into the start of the string, then pushes that prefix and true. At end of input it pushes an
 * empty substring and false.
 */
package com.aspose.page.internal.postscript;

import java.io.IOException;
import java.io.Serializable;

class ReadLineOperator extends PsOperatorSet implements Serializable {
    ReadLineOperator() {
        operandTypes = new Class[]{ByteSource.class, PsString.class};
    }

    @Override
    public boolean execute(ExecutionContext inter) {
        PsString oss = inter.popString();
        ByteSource iss = inter.popByteSource();

        try {
            String str = iss.readLine();
            // A null result from readLine marks end of input.
            if (str == null) {
                inter.pushObject(oss.substring(0, 0));
                inter.pushBoolean(false);
            } else if (oss.length() < str.length()) {
                handleStopped(inter, new RangeCheckError());
            } else {
                for (int i = 0; i < str.length(); i++)
                    oss.setCharAt(i, str.charAt(i));
                inter.pushObject(oss.substring(0, str.length()));
                inter.pushBoolean(true);
            }
        } catch (IOException e) {
            handleStopped(inter, new ErrorInfo());
        }
        return true;
    }

    @Override
    public String getName() {
        return "readline";
    }
}
