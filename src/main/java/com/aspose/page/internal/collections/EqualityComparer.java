/*
 * Declares an abstract hash-and-equality comparer, plus a default one that checks for null first
 * and otherwise defers to the objects' own hashCode and equals.
 */
package com.aspose.page.internal.collections;

import com.aspose.page.internal.comparers.IEqualityComparer;
import com.aspose.page.internal.runtime.Internal;

@Internal
public abstract class EqualityComparer<T> implements IEqualityComparer<T> {

	@Override
	public abstract int getHashCode(T obj);

	@Override
	public abstract boolean areEqual(T x, T y);

	@Internal
	public static final class DefaultEqualityComparer<T> extends EqualityComparer<T> {
		@Override
		public int getHashCode(T obj) {
			// A null object hashes to 0 instead of throwing.
			if (obj == null) {
				return 0;
			}
			return obj.hashCode();
		}

		@Override
		public boolean areEqual(T x, T y) {
			// Null equals only null; a non-null x decides through its own equals.
			if (x == null) {
				return y == null;
			}
			return x.equals(y);
		}
	}

}
