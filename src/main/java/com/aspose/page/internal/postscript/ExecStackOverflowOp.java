/*
 * Names the execstackoverflow operator; getName is its only member.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class ExecStackOverflowOp extends Operator implements Serializable {
  @Override
  public String getName() {
    return "execstackoverflow";
  }
}
