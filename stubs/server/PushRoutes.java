/*
 * Stand-in for the app's cloud service (not the real service): the push channels of a terminal.
 * The app sends the channels it can be reached on (its own long link, and a maker's channel with
 * that channel's token) with its login and again when a token changes; they are kept per terminal,
 * each registration replacing the last. Nothing is pushed from here.
 */
package com.telnetix.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnetix.stub.server.StubCloudServer.CloudError;
import com.telnetix.stub.server.StubCloudServer.Request;

import java.util.LinkedHashMap;
import java.util.Map;

final class PushRoutes {

    /** The registration is not a list of channels. */
    static final int PARAM_ERROR = 1001;

    private final StubCloudServer server;

    /** "userId/featureCode" of a terminal -> the channels it registered last. */
    final Map<String, JsonArray> channels = new LinkedHashMap<>();

    PushRoutes(StubCloudServer server) {
        this.server = server;
    }

    void register() {
        server.v3("PUT", "v3/push", this::registerChannels);
    }

    private JsonObject registerChannels(Request r) throws CloudError {
        keep(r.account.userId, r.header("featureCode"), r.param("pushRegisterJson", ""));
        return new JsonObject();
    }

    /** Keeps the channels that a terminal of the user sends (JSON text of a list). */
    void keep(String userId, String featureCode, String registerJson) throws CloudError {
        JsonArray list;
        try {
            list = JsonParser.parseString(registerJson).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new CloudError(PARAM_ERROR, "pushRegisterJson is not a list of channels");
        }
        for (JsonElement channel : list) {
            if (!channel.isJsonObject() || !channel.getAsJsonObject().has("channel")) {
                throw new CloudError(PARAM_ERROR, "a channel has no type: " + channel);
            }
        }
        channels.put(userId + "/" + featureCode, list);
    }
}
