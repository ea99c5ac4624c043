package com.aspose.page.internal.postscript;

import java.io.Serializable;
import java.util.Random;

/**
 * Root class of all objects.
 *
 */
public abstract class PsObject implements Serializable, Cloneable, Comparable {

    /**
     * One generator is shared by all objects. Tags are random and can collide, so they do not
     * identify an object.
     */
    private static Random random = new Random();
    protected int tag;
    protected boolean literal;
    protected String name;

    /**
     * Constructor. Creates empty unnamed object.
     */
    public PsObject() {       
    }

    /**
     * Construct object with specified name and literal attribute.
     *
     * @param name
     */
    public PsObject(String name, boolean literal) {
        this.name = name;
        this.literal = literal;

        // Only this constructor assigns a tag. The no-argument constructor leaves the tag at 0.
        this.tag = random.nextInt();
    }

    /**
     * Assign new name to object.
     *
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Return object name.
     *
     * @return
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the random tag assigned at construction.
     *
     * @return
     */
    public int getTag() {
        return tag;
    }
    
    /**
     * Returns type name of the object
     *
     * @return
     */
    abstract public String getTypeName();

    abstract public int hashCode();

    abstract public boolean equals(Object obj);

    abstract public Object clone();

    abstract public PsObject resolve();

    /**
     * Executes the object in the specified context.
     *
     * @param context
     * @return
     */
    abstract public boolean execute(ExecutionContext context);

    /**
     * Executes the object
     *
     * @param context
     * @return
     */
    public boolean run(ExecutionContext context) {
        return execute(context);
    }

    /**
     * Pushes a stop marker when inside a stopped context; otherwise pushes
     * the error handler found for the error and throws.
     */
    public static void handleStopped(ExecutionContext context, Operator op) {
        // Inside a stopped context the error is reported only by a Stop on the execution stack,
        // and the method returns normally.
        if (context.isInStopped()) {            
            context.getExecutionStack().push(new Stop());
            return;
        }

        context.beginErrorHandling();
        // The handler is looked up by the operator's name in the error dictionary. The cast fails
        // if that entry is not an Operator.
        Operator faultClass = (Operator) context.getDictStack().getErrorDictionary().get(op.getName());
        context.getExecutionStack().push(faultClass);

        // Throws to unwind the current execution once the handler is on the execution stack.
        throw new PsFault();
    }
       
    /**
     * Literal objects act as data values, executable objects implements some
     * action.
     */
    public boolean isLiteral() {
        return literal;
    }

    /**
     * Set object as literal.
     */
    public void setLiteral() {
        this.literal = true;
    }

    /**
     * Set object as executable.
     */
    public void setExecutable() {
        this.literal = false;
    }

    /**
     * Returns "true" if the object is executable, "false" otherwise.
     */
    public boolean isExecutable() {
        return !literal;
    }

    /**
     * Returns String representation of the object.
     *
     * @return
     */
    public abstract String stringValue();

    /**
     * Returns String representation of the object.
     *
     * @return
     */
    public String toString() {
        return "--nostringval--";
    }

    /**
     * Returns full describing of the object
     *
     * @return
     */
    public String describe() {
        return toString();
    }

    /**
     * Converts object to the dictionary.
     *
     * @return
     */
    public PsDictionary asDict() {
        return null;
    }

    /**
     * Returns "true" if object is dictionary, "false" otherwise.
     *
     * @return
     */
    public boolean isDict() {
        return false;
    }

    /**
     * Converts object to the array.
     *
     * @return
     */
    public PsArray asArray() {
        return null;
    }

    /**
     * Returns "true" if object is array, "false" otherwise.
     *
     * @return
     */
    public boolean isArray() {
        return false;
    }

    /**
     * Returns a copy of the object.
     */
    public PsObject copy() {
        return (PsObject) clone();
    }

    public int compareWith(PsObject o) {
        // The default order compares string forms, so two objects that both print
        // "--nostringval--" compare as equal.
        return toString().compareTo(o.toString());
    }

    public int compareTo(Object o) {
        // Throws ClassCastException if o is not a PsObject.
        return compareWith((PsObject) o);
    }
}
