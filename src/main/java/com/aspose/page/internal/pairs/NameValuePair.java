/*
 * Mutable pair of nullable strings with value equality. copy builds a new pair through copyTo, and
 * clone, Clone and CloneTo all reuse those two methods. equals and hashCode both cover both fields
 * and treat null as an ordinary value.
 */
package com.aspose.page.internal.pairs;

import com.aspose.page.internal.runtime.ObjectUtils;
import com.aspose.page.internal.structs.Struct;

public class NameValuePair extends Struct
{
	private String name;
	private String value;

	public NameValuePair() {
	}

	public NameValuePair(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		name = value;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Overwrites both fields of result, which must be non-null.
	 */
	public void copyTo(NameValuePair result) {
		result.name = name;
		result.value = value;
	}

	public NameValuePair copy() {
		NameValuePair result = new NameValuePair();
		copyTo(result);
		return result;
	}

	@Override
	public Object clone() {
		return copy();
	}

	private boolean matchesPair(NameValuePair other) {
		return ObjectUtils.equals(other.name, name) && ObjectUtils.equals(other.value, value);
	}

	@Override
	public boolean equals(Object obj) {
		// A null argument is never equal, and the same reference returns true without comparing
		// fields.
		if (ObjectUtils.referenceEquals(null, obj)) {
			return false;
		}
		if (ObjectUtils.referenceEquals(this, obj)) {
			return true;
		}
		if (!(obj instanceof NameValuePair)) {
			return false;
		}
		return matchesPair((NameValuePair) obj);
	}

	/**
	 * nameValuePair1 must be non-null because equals is called on it. A null second argument gives
	 * false.
	 */
	public static boolean areEqual(NameValuePair nameValuePair1, NameValuePair nameValuePair2) {
		return nameValuePair1.equals(nameValuePair2);
	}

	@Override
	public int hashCode() {
		// The hash is 31 times the name's hash plus the value's hash, with null counted as 0. For
		// example, ("a", null) gives 97 × 31 = 3007.
		int result = name != null ? name.hashCode() : 0;
		result *= 31;
		result += value != null ? value.hashCode() : 0;
		return result;
	}

	@Override
	public Object Clone() {
		return copy();
	}

	@Override
	public void CloneTo(Object dst) {
		// dst must be a NameValuePair, or the cast throws ClassCastException.
		this.copyTo((NameValuePair) dst);
	}
}
