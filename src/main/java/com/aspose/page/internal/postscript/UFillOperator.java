/*
 * Implements ufill in two passes that share state through the execution stack, the dictionary
 * stack and a save/restore pair. The first pass pops the path operand, saves the graphics state,
 * starts a new path, and pushes the top dictionary again. It then replaces its own execution entry
 * with a restoring instance and queues the path-building work above it. A plain array is queued as
 * one executable procedure, while a two-element procedure of an operand array and a command string
 * is expanded into separate path operators and their operands. The second pass pops the
 * dictionary, fills the built path, and restores the graphics state.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class UFillOperator extends PsOperatorGroup implements Serializable {
    /**
     * It is false for instances made through the public constructor, and true only for the
     * instance pushed inside execute to finish the fill.
     */
    private boolean restoring;

    private UFillOperator(boolean restoring) {
        this.restoring = restoring;
    }

    public UFillOperator() {
    }

    @Override
    public String getName() {
        return "ufill";
    }

    @Override
    public boolean execute(ExecutionContext context) {
        if (!restoring) {
            if (!context.matchesTop(PsArray.class)) {
                handleStopped(context, new PsTypeCheckError());
                return true;
            }

            // A procedure operand is taken as an encoded user path; any other array is run
            // directly as a procedure.
            if (context.matchesTop(PsProcedure.class)) {
                PsProcedure procedure = context.popProcedure();
                // The procedure must have exactly two elements, the first a procedure or string
                // and the second a string; every other shape is reported as a stack underflow
                // error.
                if (procedure.length() != 2 || !(procedure.element(0) instanceof PsProcedure || procedure.element(0) instanceof PsString) || !(procedure.element(1) instanceof PsString)) {
                    handleStopped(context, new StackUnderflowError());
                    return true;
                }

                PsObject[] upatharr = null;
                PsString strpath;

                // When the first element is a procedure, its elements serve directly as the
                // operand list that the commands consume.
                if (procedure.element(0) instanceof PsProcedure) {
                    upatharr = ((PsArray) procedure.element(0)).elements;
                } else {
                    upatharr = parseStringPath((PsString) procedure.element(0));
                }
                strpath = (PsString) procedure.element(1);

                // This check runs before save and the dictionary push, so a rejected path leaves
                // both untouched; only the popped procedure is gone.
                if (upatharr == null || !operandsAvailable(upatharr, strpath)) {
                    handleStopped(context, new StackUnderflowError());
                    return true;
                }

                context.save();
                context.getGraphicsState().newPath();
                // The top dictionary is pushed again so the path commands run with a fresh
                // dictionary entry, and the second pass pops it.
                context.getDictStack().push(context.getDictStack().top());

                // The pop and push swap this entry for the restoring instance; everything pushed
                // after it runs first.
                context.getExecutionStack().pop();
                context.getExecutionStack().push(new UFillOperator(true));

                // i is the index of the next unused operand, counting down because commands are
                // handled from last to first.
                int i = upatharr.length - 1; // operands are taken from the end
                int n = 1; // number of repetitions
                // Walking backward pushes the last command deepest, so the commands run in string
                // order.
                for (int j = strpath.length() - 1; j > -1; j--) {
                    char commandChar = strpath.charAt(j);
                    // A repeat count comes from the character before the command: a value from 33
                    // to 255 gives that value minus 32 (35 gives 3), and anything else gives 1.
                    n = j > 0 && strpath.charAt(j - 1) > 32 && strpath.charAt(j - 1) <= 255 ? strpath.charAt(j - 1) - 32 : 1;
                    switch (commandChar) {
                        case 0: // setbbox
                            while (n != 0) {
                                context.getExecutionStack().push(new SetBboxOperator());
                                for (int k = 0; k < 4; k++) {
                                    // Pushing from index i downward leaves the lowest index on
                                    // top, so operands reach the operand stack in array order
                                    // before their operator runs. For codes 1 then 3 with four
                                    // operands a0 to a3, the result runs a0 a1 moveto a2 a3
                                    // lineto.
                                    context.getExecutionStack().push(upatharr[i - k]);
                                }
                                i -= 4;
                                n--;
                            }
                            n = 1;
                            break;
                        case 1: // moveto
                            while (n != 0) {
                                context.getExecutionStack().push(new MoveToOperator());
                                for (int k = 0; k < 2; k++) {
                                    context.getExecutionStack().push(upatharr[i - k]);
                                }
                                i -= 2;
                                n--;
                            }
                            n = 1;
                            break;
                        case 2: // rmoveto
                            while (n != 0) {
                                context.getExecutionStack().push(new RmovetoOperator());
                                for (int k = 0; k < 2; k++) {
                                    context.getExecutionStack().push(upatharr[i - k]);
                                }
                                i -= 2;
                                n--;
                            }
                            n = 1;
                            break;
                        case 3: // lineto
                            while (n != 0) {
                                context.getExecutionStack().push(new LineToOperator());
                                for (int k = 0; k < 2; k++) {
                                    context.getExecutionStack().push(upatharr[i - k]);
                                }
                                i -= 2;
                                n--;
                            }
                            n = 1;
                            break;
                        case 4: // rlineto
                            while (n != 0) {
                                context.getExecutionStack().push(new RlinetoOperator());
                                for (int k = 0; k < 2; k++) {
                                    context.getExecutionStack().push(upatharr[i - k]);
                                }
                                i -= 2;
                                n--;
                            }
                            n = 1;
                            break;
                        case 5: // curveto
                            while (n != 0) {
                                context.getExecutionStack().push(new CurveToOperator());
                                for (int k = 0; k < 6; k++) {
                                    context.getExecutionStack().push(upatharr[i - k]);
                                }
                                i -= 6;
                                n--;
                            }
                            n = 1;
                            break;
                        case 6: // rcurveto
                            while (n != 0) {
                                context.getExecutionStack().push(new RcurvetoOperator());
                                for (int k = 0; k < 6; k++) {
                                    context.getExecutionStack().push(upatharr[i - k]);
                                }
                                i -= 6;
                                n--;
                            }
                            n = 1;
                            break;
                        case 7: // arc
                            while (n != 0) {
                                context.getExecutionStack().push(new ArcOperator());
                                for (int k = 0; k < 5; k++) {
                                    context.getExecutionStack().push(upatharr[i - k]);
                                }
                                i -= 5;
                                n--;
                            }
                            n = 1;
                            break;
                        case 8: // arcn
                            while (n != 0) {
                                context.getExecutionStack().push(new ArcnOperator());
                                for (int k = 0; k < 5; k++) {
                                    context.getExecutionStack().push(upatharr[i - k]);
                                }
                                i -= 5;
                                n--;
                            }
                            n = 1;
                            break;
                        case 9: // arct
                            while (n != 0) {
                                context.getExecutionStack().push(new ArcTangent());
                                for (int k = 0; k < 5; k++) {
                                    context.getExecutionStack().push(upatharr[i - k]);
                                }
                                i -= 5;
                                n--;
                            }
                            n = 1;
                            break;
                        case 10: // closepath
                            // Closepath takes no operands and is pushed once, whatever the repeat
                            // count.
                            context.getExecutionStack().push(new ClosePath());
                            n = 1;
                            break;
                        case 11: // ucache
                            // Ucache is also operand-free and does nothing when run.
                            context.getExecutionStack().push(new UCacheOperator());
                            n = 1;
                            break;
                        default: // its number that indicates number 
                            // of repetitions of next command
                            if (commandChar > 32 && commandChar <= 255) {
                                // A count character reached on its own only sets n, and the next
                                // iteration recomputes n from its own predecessor.
                                n = commandChar - 32;
                                break;
                            } else {
                                // Characters 12 to 32 and those above 255 throw here instead of
                                // going through handleStopped.
                                throw new UnsupportedOperationException();
                            }
                    }
                }

                // False is returned after rewriting the execution stack; only the restoring pass
                // returns true.
                return false;
            } else {
                // A plain array is resolved, marked executable, and queued above the restoring
                // instance so it builds the path before the fill.
                PsArray procedure = context.popArray();

                context.save();
                context.getGraphicsState().newPath();
                context.getDictStack().push(context.getDictStack().top());

                procedure = (PsArray) procedure.resolve();
                procedure.setExecutable();

                context.getExecutionStack().pop();
                context.getExecutionStack().push(new UFillOperator(true));
                context.getExecutionStack().push(procedure);

                return false;
            }

        } else {
            // This pops the dictionary pushed in the first pass, and the restore below matches its
            // save.
            context.getDictStack().pop();
            context.getGraphicsState().fill(context);

            context.restore();
            return true;
        }
    }

    /**
     * Checks that the commands in the path string do not consume more
     * operands than the path array holds.
     */
    private static boolean operandsAvailable(PsObject[] upatharr, PsString strpath) {
        // Uses the same backward walk as execute: a count byte sets n for the command that follows
        // it in the string, which consumes n times its operand count. For example, moveto followed by curveto needs 2 + 6
        // = 8 array entries.
        long needed = 0;
        // needed is a long so that large repeat counts cannot overflow the running total.
        int n = 1;
        for (int j = strpath.length() - 1; j > -1; j--) {
            char commandChar = strpath.charAt(j);
            // n is read exactly as in execute, so the check counts the same operands that execute
            // will take.
            n = j > 0 && strpath.charAt(j - 1) > 32 && strpath.charAt(j - 1) <= 255 ? strpath.charAt(j - 1) - 32 : 1;
            int count;
            switch (commandChar) {
                case 0:
                    count = 4;
                    break;
                case 1: case 2: case 3: case 4:
                    count = 2;
                    break;
                case 5: case 6:
                    count = 6;
                    break;
                case 7: case 8: case 9:
                    count = 5;
                    break;
                // A count byte consumes nothing itself, so continue skips the total update.
                default:
                    if (commandChar > 32 && commandChar <= 255) {
                        n = commandChar - 32;
                        continue;
                    }
                    // Closepath, ucache and any other character add no operands.
                    count = 0;
            }
            // For example, count byte 255 gives n equal to 223, and with curveto that needs 223
            // times 6 = 1338 entries.
            needed += (long) n * count;
            n = 1;
            // The check returns as soon as the running total passes the array length.
            if (needed > upatharr.length) {
                return false;
            }
        }
        return true;
    }

    /**
     * Parses upath which is stored as String object.
     */
    private PsObject[] parseStringPath(PsString pathAsString) {
        throw new UnsupportedOperationException("Encoded path Data as String is not implemented.");
    }

}
