/*
 * Declares formatting, parsing and measuring of long values, including hexadecimal text.
 */
package com.aspose.page.internal.font2;

interface NumberCodec {
    int getWidth(long value);

    String formatValue(long value, int flags);

    String toHex(long glyphMask);

    long parseValue(String token, int options);

    int measure(String s);

    long parseHex(String s);
}
