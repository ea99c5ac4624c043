/*
 * Receives an async channel call's result or its failure, along with the caller's attachment.
 */
package com.aspose.page.internal.asyncsocket;

public interface CompletionHandler<V, A>
{

    void completed(V result, A data);

    void failed(Throwable e, A data);
}
