/*
 * Turns a guide formula string into a double: evaluate splits the text on whitespace, resolves up
 * to three operands through operand, then applies the operator named by the first token. Each
 * operand is either a numeric literal or a name looked up in the Style, so a Style is needed
 * whenever any token is a name.
 */
package com.aspose.page.internal.expressions;

/**
 * Evaluates DrawingML guide expressions: a number, a guide name, or a formula "op a b c" with the
 * operators of the shape guide language (angles in 60000ths of a degree).
 */
public final class ExpressionEvaluator {
    /**
     * Radians per unit, so 5400000 (90 degrees) times ANGLE_UNIT gives pi/2.
     */
    private static final double ANGLE_UNIT = Math.PI / (180.0 * 60000.0);

    private ExpressionEvaluator() {
    }

    public static double evaluate(String text, Style style) {
        String[] parts = text.trim().split("\\s+");
        // A single token is a plain value or guide name, not a formula.
        if (parts.length == 1) {
            return operand(parts[0], style);
        }
        // Missing operands default to 0, so "abs -3" needs no y or z; tokens after the fourth are
        // ignored.
        double x = parts.length > 1 ? operand(parts[1], style) : 0;
        double y = parts.length > 2 ? operand(parts[2], style) : 0;
        double z = parts.length > 3 ? operand(parts[3], style) : 0;
        switch (parts[0]) {
            case "*/":
                return x * y / z;
            case "+-":
                return x + y - z;
            case "+/":
                return (x + y) / z;
            case "?:":
                return x > 0 ? y : z;
            case "abs":
                return Math.abs(x);
            case "at2":
                // The result is converted back to units, so "at2 0 1" gives 5400000.
                return Math.atan2(y, x) / ANGLE_UNIT;
            case "cat2":
                return x * Math.cos(Math.atan2(z, y));
            case "cos":
                return x * Math.cos(y * ANGLE_UNIT);
            case "max":
                return Math.max(x, y);
            case "min":
                return Math.min(x, y);
            case "mod":
                return Math.sqrt(x * x + y * y + z * z);
            case "pin":
                // Clamps y into [x, z]; for example, "pin 0 15 10" yields 10.
                return y < x ? x : y > z ? z : y;
            case "sat2":
                return x * Math.sin(Math.atan2(z, y));
            case "sin":
                return x * Math.sin(y * ANGLE_UNIT);
            case "sqrt":
                return Math.sqrt(x);
            case "tan":
                return x * Math.tan(y * ANGLE_UNIT);
            case "val":
                return x;
            default:
                throw new IllegalArgumentException("Unknown formula operator '" + parts[0] + "'.");
        }
    }

    private static double operand(String token, Style style) {
        char c = token.charAt(0);
        // A leading digit, sign or dot only marks a possible number; if parsing fails, the token
        // falls through to the guide lookup.
        if (Character.isDigit(c) || c == '-' || c == '+' || c == '.') {
            try {
                return Double.parseDouble(token);
            } catch (NumberFormatException e) {
                // Not a number after all; read it as a name.
            }
        }
        if (style == null) {
            throw new IllegalArgumentException("No guides for '" + token + "'.");
        }
        return style.getValue(token);
    }
}
