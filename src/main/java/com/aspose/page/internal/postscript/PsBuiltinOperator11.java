package com.aspose.page.internal.postscript;

import java.io.IOException;
import java.io.Serializable;

/**
 * token: file token reads the next token of the file and pushes it and true, or false at the end;
 * string token pushes the rest of the string, the token and true, or false when none is left.
 */
class PsBuiltinOperator11 extends PsOperatorSet implements Serializable {

    PsBuiltinOperator11() {
        operandTypes = new Class[] { PsObject.class };
    }

    @Override
    public boolean execute(ExecutionContext context) {
        try {
            if (context.matchesTop(ByteSource.class)) {
                PsObject token = context.popByteSource().parse(true, null);
                if (token == null) {
                    context.pushBoolean(false);
                } else {
                    context.push(token);
                    context.pushBoolean(true);
                }
            } else if (context.matchesTop(PsString.class)) {
                PsString string = context.popString();
                CountingStream input = new CountingStream(string);
                PsObject token = new EpsParser(input, 0, null).parse(true, null);
                if (token == null) {
                    context.pushBoolean(false);
                } else {
                    context.push((PsObject) string.tail(Math.min(input.count, string.length())));
                    context.push(token);
                    context.pushBoolean(true);
                }
            } else {
                handleStopped(context, new PsTypeCheckError());
            }
        } catch (IOException e) {
            handleStopped(context, new ErrorInfo());
        } catch (PostScriptException2 e) {
            handleStopped(context, new SyntaxErrorOperator());
        } catch (PostScriptException e) {
            handleStopped(context, new SyntaxErrorOperator());
        }
        return true;
    }

    /** Reads the string byte by byte, counting what the scanner consumed. */
    private static final class CountingStream extends java.io.InputStream {
        private final PsString string;
        private int count;

        CountingStream(PsString string) {
            this.string = string;
        }

        @Override
        public int read() {
            return count < string.length() ? string.get(count++) : -1;
        }
    }

    @Override
    public String getName() {
        return "token";
    }
}
