package com.aspose.page.internal.font2;

/**
 * Reads a TrueType/OpenType font: the sfnt header and table directory. The tables themselves are
 * parsed on first use.
 */
class TrueTypeParser extends FontParser {
    @Override
    public Font2 parse(final FontDefinition definition) {
        FontSource source = definition.getSources()[0];
        OpenTypeFont context = OpenTypeFont.create();
        TrueTypeFont2 font = new TrueTypeFont2(definition, context);
        TableRecord record = new TableRecord(source, font, context);
        DataReader reader = new DataReader(source.getStreamSource());
        try {
            this.length = reader.getLength();
            reader.seek(source.getPosition());
            context.setOffsetTable(reader.readOffsetTable());
            // Each directory record: tag, checksum, offset and length.
            for (int i = 0; i < context.getOffsetTable().getNumTables(); i++) {
                String tag = reader.readString(4);
                long checksum = reader.readUInt32();
                long offset = reader.readUInt32();
                long tableLength = reader.readUInt32();
                font.addTable(tag, record, offset, tableLength, checksum);
            }
        } finally {
            reader.close();
        }
        if (context.getNameTable() != null) {
            context.getNameTable().announceNames();
        }
        return font;
    }
}
