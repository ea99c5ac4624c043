package com.aspose.xps;

import com.aspose.page.internal.runtime.StringFormatter;

/**
 * Represents the page number in the not custom numbering scheme
 */
class PageNumber
{
    /**
     * Defaults of 1 mean no major or minor index, so toString prints neither unless one exceeds 1.
     */
    private byte major = 1, minor = 1;
    private int number;

    /**
     * Initializes a new instance of the {@link PageNumber} class.
     *
     * @param major Major index
     * @param minor Minor index
     * @param number Page number
     */
    public PageNumber(int major, int minor, int number)
    {
        this(major, number);

        // The cast keeps only the low 8 bits, so 300 becomes 44 and 200 becomes -56, and values
        // below 2 are never printed.
        this.minor = (byte)minor;
    }

    /**
     * Initializes a new instance of the {@link PageNumber} class.
     *
     * @param major Major index
     * @param number Page number
     */
    public PageNumber(int major, int number)
    {
        this(number);
        this.major = (byte)major;
    }

    /**
     * Initializes a new instance of the {@link PageNumber} class.
     *
     * @param number Page number
     */
    public PageNumber(int number)
    {
        this.number = number;
    }

    /**
     * Major index
     *
     * @return The major index
     */
    public int getMajor()
    {
        return major;
    }

    /**
     * Minor index
     *
     * @return Minor index
     */
    public int getMinor()
    {
        return minor;
    }

    /**
     * Page number
     *
     * @return The page number
     */
    public int getNumber()
    {
        return number;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();

        boolean mb = major > 1;
        boolean mi = minor > 1;
        boolean ma = mb || mi;

        // A minor above 1 also forces the parentheses: major 1, minor 3, number 5 gives "(1:3)5",
        // while major 2, minor 1 gives "(2)5".
        if (ma)
        {
            sb.append('(').append(major);
        }
        if (mi)
        {
            sb.append(':').append(minor);
        }
        if (ma)
        {
            sb.append(')');
        }

        sb.append(number);

        return sb.toString();
    }

    /**
     * Creates an exact copy of the page number
     *
     * @return The created copy
     */
    public PageNumber copy()
    {
        return new PageNumber(major, minor, number);
    }

    /**
     * Parses a data in a serialised form
     *
     * @param data The data to parse
     * @return The parsed value
     */
    static PageNumber parse(String data)
    {
        if (StringFormatter.isNullOrEmpty(data))
        {
            return null;
        }
        // Without '(' the whole string is the page number. Otherwise the text after ')' is, so
        // "(2:3)5" gives major 2, minor 3, number 5.
        if (!data.contains("("))
        {
            return new PageNumber(XpsGeometryParser.parseInteger(data));
        }
        else
        {
            int start = data.indexOf('(');
            int end = data.indexOf(')');
            String[] numStr = StringFormatter.split(data.substring(start + 1, end), ':');
            byte major = 1;
            byte minor = 1;
            // Missing indices keep 1, and the byte cast wraps the same way the constructor's does.
            if (numStr.length > 0)
            {
                major = (byte)XpsGeometryParser.parseInteger(numStr[0]);
            }
            if (numStr.length > 1)
            {
                minor = (byte)XpsGeometryParser.parseInteger(numStr[1]);
            }
            return new PageNumber(major, minor, XpsGeometryParser.parseInteger(data.substring(end + 1).trim()));
        }
    }

}
