/*
 * Base for recipient entries, exposing a type code fixed by the subclass; KeyTransRecipientInfo
 * passes 1.
 */
package com.aspose.page.internal.cms;

public abstract class RecipientInfo {
    private int type;

    public RecipientInfo(int type) {
        this.type = type;
    }

    public abstract byte[] getEncryptedKey();

    public abstract AlgorithmIdentifier getKeyEncryptionAlgorithm();

    public abstract RecipientIdentifier getRecipientIdentifier();

    public int getType() {
        return this.type;
    }

    public abstract int getVersion();
}
