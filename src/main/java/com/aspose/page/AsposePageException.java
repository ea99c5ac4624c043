/*
 * Unchecked exception for this package; its constructors are package-private, so only code in this
 * package can create it.
 */
package com.aspose.page;

public class AsposePageException extends RuntimeException{
    AsposePageException() {super();}
    AsposePageException(String message)
    {
        super(message);
    }
    AsposePageException(Throwable innerException) { super(innerException); }
    AsposePageException(String message, Throwable innerException) { super(message, innerException); }
}
