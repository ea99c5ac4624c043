/*
 * Splits a value on semicolons and walks the pieces in order: peek returns the current piece and
 * throws past the end, while advance and advanceBy move on and report whether a piece remains.
 */
package com.aspose.xps;

import com.aspose.page.internal.runtime.StringFormatter;

class TokenReader
{
	private String[] parts;
	private int pos = 0;
	
	TokenReader(String value)
	{
		this.parts = StringFormatter.split(value, ';');        
	}
	
	String peek()
	{
		if (this.atEnd())
			throw new IllegalStateException("End of line.");
	
		return this.parts[this.pos];
	}
	
	boolean atEnd()
	{
		return this.pos >= this.parts.length;
	}
	
	boolean advance()
	{
		return this.advanceBy(1);
	}
	
	boolean advanceBy(int offset)
	{
		this.pos += offset;
	
		if (this.pos >= this.parts.length)
			return false;
	
		return true;
	}
}
