/*
 * Decodes CFF DICT data one token at a time from a ByteSegmentStack, with the inherited position
 * resting on a token's first byte. A caller asks readInt for the token kind, then calls readShort,
 * readReal or readString to match. Each of these leaves the position on the token's last byte
 * rather than past it, which is why CffDictHandler copies an inclusive byte range. encodeInt32
 * writes the five-byte integer form that readShort's 29 branch reads back.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.encoding.CharStringBuilder;
import com.aspose.page.internal.globalization.Locale2;
import com.aspose.page.internal.runtime.DecimalFormatter;

class CffDictReader extends TypedTokenCursor {

    public CffDictReader(ByteSegmentStack source) {
        super(source);
    }

    // Token kind at the current position: 0 = operator, 1 = integer operand, 2 = real operand
    @Override
    public int readInt() {
        byte b0 = source.getByteAt(position);
        // Bytes 28, 29 and 32 to 254 start integers and 30 starts a real. Every other byte,
        // including 31 and 255, is classed as an operator.
        if (((b0 & 0xFF) >= 28 && (b0 & 0xFF) <= 29) || (b0 & 0xFF) >= 32 && (b0 & 0xFF) <= 254) {
            return 1;
        }
        if ((b0 & 0xFF) == 30) {
            return 2;
        }
        return 0;
    }

    @Override
    public int readShort() {
        int value = 0;
        byte b0 = source.getByteAt(position);
        if ((b0 & 0xFF) == 28) {
            // Each multi-byte form is read only when all its bytes lie below
            // source.getCurrentOffset(). Otherwise the result is 0 and the position does not move.
            if (position + 2 < source.getCurrentOffset()) {
                // The short cast sign-extends the big-endian 16-bit value: bytes 28, 0xFF, 0xFE
                // give -2.
                value = (short) (((source.getByteAt(++position) & 0xFF) << 8) | ((source.getByteAt(++position) & 0xFF)));
            }
        } else if ((b0 & 0xFF) == 29) {
            if (position + 4 < source.getCurrentOffset()) {
                // The four following bytes, big-endian, are returned at once as a full 32-bit int.
                int i = ((source.getByteAt(++position) & 0xFF) << 24) | ((source.getByteAt(++position) & 0xFF) << 16)
                        | ((source.getByteAt(++position) & 0xFF) << 8) | ((source.getByteAt(++position) & 0xFF));
                return i;
            }
        } else if ((b0 & 0xFF) <= 246) {
            // Single-byte range: 32 gives -107, 139 gives 0 and 246 gives 107.
            value = (b0 & 0xFF) - 139;
        } else if ((b0 & 0xFF) <= 250) {
            if (position + 1 < source.getCurrentOffset()) {
                // Positive two-byte form covering 108 to 1131: bytes 247, 0 give 108, and 250, 255
                // give 3*256+255+108 = 1131.
                value = ((b0 & 0xFF) - 247) * 256 + (source.getByteAt(++position) & 0xFF) + 108;
            }
        } else if ((b0 & 0xFF) <= 254) {
            if (position + 1 < source.getCurrentOffset()) {
                // Negative mirror of the form above: bytes 251, 0 give -108, and 254, 255 give
                // -1131.
                value = -((b0 & 0xFF) - 251) * 256 - (source.getByteAt(++position) & 0xFF) - 108;
            }
        }
        return value;
    }

    // Real operands are packed in nibbles, high nibble first, terminated by 0xf
    @Override
    public double readReal() {
        // The pre-increment skips the 30 prefix byte, so decoding starts with the first packed
        // byte.
        byte h = source.getByteAt(++position);
        CharStringBuilder sb = new CharStringBuilder();
        boolean highNibble = true;
        boolean isDecoded = false;
        while (!isDecoded) {
            byte b;
            if (highNibble) {
                b = (byte) ((h & 0xFF) >> 4);
            } else {
                b = (byte) ((h & 0xFF) & 0xf);
            }
            // Digit nibbles are appended. 0xa adds the invariant decimal separator, 0xb and 0xc
            // add exponent markers and 0xe adds a minus sign. 0xd falls to the default case and
            // adds nothing.
            if ((b & 0xFF) >= 0 && (b & 0xFF) <= 9) {
                sb.append(b);
            } else {
                switch (b) {
                case 0x0a:
                    sb.append(Locale2.getInvariant().getNumberFormat().getDecimalSeparator());
                    break;
                case 0x0b:
                    sb.append("E");
                    break;
                case 0x0c:
                    sb.append("E-");
                    break;
                case 0x0e:
                    sb.append("-");
                    break;
                case 0x0f:
                    isDecoded = true;
                    break;
                default:
                    break;
                }
            }
            if (isDecoded) {
                break;
            }
            // A new byte is fetched only after both of its nibbles are used, and the terminator
            // may sit in either half. Example: bytes 1e e2 a2 5f build "-2.25", and the position
            // ends on the 5f byte.
            highNibble = !highNibble;
            if (highNibble) {
                h = source.getByteAt(++position);
            }
        }
        // Parsing uses the same invariant locale whose separator was appended above.
        return DecimalFormatter.parse(sb.toString(), Locale2.getInvariant());
    }

    @Override
    public String readString() {
        String value = "N/A";
        byte b0 = source.getByteAt(position);
        // Only bytes 0 to 31 can be operators. Anything higher, including 255, which readInt
        // classes as an operator, throws DataException.
        if ((b0 & 0xFF) > 0x1f) {
            throw new DataException("Unexpected PS object type in PS program.");
        }

        switch (b0) {
        case 0:
            value = "version";
            break;
        case 1:
            value = "Notice";
            break;
        case 0x02:
            value = "FullName";
            break;
        case 0x03:
            value = "FamilyName";
            break;
        case 0x04:
            value = "Weight";
            break;
        case 0x05:
            value = "FontBBox";
            break;
        // Byte 12 escapes to a two-byte operator named by the next byte, and the position moves
        // onto that second byte. If the escape is the last available byte, nothing more is read
        // and "N/A" is returned.
        case 0x0c:
            if (position + 1 < source.getCurrentOffset()) {
                position++;
                b0 = source.getByteAt(position);
                switch (b0 & 0xFF) {
                case 0x00:
                    value = "Copyright";
                    break;
                case 0x01:
                    value = "isFixedPitch";
                    break;
                case 0x02:
                    value = "ItalicAngle";
                    break;
                case 0x03:
                    value = "UnderlinePosition";
                    break;
                case 0x04:
                    value = "UnderlineThickness";
                    break;
                case 0x05:
                    value = "PaintType";
                    break;
                case 0x06:
                    value = "CharstringType";
                    break;
                case 0x07:
                    value = "FontMatrix";
                    break;
                case 0x08:
                    value = "StrokeWidth";
                    break;
                case 0x14:
                    value = "SyntheticBase";
                    break;
                case 0x15:
                    value = "PostScript";
                    break;
                case 0x0016:
                    value = "BaseFontName";
                    break;
                case 0x0017:
                    value = "BaseFontBlend";
                    break;
                case 0x001e:
                    value = "ROS";
                    break;
                case 0x001f:
                    value = "CIDFontVersion";
                    break;
                case 0x0020:
                    value = "CIDFontRevision";
                    break;
                case 0x0021:
                    value = "CIDFontType";
                    break;
                case 0x0022:
                    value = "CIDCount";
                    break;
                case 0x0023:
                    value = "UIDBase";
                    break;
                case 0x0024:
                    value = "FDArray";
                    break;
                case 0x0025:
                    value = "FDSelect";
                    break;
                case 0x0026:
                    value = "FontName";
                    break;
                default:
                    break;
                }
            }
            break;
        case 0x0d:
            value = "UniqueID";
            break;
        case 0x0e:
            value = "XUID";
            break;
        case 0x0f:
            value = "charset";
            break;
        case 0x10:
            value = "Encoding";
            break;
        case 0x11:
            value = "CharStrings";
            break;
        case 0x12:
            value = "Private";
            break;
        // Unmapped codes, such as 6 to 11 and 19 to 31, or an unknown escaped byte, return "N/A".
        default:
            break;
        }

        return value;
    }

    /**
     * The five-byte form is emitted even for small values, so the length is fixed. For example, 1
     * becomes 1d 00 00 00 01, which readShort decodes back to 1.
     */
    public static byte[] encodeInt32(int value) {
        byte[] data = new byte[5];
        data[0] = 0x1d;
        data[1] = (byte) (value >> 24);
        data[2] = (byte) (value >> 16);
        data[3] = (byte) (value >> 8);
        data[4] = (byte) value;
        return data;
    }
}
