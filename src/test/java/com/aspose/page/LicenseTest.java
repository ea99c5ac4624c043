/*
 * Loads licences from in-memory UTF-8 text and from a path, and checks that each bad case is
 * refused: a made-up signature, text that is not XML, XML without its parts, a missing file and a
 * null path. A refused licence must leave the mode at Evaluation.
 */
package com.aspose.page;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.aspose.page.internal.licensing.LicenseException;
import com.aspose.page.internal.licensing.LicenseLoader;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class LicenseTest {
    private static ByteArrayInputStream stream(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void aSignedLookingLicenceIsRefusedAndEvaluationStays() {
        String licence = "<License><Data><Products><Product>All</Product></Products>"
                + "<SubscriptionExpiry>29991231</SubscriptionExpiry></Data><Signature>AAAA</Signature></License>";
        // The XML has the shape of a licence, with products, an expiry and a signature, yet
        // loading it must still throw.
        assertThrows(LicenseException.class, () -> new License().setLicense(stream(licence)));
        // The mode is read from static loader state, so the failed load must leave it at
        // Evaluation.
        assertEquals(LicenseMode.Evaluation, LicenseLoader.getLicenseMode());
    }

    @Test
    void malformedAndMissingLicencesAreRefused() {
        assertThrows(LicenseException.class, () -> new License().setLicense(stream("not xml")));
        assertThrows(LicenseException.class, () -> new License().setLicense(stream("<License><Data/></License>")));
        assertThrows(LicenseException.class, () -> new License().setLicense("no-such-licence.lic"));
        // A null path raises NullPointerException, not the LicenseException of the other cases.
        assertThrows(NullPointerException.class, () -> new License().setLicense((String) null));
    }
}
