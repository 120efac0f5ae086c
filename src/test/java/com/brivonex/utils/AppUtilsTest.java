/*
 * Checks AppUtils under Robolectric, with a local HTTP server as the only network: ad id lookup,
 * dp and px conversion at a set density, reading a field by name, a missing asset, and fetching
 * and parsing the client IP. All tests share the AppUtils singleton.
 */
package com.brivonex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    private final AppUtils utils = AppUtils.getInstance();

    @Test
    public void getAdIdBranches() {
        // An empty config gives the default and JSON gives its key's value, but text that is not
        // JSON gives an empty string, not the default.
        assertEquals("default", utils.getAdId("", "video", "default"));
        assertEquals("v1", utils.getAdId("{\"video\":\"v1\"}", "video", "default"));
        assertEquals("", utils.getAdId("not json", "video", "default"));
    }

    @Test
    @Config(qualifiers = "440dpi")
    public void helpers() {
        Context context = RuntimeEnvironment.getApplication();
        // At 440dpi the density is 2.75: 10dp is 27.5px, which becomes 28, and 100px is about
        // 36.4dp, which becomes 36.
        assertEquals(28, utils.Dp2Px(10, context));
        assertEquals(36, utils.Px2Dp(100, context));
        // An unknown field name gives null rather than throwing.
        assertEquals("m", utils.getFieldValueByName("message", new Exception("m")));
        assertNull(utils.getFieldValueByName("missing", new Exception("m")));
        assertNull(utils.getOriginalFundData(context, "missing.json"));
    }

    @Test
    public void fetchesFromLocalServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A script body that assigns a JSON object; getIp later returns its cip value.
        String text = "var returnCitySN = {\"cip\": \"127.0.0.1\", \"cname\": \"local\"};";
        server.createContext("/", exchange -> {
            byte[] body = text.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/cityjson";
            assertEquals(text, new String(utils.getFile(url), StandardCharsets.UTF_8));
            AppUtils.ipUrl = url;
            utils.initIp();
            // Polls up to 100 times at 50 ms, about five seconds, because getIp can still be null
            // right after initIp returns.
            for (int i = 0; i < 100 && utils.getIp() == null; i++) {
                Thread.sleep(50);
            }
            assertEquals("127.0.0.1", utils.getIp());
        } finally {
            server.stop(0);
        }
    }
}
