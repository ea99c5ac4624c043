package com.aspose.page.internal.lineend;

import com.aspose.page.internal.runtime.EnumBase;

/**
 * The patterns of a hatch brush, numbered as in GDI+.
 */
public final class HatchStyle extends EnumBase {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int FORWARD_DIAGONAL = 2;
    public static final int BACKWARD_DIAGONAL = 3;
    public static final int CROSS = 4;
    public static final int DIAGONAL_CROSS = 5;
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
    public static final int SOLID_DIAMOND = 52;

    private HatchStyle() {
    }

    static {
        EnumBase.register(new EnumRegistration(HatchStyle.class, Integer.class) {{
            addValue("Horizontal", HORIZONTAL);
            addValue("Vertical", VERTICAL);
            addValue("ForwardDiagonal", FORWARD_DIAGONAL);
            addValue("BackwardDiagonal", BACKWARD_DIAGONAL);
            addValue("Cross", CROSS);
            addValue("DiagonalCross", DIAGONAL_CROSS);
            addValue("Percent05", PERCENT05);
            addValue("Percent10", PERCENT10);
            addValue("Percent20", PERCENT20);
            addValue("Percent25", PERCENT25);
            addValue("Percent30", PERCENT30);
            addValue("Percent40", PERCENT40);
            addValue("Percent50", PERCENT50);
            addValue("Percent60", PERCENT60);
            addValue("Percent70", PERCENT70);
            addValue("Percent75", PERCENT75);
            addValue("Percent80", PERCENT80);
            addValue("Percent90", PERCENT90);
            addValue("LightDownwardDiagonal", LIGHT_DOWNWARD_DIAGONAL);
            addValue("LightUpwardDiagonal", LIGHT_UPWARD_DIAGONAL);
            addValue("DarkDownwardDiagonal", DARK_DOWNWARD_DIAGONAL);
            addValue("DarkUpwardDiagonal", DARK_UPWARD_DIAGONAL);
            addValue("WideDownwardDiagonal", WIDE_DOWNWARD_DIAGONAL);
            addValue("WideUpwardDiagonal", WIDE_UPWARD_DIAGONAL);
            addValue("LightVertical", LIGHT_VERTICAL);
            addValue("LightHorizontal", LIGHT_HORIZONTAL);
            addValue("NarrowVertical", NARROW_VERTICAL);
            addValue("NarrowHorizontal", NARROW_HORIZONTAL);
            addValue("DarkVertical", DARK_VERTICAL);
            addValue("DarkHorizontal", DARK_HORIZONTAL);
            addValue("DashedDownwardDiagonal", DASHED_DOWNWARD_DIAGONAL);
            addValue("DashedUpwardDiagonal", DASHED_UPWARD_DIAGONAL);
            addValue("DashedHorizontal", DASHED_HORIZONTAL);
            addValue("DashedVertical", DASHED_VERTICAL);
            addValue("SmallConfetti", SMALL_CONFETTI);
            addValue("LargeConfetti", LARGE_CONFETTI);
            addValue("ZigZag", ZIG_ZAG);
            addValue("Wave", WAVE);
            addValue("DiagonalBrick", DIAGONAL_BRICK);
            addValue("HorizontalBrick", HORIZONTAL_BRICK);
            addValue("Weave", WEAVE);
            addValue("Plaid", PLAID);
            addValue("Divot", DIVOT);
            addValue("DottedGrid", DOTTED_GRID);
            addValue("DottedDiamond", DOTTED_DIAMOND);
            addValue("Shingle", SHINGLE);
            addValue("Trellis", TRELLIS);
            addValue("Sphere", SPHERE);
            addValue("SmallGrid", SMALL_GRID);
            addValue("SmallCheckerBoard", SMALL_CHECKER_BOARD);
            addValue("LargeCheckerBoard", LARGE_CHECKER_BOARD);
            addValue("OutlinedDiamond", OUTLINED_DIAMOND);
            addValue("SolidDiamond", SOLID_DIAMOND);
        }});
    }
}
