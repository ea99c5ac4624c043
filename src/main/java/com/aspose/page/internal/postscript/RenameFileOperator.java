/*
 * Implements renamefile: pops the new and old file names and renames the file on disk with
 * File.renameTo, reporting each failure through handleStopped.
 */
package com.aspose.page.internal.postscript;

import java.io.File;
import java.io.Serializable;

class RenameFileOperator extends PsOperatorSet implements Serializable {
    RenameFileOperator() {
        operandTypes = new Class[]{PsString.class, PsString.class};
    }

    @Override
    public boolean execute(ExecutionContext inter) {
        // Access is checked before popping, so a refused call leaves both names on the stack.
        if (!inter.isFileAccessAllowed()) {
            handleStopped(inter, new InvalidFileAccessError());
            return true;
        }
        PsString newName = inter.popString();
        PsString oldName = inter.popString();
        // An empty name, or one starting with %, is rejected as an undefined file name.
        if (oldName.length() == 0 || newName.length() == 0 || oldName.charAt(0) == '%' || newName.charAt(0) == '%')
        {
            handleStopped(inter, new UndefinedFileNameError());
        } else {
            File origin = new File(oldName.asString());
            File target = new File(newName.asString());
            if (!origin.exists()) {
                handleStopped(inter, new UndefinedFileNameError());
            } else if (!origin.renameTo(target)) {
                handleStopped(inter, new ErrorInfo());
            }
        }
        return true;
    }

    @Override
    public String getName() {
        return "renamefile";
    }
}
