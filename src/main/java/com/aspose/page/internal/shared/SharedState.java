package com.aspose.page.internal.shared;

import com.aspose.page.internal.postscript.PsComment;

/**
 * The state that PostScript conversions share in a process: what the document conventions
 * (DSC comments) of the last document set up. It is reset between documents.
 */
public final class SharedState {

    private static final SharedState INSTANCE = new SharedState();

    private SharedState() {
    }

    public static SharedState getInstance() {
        return INSTANCE;
    }

    /** Forgets the state of the last document. */
    public void reset() {
        PsComment.resetState();
    }
}
