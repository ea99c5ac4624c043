package com.aspose.page.internal.output;

import java.io.OutputStream;

/**
 * A destination that a document writer writes its output to as a stream of bytes.
 */
public abstract class OutputTarget extends OutputStream {
}
