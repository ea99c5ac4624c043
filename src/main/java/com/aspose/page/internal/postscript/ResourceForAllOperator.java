/*
 * Implements resourceforall in two phases on the execution stack. The first call pops the
 * category, a string, the procedure and the template. It gathers the keys of the matching
 * dictionaries into one array and replaces itself with a new instance that holds them. Each later
 * call handles one item: a match is pushed and the procedure is scheduled. After the last item the
 * instance clears its state and returns true.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;
import java.util.regex.Pattern;

class ResourceForAllOperator extends BaseOperator implements Serializable {
    /**
     * Iteration state for the loop steps; a non-null procedure marks an iterating instance rather
     * than a setup call.
     */
    PsObject[] items;
    int index;
    PsArray procedure;
    Pattern pattern;
    PsString name;

    public ResourceForAllOperator() {
    }

    public ResourceForAllOperator(PsObject[] items, PsArray procedure, Pattern pattern, PsString name) {
        this.items = items;
        this.procedure = procedure;
        this.pattern = pattern;
        this.name = name;
    }

    @Override
    public boolean execute(ExecutionContext inter) {
        if (procedure != null) {
            // executing the procedure with the various template parameters
            if (index < items.length) {

                PsObject item = items[index];

                // Names and strings are matched against the compiled template and pushed as new
                // strings. Any other key passes only when the template is exactly .*, and it is
                // then pushed unchanged.
                if (item instanceof PsName
                        || item instanceof PsString) {
                    String str = item instanceof PsName ?
                            ((PsName) item).getValue() :
                            ((PsString) item).asString();

                    if (pattern.matcher(str).matches()) {
                        inter.pushObject(new PsString(str, inter.isGlobal()));
                        inter.getExecutionStack().push(procedure);
                    }
                } else if (".*".equals(pattern.pattern())) {
                    inter.pushObject(item);
                    inter.getExecutionStack().push(procedure);
                }

                // The index advances whether or not the item matched, so each item is visited
                // once.
                index++;

                return false;
            } else {
                // Clearing the fields returns this object to the setup state used by the first
                // call.
                reset();

                return true;
            }
        } else {
            // setting up the for loop

            PsName cat = inter.popName();

            // the result is not used
            if (!isResourceCategory(cat.getValue()))
                ;

            PsString string = inter.popString();

            // procedure that will get executed
            PsArray proc = inter.popArray();

            // pattern for the filtering
            Pattern pat = compilePattern(inter.popString());

            PsObject[] currentElements = new PsObject[0];
            PsObject[] userElements = new PsObject[0];

            // For the default category, the elements of the current dictionary and the user
            // dictionary are combined instead of those of resource dictionaries.
            if (cat.getValue().equals(defaultCategory)) {
                currentElements = inter.getDictStack().top().getElements();
                userElements = inter.getDictStack().getUserDict().getElements();
            } else {
                PsDictionary dict = findResourceScoped(inter, cat.getValue(), true);

                // If the lookup with true finds nothing, the lookup with false is tried only in
                // global mode. If that fails too, or the mode is not global, the category is
                // undefined.
                if (dict == null) {
                    if (!inter.isGlobal()) {
                        handleStopped(inter, new UndefinedError());
                        return true;
                    }

                    PsDictionary dict2 = findResourceScoped(inter, cat.getValue(), false);

                    if (dict2 == null) {
                        handleStopped(inter, new UndefinedError());
                        return true;
                    }

                    userElements = dict2.getElements();
                } else {
                    currentElements = dict.getElements();

                    // In global mode, the elements from the false lookup are added after those of
                    // the first dictionary.
                    if (inter.isGlobal()) {
                        PsDictionary dict2 = findResourceScoped(inter, cat.getValue(), false);

                        if (dict2 != null)
                            userElements = dict2.getElements();
                    }
                }
            }

            // all resources
            PsObject[] all = new PsObject[currentElements.length + userElements.length];

            // Elements of the first dictionary come first in the array, so they are visited before
            // the others.
            System.arraycopy(currentElements, 0, all, 0, currentElements.length);
            System.arraycopy(userElements, 0, all, currentElements.length, userElements.length);

            // replace this operator with the iterating instance
            inter.getExecutionStack().pop();

            // push the new "recursion"
            inter.getExecutionStack().push(new ResourceForAllOperator(all, proc, pat, string));

            return false;
        }
    }

    @Override
    public String getName() {
        return "resourceforall";
    }

    private void reset() {
        index = 0;
        items = null;
        pattern = null;
        name = null;
        procedure = null;
    }
}
