/*
 * Declares the two special console key values and registers their names with EnumBase, ControlC as
 * 0 and ControlBreak as 1.
 */
package com.aspose.page.internal.runtime;

public final class ConsoleSpecialKey extends EnumBase {
  public static final long CONTROL_C = 0;
  public static final long CONTROL_BREAK = 1;

  static {
    EnumBase.register(new RegistrationEntry(ConsoleSpecialKey.class, Long.class) {
      {
        addConstant("ControlC", 0L);
        addConstant("ControlBreak", 1L);
      }
    });
  }
}
