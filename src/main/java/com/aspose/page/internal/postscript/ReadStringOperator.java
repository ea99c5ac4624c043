/*
 * Implements readstring. It pops a target string and a byte source, fills the string with raw
 * bytes and pushes the filled part with a boolean that is true only if the string was filled
 * completely. After a full read in defining mode, a chunk that starts with an XMP packet header is
 * passed to the source for XMP parsing.
 */
package com.aspose.page.internal.postscript;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;

class ReadStringOperator extends PsOperatorSet implements Serializable {
    ReadStringOperator() {
        operandTypes = new Class[]{ByteSource.class, PsString.class};
    }

    @Override
    public boolean execute(ExecutionContext inter) {
        PsString osstr = inter.popString();
        ByteSource iss = inter.popByteSource();
        if (osstr.length() > 0) {
            try {
                for (int i = 0; i < osstr.length(); i++) {
                    int c = iss.read();
                    if (c < 0) {
                        // skipBinary runs on both the end-of-data path and the full-read path,
                        // before the results are pushed.
                        iss.skipBinary();
                        inter.pushObject(osstr.substring(0, i));
                        inter.pushBoolean(false);
                        return true;
                    }
                    osstr.setCharAt(i, c & 0xFF);
                }
                iss.skipBinary();
                PsString substr = osstr.copyFrom(0);
                inter.pushObject(substr);
                inter.pushBoolean(true);
                writeXpacketBytes(inter, iss, substr.asString());
            } catch (IOException e) {
                handleStopped(inter, new ErrorInfo());
            }
        } else {
            handleStopped(inter, new RangeCheckError());
        }
        return true;
    }

    private void writeXpacketBytes(ExecutionContext inter, ByteSource iss, String xmpStr) {
        // XMP is parsed only while defining, and only when the chunk just read itself begins with
        // the packet header. The cast then requires the source to be an EpsXmpStream.
        if (inter.isDefining()) {
            if (xmpStr.startsWith("<?xpacket begin")) {
                byte[] bytes = null;
                try {
                    bytes = xmpStr.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException("Exception's caught: ", e);
                }
                ((EpsXmpStream) iss).parseXmp(bytes);
            }
        }
    }

    @Override
    public String getName() {
        return "readstring";
    }
}
