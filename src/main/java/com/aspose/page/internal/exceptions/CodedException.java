/*
 * Exception carrying an integer error code, which stays 0 unless the message-and-code or code-only
 * constructor sets it. The code-only constructor takes its message from ResourceStrings, looked up
 * by ErrorCode and the code.
 */
package com.aspose.page.internal.exceptions;

import com.aspose.page.internal.errors.BaseException;
import com.aspose.page.internal.runtime.RootException;
import com.aspose.page.internal.runtime.ResourceStrings;
import com.aspose.page.internal.status.ErrorCode;

public class CodedException extends BaseException {
    private int code;

    public CodedException(String message) {
        super(message);
    }

    public CodedException(String message, RootException innerException) {
        super(message, innerException);
    }

    public CodedException(String message, int code) {
        super(message);
        this.code = code;
    }

    public CodedException(int code) {
        super(ResourceStrings.getString(ErrorCode.class, code));
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
