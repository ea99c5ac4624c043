/*
 * Reads one positioning value record. The valueFormat bit flags decide which of four signed 16-bit
 * adjustments and four device-table offsets are present, and the fields are read in flag order
 * from the record's offset. Each non-zero device offset is added to baseOffset, and the device
 * table is read through FontObject.readDevice, which moves the reader. keepPosition asks read to
 * return the reader to the end of the record afterwards. ValueFormat names the eight flag bits and
 * registers them with EnumBase.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.EnumBase;
import com.aspose.page.internal.runtime.Flags;

class ValueRecord extends FontObject {
    private int valueFormat;
    /**
     * Position that the device-table offsets are added to: base 100 and offset 26 put the device
     * table at 126.
     */
    private long baseOffset;
    /**
     * When true, read leaves the reader just past the record instead of wherever the last
     * device-table read stopped.
     */
    private boolean keepPosition;
    private int xPlacement;
    private int yPlacement;
    private int xAdvance;
    private int yAdvance;
    private DeviceTable xPlaDevice = null;
    private DeviceTable yPlaDevice = null;
    private DeviceTable xAdvDevice = null;
    private DeviceTable yAdvDevice = null;

    ValueRecord(int valueFormat, long offset, long baseOffset, boolean keepPosition) {
        super(offset);
        // A zero format would select no fields, so it is rejected with ArgumentException.
        if (CastHelper.castToInt32(Integer.valueOf(valueFormat), 8) == 0) {
            throw new ArgumentException("ValueFormat passed for ValueRecord table must not be 0");
        }
        this.valueFormat = valueFormat;
        this.baseOffset = baseOffset;
        this.keepPosition = keepPosition;
    }

    public int getXPlacement() {
        return xPlacement;
    }

    public int getYPlacement() {
        return yPlacement;
    }

    public int getXAdvance() {
        return xAdvance;
    }

    public int getYAdvance() {
        return yAdvance;
    }

    public DeviceTable getXPlaDevice() {
        return xPlaDevice;
    }

    public DeviceTable getYPlaDevice() {
        return yPlaDevice;
    }

    public DeviceTable getXAdvDevice() {
        return xAdvDevice;
    }

    public DeviceTable getYAdvDevice() {
        return yAdvDevice;
    }

    public int getValueFormat() {
        return valueFormat;
    }

    @Override
    void read(DataReader reader) {
        // Seeks only when the reader is not already at the record, so reading records that lie
        // back to back needs no seek.
        if (reader.getPosition() != CastHelper.castToInt64(Long.valueOf(offset), 10)) {
            reader.setPosition(CastHelper.castToInt64(Long.valueOf(offset), 10));
        }

        // read placement and advance values
        if ((CastHelper.castToInt32(Integer.valueOf(valueFormat), 8)
                & CastHelper.castToInt32(Integer.valueOf(ValueFormat.X_PLACEMENT), 8)) != 0) {
            // Each value is present only when its bit is set, in bit order: format 0x05 reads
            // xPlacement then xAdvance and leaves the Y values at 0. The unsigned word is cast to
            // short, so 0xFFF6 becomes -10.
            xPlacement = (short) reader.readUInt16();
        }
        if ((CastHelper.castToInt32(Integer.valueOf(valueFormat), 8)
                & CastHelper.castToInt32(Integer.valueOf(ValueFormat.Y_PLACEMENT), 8)) != 0) {
            yPlacement = (short) reader.readUInt16();
        }
        if ((CastHelper.castToInt32(Integer.valueOf(valueFormat), 8)
                & CastHelper.castToInt32(Integer.valueOf(ValueFormat.X_ADVANCE), 8)) != 0) {
            xAdvance = (short) reader.readUInt16();
        }
        if ((CastHelper.castToInt32(Integer.valueOf(valueFormat), 8)
                & CastHelper.castToInt32(Integer.valueOf(ValueFormat.Y_ADVANCE), 8)) != 0) {
            yAdvance = (short) reader.readUInt16();
        }

        // read device table offsets and parse them
        int xPlaOffset = 0;
        // An offset stays 0 when its bit is clear, and 0 later means no device table.
        int yPlaOffset = 0;
        int xAdvOffset = 0;
        int yAdvOffset = 0;

        if ((CastHelper.castToInt32(Integer.valueOf(valueFormat), 8)
                & CastHelper.castToInt32(Integer.valueOf(ValueFormat.X_PLA_DEVICE), 8)) != 0) {
            // Device offsets follow all four values, again in bit order.
            xPlaOffset = CastHelper.castToInt32(reader.readUInt16(), 8);
        }
        if ((CastHelper.castToInt32(Integer.valueOf(valueFormat), 8)
                & CastHelper.castToInt32(Integer.valueOf(ValueFormat.Y_PLA_DEVICE), 8)) != 0) {
            yPlaOffset = CastHelper.castToInt32(reader.readUInt16(), 8);
        }
        if ((CastHelper.castToInt32(Integer.valueOf(valueFormat), 8)
                & CastHelper.castToInt32(Integer.valueOf(ValueFormat.X_ADV_DEVICE), 8)) != 0) {
            xAdvOffset = CastHelper.castToInt32(reader.readUInt16(), 8);
        }
        if ((CastHelper.castToInt32(Integer.valueOf(valueFormat), 8)
                & CastHelper.castToInt32(Integer.valueOf(ValueFormat.Y_ADV_DEVICE), 8)) != 0) {
            yAdvOffset = CastHelper.castToInt32(reader.readUInt16(), 8);
        }

        // correct the stream position, if requested
        long bookmark = keepPosition ? reader.getPosition() : 0L;

        // The bookmark was taken at the end of the record, before any device-table read moves the
        // reader.
        if (xPlaOffset != 0) {
            // The device table is read at baseOffset plus the offset, not relative to the record's
            // own position.
            xPlaDevice = FontObject.readDevice(new DeviceTable((long) baseOffset + (long) xPlaOffset), reader);
        }
        if (yPlaOffset != 0) {
            yPlaDevice = FontObject.readDevice(new DeviceTable((long) baseOffset + (long) yPlaOffset), reader);
        }
        if (xAdvOffset != 0) {
            xAdvDevice = FontObject.readDevice(new DeviceTable((long) baseOffset + (long) xAdvOffset), reader);
        }
        if (yAdvOffset != 0) {
            yAdvDevice = FontObject.readDevice(new DeviceTable((long) baseOffset + (long) yAdvOffset), reader);
        }

        // Restores only when a bookmark was taken; 0 stands for none.
        if (bookmark != 0) {
            reader.setPosition(bookmark);
        }
    }

    /**
     * Flag bits for valueFormat, one per field, in the order the fields are read.
     */
    @Flags
    static final class ValueFormat extends EnumBase {
        public static final byte X_PLACEMENT = 1;
        public static final byte Y_PLACEMENT = 2;
        public static final byte X_ADVANCE = 4;
        public static final byte Y_ADVANCE = 8;
        public static final byte X_PLA_DEVICE = 16;
        public static final byte Y_PLA_DEVICE = 32;
        public static final byte X_ADV_DEVICE = 64;
        /**
         * As a byte, -128 has the bit pattern 0x80, the eighth flag.
         */
        public static final byte Y_ADV_DEVICE = -128;

        static {
            // Registers a display name for each flag with EnumBase, under the Byte type.
            EnumBase.register(new EnumBase.RegistrationEntry(ValueFormat.class, Byte.class) {
                {
                    {
                        addConstant("XPlacement", (long) X_PLACEMENT);
                        addConstant("YPlacement", (long) Y_PLACEMENT);
                        addConstant("XAdvance", (long) X_ADVANCE);
                        addConstant("YAdvance", (long) Y_ADVANCE);
                        addConstant("XPlaDevice", (long) X_PLA_DEVICE);
                        addConstant("YPlaDevice", (long) Y_PLA_DEVICE);
                        addConstant("XAdvDevice", (long) X_ADV_DEVICE);
                        addConstant("YAdvDevice", (long) Y_ADV_DEVICE);
                    }
                }
            });
        }


        private ValueFormat() {
        }
    }
}
