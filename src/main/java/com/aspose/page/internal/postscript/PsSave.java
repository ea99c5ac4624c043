package com.aspose.page.internal.postscript;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The save object: a snapshot of local VM that restore returns to. It records the dictionaries on
 * the dictionary stack with their entries, and the allocation mode.
 */
public class PsSave extends PsAtom implements Serializable {

    private long id;
    private boolean global;
    private final List<PsDictionary> dictionaries = new ArrayList<PsDictionary>();
    private final List<PsDictionary> contents = new ArrayList<PsDictionary>();

    public PsSave() {
        super("save", true);
    }

    /** Takes the snapshot under the id. */
    public void init(ExecutionContext context, long id) {
        this.id = id;
        this.global = context.isGlobal();
        PsDictStack stack = context.getDictStack();
        for (int i = 0; i < stack.size(); i++) {
            PsDictionary dictionary = (PsDictionary) stack.get(i);
            dictionaries.add(dictionary);
            contents.add(dictionary.isGlobal() ? null : (PsDictionary) dictionary.copy());
        }
    }

    public long getId() {
        return id;
    }

    /**
     * Brings local VM back to the snapshot of target, the save found on the snapshot stack (null
     * when it is no longer there: then nothing changes).
     */
    public void restore(ExecutionContext context, PsSave target) {
        if (target == null) {
            return;
        }
        PsDictStack stack = context.getDictStack();
        stack.clear();
        for (int i = stack.size(); i < target.dictionaries.size(); i++) {
            stack.push(target.dictionaries.get(i));
        }
        for (int i = 0; i < target.dictionaries.size(); i++) {
            PsDictionary saved = target.contents.get(i);
            if (saved != null) {
                PsDictionary dictionary = target.dictionaries.get(i);
                dictionary.clear();
                dictionary.copyFrom(saved);
            }
        }
        context.setGlobalMode(target.global);
    }

    @Override
    public String getTypeName() {
        return "savetype";
    }

    @Override
    public String toString() {
        return "-save-";
    }
}
