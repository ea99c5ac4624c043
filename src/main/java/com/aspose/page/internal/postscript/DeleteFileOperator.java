/*
 * Deletes a file on disk named by a string operand, raising PostScript errors instead of throwing.
 */
package com.aspose.page.internal.postscript;

import java.io.File;
import java.io.Serializable;

/**
 * Deletes the file named by the string <code>filename</code>. Names starting
 * with '%' are rejected.
 */
class DeleteFileOperator extends PsOperatorSet implements Serializable {
    DeleteFileOperator() {
        operandTypes = new Class[] {PsString.class};
    }

    @Override
    public boolean execute(ExecutionContext ctx) {
        // Access is checked before popping, so when access is denied the filename stays on the
        // operand stack.
        if (!ctx.isFileAccessAllowed()) {
            handleStopped(ctx, new InvalidFileAccessError());
            return true;
        }

        PsString filename = ctx.popString();

        // An empty name is treated as if it began with '%', so it is rejected with
        // undefinedfilename.
        char c = filename.getString().isEmpty() ? '%' : filename.charAt(0);
        if (c == '%') {
            handleStopped(ctx, new UndefinedFileNameError());
        }
        else
        {
	        File n = new File(filename.getString());
	        // File.delete reports failure only as false, which becomes a generic error.
	        if (!n.delete()) {
	            handleStopped(ctx, new ErrorInfo());
	        }
        }

        return true;
    }

    @Override
    public String getName() { return "deletefile"; }
}
