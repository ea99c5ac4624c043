/*
 * Keeps an element's attributes as an ordered list of name/value pairs with at most one entry per
 * name. Every lookup goes through indexOf, a linear scan that compares names with
 * StringFormatter.equals. put, set and add all either change an existing entry or append a new
 * one.
 */
package com.aspose.page.internal.blend;

import com.aspose.page.internal.runtime.IndexOutOfRangeException;
import com.aspose.page.internal.runtime.StringFormatter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AttributeList implements Iterable<Attribute> {
  private Element2 owner;
  private List<Attribute> entries;
  
  public AttributeList(Element2 owner) {
    this.owner = owner;
    entries = new ArrayList<Attribute>();
  }
  
  public boolean contains(String name) {
    return indexOf(name) != -1;
  }
  
  public void put(String name, String value) {
    // An existing name keeps its position and only its value changes, so iteration follows the
    // order in which names were first added.
    int i = indexOf(name);
    if (i == -1) {
      entries.add(new Attribute(name, value));
    } else {
      entries.get(i).setValue(value);
    }
    
  }
  
  public String get(String name) {
    int i = indexOf(name);
    if (i == -1) {
      // A missing name throws here rather than returning null, so check contains first when the
      // attribute may be absent.
      throw new IndexOutOfRangeException(name);
    }
    return entries.get(i).getValue();
  }
  
  /**
   * Sets the value of an attribute, adding it if it is not defined yet.
   */
  public void set(String name, String value) {
    put(name, value);
  }
  
  /**
   * Deletes an attribute.
   */
  public void remove(String name) {
    int i = indexOf(name);
    // Removing a name that is not present does nothing.
    if (i != -1) {
      entries.remove(i);
    }
  }
  
  /**
   * Returns the number of defined attributes.
   */
  public int size() {
    return entries.size();
  }
  
  /**
   * Enumerates the attributes.
   */
  @Override
  public Iterator<Attribute> iterator() {
    return entries.iterator();
  }
  
  private int indexOf(String name) {
    for (int i = 0, n = size(); i < n; i++) {
      // The first match wins. Because put looks up names with the same comparison, the list never
      // holds two entries that compare equal.
      if (StringFormatter.equals(entries.get(i).getName(), name, (short) 5)) {
        return i;
      }
    }
    return -1;
  }
  
  public void clear() { entries.clear(); }


  public boolean containsKey(String name) {
    return contains(name);
  }

  public void add(String name, String value) {
    put(name, value);
  }
}
