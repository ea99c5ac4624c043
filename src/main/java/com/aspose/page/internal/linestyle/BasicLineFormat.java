package com.aspose.page.internal.linestyle;

/**
 * The line format text runs take when they set none; LineFormat holds the behaviour.
 */
public class BasicLineFormat extends LineFormat {
}
