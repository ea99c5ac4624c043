/*
 * Looks up a string by key in resources named and located by a subclass. Each call loads the
 * resource, reads every resource file in order, and parses each one as a Java Properties file. The
 * value from the first file that holds the key is returned, and an empty string is returned when
 * no file has it.
 */
package com.aspose.page.internal.runtime;

import com.aspose.page.internal.logging.DebugLog;
import com.aspose.page.internal.ms.core.resources.ResourceFile;
import com.aspose.page.internal.ms.core.resources.ResourcesLoader;
import com.aspose.page.internal.ms.core.resources.ResourcesReader;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

abstract class ResourceStringLoader
{
	public String getString(String key)
	{
		// Resources are reloaded and reparsed on every call; nothing is cached between lookups.
		for (ResourceFile file : ResourcesReader.readResources(ResourcesLoader.loadResource(getResourceName(), getResourceLocation())))
		{
			Properties props = new Properties();

			try
			{
				props.load(com.aspose.page.internal.io.BaseStream.toInputStream(file.getData()));
			}
			catch (IOException ex)
			{
				// A file that fails to load is logged, and the search continues with whatever keys
				// were read before the failure.
				DebugLog.debugWithThrowable(ex.toString(), ex);
			}

			for (Enumeration<?> e = props.keys(); e.hasMoreElements();)
			{
				String keyFound = (String) e.nextElement();
				if (keyFound.equals(key))
				{
					return props.getProperty(keyFound);
				}
			}
		}

		// A missing key gives an empty string, so callers cannot tell it apart from a key whose
		// value is empty.
		return "";
	}

	public abstract String getResourceName();

	public abstract String getResourceLocation();
}
