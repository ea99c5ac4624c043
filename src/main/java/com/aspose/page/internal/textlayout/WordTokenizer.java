/*
 * Splits a string into maximal runs of one character class: blanks, newlines, or any other
 * character. reset must be called before next. Each call to next classifies the character at the
 * current position, extends the run while the class stays the same, and stores the run as the
 * current token. For "ab  c\r\n" the tokens are "ab", "  ", "c" and "\r\n".
 */
package com.aspose.page.internal.textlayout;

import com.aspose.page.internal.runtime.StringFormatter;

/// <summary>
/// Splits text into words
/// </summary>
public class WordTokenizer implements TextSource
{

    private String source;
    private int tokenStart;
    private String token;
    private int tokenType;
    private int position;

    public void reset(String text)
    {
        // A null text is treated as empty, so next then returns false at once.
        if (text == null) text = StringFormatter.EMPTY;

        this.source = text;
        this.position = 0;
        this.tokenStart = 0;
    }

    @Override
    public boolean next()
    {
        // already at end
        if (position >= source.length()) return false;

        startToken();
        scanRun();
        return true;
    }

    @Override
    public String toString()
    {
        return this.getToken();
    }

    private static boolean isNewline(char ch)
    {
        return ch == '\n' || ch == '\r';
    }

    private static boolean isBlank(char ch)
    {
        return ch == ' ' || ch == '\t';
    }

    private static int classify(char ch)
    {
        if (isBlank(ch))
        {
            return TokenKind.SPACE;
        }

        if (isNewline(ch))
        {
            return ElementKind.SPECIAL_SYMBOLS;
        }

        return TokenKind.WORD;
    }

    /// <summary>
    /// Scans the run.
    /// </summary>
    private void scanRun()
    {
        while (position < source.length())
        {
            int type = classify(source.charAt(position));

            // The starting character always matches the token type, so every token holds at least
            // one character and position always advances.
            if (type == this.getTokenType())
            {
                position++;
                continue;
            }

            break;
        }

        emitToken();
    }

    /// <summary>
    /// Emits the token.
    /// </summary>
    private void emitToken()
    {
        // The length is position minus tokenStart; for "ab  c", the second token starts at 2 with
        // length 2.
        this.token = StringFormatter.substring(source, tokenStart, position - tokenStart);
    }

    /// <summary>
    /// Starts the token.
    /// </summary>
    private void startToken()
    {
        tokenStart = position;
        tokenType = classify(source.charAt(position));
    }

    @Override
    public String getToken()
    {
        return token;
    }

    @Override
    public int getTokenType()
    {
        return tokenType;
    }

}
