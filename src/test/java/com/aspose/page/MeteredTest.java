package com.aspose.page;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ExceptionBase;

import org.junit.jupiter.api.Test;

class MeteredTest {
    @Test
    void theMeteringServerRefusesTheKeysAndNothingIsCounted() throws Exception {
        ExceptionBase e = assertThrows(ExceptionBase.class, () -> new Metered().setMeteredKey("public", "private"));
        assertEquals("Authentication failed.", e.getMessage());
        Metered.flush();
        assertEquals(0.0, Metered.getConsumptionQuantity());
        assertEquals(0.0, Metered.getConsumptionCredit());
    }

    @Test
    void missingKeysAreNamed() {
        assertEquals("publicKey", assertThrows(ArgumentNullException.class, () -> new Metered().setMeteredKey("", null)).getParamName());
        assertEquals("privateKey", assertThrows(ArgumentNullException.class, () -> new Metered().setMeteredKey("public", "")).getParamName());
    }
}
