package com.aspose.page.internal.enums;

import java.util.AbstractSet;
import java.util.EnumSet;
import java.util.Iterator;

/**
 * A set of the flags of a flags enumeration, in the order of the enumeration.
 */
public class FlagSet<E extends Enum<E>> extends AbstractSet<E>
{
    private final EnumSet<E> flags;

    /**
     * Creates an empty set of flags of the enumeration.
     *
     * @param type The enumeration.
     * @param values The flags the set may hold.
     */
    public FlagSet(Class<E> type, E[] values)
    {
        this.flags = EnumSet.noneOf(type);
    }

    @Override
    public boolean add(E flag)
    {
        return flags.add(flag);
    }

    @Override
    public Iterator<E> iterator()
    {
        return flags.iterator();
    }

    @Override
    public int size()
    {
        return flags.size();
    }
}
