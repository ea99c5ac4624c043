/*
 * Integer constants 0 to 2 for originator kinds, registered with EnumBase under display names so
 * each value maps to a name. The private constructor means no instance is ever created.
 */
package com.aspose.page.internal.cms;

import com.aspose.page.internal.runtime.EnumBase;

public final class OriginatorType extends EnumBase
{
	public static final int UNKNOWN = 0;

	public static final int EPHEMERAL_KEY = 1;

	public static final int STATIC_KEY = 2;

	static {
		register(new EnumRegistration(OriginatorType.class, Integer.class) {
			{
				addConstant("Unknown", OriginatorType.UNKNOWN);
				addConstant("EphemeralKey", OriginatorType.EPHEMERAL_KEY);
				addConstant("StaticKey", OriginatorType.STATIC_KEY);
			}
		});
	}

	private OriginatorType() {
	}
}
