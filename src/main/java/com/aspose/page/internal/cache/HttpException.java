/*
 * An IOException that carries an HTTP status code and a copy of the error response body. The full
 * constructor reads the given stream into memory, keeps at most MAX_BODY_SIZE bytes, and closes
 * the stream. getBody then serves that copy, or an empty stream when none was kept, and getMessage
 * appends the status code to the message.
 */
package com.aspose.page.internal.cache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class HttpException extends IOException {
    private Throwable cause;
    private InputStream body;
    private int statusCode;
    /**
     * Caps the number of stored body bytes and is also the size of the read buffer.
     */
    private static final long MAX_BODY_SIZE = 8192;

    public HttpException(String message) {
        this(message, null);
    }

    public HttpException(String message, Throwable cause) {
        super(message);
        this.cause = cause;
        this.body = null;
        this.statusCode = 0;
    }

    public HttpException(String message, Throwable cause, int statusCode, InputStream body) {
        super(message);
        this.cause = cause;
        this.statusCode = statusCode;
        if (body != null) {

            byte[] buffer = new byte[(int) MAX_BODY_SIZE];
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            try {
                // keep at most MAX_BODY_SIZE bytes of the body
                for (int rc = body.read(buffer); rc >= 0; rc = body.read(buffer)) {
                    // When a read would go past the cap, only the bytes that still fit are kept:
                    // with 8000 bytes stored and 500 read, 192 are written and reading stops.
                    if (bo.size() + rc > MAX_BODY_SIZE) {
                        bo.write(buffer, 0, (int) MAX_BODY_SIZE - bo.size());
                        break;
                    }
                    bo.write(buffer, 0, rc);
                }
                bo.flush();
                bo.close();
                this.body = new ByteArrayInputStream(bo.toByteArray());
            } catch (Exception e) {
            } finally {
                // The caller's stream is closed even when copying fails, and a failed copy leaves
                // body null.
                try {
                    body.close();
                } catch (IOException e) {
                }
            }

        } else {
            this.body = null;
        }
    }

    @Override
    public Throwable getCause() {
        return cause;
    }

    @Override
    public String getMessage() {
        return super.getMessage() + " HTTP Status Code: " + this.statusCode;
    }

    /**
     * Never returns null, so callers can read the body without checking for null first.
     */
    public InputStream getBody() {
        if (body == null) {
            return new InputStream() {
                @Override
                public int read() throws IOException {
                    return -1;
                }
            };
        } else {
            return body;
        }
    }

    public int getStatusCode() {
        return statusCode;
    }

}
