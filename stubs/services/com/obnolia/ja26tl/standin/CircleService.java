// Stand-in for the circle (feed) server: GET /circle/list answers the circles of circles.json in
// the asked order (1: hot, most comments and likes first; 3: new, latest first), one page of the
// asked size at a time; a page past the end answers an empty list.
package com.obnolia.ja26tl.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class CircleService implements StandInServices.Service {
    /** While set, the server is down for maintenance: every request is refused with this message. */
    public static volatile String maintenance;

    private final JsonArray circles;

    public CircleService() throws IOException {
        circles = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("stubs/services/com/obnolia/ja26tl/standin/circles.json")), StandardCharsets.UTF_8)).getAsJsonArray();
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
        List<JsonElement> ordered = new ArrayList<>();
        circles.forEach(ordered::add);
        if ("1".equals(params.get("order"))) {
            ordered.sort(Comparator.comparingLong(c -> -(vo(c).get("comments").getAsLong() + vo(c).get("likes").getAsLong())));
        } else if ("3".equals(params.get("order"))) {
            ordered.sort(Comparator.comparing((JsonElement c) -> vo(c).get("createTime").getAsString()).reversed());
        }
        int size = Integer.parseInt(params.get("size"));
        JsonArray data = new JsonArray();
        for (int i = (Integer.parseInt(params.get("page")) - 1) * size; i >= 0 && i < ordered.size() && data.size() < size; i++) {
            data.add(ordered.get(i));
        }
        reply.addProperty("code", 0);
        reply.addProperty("message", "成功");
        reply.add("data", data);
        return reply.toString();
    }

    private static JsonObject vo(JsonElement circle) {
        return circle.getAsJsonObject().getAsJsonObject("circleVo");
    }
}
