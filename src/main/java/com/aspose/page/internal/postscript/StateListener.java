/*
 * Declares a listener with a boolean flag setter and getter and a flush, all of which may throw
 * IOException.
 */
package com.aspose.page.internal.postscript;

import java.io.IOException;
import java.util.EventListener;

public interface StateListener extends EventListener {
	public void setFlag(boolean flg) throws IOException;
	public boolean getFlag() throws IOException;
	public void flush() throws IOException;
}
