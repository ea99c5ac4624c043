package com.aspose.page.internal.font2;

/**
 * The CharStrings INDEX of a CFF font: one Type 2 charstring per glyph.
 */
class CharStringIndex extends ByteTable {
}
