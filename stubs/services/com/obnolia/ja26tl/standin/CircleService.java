// Stand-in for the circle (feed) server: GET /circle/list answers the recorded pages of
// circles.json (page number -> circles), each cut to the asked size; pages it has no record of
// answer an empty list.
package com.obnolia.ja26tl.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

public class CircleService implements StandInServices.Service {
    /** While set, the server is down for maintenance: every request is refused with this message. */
    public static volatile String maintenance;

    private final JsonObject pages;

    public CircleService() throws IOException {
        pages = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("stubs/services/com/obnolia/ja26tl/standin/circles.json")), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Override
    public String handle(String method, String path, Map<String, String> params) {
        if (!"GET".equals(method) || !"/circle/list".equals(path)) {
            return null;
        }
        JsonObject reply = new JsonObject();
        String refusal = maintenance;
        if (refusal != null) {
            reply.addProperty("code", 503);
            reply.addProperty("message", refusal);
            return reply.toString();
        }
        JsonArray page = pages.has(params.get("page")) ? pages.getAsJsonArray(params.get("page")) : new JsonArray();
        JsonArray data = new JsonArray();
        for (int i = 0; i < page.size() && i < Integer.parseInt(params.get("size")); i++) {
            data.add(page.get(i));
        }
        reply.addProperty("code", 0);
        reply.addProperty("message", "成功");
        reply.add("data", data);
        return reply.toString();
    }
}
