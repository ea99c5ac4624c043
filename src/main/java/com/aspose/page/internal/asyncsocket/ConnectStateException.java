/*
 * Unchecked exception type named in AsyncChannel.connectAsync's throws clause.
 */
package com.aspose.page.internal.asyncsocket;

public class ConnectStateException extends IllegalStateException
{

}
