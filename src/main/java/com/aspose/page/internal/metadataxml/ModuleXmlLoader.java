package com.aspose.page.internal.metadataxml;

import com.aspose.page.internal.metadata.AssemblyInfo;

import java.io.InputStream;
import java.net.URL;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/** Loads the metadata from .XML files located at "com/aspose/metadata/module.xml".
 * <p>More than one .XML file may contribute to the metadata.
 * In order to find all of them, the entire classpath will be scanned and all module.xml files will be loaded and merged at the end of the process. */
public final class ModuleXmlLoader extends MetadataLoader
{
	/* (non-Javadoc)
	 * @see MetadataLoader#getResourceName() */
	@Override
	protected final String getResourceName()
	{
		// loadAll appends this name to "com/aspose/metadata/", so every module.xml under that path
		// on the context class loader is read.
		return "module.xml";
	}

	/* (non-Javadoc)
	 * @see MetadataLoader#loadModules(java.net.URL) */
	@Override
	protected final Set<AssemblyInfo> loadModules(URL url) throws Exception
	{
		// The features are set before newDocumentBuilder is called, because a builder takes the
		// factory settings in force when it is created.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// external entities and DTDs are not resolved
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.setExpandEntityReferences(false);
		// Any I/O or parse failure propagates to loadAll, which logs it and goes on with the next
		// file.
		Document doc;
		try (InputStream in = url.openStream())
		{
			doc = factory.newDocumentBuilder().parse(in);
		}
		return XmlMetadataParser.parseAssemblies(doc.getDocumentElement());
	}
}
