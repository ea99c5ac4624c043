/*
 * Checks that metered keys are not accepted by two servers: the default metering address, and a
 * local HTTP server that answers every request with 200 and the word accepted. After the refusal,
 * no consumption is counted and a new document keeps its page limit. Empty or null keys are
 * refused, and the exception names the key.
 */
package com.aspose.page;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.xps.XpsDocument;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class MeteredTest {
    @Test
    void theMeteringServerRefusesTheKeysAndNothingIsCounted() throws Exception {
        ExceptionBase e = assertThrows(ExceptionBase.class, () -> new Metered().setMeteredKey("public", "private"));
        assertEquals("Authentication failed.", e.getMessage());
        // Even after flush, both consumption totals must stay at zero.
        Metered.flush();
        assertEquals(0.0, Metered.getConsumptionQuantity());
        assertEquals(0.0, Metered.getConsumptionCredit());
    }

    @Test
    void aServerAnsweringAcceptedUnsignedAuthenticatesNothing() throws Exception {
        // Port 0 lets the system pick a free loopback port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] answer = "accepted".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        // The old value is saved so that finally can restore it, or clear the property if it was
        // unset, leaving later tests unaffected.
        String url = System.getProperty("page.metering.url");
        System.setProperty("page.metering.url", "http://localhost:" + server.getAddress().getPort());
        try {
            ExceptionBase e = assertThrows(ExceptionBase.class, () -> new Metered().setMeteredKey("public", "private"));
            assertEquals("Authentication failed.", e.getMessage());
            // Evaluation mode stays: a document takes four pages at most.
            XpsDocument document = new XpsDocument();
            // A further addPage after these three must be refused, which shows the keys did not
            // lift the limit.
            for (int i = 0; i < 3; i++) {
                document.addPage();
            }
            assertThrows(IndexOutOfBoundsException.class, () -> document.addPage());
        } finally {
            if (url == null) {
                System.clearProperty("page.metering.url");
            } else {
                System.setProperty("page.metering.url", url);
            }
            // stop(0) closes the server without waiting for open exchanges.
            server.stop(0);
        }
    }

    @Test
    void missingKeysAreNamed() {
        // An empty public key counts as missing, just like null. With both keys bad, publicKey is
        // the one named.
        assertEquals("publicKey", assertThrows(ArgumentNullException.class, () -> new Metered().setMeteredKey("", null)).getParamName());
        // An empty private key is refused on its own, and privateKey is named.
        assertEquals("privateKey", assertThrows(ArgumentNullException.class, () -> new Metered().setMeteredKey("public", "")).getParamName());
    }
}
