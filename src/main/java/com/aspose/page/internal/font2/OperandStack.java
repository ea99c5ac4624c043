package com.aspose.page.internal.font2;

import java.util.ArrayList;
import java.util.List;

/**
 * The operand stack of the CFF DICT and charstring interpreters. Integers and reals are kept
 * apart so an operator can tell which kind it got.
 */
public class OperandStack {
    /** Type of an integer operand. */
    static final int INTEGER = 1;
    /** Type of a real operand. */
    static final int REAL = 2;

    private final List<Number> items = new ArrayList<Number>();

    public int size() {
        return items.size();
    }

    public void clear() {
        items.clear();
    }

    public void push(int value) {
        items.add(Integer.valueOf(value));
    }

    public void push(double value) {
        items.add(Double.valueOf(value));
    }

    /** The type of the top operand: 1 for an integer, 2 for a real. */
    public int getTopType() {
        return items.get(items.size() - 1) instanceof Integer ? INTEGER : REAL;
    }

    public int popInt() {
        return items.remove(items.size() - 1).intValue();
    }

    public double popDouble() {
        return items.remove(items.size() - 1).doubleValue();
    }

    /** The operand at the index counted from the bottom of the stack. */
    public double peekDouble(int index) {
        return items.get(index).doubleValue();
    }
}
