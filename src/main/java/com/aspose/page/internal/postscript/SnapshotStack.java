/*
 * A stack that accepts only PsSave entries: the plain push always throws, so entries go in through
 * pushSave, which calls the parent push, and popSave casts each entry on the way out.
 */
package com.aspose.page.internal.postscript;

public class SnapshotStack extends ObjectStack {

    @Override
    public Object push(Object obj) {
        throw new RuntimeException("Only PSSave allowed on stack.");
    }

    public PsSave pushSave(PsSave save) {
        return (PsSave) super.push(save);
    }

    public PsSave popSave() {
        return (PsSave) pop();
    }

    @Override
    public String toString() {
        return "VMSnapshotStack";
    }

}
