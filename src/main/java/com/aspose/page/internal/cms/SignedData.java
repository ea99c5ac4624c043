/*
 * Builds, parses, verifies and re-signs a CMS SignedData message, mirroring the result into its
 * own content, certificate and signer collections. decode parses encoded bytes into parsedData and
 * rebuilds those collections from it. computeSignature adds a signer through signedDataBuilder and
 * regenerates parsedData, while removeSignerInfo rebuilds the builder from the remaining signers
 * and regenerates. verify checks the signers of parsedData, so it and getEncoded need one of those
 * three calls to have run first. Library failures are rethrown as CryptoException carrying only
 * the message text.
 */
package com.aspose.page.internal.cms;

import com.aspose.page.internal.bridge.Converter;
import com.aspose.page.internal.cert.CertificateHolder;
import com.aspose.page.internal.certconvert.X509CertificateConverter;
import com.aspose.page.internal.collections.DictionaryEntry;
import com.aspose.page.internal.collections.Hashtable;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.pairs.NameValuePair;
import com.aspose.page.internal.cryptography.AsymmetricKey;
import com.aspose.page.internal.cryptography.CryptoException;
import com.aspose.page.internal.cryptography.DigestOidLookup;
import com.aspose.page.internal.cryptography.HashAlgorithm;
import com.aspose.page.internal.cryptography.Oid;
import com.aspose.page.internal.encoders.Hex;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.jcaoperator.ContentSignerBuilder;
import com.aspose.page.internal.jcaoperator.DigestCalculatorProviderBuilder;
import com.aspose.page.internal.keyinfo.CertificateCollection;
import com.aspose.page.internal.keyinfo.CertificateStore;
import com.aspose.page.internal.keyinfo.X509Cert;
import com.aspose.page.internal.keyinfo.X509Cert2;
import com.aspose.page.internal.operator.ContentSigner;
import com.aspose.page.internal.operator.OperatorCreationException;
import com.aspose.page.internal.pkcs7.AttributeTable;
import com.aspose.page.internal.pkcs7.CmsException;
import com.aspose.page.internal.pkcs7.ProcessableByteArray;
import com.aspose.page.internal.pkcs7.SignedDataGenerator;
import com.aspose.page.internal.pkcs7.SignedDataMessage;
import com.aspose.page.internal.pkcs7.SignerId;
import com.aspose.page.internal.pkcs7.SignerInfoGenerator;
import com.aspose.page.internal.pkcs7.SignerInfoGeneratorBuilder;
import com.aspose.page.internal.pkcs7.SignerInformation;
import com.aspose.page.internal.rsa.DerNode;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ByteFormatter;
import com.aspose.page.internal.runtime.NotImplementedException;
import com.aspose.page.internal.runtime.NotSupportedException;
import com.aspose.page.internal.runtime.NullReferenceException;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.runtime.SystemArray;
import com.aspose.page.internal.store.CollectionStore;
import com.aspose.page.internal.store.Store;
import com.aspose.page.internal.encoding.CharStringBuilder;
import com.aspose.page.internal.verify.SignerInfoVerifierBuilder;
import com.aspose.page.internal.x500.X500Name;
import com.aspose.page.internal.x509.X509CertificateInfo;
import com.aspose.page.internal.x509.X509Extension;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class SignedData {
    /**
     * Content being signed; when decode meets a detached message it holds an empty byte array with
     * the parsed content type.
     */
    private ContentInfo contentInfo;

    /**
     * When true, the content is left out of generated messages; generate receives its negation as
     * the flag to embed the content.
     */
    private boolean detached;

    private SignerInfoCollection signerInfos;

    private CertificateCollection certificates;

    private int type;

    /**
     * Version taken from the parsed message by decode; stays 0 until then.
     */
    private int version;

    /**
     * Collects signer generators and certificates across computeSignature calls; replaced when
     * re-signing from an existing message and when a signer is removed.
     */
    private SignedDataGenerator signedDataBuilder;

    /**
     * Last parsed or generated message; null until decode, computeSignature or removeSignerInfo
     * runs, and read by verify and getEncoded.
     */
    private SignedDataMessage parsedData;

    public SignedData() {
        this.certificates = new CertificateCollection();
        this.signerInfos = new SignerInfoCollection();
        this.signedDataBuilder = new SignedDataGenerator();
    }

    public SignedData(ContentInfo content) {
        this(content, false);
    }

    public SignedData(ContentInfo content, boolean detached) {
        this();
        if (content == null) {
            throw new ArgumentNullException("content");
        }

        this.contentInfo = content;
        this.detached = detached;
    }

    public SignedData(int type) {
        this();
        this.type = type;
    }

    public SignedData(int type, ContentInfo content) {
        this(content, false);
        this.type = type;
    }

    public SignedData(int type, ContentInfo content, boolean detached) {
        this(content, detached);
        this.type = type;
    }

    public CertificateCollection getCertificates() {
        return this.certificates;
    }

    public ContentInfo getContentInfo() {
        // Without explicit content, an empty payload of the PKCS#7 data content type is created on
        // first access and kept.
        if (this.contentInfo == null) {
            Oid octetOID = new Oid("1.2.840.113549.1.7.1");
            this.contentInfo = new ContentInfo(octetOID, new byte[0]);
        }

        return this.contentInfo;
    }

    public boolean isDetached() {
        return this.detached;
    }

    public SignerInfoCollection getSignerInfos() {
        return this.signerInfos;
    }

    public int getVersion() {
        return this.version;
    }

    public void verify(boolean silent) {
        // Passes no extra certificates, so verification relies only on certificates embedded in
        // the message.
        verifyUsing((CertificateCollection) null, silent);
    }

    public void verifyUsing(CertificateCollection extraStore, boolean silent) {
        verifyWith(extraStore);
    }

    private void verifyWith(CertificateCollection extraStore) {
        try {
            // With no prior decode or signing, parsedData is null; the resulting exception
            // surfaces as CryptoException through the catch below.
            Store certificateInfos = this.parsedData.getCertificates();
            // Extra certificates are placed ahead of the embedded ones in a new store; a null or
            // empty collection leaves the embedded store in use.
            if (extraStore != null && extraStore.size() > 0) {
                ArrayList extraCerts = new ArrayList();
                Iterator iterator = extraStore.iterator();

                while (iterator.hasNext()) {
                    extraCerts.add(Converter.toCertificateHolder((X509Cert2) iterator.next()));
                }

                Iterator entries = certificateInfos.getMatches(null).iterator();

                while (entries.hasNext()) {
                    CertificateHolder entry = (CertificateHolder) entries.next();
                    extraCerts.add(entry);
                }

                certificateInfos = new CollectionStore(extraCerts);
            }

            Iterator iterator = this.parsedData.getSignerInfos().getSigners().iterator();

            while (iterator.hasNext()) {
                SignerInformation signerInfo = (SignerInformation) iterator.next();
                Collection collection;
                // Signers identified by subject key identifier are matched by comparing each
                // certificate's key identifier, as hex, with the identifier's string value; other
                // signers use the store's own matching on the signer id.
                if (signerInfo.getSignerId().getSubjectKeyIdentifier() != null) {
                    SubjectIdentifier signerIdentifier = Converter.toSubjectIdentifier(signerInfo.getSignerId());
                    ArrayList subjectCertificates = new ArrayList();
                    Iterator iterator2 = certificateInfos.getMatches(null).iterator();

                    while (iterator2.hasNext()) {
                        CertificateHolder certInfo = (CertificateHolder) iterator2.next();
                        // getSubjectKeyIdentifier hashes the public key when the extension is
                        // absent, so certificates without that extension can still match.
                        String subjectHex = toHexString(getSubjectKeyIdentifier(new X509CertificateInfo(certInfo.getEncoded())), false);
                        if (StringFormatter.areEqual(subjectHex, (String) signerIdentifier.getValue())) {
                            subjectCertificates.add(certInfo);
                        }
                    }

                    collection = ObjectList.fromList(subjectCertificates);
                }

                else {
                    collection = certificateInfos.getMatches(signerInfo.getSignerId());
                }

                // only the first matching certificate is used; none found ends in an exception
                Iterator certIterator = collection.iterator();
                certIterator.hasNext();
                CertificateHolder certInfo = (CertificateHolder) certIterator.next();
                // The first signer that fails verification ends the loop, and signers after it are
                // not checked.
                if (!signerInfo.verify(new SignerInfoVerifierBuilder().build(certInfo))) {
                    throw new CryptoException("Invalid signature");
                }
            }

        }

        catch (Exception e) {
            // Any failure here, including a missing certificate or a verifier that cannot be
            // built, becomes a CryptoException with the original message and no cause attached.
            throw new CryptoException(e.getMessage());
        }
    }

    public void computeDefaultSignature() {
        throw new NotImplementedException();
    }

    public void computeSignatureInteractive() {
        if (this.contentInfo == null) {
            throw new CryptoException("content is empty");
        }

        else {
            throw new NotSupportedException("This requires that the current process is running in user interactive mode. Try to use ComputeSignature(CmsSigner) method.");
        }
    }

    public void computeSignature(CmsSigner signer) {
        // The signer argument must be non-null, because these checks run outside the try block
        // that wraps later errors.
        if (this.contentInfo == null) {
            throw new CryptoException("content is empty");
        }

        else if (signer.getCertificate() == null) {
            throw new CryptoException("Certificate == null");
        }

        else {
            try {
                // When a message already exists, a fresh builder is seeded with its signers and
                // certificates, so the regenerated message keeps them alongside the new signer.
                if (this.parsedData != null) {
                    this.signedDataBuilder = new SignedDataGenerator();
                    this.signedDataBuilder.addSigners(this.parsedData.getSignerInfos());
                    this.signedDataBuilder.addCertificates(this.parsedData.getCertificates());
                }

                X509Cert2 bcCert = signer.getCertificate();
                // Chooses the signing algorithm from the certificate's own signature algorithm
                // name and signs with the certificate's private key.
                ContentSigner bcAlgorithm = buildSignatureAlgorithm(bcCert, bcCert.getPrivateKey());
                CertificateHolder jcCert = Converter.toCertificateHolder(bcCert);
                SignerInfoGenerator sigInfoBuilder = buildSignerInfo(signer).build(bcAlgorithm, jcCert);
                this.signedDataBuilder.addSignerInfoGenerator(sigInfoBuilder);
                // Keeps the public certificate collection free of a second copy of the signer
                // certificate.
                if (!this.getCertificates().contains(bcCert)) {
                    this.getCertificates().add(bcCert);
                }

                // Gathers the signer certificate, then the signer's extra certificates. Those
                // already in the existing message are removed below, because the seeded builder
                // already carries them.
                ArrayList allCerts = new ArrayList();
                allCerts.add(jcCert);
                if (signer.getCertificates() != null) {
                    Iterator iterator = signer.getCertificates().iterator();

                    while (iterator.hasNext()) {
                        X509Cert2 cert = (X509Cert2) iterator.next();
                        allCerts.add(Converter.toCertificateHolder(cert));
                    }
                }

                if (this.parsedData != null) {
                    Iterator iterator = this.parsedData.getCertificates().getMatches(null).iterator();

                    while (iterator.hasNext()) {
                        CertificateHolder jcCertInfo = (CertificateHolder) iterator.next();
                        if (allCerts.contains(jcCertInfo)) {
                            allCerts.remove(jcCertInfo);
                        }
                    }
                }

                CollectionStore certStore = new CollectionStore(allCerts);
                this.signedDataBuilder.addCertificates(certStore);
                // Regenerates the whole message from contentInfo's bytes, embedding the content
                // unless the instance is detached.
                this.parsedData = this.signedDataBuilder.generate(new ProcessableByteArray(this.contentInfo.getContent()), !this.detached);
                SubjectIdentifier signerIdentifier = null;
                SignerInformation signerInfo = null;
                X509Cert2 signerCert = signer.getCertificate();
                Iterator iterator = this.parsedData.getSignerInfos().getSigners().iterator();

                // the new signer is found either by issuer and serial number (type 1) or by subject key identifier (type 2)
                while (iterator.hasNext()) {
                    SignerInformation signInfo = (SignerInformation) iterator.next();
                    SignerId signerId = signInfo.getSignerId();
                    // Type 1 match: issuers are compared as X500Name values and serials as
                    // uppercase hex. BigInteger.toByteArray keeps a sign byte, so a serial with
                    // bytes 00 8F becomes "008F", and the certificate's serial string must carry
                    // the same leading zeros.
                    if (signerId.getIssuer() != null && signerCert.getIssuer() != null && X500Name.getInstance(signerId.getIssuer()).equals(X500Name.getInstance(signerCert.getCertificateInfo().getIssuer().getRawData())) && signerId.getSerialNumber() != null && signerCert.getSerialNumber() != null && Hex.toHexString(signerId.getSerialNumber().toByteArray()).toUpperCase().equals(signerCert.getSerialNumber().toUpperCase())) {
                        signerInfo = signInfo;
                        NameValuePair pair = new NameValuePair(signerCert.getIssuer(), signerCert.getSerialNumber());
                        signerIdentifier = new SubjectIdentifier(1, pair);
                        break;
                    }

                    // Otherwise, a signer whose serial-number bytes equal the certificate's key
                    // identifier hex is taken as a type 2 match.
                    if (signerId.getSerialNumber() != null) {
                        byte[] keyId = getSubjectKeyIdentifier(signerCert.getCertificateInfo());
                        signerIdentifier = new SubjectIdentifier(2, Hex.toHexString(keyId).toUpperCase());
                        if (Hex.toHexString(signerId.getSerialNumber().toByteArray()).toUpperCase().equals(Hex.toHexString(keyId).toUpperCase())) {
                            signerInfo = signInfo;
                            signerIdentifier = new SubjectIdentifier(2, Hex.toHexString(keyId).toUpperCase());
                            break;
                        }
                    }
                }

                // Reached when no signer in the regenerated message matched the signing
                // certificate by either rule.
                if (signerInfo == null) {
                    throw new CryptoException("invalid state");
                }

                else {
                    // The public SignerInfo records the identifier chosen above, the signer's
                    // digest algorithm and attributes, and the library's SignerInformation; its
                    // counter-signer collection starts empty.
                    SignerInfo cmsSigner = new SignerInfo(signerIdentifier, signerCert, signer.getDigestAlgorithm(), new SignerInfoCollection(), signer.getSignedAttributes(), signer.getUnsignedAttributes(), signerInfo.getVersion(), signerInfo);
                    this.signerInfos.add(cmsSigner);
                }
            }

            catch (Exception e) {
                throw new CryptoException(e.getMessage());
            }
        }
    }

    /**
     * Signed attributes are passed through as converted, while unsigned attributes are set only
     * when their conversion gives a non-null table.
     */
    private SignerInfoGeneratorBuilder buildSignerInfo(CmsSigner signer) throws OperatorCreationException {
        SignerInfoGeneratorBuilder signerInfo = new SignerInfoGeneratorBuilder(new DigestCalculatorProviderBuilder().build());
        signerInfo.setSignedAttributes(Converter.toAttributeTable(signer.getSignedAttributes()));
        AttributeTable attributes = Converter.toAttributeTable(signer.getUnsignedAttributes());
        if (attributes != null) {
            signerInfo.setUnsignedAttributes(attributes);
        }

        return signerInfo;
    }

    private ContentSigner buildSignatureAlgorithm(X509Cert signerCert, AsymmetricKey privateKey) throws OperatorCreationException {
        CertificateHolder cert = Converter.toHolder(signerCert);

        try {
            // Converts to a JCA X509Certificate only to read its signature algorithm name. That
            // name, uppercased (for example SHA256WITHRSA), selects the ContentSigner.
            X509Certificate x509Cert = new X509CertificateConverter().getCertificate(cert);
            ContentSignerBuilder builder = new ContentSignerBuilder(x509Cert.getSigAlgName().toUpperCase());
            return builder.build(Converter.toKeyPair(privateKey).getPrivate());
        }

        catch (CertificateException e) {
            throw new CryptoException(e.getMessage());
        }
    }

    public void computeSignatureSilently(CmsSigner signer, boolean silent) {
        // Only a non-silent call without a certificate is rejected here; a silent call without one
        // reaches computeSignature, which throws CryptoException.
        if (!silent && signer.getCertificate() == null) {
            throw new NotSupportedException("This requires that the current process is running in user interactive mode. Try to use ComputeSignature(CmsSigner) method.");
        }

        else {
            this.computeSignature(signer);
        }
    }

    private static byte[] getSubjectKeyIdentifier(X509CertificateInfo info) {
        // 2.5.29.14 is the subject key identifier extension
        X509Extension extension = info.getExtensions().get("2.5.29.14");
        if (extension != null) {
            // The extension value is a DER OCTET STRING whose content octets are the key
            // identifier.
            DerNode asn1 = new DerNode(extension.getValue().getData());
            return asn1.getValue();
        }

        else {
            // without the extension, hash the encoded SubjectPublicKeyInfo
            int tag = 48;
            // Tag 48 (0x30) is SEQUENCE: an outer sequence holds an algorithm sequence of OID and
            // parameters, followed by the key as a BIT STRING (tag 3).
            DerNode sequence = new DerNode((byte) tag);
            DerNode inner = sequence.add(new DerNode((byte) tag));
            inner.add(new DerNode(DigestOidLookup.encodeOid(info.getKeyAlgorithm())));
            inner.add(new DerNode(info.getKeyAlgorithmParameters()));
            int publicKeyTag = 3;
            byte[] publicData = info.getPublicKey();
            // The extra leading zero byte is the BIT STRING unused-bits count, so a 270-byte key
            // becomes 271 content bytes.
            byte[] tmpx = new byte[publicData.length + 1];
            SystemArray.copyCore(SystemArray.wrap(publicData), 0, SystemArray.wrap(tmpx), 1, publicData.length);
            DerNode subjectPublicKey = new DerNode((byte) publicKeyTag, tmpx);
            sequence.add(subjectPublicKey);
            // Hashes the whole encoded SubjectPublicKeyInfo with the algorithm that
            // HashAlgorithm.create() returns.
            HashAlgorithm algorithm = HashAlgorithm.create();
            return algorithm.computeHash(sequence.getBytes());
        }
    }

    public void decode(byte[] encodedMessage) {
        if (encodedMessage == null) {
            throw new ArgumentNullException("encodedMessage");
        }

        else {
            try {
                // parsedData is replaced before the public collections are rebuilt, so a failure
                // partway can leave it out of step with certificates and signerInfos.
                this.parsedData = new SignedDataMessage(encodedMessage);
                Hashtable certMap = new Hashtable();
                // A message with no encapsulated content counts as detached, and contentInfo then
                // gets an empty payload with the parsed content type.
                this.detached = this.parsedData.getSignedContent() == null;
                if (this.detached) {
                    this.contentInfo = new ContentInfo(new Oid(this.parsedData.getSignedContentTypeOid()), new byte[0]);
                }

                else {
                    this.contentInfo = new ContentInfo(new Oid(this.parsedData.getSignedContentTypeOid()), (byte[]) this.parsedData.getSignedContent().getContent());
                }

                this.version = this.parsedData.getVersion();
                Collection certInfos = this.parsedData.getCertificates().getMatches(null);
                CertificateCollection tmpCertificates = new CertificateCollection();
                Iterator certIterator = certInfos.iterator();

                while (certIterator.hasNext()) {
                    CertificateHolder certInfo = (CertificateHolder) certIterator.next();
                    X509Cert2 certificate = new X509Cert2(certInfo.getEncoded());
                    // certMap pairs each certificate with its parsed info, so type 2 lookups can
                    // compute key identifiers.
                    certMap.put(certificate, new X509CertificateInfo(certInfo.getEncoded()));
                    tmpCertificates.add(certificate);
                }

                this.certificates = tmpCertificates;
                this.signerInfos = new SignerInfoCollection();
                // The first certificate seeds the search; each signer's lookup starts from the
                // result of the previous one.
                X509Cert2 signerCert = tmpCertificates.get(0);
                Iterator iterator = this.parsedData.getSignerInfos().getSigners().iterator();

                while (iterator.hasNext()) {
                    SignerInformation signInfo = (SignerInformation) iterator.next();
                    SubjectIdentifier identifier = Converter.toSubjectIdentifier(signInfo.getSignerId());
                    // When nothing matches, the certificate carried over from the previous signer
                    // (at first the first certificate) is returned unchanged.
                    signerCert = this.findMatchingCertificate(certMap, tmpCertificates, identifier, signerCert);
                    if (signerCert == null) {
                        throw new CryptoException("Certificate was not found");
                    }

                    SignerInfoCollection cmsCounterSigners = new SignerInfoCollection();
                    // Digest OID and attributes come from the parsed signer, while counter-signers
                    // are not read and start empty.
                    SignerInfo cmsSigner = new SignerInfo(identifier, signerCert, new Oid(signInfo.getDigestAlgOid()), cmsCounterSigners, Converter.toAttributeCollection(signInfo.getSignedAttributes()), Converter.toAttributeCollection(signInfo.getUnsignedAttributes()), signInfo.getVersion(), signInfo);
                    this.signerInfos.add(cmsSigner);
                }

            }

            catch (Exception e) {
                throw new CryptoException(e.getMessage());
            }
        }
    }

    /**
     * Type 1 compares issuer distinguished-name strings and serial-number strings for exact
     * equality, and type 2 compares each map entry's hex key identifier. Any other type, or no
     * match, returns the certificate passed in.
     */
    private X509Cert2 findMatchingCertificate(Iterable<DictionaryEntry> certMap, Iterable<X509Cert2> certList, SubjectIdentifier signerIdentifier, X509Cert2 matching) {
        X509Cert2 match = matching;
        Iterator iterator;
        // type 1: issuer name and serial number, type 2: subject key identifier
        if (signerIdentifier.getType() == 1) {
            iterator = certList.iterator();

            while (iterator.hasNext()) {
                X509Cert2 signerCert = (X509Cert2) iterator.next();
                String certificateName = signerCert.getIssuerDistinguishedName().getName();
                String signerName = CastHelper.tryCast(signerIdentifier.getValue(), NameValuePair.class).getName();
                if (StringFormatter.areEqual(certificateName, signerName) && StringFormatter.areEqual(signerCert.getSerialNumber(), CastHelper.tryCast(signerIdentifier.getValue(), NameValuePair.class).getValue())) {
                    return signerCert;
                }
            }
        }

        else if (signerIdentifier.getType() == 2) {
            iterator = certMap.iterator();

            while (iterator.hasNext()) {
                DictionaryEntry entry = (DictionaryEntry) iterator.next();
                String subjectKeyIdentifier = toHexString(getSubjectKeyIdentifier((X509CertificateInfo) entry.getValue()), false);
                if (StringFormatter.areEqual(subjectKeyIdentifier, (String) signerIdentifier.getValue())) {
                    // certMap yields DictionaryEntry pairs whose key is the certificate and whose
                    // value is its parsed info.
                    match = (X509Cert2) entry.getKey();
                    break;
                }
            }
        }

        return match;
    }

    public static String toHexString(byte[] inArray, boolean reverse) {


        // Writes each byte as two uppercase hex digits (X2); with reverse it walks from the end,
        // so bytes 0A FF give "0AFF" forward and "FF0A" reversed.
        CharStringBuilder fileXml = new CharStringBuilder();
        if (reverse == true) {
            for (int i1 = inArray.length - 1; i1 >= 0; i1--) {
                fileXml.append(ByteFormatter.format(inArray[i1], "X2"));
            }
        }

        else {
            for (int i1 = 0; i1 < inArray.length; i1++) {
                fileXml.append(ByteFormatter.format(inArray[i1], "X2"));
            }
        }

        return fileXml.toString();
    }

    public byte[] getEncoded() {
        // Requires a prior decode, computeSignature or removeSignerInfo.
        if (this.parsedData == null) {
            throw new NullReferenceException();
        }
        try {
            return parsedData.getEncoded();
        }
        catch (Exception e) {
            throw new CryptoException(e.getMessage());
        }
    }

    public void removeSignerInfo(SignerInfo signerInfo) {
        if (signerInfo == null) {
            throw new ArgumentNullException("signerInfo");
        }

        else {
            // Keeps every signer not equal to the argument; an argument not in the collection
            // still leads to every remaining signer being rebuilt and re-signed.
            SignerInfoCollection temp = new SignerInfoCollection();
            Iterator iterator = ((Iterable<SignerInfo>) this.signerInfos).iterator();

            while (iterator.hasNext()) {
                SignerInfo cmsSigner = (SignerInfo) iterator.next();
                if (!cmsSigner.equals(signerInfo)) {
                    temp.add(cmsSigner);
                }
            }

            this.signerInfos = temp;
            // Every remaining signer is signed again from scratch, so each needs a certificate
            // whose private key can be found.
            this.signedDataBuilder = new SignedDataGenerator();
            ArrayList allCerts = new ArrayList();
            iterator = ((Iterable<SignerInfo>) temp).iterator();

            while (iterator.hasNext()) {
                SignerInfo cmsSigner = (SignerInfo) iterator.next();
                // Only the identifier type and the certificate are passed to the new CmsSigner.
                CmsSigner cmsSigner1 = new CmsSigner(cmsSigner.getSignerIdentifier().getType(), cmsSigner.getCertificate());
                X509Cert2 signerCert = cmsSigner1.getCertificate();
                // look up a certificate with a private key in the store
                if (signerCert.getPrivateKey() == null) {
                    // Searches a CertificateStore for the first certificate that isSameAs the
                    // signer's and has a private key; if none is found, the original certificate
                    // is kept.
                    CertificateStore storeParameters = new CertificateStore();
                    storeParameters.open(0);
                    Iterator iterator1 = storeParameters.getCertificates().getIterator();

                    while (iterator1.hasNext()) {
                        Object obj = iterator1.next();
                        if (obj instanceof X509Cert2) {
                            X509Cert2 selector = (X509Cert2) obj;
                            if (signerCert.isSameAs(selector) && selector.getPrivateKey() != null) {
                                signerCert = selector;
                                break;
                            }
                        }
                    }

                    storeParameters.close();
                }

                // Built from the store certificate when one was found, so the holder and the
                // signing key come from the same certificate.
                CertificateHolder jcCert = Converter.toCertificateHolder(signerCert);

                try {
                    ContentSigner bcAlgorithm = this.buildSignatureAlgorithm(signerCert, signerCert.getPrivateKey());
                    SignerInfoGenerator sigInfoBuilder = this.buildSignerInfo(cmsSigner1).build(bcAlgorithm, jcCert);
                    this.signedDataBuilder.addSignerInfoGenerator(sigInfoBuilder);
                }

                catch (Exception e) {
                    throw new CryptoException(e.getMessage());
                }

                allCerts.add(jcCert);
            }

            // Certificates of the old message are merged in without duplicates before the store is
            // handed to the builder.
            if (this.parsedData != null) {
                iterator = this.parsedData.getCertificates().getMatches(null).iterator();

                while (iterator.hasNext()) {
                    CertificateHolder jcInCert = (CertificateHolder) iterator.next();
                    if (!allCerts.contains(jcInCert)) {
                        allCerts.add(jcInCert);
                    }
                }

                CollectionStore certStore = new CollectionStore(allCerts);

                try {
                    this.signedDataBuilder.addCertificates(certStore);
                }

                catch (CmsException e) {
                    throw new CryptoException(e.getMessage());
                }
            }

            try {
                // Needs contentInfo to be set; the rebuilt message replaces parsedData, while the
                // public certificates collection keeps its current contents.
                this.parsedData = this.signedDataBuilder.generate(new ProcessableByteArray(this.contentInfo.getContent()), !this.detached);
            }

            catch (CmsException e) {
                throw new CryptoException(e.getMessage());
            }
        }
    }

    public void removeSignerInfoAt(int index) {
        // Valid indexes run from 0 to size minus 1; any other index throws ArgumentException.
        if (index >= 0 && index < this.signerInfos.size()) {
            this.removeSignerInfo(this.signerInfos.get(index));
        }

        else {
            throw new ArgumentException("index was out of range");
        }
    }
}
