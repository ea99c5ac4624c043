package com.aspose.page.internal.threading;

/**
 * The work a thread runs.
 */
public abstract class ThreadWorkItem {
    public abstract void execute();
}
