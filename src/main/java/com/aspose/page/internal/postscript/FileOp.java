/*
 * Implements file: pops an access string and a file name and pushes a stream object, mapping
 * %stdin, %stdout and %stderr to the process streams and opening other names by the access string.
 */
package com.aspose.page.internal.postscript;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;

class FileOp extends PsOperatorSet implements Serializable {
  FileOp() {
    operandTypes = new Class[] {
        PsString.class, PsString.class
    };
  }

  @Override
  public String getName() {
    return "file";
  }

  @Override
  public boolean execute(ExecutionContext context) {
    // The access string is on top, so it is popped before the name.
    final String fileAccess = context.popString().stringValue();
    final String fileName = context.popString().stringValue();

    try {
      if (fileName.equals("%stdin")) {
        context.push(new EpsXmpStream(System.in, false));
      } else if (fileName.equals("%stdout")) {
        context.push(new PsStreamFile(System.out));
      } else if (fileName.equals("%stderr")) {
        context.push(new PsStreamFile(System.err));
      } else if (fileName.equals("%lineedit") || fileName.equals("%statementedit")) {
        System.err.println("%lineedit and %statementedit not supported.");
        handleStopped(context, new UndefinedError());
      } else {
        // A + as second character selects a random-access file for "r+", "w+" and "a+", still
        // passing create and append; plain "w" or "a" opens an output stream, and anything else,
        // even an empty string, opens for reading.
        final boolean write = ((fileAccess.length() > 1) && (fileAccess.charAt(1) == '+'));
        final boolean create = ((fileAccess.length() > 0) && (fileAccess.charAt(0) == 'w'));
        final boolean append = ((fileAccess.length() > 0) && (fileAccess.charAt(0) == 'a'));

        if (write) {
          context.push(new PsRandomAccessFile(fileName, create, append, context.getFileOptions()));
        } else if (create || append) {
          context.push(new PsStreamFile(fileName, append, context.getFileOptions()));
        } else {
          context.push(new EpsXmpStream(fileName));
        }
      }
    } catch (final FileNotFoundException e) {
      handleStopped(context, new UndefinedFileNameError());
    } catch (final IOException e) {
      handleStopped(context, new InvalidFileAccessError());
    }
    return true;
  }
}
