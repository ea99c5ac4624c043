/*
 * Integer constants for detail levels, registered with EnumBase. Values start at 2, so Low is 2
 * and Full is 3, and the private constructor means no instance is ever created.
 */
package com.aspose.page.internal.options;

import com.aspose.page.internal.runtime.EnumBase;

public final class SerializationDetail extends EnumBase
{
	public static final int LOW = 2;

	public static final int FULL = 3;

	static {
		register(new EnumRegistration(SerializationDetail.class, Integer.class) {
			{
				addConstant("Low", SerializationDetail.LOW);
				addConstant("Full", SerializationDetail.FULL);
			}
		});
	}

	private SerializationDetail() {
	}
}
