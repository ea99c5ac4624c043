/*
 * Exception type for HTTP-layer failures, with an optional message passed on to ExceptionBase.
 */
package com.aspose.page.internal.http;

import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.Internal;

@Internal
public class HttpException extends ExceptionBase
{

    public HttpException()
    {
    }

    public HttpException(String message)
    {
        super(message);
    }
}
