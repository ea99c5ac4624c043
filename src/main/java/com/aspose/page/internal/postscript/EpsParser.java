/*
 * Turns a byte stream into PostScript tokens, one per call to parse: parse skips whitespace and
 * plain comments, returns DSC-style comment lines, and hands the first byte of anything else to
 * token. token dispatches on that byte to the literal-string, hex, base-85, procedure or
 * name/number readers. All readers share the pushback stream and stop just past their own token,
 * so the next call starts at the following token. Procedures are read by calling token again for
 * each element, so nested braces become nested PsProcedure objects.
 */
package com.aspose.page.internal.postscript;

import com.aspose.page.SaveOptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The PostScript scanner: reads the tokens of a program (PLRM 3.2). Numbers, strings, names,
 * procedures and the self-delimiting names [ ] &lt;&lt; &gt;&gt; are returned as objects; DSC
 * comments (%% and %!) are returned as PsComment objects and other comments are skipped.
 */
public class EpsParser {

    /**
     * Each unread here gives back one byte just read, so a two-byte pushback buffer is enough.
     */
    private final PushbackInputStream input;
    private final int flags;
    private final SaveOptions saveOptions;

    public EpsParser(InputStream input, int flags, SaveOptions saveOptions) {
        this.input = new PushbackInputStream(input, 2);
        this.flags = flags;
        this.saveOptions = saveOptions;
    }

    public SaveOptions getSaveOptions() {
        return saveOptions;
    }

    /**
     * Reads the next token.
     *
     * @param delayed true when the token is read only to be stored, not run.
     * @param transformer gives the value of an immediately evaluated name (//name); may be null.
     * @return the token, or null at the end of the input.
     */
    public PsObject parse(boolean delayed, OperandTransformer transformer)
            throws IOException, PostScriptException2, PostScriptException {
        while (true) {
            int c = skipWhitespace();
            if (c == -1) {
                return null;
            }
            // The text excludes the leading '%'. "%%BoundingBox: 0 0 10 10" yields "%BoundingBox:
            // 0 0 10 10" and "%!PS" yields "!PS". A line such as "% note" is dropped and the loop
            // reads on.
            if (c == '%') {
                String text = readToEol();
                if (text.startsWith("%") || text.startsWith("!")) {
                    return new PsComment(text);
                }
                continue;
            }
            return token(c, transformer);
        }
    }

    private PsObject token(int c, OperandTransformer transformer)
            throws IOException, PostScriptException2, PostScriptException {
        switch (c) {
        case '(':
            return new PsString(readString(), false);
        case '<': {
            // One byte of lookahead separates "<<" and "<~" from a hex string. Any other byte is
            // pushed back for readHex, since it may be the first digit or the '>' of an empty
            // string.
            int next = input.read();
            if (next == '<') {
                return new PsName("<<");
            }
            if (next == '~') {
                return new PsString(readAscii85(), false);
            }
            unread(next);
            return new PsString(readHex(), false);
        }
        case '>': {
            int next = input.read();
            if (next == '>') {
                return new PsName(">>");
            }
            // A lone '>' is an error; the byte after it has already been consumed.
            throw new PostScriptException2(1, "Unexpected '>'");
        }
        case '[':
            return new PsName("[");
        case ']':
            return new PsName("]");
        case '{':
            return readProcedure(transformer);
        case '}':
            throw new PostScriptException2(2, "Unmatched '}'");
        case ')':
            throw new PostScriptException2(3, "Unmatched ')'");
        case '/': {
            int next = input.read();
            if (next == '/') {
                // The "//name" form builds the name with the flag a bare name gets. When a
                // transformer is given it replaces the name; without one the name itself is
                // returned.
                PsName name = new PsName(readRegular(-1), false);
                return transformer == null ? name : transformer.apply(name);
            }
            // Gives back the byte after '/'. If that byte is a delimiter or whitespace,
            // readRegular reads nothing, so "/ " or "/(" yields an empty name.
            unread(next);
            return new PsName(readRegular(-1), true);
        }
        default:
            // The text starts with c. toNumber decides its kind: "12" becomes an integer, while
            // "moveto" is not a number and becomes a name.
            String text = readRegular(c);
            PsObject number = toNumber(text);
            return number != null ? number : new PsName(text, false);
        }
    }

    private PsProcedure readProcedure(OperandTransformer transformer)
            throws IOException, PostScriptException2, PostScriptException {
        List<PsObject> items = new ArrayList<PsObject>();
        while (true) {
            int c = skipWhitespace();
            // Reaching the end before '}' raises an error instead of returning a partial
            // procedure.
            if (c == -1) {
                throw new PostScriptException2(4, "Unterminated procedure");
            }
            if (c == '}') {
                break;
            }
            // Inside a procedure every comment is dropped, including %% and %! lines that parse
            // would return.
            if (c == '%') {
                readToEol();
                continue;
            }
            // A nested '{' reaches readProcedure again through token, so depth is limited only by
            // the call stack.
            items.add(token(c, transformer));
        }
        PsProcedure procedure = new PsProcedure(items.toArray(new PsObject[items.size()]), false);
        // The procedure object is created and then marked executable, so running it executes its
        // items rather than pushing it.
        procedure.setExecutable();
        return procedure;
    }

    private int skipWhitespace() throws IOException {
        int c = input.read();
        while (c != -1 && isWhitespace(c)) {
            c = input.read();
        }
        return c;
    }

    private static boolean isWhitespace(int c) {
        // NUL counts as whitespace along with space, tab, CR, LF and form feed.
        return c == ' ' || c == '\t' || c == '\r' || c == '\n' || c == '\f' || c == 0;
    }

    private static boolean isDelimiter(int c) {
        // Because '/' and '%' are delimiters, "a/b" splits into the name a and the literal b, and
        // "a%c" ends the name before the comment.
        return c == '(' || c == ')' || c == '<' || c == '>' || c == '[' || c == ']' || c == '{' || c == '}'
                || c == '/' || c == '%';
    }

    private void unread(int c) throws IOException {
        // The end-of-input marker -1 is not pushed back; skipping it lets the next read return -1
        // again.
        if (c != -1) {
            input.unread(c);
        }
    }

    private String readToEol() throws IOException {
        StringBuilder text = new StringBuilder();
        int c = input.read();
        while (c != -1 && c != '\n' && c != '\r') {
            text.append((char) c);
            c = input.read();
        }
        // The comment ends at its first end-of-line byte: the LF of a CRLF is left as whitespace,
        // and nothing past the line is read, so the input position tells where the line ended.
        return text.toString();
    }

    /** Reads the characters of a name or number; first is the first one, or -1 if none is read. */
    private String readRegular(int first) throws IOException {
        StringBuilder text = new StringBuilder();
        if (first != -1) {
            text.append((char) first);
        }
        int c = input.read();
        while (c != -1 && !isWhitespace(c) && !isDelimiter(c)) {
            text.append((char) c);
            c = input.read();
        }
        // The delimiter is part of the next token; a whitespace character after a token is
        // consumed with it.
        if (c != -1 && isDelimiter(c)) {
            input.unread(c);
        }
        return text.toString();
    }

    /** The integer, real or radix number the text spells, or null when it is not a number. */
    static PsNumber toNumber(String text) {
        // Empty text, as from "/ ", is never a number.
        if (text.isEmpty()) {
            return null;
        }
        int hash = text.indexOf('#');
        // Radix form base#digits: "16#FF" gives radix 16 and value 255. An out-of-range radix like
        // "1#0" yields null, and so do bad digits like "8#9". Because hash must be past index 0,
        // "#FF" is handled by the checks below.
        if (hash > 0) {
            try {
                int radix = Integer.parseInt(text.substring(0, hash));
                if (radix >= 2 && radix <= 36) {
                    return new PsInteger((int) Long.parseLong(text.substring(hash + 1), radix));
                }
            } catch (NumberFormatException e) {
                return null;
            }
            return null;
        }
        char first = text.charAt(0);
        // Text starting with anything but a digit, sign or point is a name, so names like "e" or
        // "E1" never reach the number parsers.
        if (!(first >= '0' && first <= '9') && first != '+' && first != '-' && first != '.') {
            return null;
        }
        try {
            long value = Long.parseLong(text.startsWith("+") ? text.substring(1) : text);
            // Integers beyond int range become reals: "3000000000" overflows int and yields PsReal
            // 3.0E9.
            if (value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE) {
                return new PsInteger((int) value);
            }
            return new PsReal(value);
        } catch (NumberFormatException e) {
            // Not an integer: try a real.
        }
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            // Only digits, signs, points and e/E may appear. This rejects "1.0f" or "1d", which
            // Double.parseDouble would otherwise accept.
            if (!(ch >= '0' && ch <= '9') && ch != '+' && ch != '-' && ch != '.' && ch != 'e' && ch != 'E') {
                return null;
            }
        }
        try {
            // Examples: "-.5" gives -0.5 and "1e3" gives 1000.0. "-" passes the character check
            // but fails here, so it becomes a name.
            return new PsReal(Double.parseDouble(text));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Reads a literal string after its '(' up to the balancing ')'. */
    private byte[] readString() throws IOException, PostScriptException2 {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // depth counts unescaped parentheses, so "(a(b)c)" returns "a(b)c" with the inner pair
        // kept. Only the ')' that brings depth to zero ends the string.
        int depth = 1;
        while (true) {
            int c = input.read();
            if (c == -1) {
                throw new PostScriptException2(5, "Unterminated string");
            }
            if (c == '(') {
                depth++;
            } else if (c == ')') {
                if (--depth == 0) {
                    break;
                }
            } else if (c == '\\') {
                // A backslash at the end of input reads -1. No case matches it, so the check after
                // the switch reports the unterminated string.
                c = input.read();
                switch (c) {
                case 'n': c = '\n'; break;
                case 'r': c = '\r'; break;
                case 't': c = '\t'; break;
                case 'b': c = '\b'; break;
                case 'f': c = '\f'; break;
                // A backslash followed by CR, LF or CRLF is a line continuation: nothing is
                // written, and CRLF counts as one line end.
                case '\r': {
                    int next = input.read();
                    if (next != '\n') {
                        unread(next);
                    }
                    continue;
                }
                case '\n':
                    continue;
                // Any other escaped character, such as "\\", "\(" or "\q", is written as itself
                // without the backslash.
                default:
                    // Up to three octal digits are read: "\101" gives 65. Only the low byte is
                    // kept, so "\777" (511) gives 255. A non-octal byte after the digits is pushed
                    // back.
                    if (c >= '0' && c <= '7') {
                        int value = c - '0';
                        for (int i = 0; i < 2; i++) {
                            int next = input.read();
                            if (next >= '0' && next <= '7') {
                                value = value * 8 + next - '0';
                            } else {
                                unread(next);
                                break;
                            }
                        }
                        c = value & 0xff;
                    }
                    break;
                }
                if (c == -1) {
                    throw new PostScriptException2(5, "Unterminated string");
                }
            } else if (c == '\r') {
                // An end of line in a string reads as a newline.
                int next = input.read();
                if (next != '\n') {
                    unread(next);
                }
                c = '\n';
            }
            bytes.write(c);
        }
        return bytes.toByteArray();
    }

    /** Reads a hexadecimal string after its '<' up to '>'; an odd last digit is followed by 0. */
    private byte[] readHex() throws IOException, PostScriptException2 {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // high holds a pending first nibble, or -1 when none is waiting. "<41 4>" gives bytes 0x41
        // and 0x40, and whitespace between digits is ignored.
        int high = -1;
        while (true) {
            int c = input.read();
            if (c == -1) {
                throw new PostScriptException2(6, "Unterminated hexadecimal string");
            }
            if (c == '>') {
                break;
            }
            if (isWhitespace(c)) {
                continue;
            }
            // Character.digit accepts both upper- and lowercase hex digits.
            int digit = Character.digit(c, 16);
            if (digit < 0) {
                throw new PostScriptException2(7, "Bad character in hexadecimal string");
            }
            if (high < 0) {
                high = digit;
            } else {
                bytes.write(high * 16 + digit);
                high = -1;
            }
        }
        if (high >= 0) {
            bytes.write(high * 16);
        }
        return bytes.toByteArray();
    }

    /** Reads an ASCII base-85 string after its '&lt;~' up to '~&gt;'. */
    private byte[] readAscii85() throws IOException, PostScriptException2 {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // tuple accumulates the base-85 digits of the current group, and count is the number read
        // so far (0 to 4).
        long tuple = 0;
        int count = 0;
        while (true) {
            int c = input.read();
            if (c == -1) {
                throw new PostScriptException2(8, "Unterminated base-85 string");
            }
            if (c == '~') {
                // The byte after '~' is consumed as the closing '>' of the string.
                input.read();
                break;
            }
            if (isWhitespace(c)) {
                continue;
            }
            // 'z' stands for four zero bytes only at the start of a group. Inside a group it fails
            // the range check as a bad character.
            if (c == 'z' && count == 0) {
                bytes.write(0);
                bytes.write(0);
                bytes.write(0);
                bytes.write(0);
                continue;
            }
            if (c < '!' || c > 'u') {
                throw new PostScriptException2(9, "Bad character in base-85 string");
            }
            // Digits '!' to 'u' carry the values 0 to 84.
            tuple = tuple * 85 + (c - '!');
            if (++count == 5) {
                // A full group of five digits forms a 32-bit value, written as four bytes with the
                // high byte first.
                for (int shift = 24; shift >= 0; shift -= 8) {
                    bytes.write((int) (tuple >> shift) & 0xff);
                }
                tuple = 0;
                count = 0;
            }
        }
        // A final group of n digits (2 to 4) is padded with the value 84 and yields n-1 bytes; for
        // example, two digits give one byte. A single leftover digit yields nothing.
        if (count > 1) {
            for (int i = count; i < 5; i++) {
                tuple = tuple * 85 + 84;
            }
            for (int i = 0; i < count - 1; i++) {
                bytes.write((int) (tuple >> (24 - 8 * i)) & 0xff);
            }
        }
        return bytes.toByteArray();
    }
}
