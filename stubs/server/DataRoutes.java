/*
 * Stand-in for the app's cloud service (not the real service): the device-operation SMS code and
 * the device encryption key it unlocks, video encryption on/off, the offline notice and the alarm
 * tone of a device, and the account's alarm trusteeship services, all read from and written to the
 * server's in-memory state.
 */
package com.telnetix.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnetix.stub.server.CloudState.Device;
import com.telnetix.stub.server.StubCloudServer.CloudError;
import com.telnetix.stub.server.StubCloudServer.Request;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

final class DataRoutes {

    /** Older interfaces: a wrong SMS code (the app adds 100000: 101011). */
    static final int VERIFY_CODE_ERROR = 1011;

    private static final SecureRandom RANDOM = new SecureRandom();

    private final StubCloudServer server;
    /** User id -> the device-operation SMS code last sent to the account's phone. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** User id -> the services (plugin id -> service status) the account has subscribed to. */
    final Map<String, Map<String, Integer>> trusteeships = new HashMap<>();

    DataRoutes(StubCloudServer server) {
        this.server = server;
    }

    void register() {
        server.legacy("POST", "api/other/smsCode/deviceOp", this::sendSmsCode);
        server.legacy("POST", "api/device/query/encryptkey", this::encryptKey);
        server.v3("PUT", "v3/devices/{deviceSerial}/encrypt", this::switchEncrypt);
        server.v3("PUT", "v3/devices/{deviceSerial}/offline/notify", this::switchOfflineNotify);
        server.legacy("POST", "api/music/config", this::configAlarmMusic);
        server.legacy("POST", "api/music/alarmMusic", this::alarmMusic);
        server.v3("GET", "v3/devices/trusteeship", this::trusteeships);
    }

    private JsonObject sendSmsCode(Request r) {
        // Four digits: the app's SMS dialog takes four (EZPasswordUtils' four boxes).
        String code = String.format("%04d", RANDOM.nextInt(10000));
        smsCodes.put(r.account.userId, code);
        String phone = r.account.phone == null ? "" : r.account.phone;
        JsonObject data = new JsonObject();
        data.addProperty("fuzzyContact", phone.length() > 7
                ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : phone);
        data.addProperty("type", 1);
        return AccountRoutes.wrap("data", data);
    }

    /** The device's key, once the SMS code sent last is given back; the code is then used up. */
    private JsonObject encryptKey(Request r) throws CloudError {
        Device device = DeviceRoutes.device(r.account, r.param("serial"));
        String code = smsCodes.get(r.account.userId);
        if (code == null || !code.equals(r.param("checkcode"))) {
            throw new CloudError(VERIFY_CODE_ERROR, "verify code error");
        }
        smsCodes.remove(r.account.userId);
        JsonObject body = new JsonObject();
        body.addProperty("data", device.password);
        return body;
    }

    private JsonObject switchEncrypt(Request r) throws CloudError {
        Device device = DeviceRoutes.device(r.account, r.var("deviceSerial"));
        String enable = r.param("enable");
        if (!"0".equals(enable) && !"1".equals(enable)) {
            throw new CloudError(DeviceRoutes.PARAM_ERROR, "enable is 0 or 1");
        }
        device.keyValues.put("isEncrypt", enable);
        return new JsonObject();
    }

    private JsonObject switchOfflineNotify(Request r) throws CloudError {
        Device device = DeviceRoutes.device(r.account, r.var("deviceSerial"));
        device.keyValues.put("offlineNotify", r.param("enable", "0"));
        return new JsonObject();
    }

    private JsonObject configAlarmMusic(Request r) throws CloudError {
        Device device = DeviceRoutes.device(r.account, r.param("deviceSerial"));
        String musicId = r.param("musicId", "");
        if (musicId.isEmpty()) {
            throw new CloudError(DeviceRoutes.PARAM_ERROR, "musicId is empty");
        }
        device.keyValues.put("alarmMusic", musicId);
        return new JsonObject();
    }

    private JsonObject alarmMusic(Request r) throws CloudError {
        Device device = DeviceRoutes.device(r.account, r.param("deviceSerial"));
        JsonObject data = new JsonObject();
        data.addProperty("id", device.keyValues.getOrDefault("alarmMusic", "0"));
        return AccountRoutes.wrap("data", data);
    }

    private JsonObject trusteeships(Request r) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> e : trusteeships.getOrDefault(r.account.userId,
                new HashMap<String, Integer>()).entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("pluginId", e.getKey());
            o.addProperty("serviceStatus", e.getValue());
            list.add(o);
        }
        return AccountRoutes.wrap("trusteeShips", list);
    }
}
