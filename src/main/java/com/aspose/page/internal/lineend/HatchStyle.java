/*
 * Gives each hatch pattern an int code, 0 to 52, as a public constant. When the class is first
 * initialized, a static initializer registers every constant with EnumBase under its PascalCase
 * name. Callers pass and compare the plain int values. The class itself is never instantiated.
 */
package com.aspose.page.internal.lineend;

import com.aspose.page.internal.runtime.EnumBase;

/**
 * The patterns of a hatch brush, numbered as in GDI+.
 */
public final class HatchStyle extends EnumBase {

    /**
     * Codes run from 0 to 52 with no gaps or duplicates, so an int outside that range matches no
     * registered name. A new pattern must take the next free number and also needs its own
     * addConstant line in the static block.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int FORWARD_DIAGONAL = 2;
    public static final int BACKWARD_DIAGONAL = 3;
    public static final int CROSS = 4;
    public static final int DIAGONAL_CROSS = 5;
    /**
     * The twelve percent patterns take codes 6 through 17 in increasing percentage. The
     * percentages step unevenly (05, 10, 20, 25 and on), so a code cannot be worked out from its
     * percentage.
     */
    public static final int PERCENT05 = 6;
    public static final int PERCENT10 = 7;
    public static final int PERCENT20 = 8;
    public static final int PERCENT25 = 9;
    public static final int PERCENT30 = 10;
    public static final int PERCENT40 = 11;
    public static final int PERCENT50 = 12;
    public static final int PERCENT60 = 13;
    public static final int PERCENT70 = 14;
    public static final int PERCENT75 = 15;
    public static final int PERCENT80 = 16;
    public static final int PERCENT90 = 17;
    public static final int LIGHT_DOWNWARD_DIAGONAL = 18;
    public static final int LIGHT_UPWARD_DIAGONAL = 19;
    public static final int DARK_DOWNWARD_DIAGONAL = 20;
    public static final int DARK_UPWARD_DIAGONAL = 21;
    public static final int WIDE_DOWNWARD_DIAGONAL = 22;
    public static final int WIDE_UPWARD_DIAGONAL = 23;
    public static final int LIGHT_VERTICAL = 24;
    public static final int LIGHT_HORIZONTAL = 25;
    public static final int NARROW_VERTICAL = 26;
    public static final int NARROW_HORIZONTAL = 27;
    public static final int DARK_VERTICAL = 28;
    public static final int DARK_HORIZONTAL = 29;
    public static final int DASHED_DOWNWARD_DIAGONAL = 30;
    public static final int DASHED_UPWARD_DIAGONAL = 31;
    public static final int DASHED_HORIZONTAL = 32;
    public static final int DASHED_VERTICAL = 33;
    public static final int SMALL_CONFETTI = 34;
    public static final int LARGE_CONFETTI = 35;
    public static final int ZIG_ZAG = 36;
    public static final int WAVE = 37;
    public static final int DIAGONAL_BRICK = 38;
    public static final int HORIZONTAL_BRICK = 39;
    public static final int WEAVE = 40;
    public static final int PLAID = 41;
    public static final int DIVOT = 42;
    public static final int DOTTED_GRID = 43;
    public static final int DOTTED_DIAMOND = 44;
    public static final int SHINGLE = 45;
    public static final int TRELLIS = 46;
    public static final int SPHERE = 47;
    public static final int SMALL_GRID = 48;
    public static final int SMALL_CHECKER_BOARD = 49;
    public static final int LARGE_CHECKER_BOARD = 50;
    public static final int OUTLINED_DIAMOND = 51;
    /**
     * SOLID_DIAMOND at 52 is the highest code, which makes 53 patterns in all.
     */
    public static final int SOLID_DIAMOND = 52;

    /**
     * The private constructor leaves the class without instances, so only its static constants are
     * used.
     */
    private HatchStyle() {
    }

    static {
        // The anonymous EnumRegistration subclass adds its constants in an instance initializer
        // (the inner braces). Every addConstant therefore runs before the object is handed to
        // EnumBase.register. The registration is tied to HatchStyle with Integer as the value
        // type.
        EnumBase.register(new EnumRegistration(HatchStyle.class, Integer.class) {{
            // Each string is the PascalCase form of its constant's name and is paired with that
            // constant's value. A misspelt string or a mismatched constant here would tie a name
            // to the wrong pattern.
            addConstant("Horizontal", HORIZONTAL);
            addConstant("Vertical", VERTICAL);
            addConstant("ForwardDiagonal", FORWARD_DIAGONAL);
            addConstant("BackwardDiagonal", BACKWARD_DIAGONAL);
            addConstant("Cross", CROSS);
            addConstant("DiagonalCross", DIAGONAL_CROSS);
            addConstant("Percent05", PERCENT05);
            addConstant("Percent10", PERCENT10);
            addConstant("Percent20", PERCENT20);
            addConstant("Percent25", PERCENT25);
            addConstant("Percent30", PERCENT30);
            addConstant("Percent40", PERCENT40);
            addConstant("Percent50", PERCENT50);
            addConstant("Percent60", PERCENT60);
            addConstant("Percent70", PERCENT70);
            addConstant("Percent75", PERCENT75);
            addConstant("Percent80", PERCENT80);
            addConstant("Percent90", PERCENT90);
            addConstant("LightDownwardDiagonal", LIGHT_DOWNWARD_DIAGONAL);
            addConstant("LightUpwardDiagonal", LIGHT_UPWARD_DIAGONAL);
            addConstant("DarkDownwardDiagonal", DARK_DOWNWARD_DIAGONAL);
            addConstant("DarkUpwardDiagonal", DARK_UPWARD_DIAGONAL);
            addConstant("WideDownwardDiagonal", WIDE_DOWNWARD_DIAGONAL);
            addConstant("WideUpwardDiagonal", WIDE_UPWARD_DIAGONAL);
            addConstant("LightVertical", LIGHT_VERTICAL);
            addConstant("LightHorizontal", LIGHT_HORIZONTAL);
            addConstant("NarrowVertical", NARROW_VERTICAL);
            addConstant("NarrowHorizontal", NARROW_HORIZONTAL);
            addConstant("DarkVertical", DARK_VERTICAL);
            addConstant("DarkHorizontal", DARK_HORIZONTAL);
            addConstant("DashedDownwardDiagonal", DASHED_DOWNWARD_DIAGONAL);
            addConstant("DashedUpwardDiagonal", DASHED_UPWARD_DIAGONAL);
            addConstant("DashedHorizontal", DASHED_HORIZONTAL);
            addConstant("DashedVertical", DASHED_VERTICAL);
            addConstant("SmallConfetti", SMALL_CONFETTI);
            addConstant("LargeConfetti", LARGE_CONFETTI);
            addConstant("ZigZag", ZIG_ZAG);
            addConstant("Wave", WAVE);
            addConstant("DiagonalBrick", DIAGONAL_BRICK);
            addConstant("HorizontalBrick", HORIZONTAL_BRICK);
            addConstant("Weave", WEAVE);
            addConstant("Plaid", PLAID);
            addConstant("Divot", DIVOT);
            addConstant("DottedGrid", DOTTED_GRID);
            addConstant("DottedDiamond", DOTTED_DIAMOND);
            addConstant("Shingle", SHINGLE);
            addConstant("Trellis", TRELLIS);
            addConstant("Sphere", SPHERE);
            addConstant("SmallGrid", SMALL_GRID);
            addConstant("SmallCheckerBoard", SMALL_CHECKER_BOARD);
            addConstant("LargeCheckerBoard", LARGE_CHECKER_BOARD);
            addConstant("OutlinedDiamond", OUTLINED_DIAMOND);
            // The registrations follow the constants in ascending order, so a new pattern's line
            // belongs after this one.
            addConstant("SolidDiamond", SOLID_DIAMOND);
        }});
    }
}
