/*
 * Base of operator objects. run checks that the operand stack holds enough entries of the types in
 * operandTypes before it calls execute, and raises a stack underflow or type check error
 * otherwise. The default name is the lower-cased simple class name. clone returns the same
 * instance, and equality is by class, so two instances of one operator class are interchangeable.
 */
package com.aspose.page.internal.postscript;

/**
 * Root class for all operators.
 *
 */
public abstract class PsOperator extends PsAtom {

    /**
     * Operand types checked before execution.
     */
    protected Class[] operandTypes = new Class[0];

    /**
     * Creates operator object.
     */
    public PsOperator() {
        // Operators are created executable, since literal is false.
        super("operator", false);
    }

    public abstract PsOperator[] variants();

    /**
     * Returns the lower-cased simple class name.
     */
    @Override
    public String getName() {
        // For example a class com.x.RestoreOperator gives "restoreoperator"; subclasses can
        // override this to return their PostScript name.
        String name = getClass().getName();
        int pos = name.lastIndexOf('.');
        if (pos >= 0) {
            name = name.substring(pos + 1);
        }

        return name.toLowerCase();
    }

    /**
     * Checks operand count and types, then executes the operator.
     *
     * @param context
     */
    @Override
    public boolean run(ExecutionContext context) {
        // An operator whose operandTypes is longer than the stack depth raises stack underflow and
        // returns true without calling execute.
        if (operandTypes.length > context.size()) {           
            handleStopped(context, new StackUnderflowError());            
            return true;
        }

        if (!context.matchesTop(operandTypes)) {

            // A restore whose operands don't match raises no error; it is skipped, with a message
            // only when debugging is on.
            if (this instanceof RestoreOperator) {
                if (context.debugEnabled()) {
                    System.out.println("Restore without PSSave object in operands stack");
                }
            } else {
                handleStopped(context, new PsTypeCheckError());
            }

            return true;
        }

        return execute(context);
    }

    @Override
    public String getTypeName() {
        return "operatortype";
    }

    @Override
    public int hashCode() {
        return this.getClass().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PsOperator) {
            return getClass().equals(obj.getClass());
        } else {
            return false;
        }
    }

    @Override
    public Object clone() {
        // Copying an operator shares the one instance rather than making a new object.
        return this;
    }

    @Override
    public PsObject resolve() {
        return this;
    }

    @Override
    public String stringValue() {
        return getName();
    }

    @Override
    public String toString() {
        // For an operator whose getName returns "bind" this prints //bind.
        return "//" + getName();
    }
}
