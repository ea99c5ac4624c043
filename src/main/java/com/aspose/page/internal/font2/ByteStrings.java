package com.aspose.page.internal.font2;

class ByteStrings {
    public static String toText(byte[] bytes) {
        String text = com.aspose.page.internal.encoding.CodePageEncoding.getAscii().getString(bytes);
        // Each NUL byte becomes the two characters backslash and 0.
        text = text.replace("\0", "\\0");

        // When line ends with 0A and not 0D replace 0A with 0D 0A.
        // When 0D occures and not followed by 0A, replace 0D with 0D 0A.
        // This should avoid ambiguity with these bytes.
        text = com.aspose.page.internal.regex.RegexHelper.replace(text, "(?<=[^\\r])[\\n]", "\r\n");
        text = com.aspose.page.internal.regex.RegexHelper.replace(text, "[\\r](?=[^\\n])", "\r\n");
        return text;
    }

    /**
     * Converts byte array to string: every byte is treated as a character in
     * range 0-256. Note, that Encoding.ASCII will place '?' for all characters
     * in range 128-256.
     *
     * @param bytes Data to convert to a string
     * @return The string that is obtained from the byte array.
     */
    public static String bytesToString(byte[] bytes) {
        char[] charArr = new char[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF keeps bytes 128-255 as chars 128-255 instead of negative values.
            charArr[i] = (char) (0xFF & bytes[i]);
        }
        return com.aspose.page.internal.runtime.StringFormatter.fromChars(charArr);
    }

    /**
     * Converts the string to byte array: only lower 8 bits of correspondingly
     * each character are stored (even for values larger than 256). Note, that
     * Encoding.ASCII will place '?' for all characters in range 128-256.
     *
     * @param text String to convert to byte array.
     * @return Byte array corresponding to the string given.
     */
    public static byte[] stringToBytes(String text) {
        byte[] bytes = new byte[text.length()];
        for (int i = 0; i < text.length(); i++) {
            // The cast keeps only the low 8 bits; for example, U+0141 becomes byte 0x41.
            bytes[i] = (byte) text.charAt(i);
        }
        return bytes;
    }

    public static boolean equalsBytes(byte[] bytes1, byte[] bytes2) {
        // With equal lengths only offset 0 can fit, so the loop amounts to a full comparison.
        if (bytes1.length != bytes2.length) {
            return false;
        }
        for (int i = 0; i < bytes1.length; i++) {
            if (matchesAt(bytes1, i, bytes2)) {
                return true;
            }
        }
        return bytes1.length == 0;
    }

    public static boolean containsBytes(byte[] bytes1, byte[] bytes2) {
        // True when bytes2 occurs anywhere in bytes1. An empty bytes2 matches only if bytes1 is
        // non-empty.
        for (int i = 0; i < bytes1.length; i++) {
            if (matchesAt(bytes1, i, bytes2)) {
                return true;
            }
        }
        return false;
    }

    public static boolean matchesAt(byte[] bytes, int index, byte[] whichBytes) {
        // The bounds check comes first, so a pattern running past the end gives false rather than
        // an exception.
        if (index + whichBytes.length > bytes.length) {
            return false;
        }
        int i = 0;
        for (int j = index; j < index + whichBytes.length; j++, ++i) {
            if (bytes[j] != whichBytes[i]) {
                return false;
            }
        }
        return true;
    }
}
