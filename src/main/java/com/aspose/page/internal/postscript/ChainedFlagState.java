/*
 * Contract for a boolean flag holder that can be linked to another holder through getNext and
 * setNext, forming a chain.
 */
package com.aspose.page.internal.postscript;

public interface ChainedFlagState {
    public void setFlag(boolean flag);

    public boolean isFlag();

    public ChainedFlagState getNext();

    public void setNext(ChainedFlagState next);
}
