package com.aspose.page.internal.font2;

import java.util.ArrayList;
import java.util.List;
import com.aspose.page.internal.io.MemoryStream;

/**
 * The 'fpgm' table (font program): TrueType instructions run once when the font is first used,
 * mostly function definitions (FDEF).
 */
public class FpgmTable extends FontTable {
    static final String TAG = "fpgm";
    private static final int NPUSHB = 0x40, NPUSHW = 0x41, PUSHB0 = 0xB0, PUSHB7 = 0xB7, PUSHW0 = 0xB8, PUSHW7 = 0xBF,
            FDEF = 0x2C;

    /** The instructions as read from the font. */
    byte[] rawData;
    /** The instructions set on a table built in memory. */
    byte[] program;
    private List<Integer> functions;

    FpgmTable(OpenTypeFont font, TrueTypeFont2 context) {
        super(font, context);
    }

    FpgmTable(TableRecord record, long offset, long length, long checksum) {
        super(record, offset, length, checksum);
    }

    public static String getTableTag() {
        return TAG;
    }

    @Override
    void parseData(DataReader reader) {
        super.parseData(reader);
        if (reader == null) {
            return;
        }
        reader.seek(getOffset() & 0xFFFFFFFFL);
        rawData = reader.readBytes((int) (getLength() & 0xFFFFFFFFL));
    }

    /** The instructions of the table. */
    public byte[] getBytes() {
        load();
        return program != null ? program : (rawData != null ? rawData : new byte[0]);
    }

    /** The offsets of the FDEF instructions, one per function the program defines. */
    public List<Integer> getFunctions() {
        if (functions == null) {
            byte[] code = getBytes();
            List<Integer> list = new ArrayList<Integer>();
            int pc = 0;
            while (pc < code.length) {
                int op = code[pc] & 0xFF;
                if (op == FDEF) {
                    list.add(pc);
                }
                pc++;
                // Skip the inline data of the push instructions.
                if (op == NPUSHB && pc < code.length) {
                    pc += 1 + (code[pc] & 0xFF);
                } else if (op == NPUSHW && pc < code.length) {
                    pc += 1 + 2 * (code[pc] & 0xFF);
                } else if (op >= PUSHB0 && op <= PUSHB7) {
                    pc += op - PUSHB0 + 1;
                } else if (op >= PUSHW0 && op <= PUSHW7) {
                    pc += 2 * (op - PUSHW0 + 1);
                }
            }
            functions = list;
        }
        return functions;
    }

    @Override
    void readData(byte[][] data, long[] length, long[] checksum) {
        if (!isSynthetic()) {
            super.readData(data, length, checksum);
            return;
        }
        MemoryStream stream = new MemoryStream();
        BigEndianWriter writer = new BigEndianWriter(stream, true);
        try {
            if (program != null) {
                writer.writeBytes(program);
            }
            finishTable(writer, stream, data, length, checksum);
        } finally {
            writer.close();
            stream.close();
        }
    }
}
