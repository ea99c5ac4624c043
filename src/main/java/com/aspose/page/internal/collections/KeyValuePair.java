/*
 * Holds a key and a value with value-based equality and hashing. The fields change only through
 * the constructors or copyTo, which overwrites another pair's fields; copy, clone and Clone all
 * build a new pair that way.
 */
package com.aspose.page.internal.collections;

import com.aspose.page.internal.common.ObjectBase;
import com.aspose.page.internal.runtime.Internal;
import com.aspose.page.internal.runtime.ObjectUtils;
import com.aspose.page.internal.runtime.StringFormatter;

@Internal
public class KeyValuePair<TKey, TValue> extends ObjectBase {

  private TKey key;
  private TValue value;

  /**
   * Leaves both key and value null.
   */
  public KeyValuePair() {

  }

  public TKey getKey() {
    return key;
  }

  private void setKey(TKey key) {
    this.key = key;
  }

  public TValue getValue() {
    return value;
  }

  private void setValue(TValue value) {
    this.value = value;
  }

  public KeyValuePair(TKey key, TValue value) {
    this.key = key;
    this.value = value;
  }

  @Override
  public String toString() {
    // A null key or value prints as empty text, so key "a" with a null value gives "[a, ]".
    return StringFormatter.concatStrings(new String[] { "[", getKey() != null ? getKey().toString() : "", ", ",
        getValue() != null ? getValue().toString() : "", "]" });
  }

  /**
   * Overwrites both fields of target, which must be non-null; the copy holds the same key and
   * value references, not copies of them.
   */
  public void copyTo(KeyValuePair target) {
    target.key = this.key;
    target.value = this.value;
  }

  public KeyValuePair copy() {
    KeyValuePair pair = new KeyValuePair();
    this.copyTo(pair);
    return pair;
  }

  private boolean matches(KeyValuePair other) {
    // Both the keys and the values must match under ObjectUtils.equals.
    return (ObjectUtils.equals(other.key, key) && ObjectUtils.equals(other.value, value));
  }

  @Override
  public boolean equals(Object obj) {
    if (ObjectUtils.referenceEquals(null, obj))
      return false;

    if (ObjectUtils.referenceEquals(this, obj))
      return true;

    // Any KeyValuePair qualifies whatever its type arguments, since generic types are erased at
    // run time.
    if (!(obj instanceof KeyValuePair))
      return false;
    else
      return matches((KeyValuePair) obj);
  }

  /**
   * a must not be null, or the call throws NullPointerException; a null b gives false.
   */
  public static boolean equalPairs(KeyValuePair a, KeyValuePair b) {
    return a.equals(b);
  }

  @Override
  public int hashCode() {
    // Example: a key hash of 2 and a value hash of 5 give 31*2+5 = 67; a null part counts as 0.
    return 31 * ((key != null) ? key.hashCode() : 0) + ((value != null) ? value.hashCode() : 0);
  }

  @Override
  public Object clone() {
    return copy();
  }

  @Override
  public Object Clone() {
    return copy();
  }

  @Override
  public void CloneTo(Object o) {
    // o must be a KeyValuePair, or the cast throws ClassCastException.
    copyTo((KeyValuePair) o);
  }
}
