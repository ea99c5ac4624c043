/*
 * Two integer constants: OFF is 0 and ON is 1.
 */
package com.aspose.page.internal.background;

public class ToggleState {
  public static final int OFF=0;
  public static final int ON=1;
}
