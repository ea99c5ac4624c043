/*
 * Builds and opens enveloped CMS messages, holding the message parts in plain fields. decode
 * parses an encoded message into contentInfo, encryptionAlgorithm, recipientInfos and
 * unprotectedAttributes, and keeps the parsed envelopedMessage. Only after that can decrypt run:
 * it loads certificates into certificateStore, picks a matching recipient and replaces contentInfo
 * with the decrypted content. For sending, addRecipient and addRecipients register key-transport
 * recipients on the shared generator and re-encrypt the plain content for all recipients so far.
 * getContent needs envelopedMessage, so it works only after decode or a successful encryption.
 */
package com.aspose.page.internal.cms;

import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ByteFormatter;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.NotImplementedException;
import com.aspose.page.internal.runtime.NotSupportedException;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.runtime.SystemArray;
import com.aspose.page.internal.pairs.NameValuePair;
import com.aspose.page.internal.keyinfo.CertificateCollection;
import com.aspose.page.internal.keyinfo.CertificateStore;
import com.aspose.page.internal.keyinfo.StoreCertificate;
import com.aspose.page.internal.encoding.CharStringBuilder;
import com.aspose.page.internal.crypto.CryptoException;
import com.aspose.page.internal.crypto.CryptographicAttributeCollection;
import com.aspose.page.internal.crypto.DigestAlgorithmA;
import com.aspose.page.internal.crypto.DigestOidLookup;
import com.aspose.page.internal.crypto.Oid;
import com.aspose.page.internal.cmsasn1.EnvelopedDataAsn;
import com.aspose.page.internal.cmsasn1.IssuerAndSerialNumber;
import com.aspose.page.internal.cmsasn1.KeyTransRecipientInfoAsn;
import com.aspose.page.internal.cmsasn1.RecipientIdentifierAsn;
import com.aspose.page.internal.cmsasn1.RecipientInfoAsn;
import com.aspose.page.internal.asn1.AsnInteger;
import com.aspose.page.internal.asn1.AsnNull;
import com.aspose.page.internal.asn1.AsnObjectIdentifier;
import com.aspose.page.internal.asn1.AsnOctetString;
import com.aspose.page.internal.asn1.AsnSet;
import com.aspose.page.internal.recipients.ContentEncryptorFactory;
import com.aspose.page.internal.recipients.KeyTransDecryptor;
import com.aspose.page.internal.recipients.KeyTransInfoGenerator;
import com.aspose.page.internal.cmscore.EnvelopeException;
import com.aspose.page.internal.cmscore.EnvelopedMessage;
import com.aspose.page.internal.cmscore.EnvelopedMessageGenerator;
import com.aspose.page.internal.cmscore.KeyTransRecipientSelector;
import com.aspose.page.internal.cmscore.ProcessableByteArray;
import com.aspose.page.internal.cmscore.RecipientEntry;
import com.aspose.page.internal.x500.DistinguishedName;
import com.aspose.page.internal.hex.HexEncoder;
import com.aspose.page.internal.convert.CryptoConverter;
import com.aspose.page.internal.x509.CertificateExtension;
import com.aspose.page.internal.x509.ParsedCertificate;
import com.aspose.page.internal.rsa.DerNode;
import com.aspose.page.internal.certs.CertificateHolder;
import com.aspose.page.internal.certconvert.CertificateConverter;
import com.aspose.page.internal.operator.ContentEncryptor;
import com.aspose.page.internal.conversion.CastHelper;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.util.Iterator;

public final class EnvelopedCms {
    /**
     * Holds the plain input before encryption, the still-encrypted content after decode, the
     * decrypted content after decrypt, and the encoded envelope after encryption.
     */
    private ContentInfo contentInfo;
    private AlgorithmIdentifier encryptionAlgorithm;
    private CertificateCollection certificates;
    private AttributeCollection recipientInfos;
    private CryptographicAttributeCollection unprotectedAttributes;
    private int requestedVersion;
    /**
     * Holds only 0 or 2: the constructor maps every requested value other than 2 to 0, and decode
     * resets it to 0.
     */
    private int version;
    /**
     * Searched by findRecipientCertificate; decrypt adds the caller's extra certificates to this
     * same store before searching.
     */
    private CertificateStore certificateStore;
    /**
     * Set by decode or by encryptContent; decrypt and getContent refuse to run while it is null.
     */
    private EnvelopedMessage envelopedMessage;
    /**
     * Collects one recipient generator per added recipient across calls, so each new encryption
     * covers every recipient added so far.
     */
    private EnvelopedMessageGenerator generator;
    /**
     * The content as it was before the first encryption, kept so a later addRecipient encrypts the
     * original bytes rather than the previous envelope.
     */
    private ContentInfo plainContentInfo;

    public EnvelopedCms() {
        this(1, new ContentInfo(new Oid("1.2.840.113549.1.7.1"), new byte[0]),
                new AlgorithmIdentifier(new Oid("1.2.840.113549.3.7")));
    }

    public EnvelopedCms(ContentInfo contentInfo) {
        this(1, contentInfo, new AlgorithmIdentifier(new Oid("1.2.840.113549.3.7")));
    }

    public EnvelopedCms(ContentInfo contentInfo,
                        AlgorithmIdentifier encryptionAlgorithm) {
        this(1, contentInfo, encryptionAlgorithm);
    }

    public EnvelopedCms(int version, ContentInfo contentInfo) {
        this(version, contentInfo, new AlgorithmIdentifier(
                new Oid("1.2.840.113549.3.7")));
    }

    public EnvelopedCms(int version, ContentInfo contentInfo,
                        AlgorithmIdentifier encryptionAlgorithm) {
        certificateStore = new CertificateStore((short) 5, 1);
        if (contentInfo == null) {
            throw new ArgumentNullException("contentInfo");
        } else if (contentInfo.getContent() == null) {
            throw new ArgumentNullException("contentInfo.Content");
        } else if (encryptionAlgorithm == null) {
            throw new ArgumentNullException("encryptionAlgorithm");
        } else {
            // Example: version 2 stays 2, while 1 or 3 become 0; requestedVersion keeps the
            // caller's number as given.
            this.version = version == 2 ? 2 : 0;
            this.requestedVersion = version;
            this.contentInfo = contentInfo;
            this.encryptionAlgorithm = encryptionAlgorithm;
            // This clears the parameters on the caller's AlgorithmIdentifier object itself.
            this.encryptionAlgorithm.setParameters(new byte[]{});
            this.certificates = new CertificateCollection();
            this.unprotectedAttributes = new CryptographicAttributeCollection();
            this.recipientInfos = new AttributeCollection();
            this.generator = new EnvelopedMessageGenerator();
        }
    }

    public CertificateCollection getCertificates() {
        return this.certificates;
    }

    public AlgorithmIdentifier getEncryptionAlgorithm() {
        if (this.encryptionAlgorithm == null) {
            this.encryptionAlgorithm = new AlgorithmIdentifier();
        }

        return this.encryptionAlgorithm;
    }

    public ContentInfo getContentInfo() {
        // Falls back to empty content under the same content type the no-argument constructor
        // uses.
        if (this.contentInfo == null) {
            Oid oid = new Oid("1.2.840.113549.1.7.1");
            this.contentInfo = new ContentInfo(oid, new byte[0]);
        }

        return this.contentInfo;
    }

    public AttributeCollection getRecipientInfos() {
        return this.recipientInfos;
    }

    public CryptographicAttributeCollection getUnprotectedAttributes() {
        return this.unprotectedAttributes;
    }

    public int getVersion() {
        return this.version;
    }

    /**
     * Pairs a name with the value bytes written as hex, two digits per byte; decode uses it for an
     * issuer name and serial number. Example: bytes {0x01, 0xAB} give "01AB".
     */
    private NameValuePair buildAlgorithmIdentifier(String name, byte[] value) {
        NameValuePair pair = new NameValuePair();
        pair.setName(name);
        CharStringBuilder builder = new CharStringBuilder();
        byte[] bytes = value;
        int length = value.length;

        for (int index = 0; index < length; ++index) {
            byte current = bytes[index];
            builder.append(ByteFormatter.format(current, "X2"));
        }

        pair.setValue(builder.toString());
        return pair;
    }

    public void decode(byte[] encodedMessage) {
        if (encodedMessage == null) {
            throw new ArgumentNullException("encodedMessage");
        } else {
            try {
                // Parsing goes through EnvelopedMessage first; the ASN.1 view of its content then
                // supplies the encrypted content and the recipient set.
                this.envelopedMessage = new EnvelopedMessage(encodedMessage);
                EnvelopedDataAsn envelopedData = EnvelopedDataAsn.getInstance(this.envelopedMessage.toAsnContentInfo().getContent());
                // contentInfo now holds the still-encrypted octets under the inner content type,
                // not plaintext.
                this.contentInfo = new ContentInfo(new Oid(envelopedData.getEncryptedContentInfo().getContentType()
                        .getId()), envelopedData.getEncryptedContentInfo().getEncryptedContent().getOctets());
                this.encryptionAlgorithm = new AlgorithmIdentifier(new Oid(this.envelopedMessage
                        .getContentEncryptionAlgorithm().getAlgorithm().getId()));
                this.encryptionAlgorithm.setParameters(this.envelopedMessage.getContentEncryptionAlgorithm().getParameters()
                        .toAsnPrimitive().getEncoded());
                AsnSet recipientInfoSet = envelopedData.getRecipientInfos();

                for (int index = 0; index != recipientInfoSet.size(); ++index) {
                    RecipientInfoAsn recipientInfoAsn = RecipientInfoAsn.getInstance(recipientInfoSet
                            .getObjectAt(index));
                    // Only key-transport recipient infos become KeyTransRecipientInfo entries;
                    // other kinds are skipped, so recipientInfos can be shorter than the encoded
                    // set.
                    if (CastHelper.isInstanceOf(recipientInfoAsn.getInfo(), KeyTransRecipientInfoAsn.class)) {
                        int recipientVersion = recipientInfoAsn.getVersion().getValue().intValue();
                        KeyTransRecipientInfoAsn keyTransInfo = (KeyTransRecipientInfoAsn) recipientInfoAsn.getInfo();
                        byte[] encryptedKey = keyTransInfo.getEncryptedKey().getOctets();
                        AlgorithmIdentifier keyEncryptionAlgorithm = new AlgorithmIdentifier(new Oid(keyTransInfo.getKeyEncryptionAlgorithm().getAlgorithm().getId()));
                        // Parameters are copied only when they are not ASN.1 NULL, so an
                        // identifier with NULL parameters keeps none.
                        if (!CastHelper.isInstanceOf(keyTransInfo.getKeyEncryptionAlgorithm().getParameters(),
                                AsnNull.class)) {
                            keyEncryptionAlgorithm.setParameters((keyTransInfo.getKeyEncryptionAlgorithm().getParameters()).toAsnPrimitive().getEncoded());
                        }

                        RecipientIdentifierAsn recipientIdAsn = keyTransInfo.getRecipientIdentifier();
                        RecipientIdentifier recipientIdentifier;
                        if (CastHelper.isInstanceOf(recipientIdAsn.getId(), IssuerAndSerialNumber.class)) {
                            DistinguishedName issuer = ((IssuerAndSerialNumber) recipientIdAsn.getId()).getName();
                            AsnInteger serialNumber = ((IssuerAndSerialNumber) recipientIdAsn.getId()).getSerialNumber();
                            // A type 1 identifier keeps the issuer string and the hex serial;
                            // decrypt later compares these same two strings, ignoring case,
                            // against each recipient.
                            NameValuePair issuerAndSerial = this.buildAlgorithmIdentifier(issuer.toString(), serialNumber.getValue().toByteArray());
                            issuerAndSerial = issuerAndSerial.copy();
                            recipientIdentifier = new RecipientIdentifier(1, CastHelper.box(issuerAndSerial));
                        } else {
                            // A type 2 identifier is the uppercase hex of the subject key
                            // identifier, and the version is forced to 2 whatever the message
                            // encoded.
                            String subjectKeyId = StringFormatter
                                    .toUpperInvariant(HexEncoder
                                            .encode(((AsnOctetString) recipientIdAsn.getId()).getOctets()));
                            recipientIdentifier = new RecipientIdentifier(2, subjectKeyId);
                            recipientVersion = 2;
                        }

                        KeyTransRecipientInfo keyTransRecipientInfo = new KeyTransRecipientInfo(
                                encryptedKey, keyEncryptionAlgorithm, recipientIdentifier, recipientVersion);
                        this.recipientInfos.add(keyTransRecipientInfo);
                    }
                }

                this.unprotectedAttributes = CryptoConverter.toAttributeCollection(this.envelopedMessage
                        .getUnprotectedAttributes());
                // The version is reset to 0 after any successful decode, whatever version the
                // message carried.
                this.version = 0;
            } catch (Exception exception) {
                // Every failure, parse errors included, surfaces as CryptoException carrying only
                // the original message text.
                throw new CryptoException(exception.getMessage());
            }
        }
    }

    public void decrypt(RecipientInfo recipientInfo,
                        CertificateCollection extraStore) {
        if (this.envelopedMessage == null) {
            throw new ExceptionBase(
                    "EnvelopedCms.Decode should be called before EnvelopedCms.Decrypt() or any other Decrypt method.");
        } else {
            try {
                // The store is opened, extended with extraStore, checked and closed before the
                // search; findRecipientCertificate reopens it for each lookup.
                this.certificateStore.open(1);
                if (extraStore != null) {
                    this.certificateStore.addRange(extraStore);
                }

                // An empty store ends decryption with CryptoException before any recipient is
                // examined.
                if (this.certificateStore.getCertificates().size() == 0) {
                    throw new CryptoException("Certificate's Store are empty!");
                }
                this.certificateStore.close();

                // Recipients are tried in message order; the first one that passes the filter and
                // has a certificate in the store decrypts the content and ends the call.
                for (RecipientEntry recipient : this.envelopedMessage.getRecipientInfos().getRecipients()) {
                    // A recipient that is not key-transport throws at once, stopping the search
                    // even if a later recipient would match.
                    if (!(recipient.getRecipientId() instanceof KeyTransRecipientSelector)) {
                        throw new NotImplementedException("Find Certificate");
                    }

                    KeyTransRecipientSelector recipientId = (KeyTransRecipientSelector) recipient.getRecipientId();
                    RecipientEntry matchedRecipient;
                    StoreCertificate certificate;
                    if (recipientInfo != null) {
                        // Type 1 matches when the issuer strings are equal and the serial hex
                        // agrees ignoring case; example: a stored value "01ab" matches serial
                        // bytes {0x01, 0xAB}.
                        if (recipientInfo.getRecipientIdentifier().getType() == 1) {
                            if (!StringFormatter.areEqual(
                                    CastHelper.tryCast(recipientInfo.getRecipientIdentifier()
                                            .getValue(), NameValuePair.class).getName(),
                                    recipientId.getIssuer().toString())
                                    || !StringFormatter.areEqual(StringFormatter
                                    .toUpperInvariant(CastHelper.tryCast(recipientInfo
                                            .getRecipientIdentifier().getValue(), NameValuePair.class)
                                            .getValue()), StringFormatter
                                    .toUpperInvariant(HexEncoder.encode(recipientId
                                            .getSerialNumber().toByteArray())))) {
                                continue;
                            }

                            matchedRecipient = recipient;
                        } else {
                            // Any other type compares the stored string with the hex of the
                            // recipient's subject key identifier, ignoring case.
                            if (!StringFormatter.areEqual(
                                    StringFormatter.toUpperInvariant((String) recipientInfo.getRecipientIdentifier().getValue()),
                                    StringFormatter.toUpperInvariant(HexEncoder.encode(recipientId.getSubjectKeyIdentifier())))) {
                                continue;
                            }

                            matchedRecipient = recipient;
                        }

                        // A matching recipient whose certificate is not in the store is passed
                        // over, and the loop goes on.
                        certificate = this.findRecipientCertificate(recipient);
                        if (certificate != null) {
                            this.contentInfo = this.decryptKeyTrans(matchedRecipient, certificate);
                            return;
                        }

                        continue;
                    }

                    // With no recipientInfo given, every recipient qualifies, so the first one
                    // with a certificate in the store is used.
                    matchedRecipient = recipient;
                    certificate = this.findRecipientCertificate(recipient);
                    if (certificate != null) {
                        this.contentInfo = this.decryptKeyTrans(matchedRecipient, certificate);
                        return;
                    }
                }
            } catch (RuntimeException exception) {
                throw new CryptoException(exception.getMessage());
            } catch (EnvelopeException exception) {
                throw new CryptoException(exception.getMessage());
            }

            // Reached when no recipient both passed the filter and had a certificate in the store.
            throw new CryptoException(
                    "Appropriate certificate was not found");
        }
    }

    private ContentInfo decryptKeyTrans(RecipientEntry recipient,
                                        StoreCertificate certificate) throws EnvelopeException {
        // The private key stored with the certificate is turned into a key pair, and only its
        // private half is used to unwrap the content key.
        PrivateKey privateKey = CryptoConverter.toKeyPair(certificate.getPrivateKey()).getPrivate();
        KeyTransDecryptor decryptor = new KeyTransDecryptor(privateKey);
        // The recipient entry decrypts its encrypted key with the decryptor and returns the plain
        // content, which decrypt stores as the new contentInfo.
        byte[] content = recipient.getContent(decryptor);
        return new ContentInfo(content);
    }

    private StoreCertificate findRecipientCertificate(RecipientEntry recipient) {
        StoreCertificate found = null;
        // Every return path below closes the store again, and the issuer-and-serial path closes it
        // inside the loop when it runs out.
        this.certificateStore.open(0);

        if (recipient.getRecipientId() instanceof KeyTransRecipientSelector) {
            KeyTransRecipientSelector recipientId = (KeyTransRecipientSelector) recipient.getRecipientId();
            // Lookup is by issuer and serial when both are present, and by subject key identifier
            // otherwise.
            if (recipientId.getSerialNumber() != null && recipientId.getIssuer() != null) {
                Iterator iterator = this.certificateStore.getCertificates().iterator();
                StoreCertificate certificate;
                // The do-while advances until a certificate matches both issuer and serial;
                // running out of certificates returns null.
                do {
                    if (!iterator.hasNext()) {
                        this.certificateStore.close();
                        return found;
                    }

                    certificate = (StoreCertificate) iterator.next();
                } while (!DistinguishedName
                            .getInstance(certificate.getParsedCertificate().getIssuerName().getRawData())
                        .equals(DistinguishedName.getInstance(recipientId
                                .getIssuer()))
                        || !StringFormatter.areEqual(
                        StringFormatter.toUpperInvariant(certificate.getSerialNumber()),
                        StringFormatter
                                .toUpperInvariant(HexEncoder
                                        .encode(recipientId.getSerialNumber()
                                                .toByteArray()))));

                found = certificate;
            } else {
                byte[] subjectKeyId = recipientId.getSubjectKeyIdentifier();
                for (StoreCertificate certificate : (Iterable<StoreCertificate>) this.certificateStore.getCertificates()) {
                    // Example: a 22-byte stored identifier against a 20-byte computed one fails
                    // the first test and passes the second when bytes 2 to 21 equal bytes 0 to 19.
                    byte[] keyId = computeKeyIdentifier(certificate.getParsedCertificate());
                    // The stored identifier may still carry a two-byte DER header.
                    if (subjectKeyId.length == keyId.length && regionMatches(subjectKeyId, 0, keyId, 0, keyId.length)
                            || subjectKeyId.length - 2 == keyId.length && regionMatches(subjectKeyId, 2, keyId, 0, keyId.length)) {
                        found = certificate;
                        break;
                    }
                }
            }
            this.certificateStore.close();
            return found;
        } else {
            throw new NotImplementedException("Find Certificate");
        }
    }

    public void decrypt() {
        // Tries every recipient against the current store only, with no identifier filter.
        this.decrypt((RecipientInfo) null, (CertificateCollection) null);
    }

    /**
     * Performs no bounds checks, so callers must ensure both ranges fit, as
     * findRecipientCertificate does by testing lengths first.
     */
    private static boolean regionMatches(byte[] value1,int offset1,byte[] value2,int offset2,int count) {
		for(int i = 0;i < count;i++) {
			if(value1[offset1 + i] != value2[offset2 + i]) {
				return false;
			}
		}
		return true;
	}

    private static byte[] computeKeyIdentifier(ParsedCertificate certificate) {
        CertificateExtension extension = certificate.getExtensions().get("2.5.29.14");
        if (extension != null) {
            // The extension value is itself DER-wrapped, so one more unwrap yields the raw
            // identifier bytes.
            return (new DerNode(extension.getValue().getValue())).getValue();
        } else {
            // Without a subject key identifier extension, hash the DER-encoded public key info.
            DerNode publicKeyInfo = new DerNode((byte) 48);
            // Builds SEQUENCE { SEQUENCE { algorithm OID, parameters }, BIT STRING }, using tags
            // 48 and 3.
            DerNode algorithm = publicKeyInfo.add(new DerNode((byte) 48));
            algorithm.add(new DerNode(DigestOidLookup.encodeOid(certificate.getKeyAlgorithm())));
            algorithm.add(new DerNode(certificate.getKeyAlgorithmParameters()));
            byte[] publicKey = certificate.getPublicKey();
            // The extra leading byte stays zero as the BIT STRING's unused-bits count, and the key
            // is copied in at offset 1; example: a 270-byte key gives 271 bytes.
            byte[] bitString = new byte[publicKey.length + 1];
            SystemArray.copyCore(SystemArray.wrap(publicKey), 0, SystemArray.wrap(bitString), 1, publicKey.length);
            publicKeyInfo.add(new DerNode((byte) 3, bitString));
            // The hash comes from DigestAlgorithmA.create, and its length must equal the
            // recipient's identifier, with or without the two-byte header, for a match.
            return DigestAlgorithmA.create().computeHash(publicKeyInfo.getBytes());
        }
    }

    /**
     * This and the two wrappers below only add null checks before delegating to decrypt.
     */
    public void decryptFor(RecipientInfo recipientInfo) {
        if (recipientInfo == null) {
            throw new ArgumentNullException("recipientInfo");
        } else {
            this.decrypt(recipientInfo, (CertificateCollection) null);
        }
    }

    public void decryptWithStore(RecipientInfo recipientInfo,
                                 CertificateCollection extraStore) {
        if (recipientInfo == null) {
            throw new ArgumentNullException("recipientInfo");
        } else if (extraStore == null) {
            throw new ArgumentNullException("extraStore");
        } else {
            this.decrypt(recipientInfo, extraStore);
        }
    }

    public void decryptWithExtraStore(CertificateCollection extraStore) {
        if (extraStore == null) {
            throw new ArgumentNullException("extraStore");
        } else {
            this.decrypt(null, extraStore);
        }
    }

    /**
     * What comes back depends on the stage: encrypted octets after decode, plaintext after
     * decrypt, and the encoded envelope after addRecipient.
     */
    public byte[] getContent() {
        if (this.envelopedMessage == null) {
            throw new ExceptionBase("The CMS message is not encrypted.");
        } else {
            try {
                return this.contentInfo.getContent();
            } catch (RuntimeException exception) {
                throw new CryptoException(exception.getMessage());
            }
        }
    }

    /**
     * Always throws: NotSupportedException when there is content, and CryptoException when there
     * is none; encryption goes through addRecipient or addRecipients instead.
     */
    public void encrypt() {
        if (this.contentInfo != null
                && this.contentInfo.getContent() != null
                && this.contentInfo.getContent().length != 0) {
            throw new NotSupportedException(
                    "This requires that the current process is running in user interactive mode. Try to use Encrypt(CmsRecipient) method.");
        } else {
            throw new CryptoException("no content to encrypt");
        }
    }

    public void addRecipient(CmsRecipient recipient) {
        if (recipient == null) {
            throw new ArgumentNullException("recipient");
        } else {
            try {
                // Each call adds one generator and re-encrypts at once, so adding three recipients
                // one by one encrypts three times, and the last envelope covers all three.
                CertificateHolder holder = CryptoConverter.toCertificateHolder(recipient.getCertificate());
                this.generator.addRecipientInfoGenerator(new KeyTransInfoGenerator((new CertificateConverter()).getCertificate(holder)));
                this.encryptContent();
            } catch (Exception exception) {
                throw new CryptoException(exception.getMessage());
            }
        }
    }

    public void addRecipients(CmsRecipientCollection recipients) {
        if (recipients == null) {
            throw new ArgumentNullException("recipients");
        } else {
            try {
                // All recipients are registered before a single encryption; a failure partway
                // leaves the earlier ones registered on the generator.
                Iterator iterator = recipients.iterator();
                while (iterator.hasNext()) {
                    CertificateHolder holder = CryptoConverter.toCertificateHolder(((CmsRecipient) iterator.next()).getCertificate());
                    this.generator.addRecipientInfoGenerator(new KeyTransInfoGenerator((new CertificateConverter()).getCertificate(holder)));
                }
                this.encryptContent();
            } catch (Exception exception) {
                throw new CryptoException(exception.getMessage());
            }
        }
    }

    private void encryptContent() {
        // The first encryption reads contentInfo; after that plainContentInfo takes over, because
        // contentInfo then holds the encoded envelope.
        ContentInfo source = this.plainContentInfo != null ? this.plainContentInfo : this.contentInfo;
        if (source != null && source.getContent() != null && source.getContent().length != 0) {
            ProcessableByteArray content = new ProcessableByteArray(source.getContent());

            try {
                // The content algorithm comes from encryptionAlgorithm's OID, and a new
                // SecureRandom is supplied for each encryption.
                ContentEncryptorFactory encryptorFactory = new ContentEncryptorFactory(new AsnObjectIdentifier(this.encryptionAlgorithm.getOid().getValue()));
                SecureRandom random = new SecureRandom();
                encryptorFactory.setSecureRandom(random);
                ContentEncryptor encryptor = encryptorFactory.build();
                this.envelopedMessage = this.generator.generate(content, encryptor);
                // plainContentInfo is set only after generation succeeds, so a failed first
                // attempt still reads from contentInfo next time.
                this.plainContentInfo = source;
                this.contentInfo = new ContentInfo(this.envelopedMessage.getEncoded());
            } catch (IOException exception) {
                throw new CryptoException(exception.getMessage());
            } catch (EnvelopeException exception) {
                throw new CryptoException(exception.getMessage());
            }
        } else {
            throw new CryptoException("no content to encrypt");
        }
    }
}
