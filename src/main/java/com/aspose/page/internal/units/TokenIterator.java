package com.aspose.page.internal.units;

import com.aspose.page.internal.collections.Enumerator;
import com.aspose.page.internal.runtime.CharCaseHelper;
import com.aspose.page.internal.encoding.CharStringBuilder;

/**
 * Splits text into maximal runs of lowercase characters and of other characters, so "1.5em"
 * yields "1.5" and then "em", and "Hello" yields "H" and then "ello" (for small capitals).
 */
public class TokenIterator implements Enumerator
{
	private String text;
	private int position = -1;
	private int length;
	private Token token;

	public TokenIterator(String text)
	{
		this.text = text;
		length = text.length();
	}

	@Override
	public void dispose()
	{
		text = null;
	}

	/**
	 * Advances and builds the token; next() only returns the last one built. Call this once per
	 * next(). Empty text returns false at once.
	 */
	@Override
	public boolean hasNext()
	{
		if (position == length - 1)
			return false;

		++position;
		char ch = text.charAt(position);

		token = new Token(CharCaseHelper.isLowerCase(ch));
		token.append(ch);

		char[] lookahead = new char[1];

		// Extend the token while the following characters are of the same kind
		while (peekNextChar(lookahead))
		{
			ch = lookahead[0];
			boolean isWord = CharCaseHelper.isLowerCase(ch);

			// A change of kind ends the token and leaves that character for the next call.
			if (token.getWord() && isWord || !token.getWord() && !isWord)
			{
				++position;
				token.append(ch);
			}
			else
				return true;
		}

		return true;
	}
	
	private boolean peekNextChar(char[] output)
	{
		int peekPosition = position + 1;

        if (peekPosition < length)
        {
            output[0] = text.charAt(peekPosition);
            return true;
        }

        output[0] = '\0';
        return false;
	}

	@Override
	public void reset()
	{
		position = -1;
		token = null;
	}

	public Token getToken()
	{
		return token;
	}

	public static class Token
	{
		private boolean word;
		private CharStringBuilder buffer = new CharStringBuilder();

		public Token(boolean word)
		{
			this.word = word;
		}

		public void append(char ch)
		{
			buffer.append(ch);
		}

		public boolean getWord()
		{
			return word;
		}

		public String getBuffer()
		{
			return buffer.toString();
		}

		/** The text of the run. */
		public String getText()
		{
			return getBuffer();
		}

		/** Whether the run is of lowercase characters. */
		public boolean isLowerCase()
		{
			return word;
		}
	}

	@Override
	public void remove()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public Object next()
	{
		return getToken();
	}
}
