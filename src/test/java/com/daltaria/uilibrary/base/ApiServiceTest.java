/*
 * Runs a local HttpServer that records the method, URI, X-Auth-Token header and body of each
 * request and answers with fixed JSON. It then sends one GET and one POST through ApiService to
 * check that both carry the static token and where each puts its parameters.
 */
package com.daltaria.uilibrary.base;

import com.alibaba.fastjson.JSONObject;
import com.daltaria.commonlibrary.model.ResponseData;
import com.daltaria.commonlibrary.rx.JsonConverter;
import com.lzy.okrx2.adapter.FlowableBody;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    @Test
    public void requestsCarryTheTokenAndTheirParameters() throws Exception {
        List<String> seen = new ArrayList<>();
        // Port 0 lets the system choose a free port, which is read back when building the base
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The "\\A" delimiter reads the whole body as one token. An empty body yields no
            // token, hence the hasNext check.
            Scanner in = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            String body = in.hasNext() ? in.next() : "";
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("X-Auth-Token") + " " + body);
            byte[] answer = "{\"success\":true,\"code\":\"200\",\"data\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            // The declared length equals the byte count, so the client reads exactly this answer.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            // The interceptor passes each request on unchanged.
            ApiService.init(RuntimeEnvironment.getApplication(), chain -> chain.proceed(chain.request()));
            BaseActivity.token = "tok1";
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            JSONObject params = new JSONObject();
            params.put("page", 2);
            // A null value: the GET query below lists only page=2, so null parameters are left out
            // of it.
            params.put("state", null);
            ResponseData<String> got = ApiService.baseGetRequest(base + "/list", params, null)
                    .converter(new JsonConverter<ResponseData<String>>() {
                    }).adapt(new FlowableBody<>()).blockingFirst();
            assertEquals("ok", got.data);
            params.put("state", "1");
            ApiService.basePostRequest(base + "/save", params, null)
                    .converter(new JsonConverter<ResponseData<String>>() {
                    }).adapt(new FlowableBody<>()).blockingFirst();
            // The GET puts its parameters in the query and sends an empty body. The POST sends
            // them as a JSON body, now including state "1".
            assertEquals("GET /list?page=2 tok1 ", seen.get(0));
            assertEquals("POST /save tok1 {\"page\":2,\"state\":\"1\"}", seen.get(1));
        } finally {
            // Runs in finally so the port is released even when an assertion fails.
            server.stop(0);
        }
    }
}
