/*
 * Base response that may carry an exception and, by default, has empty text, no encoding and no
 * content. dispose runs release(true) and then suppresses finalization, and subclasses free their
 * resources by overriding release.
 */
package com.aspose.page.internal.response;

import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.runtime.Disposable;
import com.aspose.page.internal.runtime.ObjectDisposer;
import com.aspose.page.internal.runtime.StringFormatter;

public class ResponseBase implements Disposable {
    private final Exception exception;

    public ResponseBase(Exception exception) {
        this.exception = exception;
    }

    public ResponseBase() {
        this.exception = null;
    }

    public String getText() {
        return StringFormatter.EMPTY;
    }

    public CodePageEncoding getEncoding() {
        return null;
    }

    public byte[] getContent() {
        return null;
    }

    public Exception getException() {
        return exception;
    }

    @Override
    public void dispose() {
        release(true);
        ObjectDisposer.suppressFinalize(this);
    }

    /**
     * Empty hook. releaseManaged is true when it is called from dispose.
     */
    protected void release(boolean releaseManaged) {
    }

}
