/*
 * Decodes a byte array in the CFF DICT encoding into a map from operator code to the operands that
 * came before it. parse calls readToken until the data is used up. readToken sorts each lead byte,
 * decodes integer operands itself and passes nibble-encoded reals to readReal. All reads go
 * through readByte, which advances the shared position. Operands build up in a list until an
 * operator byte files that list under the operator and starts a new one.
 */
package com.aspose.page.internal.font;

import com.aspose.page.internal.encoding.CharStringBuilder;
import com.aspose.page.internal.font3.NumberFormatter;
import com.aspose.page.internal.runtime.ArgumentException;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CffDictParser
{
    private final byte[] data;
    private int position;
    /**
     * Result map; a repeated operator replaces the operands stored by its earlier occurrence.
     */
    private final Map<Integer, List<Double>> operators;
    /**
     * Operands seen since the last operator; any still here when the data ends are never put in
     * the map.
     */
    private List<Double> operands = new LinkedList<Double>();

    private static final short DECIMAL_NIBBLE = 10;
    private static final short EXPONENT_NIBBLE = 11;
    private static final short EXPONENT_NEG_NIBBLE = 12;
    private static final short RESERVED_NIBBLE = 13;
    private static final short MINUS_NIBBLE = 14;
    private static final short END_NIBBLE = 15;

    public CffDictParser(byte[] data)
    {
        this.data = data;
        operators = new HashMap<Integer, List<Double>>();
    }

    /**
     * Reads from the current position to the end, so a second call reads nothing and returns the
     * same map.
     */
    public Map<Integer, List<Double>> parse()
    {
        while (position < data.length)
        {
            readToken();
        }
        return operators;
    }

    private void readToken()
    {
        byte[] chunk = new byte[5];
        chunk[0] = readByte();
        // Bytes 0 to 21 are operators; byte 12 is an escape whose following byte is added to 1200,
        // e.g. 12 then 7 gives key 1207.
        if ((chunk[0] & 0xff) >= 0 && (chunk[0] & 0xff) <= 21)
        {
            if (chunk[0] == 12)
            {
                operators.put(1200 + (readByte() & 0xff), operands);
            }
            else
            {
                operators.put(chunk[0] & 0xff, operands);
            }
            // A new list is needed because the old one is now owned by the map and must not
            // receive later operands.
            operands = new LinkedList<Double>();
        }
        else if (chunk[0] == 30)
        {
            operands.add(readReal());
        }
        else if ((chunk[0] & 0xff) >= 32 && (chunk[0] & 0xff) <= 246)
        {
            // One-byte operand: the byte minus 139, so 32 to 246 covers -107 to 107.
            operands.add((double)((chunk[0] & 0xff) - 139));
        }
        else
        {
            chunk[1] = readByte();
            if ((chunk[0] & 0xff) >= 247 && (chunk[0] & 0xff) <= 250)
            {
                // Two-byte positive operand: 247, 0 gives 108; 250, 255 gives 3*256+255+108 =
                // 1131.
                operands.add((double)(((chunk[0] & 0xff) - 247) * 256 + (chunk[1]&0xff) + 108));
            }
            else if ((chunk[0] & 0xff) >= 251 && (chunk[0] & 0xff) <= 254)
            {
                // Mirror of the positive form: 251, 0 gives -108; 254, 255 gives -1131.
                operands.add((double)(-1 * ((chunk[0] & 0xff) - 251) * 256 - (chunk[1] & 0xff) - 108));
            }
            else
            {
                chunk[2] = readByte();
                if (chunk[0] == 28)
                {
                    // Byte 28 is followed by a big-endian 16-bit value; the cast to short keeps
                    // its sign, e.g. 0xFF 0x38 gives -200.
                    operands.add((double)(short)((chunk[1] & 0xff) << 8 | ((chunk[2] & 0xff))));
                }
                else
                {
                    chunk[3] = readByte();
                    chunk[4] = readByte();
                    if (chunk[0] == 29)
                    {
                        // Byte 29 is followed by a big-endian 32-bit signed value.
                        operands.add((double)((chunk[1] & 0xff) << 24 | ((chunk[2] & 0xff) << 16) | ((chunk[3] & 0xff) << 8) | ((chunk[4] & 0xff))));
                    }
                    else
                    {
                        // Lead bytes 22 to 27, 31 and 255 reach this throw after four more bytes
                        // have been read.
                        throw new ArgumentException("DICT operand does not fall in either of acceptable values.");
                    }
                }
            }
        }
    }

    /**
     * Builds a decimal string from the nibbles after byte 30, high nibble first, and parses it;
     * e.g. 0x2A 0x5F gives 2, point, 5, end, so 2.5.
     */
    private double readReal()
    {
        boolean done = false;
        CharStringBuilder sb = new CharStringBuilder();
        while (!done)
        {
            int b0 = readByte() & 0xff;
            int[] chunk = new int[]{(b0 & 0xF0) >> 4, b0 & 0x0f};
            for (int r = 0; r < 2; r++)
            {
                int nibble = chunk[r];
                if (nibble >= 0 && nibble <= 9)
                {
                    sb.append(NumberFormatter.format(nibble));
                }
                else
                {
                    switch (nibble)
                    {
                        case EXPONENT_NIBBLE:
                            sb.append("E");
                            break;
                        case RESERVED_NIBBLE:
                            throw new ArgumentException("Reserved nibble value.");
                        case MINUS_NIBBLE:
                            sb.append("-");
                            break;
                        case DECIMAL_NIBBLE:
                            sb.append(".");
                            break;
                        case EXPONENT_NEG_NIBBLE:
                            sb.append("E-");
                            break;
                        // Both nibbles of the current byte are handled before the loop checks
                        // done.
                        case END_NIBBLE:
                            done = true;
                            break;
                    }
                }
            }
        }
        return NumberFormatter.parse(sb.toString());
    }

    /**
     * Returns the next byte and advances position; reading past the end throws
     * ArrayIndexOutOfBoundsException.
     */
    private byte readByte()
    {
        return data[position++];
    }
}
