/*
 * Runs forall as a loop object placed on the execution stack. The registered instance has no
 * procedure. It pops the procedure and then the array, dictionary or string from the operand
 * stack, removes the top of the execution stack and pushes a new instance holding the collection.
 * Each later execute pushes the next element and puts the procedure above itself on the execution
 * stack. It returns false while elements remain and true once they are used up.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;
import java.util.Iterator;
import java.util.TreeSet;

/**

 Implements the forall operator: for each element of an array, dictionary or string it pushes the element
 and then the procedure.

*/
class PsForAllOperator extends PsArrayOperatorSet implements LoopContext, Serializable {
    /**
     * Position in an array or string; for a dictionary it only counts the keys visited.
     */
    private int index;
    private PsArray arrayValue;
    /**
     * The keys are copied into a TreeSet when the loop starts. Keys added later are not visited,
     * and keys that compare as equal are visited once, in the set's sorted order.
     */
    Iterator<PsObject> keyIterator;
    private PsDictionary dictValue;
    private PsString stringValue;
    /**
     * A null procedure marks the registered instance, which sets a loop up; a non-null one marks a
     * running loop.
     */
    private PsArray continuation;

    private PsForAllOperator(PsArray array, PsArray proc) {
        this.arrayValue = array;
        this.continuation = proc;
        this.index = 0;
    }

    private PsForAllOperator(PsDictionary dict, PsArray proc) {
        this.dictValue = dict;
        this.continuation = proc;
        this.keyIterator = new TreeSet<PsObject>(dictValue.getMap().keySet()).iterator();
        this.index = 0;
    }

    private PsForAllOperator(PsString str, PsArray proc) {
        this.stringValue = str;
        this.continuation = proc;
        this.index = 0;
    }

    public PsForAllOperator() {
    }

    @Override
    public boolean execute(ExecutionContext context) {
        if (continuation == null) {
            // The procedure must be on top of the operand stack with the collection beneath it;
            // arrays are checked before dictionaries and strings.
            if (context.matchesTop(PsArray.class, PsArray.class)) {
                PsArray proc = context.popArray();
                PsArray array = context.popArray();
                ExecutionStack opStack = context.getExecutionStack();
                opStack.pop();
                opStack.push(new PsForAllOperator(array, proc));
            } else if (context.matchesTop(PsDictionary.class, PsArray.class)) {
                PsArray proc = context.popArray();
                PsDictionary dict = context.popDict();
                ExecutionStack opStack = context.getExecutionStack();
                opStack.pop();
                opStack.push(new PsForAllOperator(dict, proc));
            } else if (context.matchesTop(PsString.class, PsArray.class)) {
                PsArray proc = context.popArray();
                PsString str = context.popString();
                ExecutionStack opStack = context.getExecutionStack();
                opStack.pop();
                opStack.push(new PsForAllOperator(str, proc));
            } else {
                handleStopped(context, new PsTypeCheckError());
            }
        } else {
            if (arrayValue != null) {
                if (index < arrayValue.size()) {
                    context.pushObject(arrayValue.get(index));
                    ExecutionStack opStack = context.getExecutionStack();
                    opStack.push(continuation);
                    index++;
                    return false;
                } else {
                    return true;
                }
            } else if (dictValue != null) {
                if (keyIterator.hasNext()) {
                    PsObject key = keyIterator.next();
                    PsObject value = dictValue.get(key);
                    // A key removed during the loop yields no value; it is skipped without running
                    // the procedure, but the loop still advances.
                    if (value != null) {
                        context.pushObject(key);
                        context.push(value);
                        ExecutionStack opStack = context.getExecutionStack();
                        opStack.push(continuation);
                    }
                    index++;
                    return false;
                } else {
                    return true;
                }
            } else if (stringValue != null) {
                if (index < stringValue.length()) {
                    // Each string element is pushed as its integer character code. For example,
                    // "AB" pushes 65 and then 66.
                    context.pushInt(stringValue.charAt(index));
                    ExecutionStack opStack = context.getExecutionStack();
                    opStack.push(continuation);
                    index++;
                    return false;
                } else {
                    return true;
                }
            } else {
                System.err.println("Fatal Error in ForAll");
            }
        }

        return false;
    }

    @Override
    public String getName() {
        return "forall";
    }
}
