/*
 * Integer constants 0 and 1, registered with EnumBase under the names Simple and Full. The class
 * is marked @Internal, and its private constructor means it is never instantiated.
 */
package com.aspose.page.internal.options;

import com.aspose.page.internal.runtime.EnumBase;
import com.aspose.page.internal.runtime.Internal;

@Internal
public final class ObjectGraphMode extends EnumBase
{
	public static final int SIMPLE = 0;

	public static final int FULL = 1;

	static {
		register(new EnumRegistration(ObjectGraphMode.class, Integer.class) {
			{
				addConstant("Simple", ObjectGraphMode.SIMPLE);
				addConstant("Full", ObjectGraphMode.FULL);
			}
		});
	}

	private ObjectGraphMode() {
	}
}
