/*
 * Holds the user and owner passwords, a permissions integer and an RC4 algorithm choice, all
 * changeable after construction. toInternal reads the current values at call time and packs them
 * into EncryptionParameters, turning the algorithm into code 0 for RC4_40 or 1 for RC4_128.
 */
package com.aspose.xps.rendering;

import com.aspose.page.internal.pdfsecurity.EncryptionParameters;

/**
 * Encryption settings used in conversion.
 */
public class PdfEncryptionDetails {

	private PdfEncryptionAlgorithm encryptionAlgorithm;
	private int permissions;
	private String userPassword;
	private String ownerPassword;

	public PdfEncryptionDetails(String userPassword, String ownerPassword, int permissions, PdfEncryptionAlgorithm encryptionAlgorithm) {
		this.userPassword = userPassword;
		this.ownerPassword = ownerPassword;
		this.permissions = permissions;
		this.encryptionAlgorithm = encryptionAlgorithm;
	}

	public String getUserPassword() {
		return userPassword;
	}

	public void setUserPassword(String value) {
		userPassword = value;
	}

	public String getOwnerPassword() {
		return ownerPassword;
	}

	public void setOwnerPassword(String value) {
		ownerPassword = value;
	}

	public int getPermissions() {
		return permissions;
	}

	public void setPermissions(int value) {
		permissions = value;
	}

	public PdfEncryptionAlgorithm getEncryptionAlgorithm() {
		return encryptionAlgorithm;
	}

	public void setEncryptionAlgorithm(PdfEncryptionAlgorithm value) {
		encryptionAlgorithm = value;
	}

	/**
	 * A null algorithm makes the switch in algorithmCode throw NullPointerException, so a valid
	 * algorithm must be set before conversion.
	 */
	EncryptionParameters toInternal() {
		return new EncryptionParameters(userPassword, ownerPassword, permissions, algorithmCode(encryptionAlgorithm));
	}

	private static int algorithmCode(PdfEncryptionAlgorithm algorithm) {
		switch (algorithm) {
			case RC4_40: return 0;
			case RC4_128: return 1;
			// Reached only by a constant not listed above, which fails fast with
			// IllegalArgumentException instead of picking a code.
			default: throw new IllegalArgumentException("Invalid value: PdfEncryptionAlgorithm");
		}
	}
}
