/*
 * Implements readhexstring. It pops a target string and a byte source, hex-decodes the source's
 * stream and fills the string one byte at a time. It then pushes the filled part and a boolean
 * that is true only when the whole string was filled.
 */
package com.aspose.page.internal.postscript;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

class ReadHexStringOperator extends PsOperatorSet implements Serializable {
    ReadHexStringOperator() {
        operandTypes = new Class[]{ByteSource.class, PsString.class};
    }

    @Override
    public boolean execute(ExecutionContext inter) {
        PsString osstr = inter.popString();
        ByteSource iss = inter.popByteSource();

        // An empty target string is a range check, and nothing is read.
        if (osstr.length() > 0) {
            try {
                // The source must be an EpsXmpStream; any other ByteSource throws
                // ClassCastException, which is reported as invalid access.
                InputStream ins = PsBuiltinOperator02.hexDecode(((EpsXmpStream) iss).<InputStream>getStream(), false);
                for (int i = 0; i < osstr.length(); i++) {
                    int c = ins.read();
                    // When the decoded data ends early, only the first i bytes are pushed: a
                    // 4-byte string with 3 decoded bytes yields its 3-byte prefix and false.
                    if (c < 0) {
                        inter.pushObject(osstr.substring(0, i));
                        inter.pushBoolean(false);
                        return true;
                    }
                    osstr.setCharAt(i, c & 0xFF);
                }
                inter.pushObject(osstr.copyFrom(0));
                inter.pushBoolean(true);
            } catch (IOException e) {
                handleStopped(inter, new ErrorInfo());
            } catch (ClassCastException e) {
                handleStopped(inter, new InvalidAccessError());
            }
        } else {
            handleStopped(inter, new RangeCheckError());
        }

        return true;
    }

    @Override
    public String getName() {
        return "readhexstring";
    }
}
