package com.aspose.page.plugins;

/// <summary>
/// Defined plugins
/// </summary>
public enum Plugin {
	/// <summary>
	/// default value
	/// </summary>
	None,
	/// <summary>
	/// represents PsConverter plugin
	/// </summary>
	PsConverter,
	/// <summary>
	/// represents XpsConverter plugin
	/// </summary>
	XpsConverter
}
