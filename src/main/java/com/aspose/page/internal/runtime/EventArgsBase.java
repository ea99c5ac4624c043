package com.aspose.page.internal.runtime;

/**
 * The base of the data of the background-worker events; see EventArgs.
 */
public class EventArgsBase extends EventArgs
{
}
