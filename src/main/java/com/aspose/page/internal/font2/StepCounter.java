package com.aspose.page.internal.font2;

/**
 * Three independent int counters. The add methods accept any value, including negative ones, and
 * each counter can be reset alone.
 */
class StepCounter
{
	private int charCount;

	private int wordCount;

	private int lineCount;

	/**
	 * Gets the char count.
	 * 
	 * @return int
	 */
	public int getCharCount()
	{
		return charCount;
	}

	/**
	 * Gets the word count.
	 * 
	 * @return the word count
	 */
	public int getWordCount()
	{
		return wordCount;
	}

	/**
	 * Gets the line count.
	 * 
	 * @return int
	 */
	public int getLineCount()
	{
		return lineCount;
	}

	/**
	 * Resets all counts to zero.
	 */
	public void reset()
	{
		lineCount = 0;
		wordCount = 0;
		charCount = 0;
	}

	public void incrementCharCount()
	{
		addCharCount(1);
	}

	public void addCharCount(int i)
	{
		charCount += i;
	}

	public void incrementWordCount()
	{
		addWordCount(1);
	}

	public void addWordCount(int i)
	{
		wordCount += i;
	}

	public void incrementLineCount()
	{
		addLineCount(1);
	}

	public void addLineCount(int i)
	{
		lineCount += i;
	}

	public void resetCharCount()
	{
		charCount = 0;
	}

	public void resetWordCount()
	{
		wordCount = 0;
	}

	public void resetLineCount()
	{
		lineCount = 0;
	}
}
