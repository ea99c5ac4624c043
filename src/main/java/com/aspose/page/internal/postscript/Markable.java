package com.aspose.page.internal.postscript;

import java.io.IOException;

/**
 * An object that, when executed, yields the objects to run one at a time: a file yields the
 * tokens it holds.
 */
public interface Markable {

    /**
     * Reads the next object.
     *
     * @return the next object, or null when there are no more.
     */
    PsObject evaluate(ExecutionContext operands, PsDictStack dictionaries)
            throws IOException, PostScriptException2, PostScriptException;
}
