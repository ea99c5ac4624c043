/*
 * Memberless subclass of java.lang.Error, so catch (Exception) blocks never intercept it.
 */
package com.aspose.page.internal.postscript;

public class OperatorError extends Error {}
