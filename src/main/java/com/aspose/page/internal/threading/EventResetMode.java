package com.aspose.page.internal.threading;

import com.aspose.page.internal.runtime.EnumBase;

public final class EventResetMode extends EnumBase {

	/**
	 * When signaled to a waiting thread, returns true and then automatically
	 * resets back to the non terminal state (non signalled)
	 */
	public final static int autoReset = 0;

	/**
	 * When signaled to a waiting thread, returns true and remains in the terminal
	 * state until manually reset.
	 */
	public final static int manualReset = 1;

	/**
	 * Private so the class is never instantiated; the modes are used only as the int constants
	 * above.
	 */
	private EventResetMode() {
	}

	static {
		// Registers the constants under their display names so the enum base can map the names to
		// the values 0 and 1.
		register(new EnumRegistration(EventResetMode.class, Integer.class) {
			{
				addConstant("AutoReset", EventResetMode.autoReset);
				addConstant("ManualReset", EventResetMode.manualReset);
			}
		});

	}

}
