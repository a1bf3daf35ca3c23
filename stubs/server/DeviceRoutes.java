/*
 * Stand-in for the app's cloud service (not the real service): camera groups, the device list with
 * its filters (statuses, switches, cloud), batch statuses, switches, defence, key-value settings,
 * device removal, upgrade rules and the configurations (system, P2P, gray, client-defined, client
 * version), the account's watch-over status and device auto-upgrade setting, all read from and
 * written to CloudState.
 */
package com.telnetix.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnetix.stub.server.CloudState.Account;
import com.telnetix.stub.server.CloudState.Camera;
import com.telnetix.stub.server.CloudState.Device;
import com.telnetix.stub.server.CloudState.Group;
import com.telnetix.stub.server.CloudState.Upgrade;
import com.telnetix.stub.server.StubCloudServer.CloudError;
import com.telnetix.stub.server.StubCloudServer.Request;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class DeviceRoutes {

    static final int PARAM_ERROR = 1001;
    static final int DEVICE_NOT_EXIST = 2000;
    static final int GROUP_NOT_EXIST = 2100;
    /** Client type of the Android app in configurations. */
    static final int ANDROID = 3;

    private final StubCloudServer server;
    private final CloudState state;

    DeviceRoutes(StubCloudServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
        server.v3("GET", "v3/groups", this::groups);
        server.v3("POST", "v3/groups", this::addGroup);
        server.v3("PUT", "v3/groups/{groupId}", this::renameGroup);
        server.v3("PUT", "v3/groups/{groupId}/resources", this::moveToGroup);
        server.v3("DELETE", "v3/groups/{groupId}", this::deleteGroup);
        server.v3("GET", "v3/devices/list", this::deviceList);
        server.v3("GET", "v3/devices/info", this::deviceInfo);
        server.v3("GET", "v3/devices/status/batch", this::batchStatus);
        server.v3("PUT", "v3/devices/{deviceSerial}/{channelNo}/switch", this::setSwitch);
        server.v3("PUT", "v3/devices/{deviceSerial}/defence", this::setDefence);
        server.v3("PUT", "v3/devices/{deviceSerial}/{channelNo}/keyvalue", this::setKeyValue);
        server.v3("GET", "v3/devices/{deviceSerial}/upgrade/package", this::upgradePackage);
        server.legacy("POST", "api/device/delete", this::deleteDevice);
        server.v3("GET", "v3/upgraderule", this::upgradeRules);
        server.v3Open("GET", "v3/configurations/system/info", r -> AccountRoutes.wrap("systemConfigInfo", state.systemConfig));
        server.v3Open("GET", "v3/p2pbusiness/configurations/p2p", r -> AccountRoutes.wrap("p2pConfigInfo", state.p2pConfig));
        server.v3Open("GET", "v3/configurations/gray/info", this::grayConfigs);
        server.v3Open("GET", "v3/configurations/client/defined", this::clientConfigs);
        // The HTTPDNS configuration is kept with the client-defined ones; without one it is empty.
        server.v3Open("GET", "v3/configurations/httpdns", r -> AccountRoutes.wrap("httpDnsConfig",
                new com.google.gson.JsonPrimitive(state.clientConfigs.getOrDefault("httpDnsConfig", "{}"))));
        server.legacy("POST", "api/config/list", r -> AccountRoutes.wrap("configInfo", configList(null)));
        server.v3Open("GET", "v3/clients/v1/config/version/check", this::clientVersion);
        server.v3Open("GET", "v3/clients/version/lastest", this::clientVersion);
        server.v3("GET", "v3/devices/watchover/status", this::watchOverStatus);
        server.v3("GET", "v3/device/autoupgrade/query", this::autoUpgrade);
    }

    // ---------------- groups ----------------

    private JsonObject groups(Request r) {
        List<JsonObject> items = new ArrayList<>();
        for (Group group : r.account.groups) {
            items.add(groupJson(r.account, group));
        }
        return AccountRoutes.wrap("groups", CloudState.array(items));
    }

    private JsonObject addGroup(Request r) throws CloudError {
        String name = r.param("name", "");
        if (name.isEmpty()) {
            throw new CloudError(PARAM_ERROR, "group name is empty");
        }
        Group group = state.addGroup(r.account, name);
        move(r.account, group.id, r.list("resources"));
        return AccountRoutes.wrap("group", groupJson(r.account, group));
    }

    private JsonObject renameGroup(Request r) throws CloudError {
        Group group = group(r);
        String name = r.param("name", "");
        if (name.isEmpty()) {
            throw new CloudError(PARAM_ERROR, "group name is empty");
        }
        group.name = name;
        return AccountRoutes.wrap("group", groupJson(r.account, group));
    }

    private JsonObject moveToGroup(Request r) throws CloudError {
        move(r.account, group(r).id, r.list("resources"));
        return new JsonObject();
    }

    /** The cameras of a deleted group go to the first group that remains. */
    private JsonObject deleteGroup(Request r) throws CloudError {
        Group group = group(r);
        r.account.groups.remove(group);
        int target = r.account.groups.isEmpty() ? 0 : r.account.groups.get(0).id;
        for (Device device : r.account.devices.values()) {
            for (Camera camera : device.cameras) {
                if (camera.groupId == group.id) {
                    camera.groupId = target;
                }
            }
        }
        return new JsonObject();
    }

    private static void move(Account account, int groupId, List<String> serials) {
        for (String serial : serials) {
            Device device = account.devices.get(serial);
            if (device != null) {
                for (Camera camera : device.cameras) {
                    camera.groupId = groupId;
                }
            }
        }
    }

    private Group group(Request r) throws CloudError {
        Group group = null;
        try {
            group = CloudState.group(r.account, Integer.parseInt(r.var("groupId")));
        } catch (NumberFormatException ignored) {
        }
        if (group == null) {
            throw new CloudError(GROUP_NOT_EXIST, "group does not exist");
        }
        return group;
    }

    private static JsonObject groupJson(Account account, Group group) {
        JsonObject o = new JsonObject();
        o.addProperty("id", group.id);
        o.addProperty("name", group.name);
        o.addProperty("index", group.index);
        o.addProperty("createTime", CloudState.format(group.createTime, "yyyy-MM-dd HH:mm:ss"));
        o.addProperty("userId", account.userId);
        return o;
    }

    // ---------------- devices ----------------

    /** One page of the devices with a camera in the group (-1: all devices). */
    private JsonObject deviceList(Request r) {
        int groupId = r.intParam("groupId", -1);
        int offset = r.intParam("offset", 0);
        int limit = r.intParam("limit", 8);
        List<Device> inGroup = new ArrayList<>();
        for (Device device : r.account.devices.values()) {
            if (groupId == -1 || !cameras(device, groupId).isEmpty()) {
                inGroup.add(device);
            }
        }
        List<Device> page = inGroup.subList(Math.min(offset, inGroup.size()),
                Math.min(offset + limit, inGroup.size()));
        JsonObject body = devicesBody(r.account, page, groupId, filters(r));
        body.add("page", AccountRoutes.page(offset, limit, inGroup.size()));
        return body;
    }

    private JsonObject deviceInfo(Request r) throws CloudError {
        List<Device> devices = new ArrayList<>();
        for (String serial : r.list("deviceSerials")) {
            devices.add(device(r.account, serial));
        }
        return devicesBody(r.account, devices, -1, filters(r));
    }

    private JsonObject devicesBody(Account account, List<Device> devices, int groupId, Set<String> filters) {
        JsonArray deviceInfos = new JsonArray();
        JsonArray cameraInfos = new JsonArray();
        JsonArray resources = new JsonArray();
        JsonObject statusInfos = new JsonObject();
        JsonObject switchInfos = new JsonObject();
        JsonObject statusExtInfos = new JsonObject();
        JsonObject cloudInfos = new JsonObject();
        JsonObject shareInfos = new JsonObject();
        for (Device device : devices) {
            deviceInfos.add(deviceJson(account, device));
            for (Camera camera : device.cameras) {
                cameraInfos.add(cameraJson(device, camera));
                if (groupId == -1 || camera.groupId == groupId) {
                    resources.add(resourceJson(device, camera));
                }
                JsonObject cloud = new JsonObject();
                cloud.addProperty("deviceSerial", device.deviceSerial);
                cloud.addProperty("channelNo", camera.channelNo);
                cloud.addProperty("status", camera.cloudStatus);
                cloud.addProperty("validDays", camera.cloudValidDays);
                cloudInfos.add(cameraId(device, camera), cloud);
                // The account owns its cameras; none is shared to friends or WeChat yet.
                JsonObject share = new JsonObject();
                share.addProperty("deviceSerial", device.deviceSerial);
                share.addProperty("owner", true);
                shareInfos.add(cameraId(device, camera), share);
            }
            JsonObject status = new JsonObject();
            status.addProperty("deviceSerial", device.deviceSerial);
            status.addProperty("globalStatus", device.status == 1 ? 0 : 1);
            status.addProperty("isEncrypt", Integer.parseInt(device.keyValues.getOrDefault("isEncrypt", "0")));
            status.addProperty("diskState", device.keyValues.getOrDefault("diskState", "1"));
            if ("1".equals(device.keyValues.get("isEncrypt"))) {
                // What the app checks a video password against: MD5 of the MD5 of the device's code.
                status.addProperty("encryptPwd", CloudState.md5(CloudState.md5(device.password)));
            }
            if (device.keyValues.containsKey("diskBlackLevel")) {
                // The SD card's compatibility level (2: the card is on the black list).
                JsonObject level = new JsonObject();
                level.addProperty("level", device.keyValues.get("diskBlackLevel"));
                JsonArray levels = new JsonArray();
                levels.add(level);
                status.add("diskBlackListLevel", levels);
            }
            statusInfos.add(device.deviceSerial, status);
            JsonArray switches = new JsonArray();
            for (Map.Entry<Integer, Boolean> e : device.switches.entrySet()) {
                JsonObject s = new JsonObject();
                s.addProperty("deviceSerial", device.deviceSerial);
                s.addProperty("type", e.getKey());
                s.addProperty("enable", e.getValue());
                switches.add(s);
            }
            switchInfos.add(device.deviceSerial, switches);
            JsonObject ext = new JsonObject();
            ext.addProperty("deviceSerial", device.deviceSerial);
            ext.addProperty("upgradeAvailable", upgrade(device) != null ? 1 : 0);
            ext.addProperty("offlineNotify", Integer.parseInt(device.keyValues.getOrDefault("offlineNotify", "0")));
            statusExtInfos.add(device.deviceSerial, ext);
        }
        JsonObject body = new JsonObject();
        body.add("deviceInfos", deviceInfos);
        body.add("cameraInfos", cameraInfos);
        body.add("resources", resources);
        if (filters.contains("STATUS")) {
            body.add("statusInfos", statusInfos);
        }
        if (filters.contains("SWITCH")) {
            body.add("switchStatusInfos", switchInfos);
        }
        if (filters.contains("STATUS_EXT")) {
            body.add("statusExtInfos", statusExtInfos);
        }
        if (filters.contains("CLOUD")) {
            body.add("cloudInfos", cloudInfos);
        }
        if (filters.contains("SHARE")) {
            body.add("shareInfos", shareInfos);
        }
        return body;
    }

    private JsonObject deviceJson(Account account, Device device) {
        JsonObject o = new JsonObject();
        o.addProperty("deviceSerial", device.deviceSerial);
        o.addProperty("fullSerial", device.deviceSerial);
        o.addProperty("name", device.name);
        o.addProperty("deviceType", device.deviceType);
        o.addProperty("deviceCategory", device.deviceCategory);
        o.addProperty("category", device.deviceCategory);
        o.addProperty("version", device.version);
        o.addProperty("status", device.status);
        o.addProperty("offlineTime", device.offlineTime);
        o.addProperty("channelNumber", device.cameras.size());
        o.addProperty("userId", account.userId);
        o.addProperty("defence", device.defence);
        o.addProperty("supportExtShort", device.supportExtShort);
        o.addProperty("riskLevel", Integer.parseInt(device.keyValues.getOrDefault("riskLevel", "0")));
        // The device's own fields for its lens privacy (switch 7) and light (303).
        o.addProperty("privacyStatus", device.switches.getOrDefault(7, false) ? 1 : 0);
        o.addProperty("securityLightStatus", device.switches.getOrDefault(303, false) ? 1 : 0);
        o.addProperty("userDeviceCreateTime", CloudState.format(device.addTime, "yyyy-MM-dd HH:mm:ss"));
        return o;
    }

    private static JsonObject cameraJson(Device device, Camera camera) {
        JsonObject o = new JsonObject();
        o.addProperty("cameraId", cameraId(device, camera));
        o.addProperty("deviceSerial", device.deviceSerial);
        o.addProperty("channelNo", camera.channelNo);
        o.addProperty("cameraName", camera.name);
        o.addProperty("groupId", camera.groupId);
        o.addProperty("isShared", 0);
        o.addProperty("isShow", 1);
        o.addProperty("videoLevel", camera.videoLevel);
        // The qualities the camera streams: balanced on its sub stream, HD on its main stream.
        JsonArray qualities = new JsonArray();
        for (int level = 1; level <= 2; level++) {
            JsonObject quality = new JsonObject();
            quality.addProperty("videoLevel", level);
            quality.addProperty("streamType", 3 - level);
            qualities.add(quality);
        }
        o.add("videoQualityInfos", qualities);
        o.addProperty("devType", device.deviceType);
        return o;
    }

    private static JsonObject resourceJson(Device device, Camera camera) {
        JsonObject o = new JsonObject();
        o.addProperty("resourceId", cameraId(device, camera));
        o.addProperty("deviceSerial", device.deviceSerial);
        o.addProperty("channelNo", camera.channelNo);
        o.addProperty("localIndex", String.valueOf(camera.channelNo));
        o.addProperty("name", camera.name);
        o.addProperty("category", device.deviceCategory);
        o.addProperty("deviceCategory", device.deviceCategory);
        o.addProperty("resourceCategory", device.deviceCategory);
        o.addProperty("groupId", camera.groupId);
        o.addProperty("isCamera", 1);
        o.addProperty("isShared", 0);
        o.addProperty("conceal", 0);
        o.add("extInfos", new JsonObject());
        return o;
    }

    static String cameraId(Device device, Camera camera) {
        return device.deviceSerial + "-" + camera.channelNo;
    }

    private static List<Camera> cameras(Device device, int groupId) {
        List<Camera> result = new ArrayList<>();
        for (Camera camera : device.cameras) {
            if (camera.groupId == groupId) {
                result.add(camera);
            }
        }
        return result;
    }

    private static Set<String> filters(Request r) {
        return new HashSet<>(r.list("filter"));
    }

    static Device device(Account account, String serial) throws CloudError {
        Device device = serial == null ? null : account.devices.get(serial);
        if (device == null) {
            throw new CloudError(DEVICE_NOT_EXIST, "device does not exist");
        }
        return device;
    }

    private JsonObject batchStatus(Request r) throws CloudError {
        JsonArray list = new JsonArray();
        for (String serial : r.list("deviceSerials")) {
            Device device = device(r.account, serial);
            JsonArray channels = new JsonArray();
            for (Camera camera : device.cameras) {
                JsonObject channel = new JsonObject();
                channel.addProperty("channelNo", camera.channelNo);
                channel.addProperty("status", device.status);
                channels.add(channel);
            }
            JsonObject status = new JsonObject();
            status.addProperty("deviceSerial", serial);
            status.add("channelNos", channels);
            list.add(status);
        }
        JsonObject vo = new JsonObject();
        vo.add("deviceStatus", list);
        JsonObject body = AccountRoutes.wrap("deviceBatchStatusVo", vo);
        body.addProperty("lastModifyTime", System.currentTimeMillis());
        return body;
    }

    private JsonObject setSwitch(Request r) throws CloudError {
        Device device = device(r.account, r.var("deviceSerial"));
        String type = r.param("type");
        String enable = r.param("enable");
        if (type == null || enable == null) {
            throw new CloudError(PARAM_ERROR, "type and enable are needed");
        }
        device.switches.put(Integer.parseInt(type), "1".equals(enable) || "true".equalsIgnoreCase(enable));
        return new JsonObject();
    }

    private JsonObject setDefence(Request r) throws CloudError {
        Device device = device(r.account, r.var("deviceSerial"));
        device.defence = r.intParam("defence", device.defence);
        return new JsonObject();
    }

    private JsonObject setKeyValue(Request r) throws CloudError {
        Device device = device(r.account, r.var("deviceSerial"));
        String key = r.param("key", "");
        if (key.isEmpty()) {
            throw new CloudError(PARAM_ERROR, "key is empty");
        }
        device.keyValues.put(key, r.param("value", ""));
        return new JsonObject();
    }

    private JsonObject deleteDevice(Request r) throws CloudError {
        device(r.account, r.param("deviceSerial"));
        r.account.devices.remove(r.param("deviceSerial"));
        return new JsonObject();
    }

    // ---------------- upgrades and configurations ----------------

    /** The upgrade rule of the device's type when it offers a version other than the device's. */
    private Upgrade upgrade(Device device) {
        Upgrade upgrade = state.upgrades.get(device.deviceType);
        return upgrade != null && !upgrade.version.equals(device.version) ? upgrade : null;
    }

    private JsonObject upgradeRules(Request r) {
        JsonArray list = new JsonArray();
        for (Device device : r.account.devices.values()) {
            Upgrade upgrade = upgrade(device);
            if (upgrade != null) {
                JsonObject o = new JsonObject();
                o.addProperty("deviceSerial", device.deviceSerial);
                o.addProperty("packageVersion", upgrade.version);
                o.addProperty("packageUrl", FileRoutes.firmwareUrl(server, device.deviceType, upgrade));
                o.addProperty("supportYsUpgrade", 1);
                o.addProperty("tipType", upgrade.tipType);
                o.addProperty("upgadeTip", upgrade.tip);
                list.add(o);
            }
        }
        return AccountRoutes.wrap("deviceUpgradeInfos", list);
    }

    private JsonObject upgradePackage(Request r) throws CloudError {
        Device device = device(r.account, r.var("deviceSerial"));
        Upgrade upgrade = upgrade(device);
        if (upgrade == null) {
            return new JsonObject();
        }
        JsonObject info = new JsonObject();
        info.addProperty("version", upgrade.version);
        info.addProperty("firmwareCode", device.deviceType);
        info.addProperty("url", FileRoutes.firmwareUrl(server, device.deviceType, upgrade));
        return AccountRoutes.wrap("packageInfo", info);
    }

    private JsonObject grayConfigs(Request r) {
        JsonArray list = new JsonArray();
        for (String type : r.list("grayTypes")) {
            try {
                String value = state.grayConfigs.get(Integer.parseInt(type));
                if (value != null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("grayType", Integer.parseInt(type));
                    o.addProperty("switchStatus", value);
                    list.add(o);
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return AccountRoutes.wrap("grayConfigInfos", list);
    }

    /** The client-defined configurations (all, or the one of configKey). */
    private JsonObject clientConfigs(Request r) {
        JsonArray list = configList(r.param("configKey"));
        // Two reply beans of the app read this interface, one as configInfos, one as clientConfigs.
        JsonObject body = AccountRoutes.wrap("configInfos", list);
        body.add("clientConfigs", list);
        return body;
    }

    private JsonArray configList(String key) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> e : state.clientConfigs.entrySet()) {
            if (key == null || key.equals(e.getKey())) {
                JsonObject o = new JsonObject();
                o.addProperty("configKey", e.getKey());
                o.addProperty("configValue", e.getValue());
                o.addProperty("clientType", ANDROID);
                list.add(o);
            }
        }
        return list;
    }

    /** The offered client when its version is newer than the one in the clientVersion header. */
    private JsonObject clientVersion(Request r) {
        JsonObject offered = state.clientVersion;
        String current = r.header("clientVersion");
        if (offered == null || current == null
                || compareVersions(CloudState.str(offered, "latestVersion", ""), current) <= 0) {
            return new JsonObject();
        }
        JsonObject info = offered.deepCopy();
        info.addProperty("clientVersion", current);
        String url = CloudState.str(info, "updatePackageUrl", "");
        if (!url.isEmpty() && !url.contains("://")) {
            info.addProperty("updatePackageUrl", server.getBaseUrl() + url);
        }
        return AccountRoutes.wrap("clientVersionInfo", info);
    }

    /** Compares dotted versions number by number ("5.10.0" > "5.9.1"). */
    static int compareVersions(String a, String b) {
        String[] pa = a.split("[^0-9]+");
        String[] pb = b.split("[^0-9]+");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long x = i < pa.length && !pa[i].isEmpty() ? Long.parseLong(pa[i]) : 0;
            long y = i < pb.length && !pb[i].isEmpty() ? Long.parseLong(pb[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    // ---------------- account settings ----------------

    /** The account's watch-over service status; no status when it has none. */
    private JsonObject watchOverStatus(Request r) {
        return r.account.watchOverStatus == null ? new JsonObject()
                : AccountRoutes.wrap("watchOverStatus", r.account.watchOverStatus);
    }

    private JsonObject autoUpgrade(Request r) {
        JsonObject body = new JsonObject();
        body.addProperty("autoUpgrade", r.account.autoUpgrade);
        return body;
    }
}
