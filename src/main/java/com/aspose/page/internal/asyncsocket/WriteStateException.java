/*
 * Unchecked exception type named in AsyncChannel.writeAsync's throws clause.
 */
package com.aspose.page.internal.asyncsocket;

public class WriteStateException extends IllegalStateException
{

}
