/*
 * Holds one glyph-name entry of a font encoding difference, with the code it starts at and a
 * mutable current index. Identity rests on the glyph name alone. equals and hashCode ignore both
 * numbers, so two entries with the same name but different codes compare equal. clone and copy
 * carry all three fields over. The object cannot execute and reports its type as differencetype.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

@SuppressWarnings("serial")
public class DifferenceType extends PsAtom implements Serializable
{

	private int firstCode;

	private int currentIndex;

	private PsName glyphName;

	public DifferenceType(PsName glyphName)
	{
		// A name given without a code starts at code 0.
		this(0, glyphName);
	}

	public DifferenceType(int code, PsName glyphName)
	{
		super("difference", true);
		firstCode = code;
		this.glyphName = glyphName;
	}

	public PsName getGlyphName()
	{
		return this.glyphName;
	}

	public void setGlyphName(PsName value)
	{
		this.glyphName = value;
	}

	public int getCurrentIndex()
	{
		return this.currentIndex;
	}

	public void setCurrentIndex(int value)
	{
		this.currentIndex = value;
	}

	public int getFirstCode()
	{
		return this.firstCode;
	}

	public void setFirstCode(int value)
	{
		this.firstCode = value;
	}

	@Override
	public boolean execute(ExecutionContext context)
	{
		throw new UnsupportedOperationException();
	}

    @Override
    public String getTypeName() {
        return "differencetype";
    }

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((glyphName == null) ? 0 : glyphName.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DifferenceType other = (DifferenceType) obj;
		if (glyphName == null)
		{
			if (other.glyphName != null)
				return false;
		} else if (!glyphName.equals(other.glyphName))
			return false;
		return true;
	}
	
	@Override
	public Object clone()
	{
	    DifferenceType copy = new DifferenceType(this.firstCode, this.glyphName);
	    copy.currentIndex = this.currentIndex;
	    return copy; 
	}

	@Override
	public PsObject copy() {
		return (DifferenceType) clone();
	}

	@Override
	public String stringValue() {
		return toString();
	}

	@Override
	public String toString() {
		// Renders as the glyph name's value, a space, then the current index; for example, a name
		// A at index 5 gives "A 5", and stringValue returns the same text.
		return "" + this.glyphName.getValue() + " " + this.currentIndex;
	}
	
	
}
