/*
 * Implements run: pops a file name and resolves it against the current document's folder, refusing
 * names that lead outside that folder. The top of the execution stack is replaced with an
 * executable stream over the file. A missing file becomes undefinedfilename and other I/O failures
 * a generic error.
 */
package com.aspose.page.internal.postscript;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;

class  RunOperator extends PsOperatorSet implements LoopContext, Serializable {

    RunOperator() {
        this.operandTypes = new Class[] {PsString.class};
    }

    @Override
    public String getName() { return "run"; }

    @Override
    public boolean execute(ExecutionContext context) {
        String fileName = (context.popString()).getText();

        // The prefix stays empty when there is no document path or it has no parent, so the name
        // then resolves against the working directory.
        String path = "";
        String documentPath = context.getDocumentPath();
        if(documentPath!=null){
            Path parent = Paths.get(documentPath).getParent();
            if(parent!=null){
                path = parent.toString() + File.separator;
            }
        }

        try {
            if(context.debugEnabled()){
                System.out.println("Run: included file path - " + path + fileName);
            }
            if(!isInsideFolder(path, fileName)){
                this.handleStopped(context, new UndefinedFileNameError());
                return true;
            }
            EpsXmpStream fileModel = new EpsXmpStream(path + fileName);
            fileModel.setExecutable();
            // This is the only path returning false, taken after the top execution-stack entry has
            // been swapped for the file stream.
            context.getExecutionStack().pop();
            context.getExecutionStack().push(fileModel);
            return false;
        }
        catch (FileNotFoundException Ex) {
            this.handleStopped(context, new UndefinedFileNameError());
        }
        catch (IOException Ex)
        {
            this.handleStopped(context, new ErrorInfo());
        }

        return true;
    }

    /**
     * Compares normalised absolute paths by component: with folder /docs/, ../etc/x becomes /etc/x
     * and is refused, sub/x is accepted, and an unparsable path is refused.
     */
    private static boolean isInsideFolder(String folder, String fileName) {
        try {
            Path base = Paths.get(folder).toAbsolutePath().normalize();
            Path target = Paths.get(folder + fileName).toAbsolutePath().normalize();
            return target.startsWith(base);
        } catch (InvalidPathException e) {
            return false;
        }
    }
}
