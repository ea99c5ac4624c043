package com.aspose.page.internal.expressions;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The named values a shape's guide formulas see: values set directly (the built-in guides such
 * as w, h, ss) and the adjust values and guides of the shape, each a formula evaluated on first
 * use. Adjust values override guides of the same name.
 */
public class Style {
    private final Map<String, Double> values = new HashMap<String, Double>();
    private final Map<String, String> adjusts = new LinkedHashMap<String, String>();
    private final Map<String, String> guides = new LinkedHashMap<String, String>();

    public void setValue(String name, double value) {
        values.put(name, Double.valueOf(value));
    }

    public void addAdjust(String name, String formula) {
        adjusts.put(name, formula);
        values.remove(name);
    }

    public void addGuide(String name, String formula) {
        guides.put(name, formula);
        values.remove(name);
    }

    public boolean contains(String name) {
        return values.containsKey(name) || adjusts.containsKey(name) || guides.containsKey(name);
    }

    /** The value of name; an unknown name throws IllegalArgumentException. */
    public double getValue(String name) {
        Double v = values.get(name);
        if (v != null) {
            return v.doubleValue();
        }
        String formula = adjusts.containsKey(name) ? adjusts.get(name) : guides.get(name);
        if (formula == null) {
            throw new IllegalArgumentException("Unknown guide '" + name + "'.");
        }
        // Marks the name while it is evaluated, so a formula that refers to itself fails.
        values.put(name, Double.valueOf(Double.NaN));
        double result = ExpressionEvaluator.evaluate(formula, this);
        values.put(name, Double.valueOf(result));
        return result;
    }
}
