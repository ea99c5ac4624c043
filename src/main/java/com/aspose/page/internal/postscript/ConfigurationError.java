/*
 * Error object named configurationerror; its type adds only this name.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class ConfigurationError extends Operator implements Serializable {

	@Override
	public String getName() {
		return "configurationerror";
	}
}
