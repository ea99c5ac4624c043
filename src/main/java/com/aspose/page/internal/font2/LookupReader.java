/*
 * Reads the subtables of one substitution lookup. For each relative offset it seeks to the
 * subtable, reads its 2-byte format, and picks a class from the lookup type and that format.
 * Dedicated classes cover type 1 formats 1 and 2, types 2, 3 and 4 with any format, type 5 format
 * 2, and type 6 formats 2 and 3. Every other pairing becomes a LookupSapSubtable. newInstance
 * returns a new LookupReader through createReader.
 */
package com.aspose.page.internal.font2;

class LookupReader extends LookupTable {
    public LookupReader() {
    }

    @Override
    void parseSubtables(com.aspose.page.internal.collections.ObjectList<Integer> subTableOffsets, DataReader reader) {
        for (int k = 0; k < subTableOffsets.size(); ++k) {
            // The absolute position is the lookup's offset plus the subtable's relative offset, so
            // 200 + 14 gives 214.
            long subTableOffset = com.aspose.page.internal.conversion.CastHelper.castToInt64(com.aspose.page.internal.conversion.CastHelper.castToInt64(this.offset, 10) + com.aspose.page.internal.conversion.CastHelper.castToInt64((Integer) subTableOffsets.get(k), 8), 10);
            reader.seek(subTableOffset);
            // Reading the format leaves the reader at the subtable start plus 2, which is where
            // each subtable's read method expects its data to begin.
            int lookupFormat = com.aspose.page.internal.conversion.CastHelper.castToInt32(reader.readUInt16(), 8);
            switch (this.lookupType) {
                case 1:
                    switch (lookupFormat) {
                        case 1:
                            // The format just read is passed as the second constructor argument.
                            this.subtables.add(readSubtable(new SingleSubstFormat1(subTableOffset, lookupFormat), reader));
                            break;
                        case 2:
                            this.subtables.add(readSubtable(new SingleSubstFormat2(subTableOffset, lookupFormat), reader));
                            break;
                        default:
                            this.subtables.add(readSubtable(new LookupSapSubtable(subTableOffset, lookupFormat), reader));
                    }
                    break;
                case 2:
                    // Types 2, 3 and 4 do not check the format, so every format for these types
                    // gets the same class.
                    this.subtables.add(readSubtable(new MultipleSubstFormat1(subTableOffset, lookupFormat), reader));
                    break;
                case 3:
                    this.subtables.add(readSubtable(new AlternateSubstSubtable(subTableOffset, lookupFormat), reader));
                    break;
                case 4:
                    this.subtables.add(readSubtable(new LigatureSubstSubtable(subTableOffset, lookupFormat), reader));
                    break;
                case 5:
                    // For type 5 only format 2 is parsed in detail, and every other format falls
                    // back to LookupSapSubtable.
                    if (lookupFormat == 2) {
                        this.subtables.add(readSubtable(new ContextSubstFormat2(subTableOffset, lookupFormat), reader));
                    } else {
                        this.subtables.add(readSubtable(new LookupSapSubtable(subTableOffset, lookupFormat), reader));
                    }

                    break;
                case 6:
                    switch (lookupFormat) {
                        case 2:
                            this.subtables.add(readSubtable(new ChainContextSubstFormat2(subTableOffset, lookupFormat), reader));
                            break;
                        case 3:
                            this.subtables.add(readSubtable(new ChainContextSubstFormat3(subTableOffset, lookupFormat), reader));
                            break;
                        default:
                            this.subtables.add(readSubtable(new LookupSapSubtable(subTableOffset, lookupFormat), reader));
                    }
                    break;
                default:
                    // Lookup types other than 1 to 6 all fall back to LookupSapSubtable, whatever
                    // their format.
                    this.subtables.add(readSubtable(new LookupSapSubtable(subTableOffset, lookupFormat), reader));
            }
        }

    }

    LookupReader createReader() {
        return new LookupReader();
    }

    @Override
    LookupTable newInstance() {
        return this.createReader();
    }
}
