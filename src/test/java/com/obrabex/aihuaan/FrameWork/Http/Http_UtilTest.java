/*
 * Runs Http_Util's GET and POST helpers against an in-process HTTP server on a local port. setUp
 * starts a fresh server before each test and tearDown stops it. The /echo path answers with JSON
 * describing the request, so tests can check the method, query, content type and body that the
 * helper sent; /broken always answers 500. Each call reports to a Result object. Its latch lets
 * the test thread wait up to ten seconds for onResponse or onFailure before asserting.
 */
package com.obrabex.aihuaan.FrameWork.Http;

import android.app.Application;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Http_Util against a local server that answers with what it received. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Http_UtilTest {

    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system choose a free port, which is read back below to build base; a
        // backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                // Copies the request body in 1 KB chunks until read signals the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                JSONObject json = new JSONObject();
                try {
                    json.put("method", exchange.getRequestMethod());
                    // The raw query is URL-decoded so a test can compare readable text; with no
                    // query, String.valueOf turns null into "null".
                    json.put("query", URLDecoder.decode(String.valueOf(exchange.getRequestURI().getRawQuery()), "UTF-8"));
                    // A missing Content-Type header likewise becomes the text "null".
                    json.put("type", String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")));
                    // Decoding the form-encoded body lets non-ASCII values read back as the
                    // characters that were sent.
                    json.put("body", URLDecoder.decode(body.toString("UTF-8"), "UTF-8"));
                } catch (org.json.JSONException e) {
                    // JSONException is wrapped in an IOException, the only checked exception
                    // handle may throw.
                    throw new IOException(e);
                }
                byte[] answer = json.toString().getBytes("UTF-8");
                // The exact length is sent, so the client reads a body of fixed length.
                exchange.sendResponseHeaders(200, answer.length);
                OutputStream out = exchange.getResponseBody();
                out.write(answer);
                out.close();
            }
        });
        server.createContext("/broken", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // A length of -1 means no response body; the exchange is then closed at once.
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static class Result implements HttpResult_InterFace {
        /**
         * A single count, so whichever callback arrives first releases await.
         */
        final CountDownLatch done = new CountDownLatch(1);
        JSONObject json;
        IOException error;

        @Override
        public void onResponse(Call call, JSONObject json) {
            this.json = json;
            done.countDown();
        }

        @Override
        public void onFailure(Call call, IOException e) {
            error = e;
            done.countDown();
        }

        /**
         * Fails with "no answer" if neither callback arrives within ten seconds; returns this so a
         * field can be checked in the same expression.
         */
        Result await() throws InterruptedException {
            assertTrue("no answer", done.await(10, TimeUnit.SECONDS));
            return this;
        }
    }

    private static Map<String, String> map() {
        Map<String, String> map = new HashMap<>();
        // A non-ASCII value, so the tests also check that encoding and decoding keep the
        // characters intact.
        map.put("name", "华安");
        return map;
    }

    @Test
    public void getSendsTheMapAsQueryAndHandsTheJsonToOnResponse() throws Exception {
        Result result = new Result();
        Http_Util.Http_Get_Map(base + "/echo", map(), RuntimeEnvironment.getApplication(), true, false, result);

        result.await();
        assertNull(result.error);
        assertEquals("GET", result.json.getString("method"));
        // The echo server decodes the query, so the map's single entry must arrive as name=华安.
        assertEquals("name=华安", result.json.getString("query"));
    }

    @Test
    public void postSendsTheMapFormEncoded() throws Exception {
        Result result = new Result();
        Http_Util.Http_Post(base + "/echo", map(), RuntimeEnvironment.getApplication(), true, false, result);

        result.await();
        assertNull(result.error);
        assertEquals("POST", result.json.getString("method"));
        // startsWith allows a charset parameter after the media type.
        assertTrue(result.json.getString("type").startsWith("application/x-www-form-urlencoded"));
        assertEquals("name=华安", result.json.getString("body"));
    }

    @Test
    public void aClosedPortOrAnErrorStatusReachesOnFailure() throws Exception {
        // Binds a free local port and closes it at once, so unless something else takes the port,
        // the GET finds nothing listening and is refused.
        ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        int closedPort = socket.getLocalPort();
        socket.close();
        Result refused = new Result();
        Http_Util.Http_Get("http://127.0.0.1:" + closedPort + "/echo", RuntimeEnvironment.getApplication(), true, false, refused);
        Result broken = new Result();
        Http_Util.Http_Post(base + "/broken", map(), RuntimeEnvironment.getApplication(), true, false, broken);

        // Both calls are expected to end in onFailure: the refused connection and the 500 answer
        // each give an error and no JSON.
        assertNotNull(refused.await().error);
        assertNull(refused.json);
        assertNotNull(broken.await().error);
        assertNull(broken.json);
    }
}
