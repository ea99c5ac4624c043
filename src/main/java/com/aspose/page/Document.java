package com.aspose.page;

import com.aspose.page.internal.licensing.LicenseLoader;
import com.aspose.page.internal.licensing.SignedValue;
import com.aspose.page.internal.metering.MeteredLicense;
import com.aspose.page.plugins.Plugin;

/**
 * The base of the documents: saving to a device, and the licence state a document hands to its devices.
 */
public abstract class Document
{
	/** The metered context handed to the devices; null by default. */
	private SignedValue handler;

	/** The plugin that works on this document. */
	private Plugin plugin = Plugin.None;

	/**
	 * Saves the document to a device.
	 *
	 * @param device the device
	 * @param options the save options
	 */
	public abstract void save(PageCanvas device, SaveOptions options) throws Exception;

	void setHandler(SignedValue handler)
	{
		this.handler = handler;
	}

	SignedValue getHandler()
	{
		return handler;
	}

	void setPlugin(Plugin plugin)
	{
		this.plugin = plugin;
	}

	Plugin getPlugin()
	{
		return plugin;
	}

	/**
	 * A metered context decides first, then the plugin, as on the devices.
	 *
	 * @return whether a licence, a metered licence or a plugin licence is in effect
	 */
	protected boolean isLicensed()
	{
		if (handler != null)
			return ProductHelper.isLicensed() || MeteredLicense.getState() == 1 || (Integer) handler.value == 2;
		if (plugin != Plugin.None)
			return LicenseLoader.getLicenseMode() == LicenseMode.Licensed || MeteredLicense.isPluginLicensed(plugin) == 1;
		return ProductHelper.isLicensed() || MeteredLicense.getState() == 1;
	}
}
