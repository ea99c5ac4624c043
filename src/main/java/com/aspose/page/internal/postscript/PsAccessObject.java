package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * Atom with an access level between {@link #LEVEL_NONE} and {@link #LEVEL_MAX}.
 */
public abstract class PsAccessObject extends PsAtom implements Serializable {

    /** Highest level. */
    public static final int LEVEL_MAX = 4;

    /** High level. */
    public static final int LEVEL_HIGH = 3;

    /** Medium level. */
    public static final int LEVEL_MEDIUM = 2;

    /** Low level. */
    public static final int LEVEL_LOW = 1;

    /** Lowest level. */
    public static final int LEVEL_NONE = 0;

    /**
     * The current level, between LEVEL_NONE and LEVEL_MAX.
     */
    protected int level = LEVEL_MAX;

    /**
     * Creates the atom.
     *
     * @param name
     *            the logical name of the atom.
     * @param isExecutable
     *            indicates whether the atom is executable or not.
     */
    public PsAccessObject(final String name, final boolean isExecutable) {
        super(name, isExecutable);
    }

    /**
     * Creates the atom.
     *
     * @param name
     *            the logical name of the atom.
     * @param level
     *            the level; ignored when out of range.
     * @param isExecutable
     *            indicates whether the atom is executable or not.
     */
    public PsAccessObject(final String name, final int level, final boolean isExecutable) {
        super(name, isExecutable);
        // An out-of-range level is ignored and the default LEVEL_MAX stays.
        if (level >= LEVEL_NONE && level <= LEVEL_MAX) {
            this.level = level;
        }
    }

    /**
     * @return true when the level is above LEVEL_MEDIUM.
     */
    public boolean isHigh() {
        // True for LEVEL_HIGH and LEVEL_MAX only.
        return this.level > LEVEL_MEDIUM;
    }

    /**
     * @return true when the level is LEVEL_MAX.
     */
    public boolean isMax() {
        return this.level == LEVEL_MAX;
    }

    /** @return true when the level is at least LEVEL_MEDIUM. */
    public boolean isAtLeastMedium() {
        return this.level >= LEVEL_MEDIUM;
    }

    /** @return true when the level is at least LEVEL_LOW. */
    public boolean isAtLeastLow() {
        return this.level >= LEVEL_LOW;
    }

    /**
     * Lowers the level.
     *
     * @param level
     *            the new value for level.
     * @return false when the new level is higher than the current one.
     */
    public boolean setLevel(final int level) {
        // The level can only go down or stay. A higher value is refused and leaves it unchanged.
        // There is no range check, so values below LEVEL_NONE are accepted.
        if (level > this.level) {
            return false;
        }
        this.level = level;
        return true;
    }
}
