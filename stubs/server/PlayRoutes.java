/*
 * Stand-in for the app's cloud service (not the real service): what the live player asks of it —
 * play tokens, the high-risk permission, shunt authorisation, batteries, PTZ and baby-monitor head
 * commands, PTZ presets, the phone QR code that hands over a device's verification code, the live
 * VIP window, device key-values and share notices. All state is kept in memory and computed from the requests.
 */
package com.telnetix.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnetix.stub.server.CloudState.Camera;
import com.telnetix.stub.server.CloudState.Device;
import com.telnetix.stub.server.StubCloudServer.CloudError;
import com.telnetix.stub.server.StubCloudServer.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PlayRoutes {

    /** A QR code waits for the phone (0) until the phone has sent its data (2). */
    static final int QR_WAITING = 0;
    static final int QR_DONE = 2;

    private final StubCloudServer server;
    private final Set<String> shuntAuthorized = new HashSet<>();
    /** "serial_channel" -> presets by index. */
    private final Map<String, Map<Integer, JsonObject>> presets = new HashMap<>();
    /** QR code id -> the data the phone sent, "" until then. */
    private final Map<String, String> qrCodes = new LinkedHashMap<>();

    PlayRoutes(StubCloudServer server) {
        this.server = server;
    }

    void register() {
        server.v3("GET", "v3/streaming/tokens", this::tokens);
        server.v3("GET", "v3/devices/{deviceSerial}/risk/permission",
                r -> bool("permission", device(r) != null));
        server.v3("GET", "v3/devices/{deviceSerial}/shunt/auth",
                r -> bool("authorized", shuntAuthorized.contains(device(r).deviceSerial)));
        server.v3("POST", "v3/devices/{deviceSerial}/{channelNo}/shunt/auth", r -> {
            shuntAuthorized.add(device(r).deviceSerial);
            return null;
        });
        server.v3("GET", "v3/devices/{deviceSerial}/{channelNo}/batteries", this::batteries);
        // The camera takes a PTZ or baby-monitor head command while it is online.
        server.v3("PUT", "v3/devices/{deviceSerial}/{channelNo}/ptz", this::command);
        server.v3("PUT", "v3/devices/{deviceSerial}/{channelNo}/baby/control", this::command);
        server.legacy("POST", "api/device/preset/list", this::presetList);
        server.legacy("POST", "api/device/preset/set", this::presetSet);
        server.legacy("POST", "api/device/preset/config", this::presetConfig);
        server.legacy("POST", "api/camera/setVideoLevel", this::setVideoLevel);
        server.v3("GET", "v3/clientconfig/qrcode/{bizType}/info", r -> {
            String id = UUID.randomUUID().toString();
            qrCodes.put(id, "");
            return AccountRoutes.wrap("qrCodeId", new com.google.gson.JsonPrimitive(id));
        });
        server.v3("GET", "v3/clientconfig/qrcode/{bizType}/data/{uuid}", this::qrCodeData);
        // The phone that scanned the code sends the device's data (JSON text in "data"); "latest"
        // names the newest code.
        server.v3Open("POST", "stub/clientconfig/qrcode/{uuid}/data", r -> {
            String id = r.var("uuid");
            for (String code : qrCodes.keySet()) {
                id = r.var("uuid").equals("latest") ? code : id;
            }
            if (!qrCodes.containsKey(id)) {
                throw new CloudError(DeviceRoutes.PARAM_ERROR, "no such QR code");
            }
            qrCodes.put(id, r.param("data", ""));
            return null;
        });
        server.v3("GET", "v3/real/service/info", r -> {
            JsonObject body = bool("hasTryoutRealService", false);
            body.add("userAuthoritys", new JsonArray());
            return body;
        });
        server.v3("PUT", "v3/devconfig/v1/keyValue/{deviceSerial}/{channelNo}/op", r -> {
            device(r).keyValues.put(r.param("key", ""), r.param("value", ""));
            return null;
        });
        // No share announcement is running.
        server.v3("GET", "v3/sharemng/pay/announcement/info", r -> new JsonObject());
    }

    private JsonObject tokens(Request r) {
        JsonArray tokens = new JsonArray();
        for (int i = Math.max(0, Math.min(r.intParam("count", 1), 1000)); i > 0; i--) {
            tokens.add(UUID.randomUUID().toString().replace("-", ""));
        }
        return AccountRoutes.wrap("tokens", tokens);
    }

    private JsonObject batteries(Request r) throws CloudError {
        device(r);
        JsonObject battery = new JsonObject();
        battery.addProperty("Name", "battery");
        battery.addProperty("Remaining", 80);
        battery.addProperty("Status", 0);
        battery.addProperty("percentage", 80);
        JsonArray list = new JsonArray();
        list.add(battery);
        return AccountRoutes.wrap("batteries", list);
    }

    private JsonObject command(Request r) throws CloudError {
        Device device = device(r);
        if (device.status != 1) {
            throw new CloudError(RecordRoutes.DEVICE_OFFLINE, "device offline");
        }
        if (r.param("command", "").isEmpty() || r.param("action", "").isEmpty()) {
            throw new CloudError(DeviceRoutes.PARAM_ERROR, "command or action missing");
        }
        return null;
    }

    // ---------------- presets (older interfaces) ----------------

    private Map<Integer, JsonObject> presetsOf(Request r) throws CloudError {
        String serial = r.param("subSerial", r.param("deviceSerial"));
        DeviceRoutes.device(r.account, serial);
        return presets.computeIfAbsent(serial + "_" + r.param("channelNo", "1"), k -> new HashMap<>());
    }

    private JsonObject presetList(Request r) throws CloudError {
        List<JsonObject> items = new ArrayList<>(presetsOf(r).values());
        return AccountRoutes.wrap("data", CloudState.array(items));
    }

    private JsonObject presetSet(Request r) throws CloudError {
        Map<Integer, JsonObject> list = presetsOf(r);
        int index = 1;
        while (list.containsKey(index)) {
            index++;
        }
        JsonObject preset = new JsonObject();
        preset.addProperty("subSerial", r.param("subSerial"));
        preset.addProperty("channelNo", r.intParam("channelNo", 1));
        preset.addProperty("index", index);
        preset.addProperty("picUrl", server.getBaseUrl() + "stub/preset/" + r.param("subSerial") + "/" + index + ".jpg");
        list.put(index, preset);
        return AccountRoutes.wrap("data", preset);
    }

    /** GOTO_PRESET moves to a preset that exists; CLE_PRESET deletes it. */
    private JsonObject presetConfig(Request r) throws CloudError {
        Map<Integer, JsonObject> list = presetsOf(r);
        int index = r.intParam("index", 0);
        if (!list.containsKey(index)) {
            throw new CloudError(DeviceRoutes.PARAM_ERROR, "no such preset");
        }
        if ("CLE_PRESET".equals(r.param("configPreset"))) {
            list.remove(index);
        }
        return null;
    }

    // ---------------- phone QR code ----------------

    private JsonObject qrCodeData(Request r) throws CloudError {
        String data = qrCodes.get(r.var("uuid"));
        if (data == null) {
            throw new CloudError(DeviceRoutes.PARAM_ERROR, "no such QR code");
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", data.isEmpty() ? QR_WAITING : QR_DONE);
        body.addProperty("data", data);
        return body;
    }

    /** The camera plays the chosen quality from now on; it has only balanced (1) and HD (2). */
    private JsonObject setVideoLevel(Request r) throws CloudError {
        int level = r.intParam("videoLevel", -1);
        if (level < 1 || level > 2) {
            throw new CloudError(DeviceRoutes.PARAM_ERROR, "no such quality");
        }
        Camera camera = DeviceRoutes.device(r.account, r.param("deviceSerial")).camera(r.intParam("channelNo", 1));
        if (camera == null) {
            throw new CloudError(DeviceRoutes.PARAM_ERROR, "no such camera");
        }
        camera.videoLevel = level;
        return null;
    }

    // ---------------- helpers ----------------

    private static Device device(Request r) throws CloudError {
        return DeviceRoutes.device(r.account, r.var("deviceSerial"));
    }

    private static JsonObject bool(String name, boolean value) {
        JsonObject body = new JsonObject();
        body.addProperty(name, value);
        return body;
    }

    private static final Pattern PART = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"[^\"]*\")?\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n(.*?)\\r\\n--", Pattern.DOTALL);

    /** Adds the fields of a multipart form (the older interfaces' uploads) to the request's parameters. */
    static void readMultipart(Request r, String contentType) {
        if (contentType != null && contentType.startsWith("multipart/")) {
            Matcher m = PART.matcher(r.body);
            while (m.find()) {
                r.params.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(m.group(2));
            }
        }
    }
}
