/*
 * Decodes one byte-coded token at the cursor position of a Type 1 style charstring. readInt
 * classifies the byte, readShort turns operand bytes into an integer, and readString turns
 * operator bytes into an operator name. Bytes 0 to 31 are operators and every higher byte starts a
 * number, so a caller asks readInt first and then calls the matching reader, as CharStringProgram
 * does. Multi-byte tokens leave position on the last byte they consume. When too few bytes remain
 * before getCurrentOffset, readShort returns 0 and readString returns "N/A", and neither moves
 * position.
 */
package com.aspose.page.internal.font2;

class CharStringCursor extends TypedTokenCursor
{
    public CharStringCursor(ByteSegmentStack source)
    {
        super(source);
    }

    @Override
    public int readInt()
    {
        // Returns 0 for an operator byte and 1 for a number byte without moving position, so
        // readShort or readString then reads the same byte again.
        if ((int) (source.getByteAt(position) & 0xFF) <= (int) 31)
            return 0;
        return 1;
    }

    @Override
    public int readShort()
    {
        byte op = this.source.getByteAt(position);
        if ((int) (op & 0xFF) <= (int) 31)
            throw new DataException("Unexpected PS object type in PS program.");
        else if ((int) (op & 0xFF) <= (int) 246)
        {
            // The one-byte form covers -107 to 107, e.g. byte 139 gives 0 and byte 32 gives -107.
            return (int) (op & 0xFF) - (int) 139;
        }
        else if ((int) (op & 0xFF) <= (int) 250)
        {
            // The two-byte positive form (op - 247) * 256 + next + 108 spans 108 to 1131, e.g.
            // bytes 247, 0 give 108 and bytes 250, 255 give 1131.
            if (position + 1 < this.source.getCurrentOffset())
                return ((int) (op & 0xFF) - (int) 247) * 256 + (int) (this.source.getByteAt(++position) & 0xFF) + 108;
            return 0;
        }
        else if ((int) (op & 0xFF) <= (int) 254)
        {
            // This mirrors the positive form below zero, e.g. bytes 251, 0 give -108 and bytes
            // 254, 255 give -1131.
            if (position + 1 < this.source.getCurrentOffset())
                return -(((int) (op & 0xFF) - (int) 251) * 256) - (int) (this.source.getByteAt(++position) & 0xFF) - 108;
            return 0;
        }
        else
        {
            // Byte 255 is followed by a four-byte big-endian integer; shifting the first byte into
            // the top of an int lets it carry the sign.
            if (position + 4 < this.source.getCurrentOffset())
                return (int) ((this.source.getByteAt(++position) & 0xFF) << 24) | (int) ((this.source.getByteAt(++position) & 0xFF) << 16) | (int) ((this.source.getByteAt(++position) & 0xFF) << 8) | (int) (this.source.getByteAt(++position) & 0xFF);
        }

        return 0;
    }

    @Override
    public double readReal()
    {
        return 0;
    }


    @Override
    public String readString()
    {
        byte op = this.source.getByteAt(position);
        if ((int) (op & 0xFF) > (int) 31)
            throw new DataException("Unexpected PS object type in PS program.");

        switch (op)
        {
            case 1:
                return "hstem";
            case 3:
                return "vstem";
            case 4:
                return "vmoveto";
            case 5:
                return "rlineto";
            case 6:
                return "hlineto";
            case 7:
                return "vlineto";
            case 8:
                return "rrcurveto";
            case 9:
                return "closepath";
            case 10:
                return "callsubr";
            case 11:
                return "return";
            case 12:
                // Escape byte: the following byte selects a two-byte operator and position moves
                // onto it, e.g. 12 then 6 gives "seac"; with no following byte the result is
                // "N/A".
                if (position + 1 < this.source.getCurrentOffset())
                {
                    position++;
                    switch ((int) (this.source.getByteAt(position) & 0xFF))
                    {
                        case 0:
                            return "dotsection";
                        case 1:
                            return "vstem3";
                        case 2:
                            return "hstem3";
                        case 6:
                            return "seac";
                        case 7:
                            return "sbw";
                        case 12:
                            return "div";
                        case 16:
                            return "callothersubr";
                        case 17:
                            return "pop";
                        case 33:
                            return "setcurrentpoint";
                        default:
                            return "N/A";
                    }
                }
                return "N/A";

            case 13:
                return "hsbw";
            case 14:
                return "endchar";
            case 21:
                return "rmoveto";
            case 22:
                return "hmoveto";
            case 30:
                return "vhcurveto";
            case 31:
                return "hvcurveto";
            // Unlisted codes such as 2 or 15 become "N/A" rather than an exception.
            default:
                return "N/A";
        }
    }
}
