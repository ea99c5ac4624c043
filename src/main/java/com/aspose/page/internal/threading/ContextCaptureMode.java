/*
 * Named integer constants None, Execution and Security with values 0, 1 and 2, registered with
 * EnumBase under those names so each value maps to its name.
 */
package com.aspose.page.internal.threading;

import com.aspose.page.internal.runtime.EnumBase;

public final class ContextCaptureMode extends EnumBase {

	public final static int none = 0x0;
	public final static int execution = 0x1;
	public final static int security = 0x2;

	private ContextCaptureMode() {
	}

	static {
		register(new EnumRegistration(ContextCaptureMode.class, Integer.class) {
			{
				addConstant("None", ContextCaptureMode.none);
				addConstant("Execution", ContextCaptureMode.execution);
				addConstant("Security", ContextCaptureMode.security);
			}
		});

	}

}
