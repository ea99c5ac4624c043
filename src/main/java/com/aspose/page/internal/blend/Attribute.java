/*
 * Holds one name/value pair whose value can be replaced after construction, which lets
 * AttributeList update an existing entry in place.
 */
package com.aspose.page.internal.blend;

public class Attribute {
  private String name;
  
  private String value;
  
  public Attribute(String name, String value) {
    this.name = name;
    this.value = value;
  }
  
  public String getName() {
    return name;
  }
  
  public String getValue() {
    return value;
  }
  
  public void setValue(String value) {
    this.value = value;
  }
  

  /**
   * The attribute name (the same as getName).
   */
  public String getKey() {
    return getName();
  }
}
