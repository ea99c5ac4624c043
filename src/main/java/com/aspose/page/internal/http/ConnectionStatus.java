package com.aspose.page.internal.http;

import com.aspose.page.internal.runtime.EnumBase;

/**
 * Connection outcomes as plain int constants numbered 0 to 20 without gaps. Each constant is
 * registered below under its name so EnumBase can map a value back to text.
 */
public final class ConnectionStatus extends EnumBase
{
	/**The operation was successful.*/
	public static final int SUCCESS = 0;

	/**Name resolution failed.*/
	public static final int  NAME_RESOLUTION_FAILURE = 1;

	/**The connection to the remote system failed.*/
	public static final int  CONNECT_FAILURE = 2;

	/**No response was received to a request.*/
	public static final int  RECEIVE_FAILURE = 3;

	/**A request could not be sent.*/
	public static final int  SEND_FAILURE = 4;

	/**The pipeline failed.*/
	public static final int  PIPELINE_FAILURE = 5;

	/**The request was canceled.*/
	public static final int  REQUEST_CANCELED = 6;

	/**A protocol error occurred.*/
	public static final int  PROTOCOL_ERROR = 7;

	/**The connection was closed.*/
	public static final int  CONNECTION_CLOSED = 8;

	/**The security credentials could not be validated.*/
	public static final int  TRUST_FAILURE = 9;

	/**A secure channel could not be created.*/
	public static final int  SECURE_CHANNEL_FAILURE = 10;

	/**The server violated the protocol.*/
	public static final int  SERVER_PROTOCOL_VIOLATION = 11;

	/**Keep alive failed.*/
	public static final int  KEEP_ALIVE_FAILURE = 12;

	/**The operation has not completed.*/
	public static final int  PENDING = 13;

	/**The timeout value for a request expired.*/
	public static final int  TIMEOUT = 14;

	/**Name resolution failed on a proxy server.*/
	public static final int  PROXY_NAME_RESOLUTION_FAILURE = 15;

	/**An unknown error occurred.*/
	public static final int  UNKNOWN_ERROR = 16;

	/**The message length limit has been exceeded.*/
	public static final int  MESSAGE_LENGTH_LIMIT_EXCEEDED = 17;

	/**The requested entry has not been found in the cache.*/
	public static final int  CACHE_ENTRY_NOT_FOUND = 18;

	/**The request was prohibited by the cache policy.*/
	public static final int  REQUEST_PROHIBITED_BY_CACHE_POLICY = 19;

	/**The request was prohibited by the proxy.*/
	public static final int  REQUEST_PROHIBITED_BY_PROXY = 20;

	static
	{
		// Every constant needs a registration with the same number here; a constant left out has
		// no name when EnumBase looks it up.
		EnumBase.register(new EnumBase.EnumRegistration(ConnectionStatus.class, Integer.class)
		{
			{
				this.addConstant("Success", 0L);
				this.addConstant("NameResolutionFailure", 1L);
				this.addConstant("ConnectFailure", 2L);
				this.addConstant("ReceiveFailure", 3L);
				this.addConstant("SendFailure", 4L);
				this.addConstant("PipelineFailure", 5L);
				this.addConstant("RequestCanceled", 6L);
				this.addConstant("ProtocolError", 7L);
				this.addConstant("ConnectionClosed", 8L);
				this.addConstant("TrustFailure", 9L);
				this.addConstant("SecureChannelFailure", 10L);
				this.addConstant("ServerProtocolViolation", 11L);
				this.addConstant("KeepAliveFailure", 12L);
				this.addConstant("Pending", 13L);
				this.addConstant("Timeout", 14L);
				this.addConstant("ProxyNameResolutionFailure", 15L);
				this.addConstant("UnknownError", 16L);
				this.addConstant("MessageLengthLimitExceeded", 17L);
				this.addConstant("CacheEntryNotFound", 18L);
				this.addConstant("RequestProhibitedByCachePolicy", 19L);
				this.addConstant("RequestProhibitedByProxy", 20L);
			}
		});
	}

	/**
	 * Holds only constants and is never instantiated.
	 */
	private ConnectionStatus()
	{

	}
}
