/*
 * Holds the parts of one decoded key-transport recipient, as built by EnvelopedCms.decode, with
 * the RecipientInfo type fixed at 1. The arrays and objects passed in are stored as given, so the
 * getters return those same instances.
 */
package com.aspose.page.internal.cms;

public final class KeyTransRecipientInfo extends RecipientInfo {
    private byte[] encryptedKey;
    private AlgorithmIdentifier keyEncryptionAlgorithm;
    private RecipientIdentifier recipientIdentifier;
    private int version;

    public KeyTransRecipientInfo(byte[] encryptedKey,
            AlgorithmIdentifier keyEncryptionAlgorithm, RecipientIdentifier recipientIdentifier,
            int version) {
        super(1);
        this.encryptedKey = encryptedKey;
        this.keyEncryptionAlgorithm = keyEncryptionAlgorithm;
        this.recipientIdentifier = recipientIdentifier;
        // decode passes 2 for subject-key-identifier recipients, and otherwise the version read
        // from the message.
        this.version = version;
    }

    @Override
    public byte[] getEncryptedKey() {
    	return this.encryptedKey;
    }

    @Override
    public AlgorithmIdentifier getKeyEncryptionAlgorithm() {
    	return this.keyEncryptionAlgorithm;
    }

    @Override
    public RecipientIdentifier getRecipientIdentifier() {
    	return this.recipientIdentifier;
    }

    @Override
    public int getVersion() {
    	return this.version;
    }
}
