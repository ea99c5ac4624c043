/*
 * Runs the factory only on the first get, then returns the stored result, even null, on later
 * calls.
 */
package com.aspose.page.internal.codec2;

public class Lazy<T> {

	public Lazy(AsyncOperation<T> factory) {
		this.factory = factory;
	}
	
	public T get() {
		if (!this.created) {
			this.value = this.factory.invoke();
			this.created = true;
		}
		return this.value;
	}

	private final AsyncOperation<T> factory;
	
	private T value;
	private boolean created;
}
