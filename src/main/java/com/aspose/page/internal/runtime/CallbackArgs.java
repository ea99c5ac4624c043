package com.aspose.page.internal.runtime;

/**
 * The arguments passed with an asynchronous delegate invocation.
 */
public class CallbackArgs
{
}
