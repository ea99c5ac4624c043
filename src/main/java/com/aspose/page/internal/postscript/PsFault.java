/*
 * An Error subclass, so catch blocks for Exception do not catch it.
 */
package com.aspose.page.internal.postscript;

public class PsFault extends Error
{
}
