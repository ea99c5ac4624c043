/*
 * Declares a name table block: size and bytes from DataBlock, plus lookup, adding, replacing and
 * removing of name strings by integer id.
 */
package com.aspose.page.internal.font2;

public abstract class AbstractNameTable implements DataBlock
{
	@Override
	public abstract int getSize();
	@Override
	public abstract byte[] getBytes();
	public abstract String getString(int id);
	public abstract void addName(String name);
	public abstract void addNameWithId(String name, int id);
	public abstract void removeName(int id);
	public abstract String getName(int id);
    public abstract void setName(int id, String newName);
}
