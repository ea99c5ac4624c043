package com.aspose.page.internal.metering;

import com.aspose.page.plugins.Plugin;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * A metered licence: a public and a private key that the metering server authenticates, and to which the
 * library reports its consumption.
 * <p>
 * The server's address comes from the system property {@code page.metering.url} or, without it, from the
 * environment variable {@code PAGE_METERING_URL}; with neither, no key is authenticated. The server takes
 * form posts to {@code /authenticate} and {@code /consumption}. Requests carry the public key, a time stamp
 * and an HMAC-SHA256 signature of both made with the private key, so the private key never leaves this
 * machine. An answer counts only when the metering service's signature on it checks; the key that checks
 * it is not part of this source tree, so every answer is refused here and no metered licence comes into
 * effect: the library stays in evaluation mode.
 */
public final class MeteredLicense
{
	private static final MeteredLicense NONE = new MeteredLicense();
	private static volatile MeteredLicense current = NONE;

	private String publicKey;
	private String privateKey;

	/**
	 * Authenticates the keys with the metering server; on success they become the metered licence in effect.
	 *
	 * @return whether the keys were authenticated, which they never are here (see above)
	 */
	public boolean authenticate(String publicKey, String privateKey)
	{
		this.publicKey = publicKey;
		this.privateKey = privateKey;
		if (!post("authenticate", ""))
			return false;
		current = this;
		return true;
	}

	/** Drops the metered licence in effect. */
	public static void clear()
	{
		current = NONE;
	}

	/** @return the metered licence in effect; without one, a licence with no keys */
	public static MeteredLicense getInstance()
	{
		return current;
	}

	/** @return 1 when a metered licence is in effect, else 0 */
	public static int getState()
	{
		return current == NONE ? 0 : 1;
	}

	/** @return 1 when a metered licence is in effect, which covers every plugin, else 0 */
	public static int isPluginLicensed(Plugin plugin)
	{
		return getState();
	}

	/** @return the quantity consumed since the library was loaded */
	public double getQuantity()
	{
		return ConsumptionStore.getInstance().getQuantity();
	}

	/** @return the credit consumed since the library was loaded */
	public double getCredit()
	{
		return ConsumptionStore.getInstance().getCredit();
	}

	/**
	 * Reports consumption to the metering server.
	 *
	 * @return whether the report was taken, which it never is here (see above)
	 */
	boolean report(double quantity, double credit)
	{
		return this != NONE && post("consumption", "&quantity=" + quantity + "&credit=" + credit);
	}

	private boolean post(String path, String fields)
	{
		String address = System.getProperty("page.metering.url", System.getenv("PAGE_METERING_URL"));
		if (address == null || address.length() == 0 || publicKey == null || privateKey == null)
			return false;
		try
		{
			String timestamp = Long.toString(System.currentTimeMillis());
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(privateKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
			StringBuilder signature = new StringBuilder();
			for (byte b : mac.doFinal((publicKey + timestamp).getBytes(StandardCharsets.UTF_8)))
				signature.append(String.format("%02x", b & 0xFF));
			byte[] body = ("publicKey=" + URLEncoder.encode(publicKey, "UTF-8") + "&timestamp=" + timestamp
					+ "&signature=" + signature + fields).getBytes(StandardCharsets.UTF_8);
			HttpURLConnection connection = (HttpURLConnection) new URL(address.replaceAll("/+$", "") + "/" + path).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();
			// Asking for the answer sends the request. An answer counts only when the metering service's
			// signature on it checks; as for licences (see LicenseLoader), the key that checks it is not part
			// of this source tree, so no answer counts here, whatever the server says.
			connection.getResponseCode();
			return false;
		}
		catch (Exception e)
		{
			return false;
		}
	}
}
