/*
 * Holds a CMap: its name, resource dictionaries, code ranges kept in the parallel arrays
 * startCodes, endCodes and cidValues, and a list of PsCidSubset objects that map codes to CIDs.
 * lookup asks each subset in turn and reports which one answered. findRange checks whether a code
 * of a given byte size falls in one of the ranges. Equality goes by cmapName alone. clone shares
 * arrays and subsets with the original, while resolve copies them and resolves each resource
 * dictionary. The object cannot be executed or turned into a string.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * CID mapping (cmap) object
 */
public class PsCidMap extends PsObject implements Serializable
{
    /* Name of the CMap */
    private String cmapName;
    private int version = 1;
    int[] cidStarts;
    int cidCount;
    int wmode = 0;
    int cmapType = 0;
    private PsDictionary[] resources;
    int[] startCodes;
    int[] endCodes;
    /**
     * findRange reads this as the byte length of codes in range i. It runs parallel to startCodes
     * and endCodes, and all three must have the same length.
     */
    int[] cidValues;
    private boolean forceCmap = false;
    boolean valid = false;
    /*
     * Subsets searched in order to map a code to its CID value
     */
    PsCidSubset[] subsets;
    /** The most bytes a code of the code space ranges takes. */
    int maxBytes;
    /** True once a bfchar or bfrange mapping maps codes to Unicode values. */
    boolean unicodeMapped;
    private boolean multibyte;
    /** XUID and UIDOffset of the CMap. */
    int[] xuid;
    int uidOffset;

    public PsCidMap()
    {
        super("cmap", true);
    }

    public PsCidMap(String cmapName, PsDictionary[] resources)
    {
        super("cmap", true);
        this.cmapName = cmapName;
        this.resources = resources;
    }

    /**
     * Returns a two-element array: the Integer index of the first subset whose lookup is non-null
     * (or -1), then that result (or null). For example, if subsets[0] gives null and subsets[1]
     * gives 42, the result is {1, 42}. subsets must be non-null.
     */
    public Object[] lookup(int value, int keySize)
    {
        int index = -1;
        Object result = null;
        for (int i = 0; i < subsets.length; i++)
        {
            result = subsets[i].lookup(value, keySize);
            if (result == null)
            {
                continue;
            }
            index = i;
            break;
        }
        return new Object[]
        { new Integer(index), result };
    }

    /**
     * Stops at the first entry whose byte size equals size and whose inclusive range holds code,
     * and returns Found. If no entry matches, the result is FoundButDims whenever at least one
     * entry exists, and NotFoundAtAll only when startCodes is empty. With startCodes {0x00},
     * endCodes {0x80} and cidValues {1}: findRange(0x41, 1) is Found, while findRange(0x41, 2) and
     * findRange(0x90, 1) are both FoundButDims.
     */
    public Range findRange(int code, int size)
    {
        Range result = Range.NotFoundAtAll;
        for (int i = 0; i < startCodes.length; i++)
        {
            if (cidValues[i] == size && code >= startCodes[i] && code <= endCodes[i])
            {
                result = Range.Found;
                break;
            }
            else
            {
                result = Range.FoundButDims;
            }
        }
        return result;
    }

    public boolean isValid()
    {
        return this.valid;
    }

    public void setForceCmap(boolean forceCmap)
    {
        this.forceCmap = forceCmap;
    }

    @Override
    public int hashCode()
    {
        return this.name.hashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        PsCidMap other = (PsCidMap) obj;
        if (cmapName == null)
        {
            if (other.cmapName != null)
            {
                return false;
            }
        }
        else if (!cmapName.equals(other.cmapName))
        {
            return false;
        }
        return true;
    }

    /**
     * This implements a shallow copy
     */
    @Override
    public Object clone()
    {
        // Only the name, resources, cidStarts, cidCount, cmapType, the three range arrays and
        // subsets carry over. Fields such as wmode, maxBytes, multibyte, unicodeMapped, valid,
        // xuid and uidOffset keep their defaults in the copy.
        PsCidMap copy = new PsCidMap(cmapName, resources);
        copy.cidStarts = cidStarts;
        copy.cidCount = cidCount;
        copy.cmapType = cmapType;
        copy.startCodes = startCodes;
        copy.endCodes = endCodes;
        copy.cidValues = cidValues;
        copy.subsets = subsets;
        return copy;
    }

    /**
     * This implements a deep copy
     */
    @Override
    public PsObject resolve()
    {
        PsDictionary[] res = null;
        // With null or empty resources the copy gets null, and null entries stay null in the new
        // array.
        if (resources != null && resources.length > 0)
        {
            res = new PsDictionary[resources.length];
            for (int i = 0; i < resources.length; i++)
            {
                PsDictionary d = resources[i];
                if (d != null)
                {
                    res[i] = (PsDictionary) d.resolve();
                }
            }
        }
        PsCidMap copy = new PsCidMap(cmapName, res);
        if (cidStarts != null)
        {
            copy.cidStarts = new int[cidStarts.length];
            System.arraycopy(cidStarts, 0, copy.cidStarts, 0, cidStarts.length);
        }
        copy.cidCount = cidCount;
        copy.cmapType = cmapType;
        // endCodes and cidValues are copied together with startCodes, so they must be non-null
        // whenever startCodes is non-empty.
        if (startCodes != null && startCodes.length > 0)
        {
            copy.startCodes = new int[startCodes.length];
            System.arraycopy(startCodes, 0, copy.startCodes, 0, startCodes.length);
            copy.endCodes = new int[endCodes.length];
            System.arraycopy(endCodes, 0, copy.endCodes, 0, endCodes.length);
            copy.cidValues = new int[cidValues.length];
            System.arraycopy(cidValues, 0, copy.cidValues, 0, cidValues.length);
        }
        if (subsets != null && subsets.length > 0)
        {
            copy.subsets = new PsCidSubset[subsets.length];
            for (int i = 0; i < subsets.length; i++)
            {
                // Each subset is duplicated through PsCidSubset.copy.
                copy.subsets[i] = subsets[i].copy();
            }
        }
        return copy;
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        // Executing a CMap always throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public String stringValue()
    {
        throw new UnsupportedOperationException();
    }

    public String getCmapName()
    {
        return cmapName;
    }

    public void setCmapName(String cmapName)
    {
        this.cmapName = cmapName;
    }

    /** True when codes take more than one byte. */
    public boolean isMultibyte()
    {
        return multibyte;
    }

    public void setMultibyte(boolean multibyte)
    {
        this.multibyte = multibyte;
    }

    /** Sets the writing mode: 0 horizontal, 1 vertical. */
    public void setWMode(int wmode)
    {
        this.wmode = wmode;
    }

    public PsDictionary[] getResources()
    {
        return resources;
    }

    public void setResources(PsDictionary[] resources)
    {
        this.resources = resources;
    }

    public int getCmapType()
    {
        return cmapType;
    }

    public void setCmapType(int cmapType)
    {
        this.cmapType = cmapType;
    }

    @Override
    public String getTypeName()
    {
        return "cmaptype";
    }

    /**
     * Enumeration of Range status flags
     */
    public enum Range
    {
        /**
         * findRange returns one of these three values.
         */
        NotFoundAtAll, FoundButDims, Found;

        public static Range[] all()
        {
            // values() already yields a new array, so each call returns a fresh array that callers
            // may change.
            return values().clone();
        }

        public static Range fromName(String name)
        {
            // Enum.valueOf throws IllegalArgumentException for an unknown name and
            // NullPointerException for null.
            return Enum.valueOf(Range.class, name);
        }
    }
}
