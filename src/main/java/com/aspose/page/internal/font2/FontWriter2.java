/*
 * Font output to an OutputStream, to a path string, or to a stream with a FontFormat; only that
 * last method declares IOException.
 */
package com.aspose.page.internal.font2;

import java.io.IOException;
import java.io.OutputStream;

public abstract interface FontWriter2
{
  void writeTo(OutputStream paramOutputStream);
  
  void writeFile(String paramString);
  
  void writeWithOptions(OutputStream paramOutputStream, FontFormat paramFontFormat)
    throws IOException;
}
