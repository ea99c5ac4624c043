package com.aspose.page.internal.licensing;

import com.aspose.page.LicenseMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Base64;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads and checks a licence, and holds the licence mode of the library. Without a valid licence the
 * library runs in evaluation mode.
 * <p>
 * A licence is an XML document whose root holds a {@code Data} element and the {@code Signature} of that
 * data, made with the product's private key. The public key that checks the signature is not part of this
 * source tree, so no signature verifies here and every licence is refused: the library stays in
 * evaluation mode.
 */
public final class LicenseLoader
{
	private static volatile LicenseMode licenseMode;

	/**
	 * Sets the evaluation mode when no licence has been loaded yet.
	 */
	public static void initialize()
	{
		if (licenseMode == null)
			licenseMode = LicenseMode.Evaluation;
	}

	/**
	 * @return the licence mode in effect
	 */
	public static LicenseMode getLicenseMode()
	{
		initialize();
		return licenseMode;
	}

	/**
	 * Drops a loaded licence: the library runs in evaluation mode.
	 */
	public static void useEvaluation()
	{
		licenseMode = LicenseMode.Evaluation;
	}

	/**
	 * @param value a document's signed value, or null
	 * @return the licence data the value carries, or null
	 */
	public static LicenseBlob unwrapBlob(SignedValue value)
	{
		return value == null || value.data == null ? null : new LicenseBlob(value.data);
	}

	/**
	 * Loads a licence from a file, or from a class path resource of that name where no such file exists.
	 *
	 * @param fileName the licence file name
	 * @throws Exception when the licence can't be read or isn't valid
	 */
	public void load(String fileName) throws Exception
	{
		File file = new File(fileName);
		InputStream stream = file.isFile() ? new FileInputStream(file) : LicenseLoader.class.getClassLoader().getResourceAsStream(fileName);
		if (stream == null)
			throw new LicenseException("Cannot find license '" + fileName + "'.");
		try
		{
			load(stream);
		}
		finally
		{
			stream.close();
		}
	}

	/**
	 * Loads a licence from a stream.
	 *
	 * @param stream the licence
	 * @throws Exception when the licence can't be read or isn't valid
	 */
	public void load(InputStream stream) throws Exception
	{
		useEvaluation();
		Document document;
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setExpandEntityReferences(false);
			document = factory.newDocumentBuilder().parse(stream);
		}
		catch (Exception e)
		{
			throw new LicenseException("The license is not valid XML.", e);
		}
		Element root = document.getDocumentElement();
		NodeList data = root.getElementsByTagName("Data");
		NodeList signature = root.getElementsByTagName("Signature");
		if (data.getLength() != 1 || signature.getLength() != 1)
			throw new LicenseException("The license has no Data or no Signature.");
		try
		{
			Base64.getMimeDecoder().decode(signature.item(0).getTextContent().trim());
		}
		catch (IllegalArgumentException e)
		{
			throw new LicenseException("The license signature is not valid.", e);
		}
		throw new LicenseException("The license signature can't be verified: this build holds no key to check it against.");
	}
}
