/*
 * Three integer constants, 0 to 2, registered with EnumBase under the names used for lookups. The
 * class is marked @Internal, and its private constructor means it is never instantiated.
 */
package com.aspose.page.internal.options;

import com.aspose.page.internal.runtime.EnumBase;
import com.aspose.page.internal.runtime.Internal;

@Internal
public final class TypeNamingMode extends EnumBase
{
	public static final int TYPES_WHEN_NEEDED = 0;

	public static final int TYPES_ALWAYS = 1;

	public static final int XSD_STRING = 2;

	static {
		register(new EnumRegistration(TypeNamingMode.class, Integer.class) {
			{
				addConstant("TypesWhenNeeded", TypeNamingMode.TYPES_WHEN_NEEDED);
				addConstant("TypesAlways", TypeNamingMode.TYPES_ALWAYS);
				addConstant("XsdString", TypeNamingMode.XSD_STRING);
			}
		});
	}

	private TypeNamingMode() {
	}
}
