/*
 * Stand-in for the app's cloud service (not the real service): what the playback pages ask besides
 * the records (RecordRoutes): the cloud filter rule of a camera, the family faces it knows, the
 * backup of device records to the cloud space, and the value-added activity check, which always
 * answers unpaid (no permission, not activated).
 */
package com.telnetix.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnetix.stub.server.CloudState.Camera;
import com.telnetix.stub.server.CloudState.Device;
import com.telnetix.stub.server.CloudState.Record;
import com.telnetix.stub.server.StubCloudServer.CloudError;
import com.telnetix.stub.server.StubCloudServer.Request;

import java.util.Map;

final class PlaybackRoutes {

    /** Filter service errors: not opened, expired. */
    static final int FILTER_NOT_OPENED = 70003;
    static final int FILTER_EXPIRED = 70004;

    private static final String[] CLOUD_LABELS = {"cloud_human", "cloud_car", "cloud_pets", "cloud_face"};

    private final StubCloudServer server;

    PlaybackRoutes(StubCloudServer server) {
        this.server = server;
    }

    void register() {
        server.v3("GET", "v3/clouds/filterRule", this::filterRule);
        server.v3("GET", "v3/faceservice/member/query", this::deviceFaces);
        server.v3("GET", "v3/faceservice/queryAggregateDetectByMember", this::faceDetects);
        server.v3("POST", "v3/clouds/cloudspace/devbackup/collection", this::backup);
        server.v3("POST", "v3/clouds/cloudspace/devbackup/active", r -> pauseBackup(r, false));
        server.v3("POST", "v3/clouds/cloudspace/devbackup/pause", r -> pauseBackup(r, true));
        server.v3("POST", "v3/mall/valueAdded/activity/check", this::activityCheck);
    }

    private static Camera camera(Request r, String serial, int channelNo) throws CloudError {
        return RecordRoutes.camera(DeviceRoutes.device(r.account, serial), channelNo);
    }

    /** The cloud label filters (types 1..4); each is usable only with a running cloud plan. */
    private JsonObject filterRule(Request r) throws CloudError {
        Camera camera = camera(r, r.param("deviceSerial"), r.intParam("channelNo", 1));
        JsonArray items = new JsonArray();
        for (int i = 0; i < CLOUD_LABELS.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("type", i + 1);
            item.addProperty("name", CLOUD_LABELS[i]);
            item.addProperty("enable", camera.cloudStatus == 1);
            items.add(item);
        }
        JsonObject rule = new JsonObject();
        rule.addProperty("filter", 1);
        rule.addProperty("multi", true);
        rule.add("item", items);
        JsonArray errors = new JsonArray();
        if (camera.cloudStatus != 1) {
            JsonObject error = new JsonObject();
            error.addProperty("code", camera.cloudStatus == 2 ? FILTER_EXPIRED : FILTER_NOT_OPENED);
            errors.add(error);
        }
        JsonObject info = new JsonObject();
        info.addProperty("rule", rule.toString());
        info.add("errorCodes", errors);
        return AccountRoutes.wrap("filterRule", info);
    }

    private JsonObject deviceFaces(Request r) throws CloudError {
        Camera camera = camera(r, r.param("subSerial"), r.intParam("channelNo", 1));
        JsonArray members = new JsonArray();
        for (Map.Entry<String, String> face : camera.faces.entrySet()) {
            JsonObject member = new JsonObject();
            member.addProperty("memberId", face.getKey());
            member.addProperty("nickName", face.getValue());
            members.add(member);
        }
        return AccountRoutes.wrap("memberInfo", AccountRoutes.wrap("memberListInfos", members));
    }

    /** One page (offset, limit) of the family faces the camera saw. */
    private JsonObject faceDetects(Request r) throws CloudError {
        Camera camera = camera(r, r.param("deviceSerial"), r.intParam("channelNo", 1));
        int offset = r.intParam("offset", 0);
        int limit = r.intParam("limit", 20);
        JsonArray infos = new JsonArray();
        int index = 0;
        for (Map.Entry<String, String> face : camera.faces.entrySet()) {
            if (index >= offset && index < offset + limit) {
                JsonObject member = new JsonObject();
                member.addProperty("memberId", face.getKey());
                member.addProperty("nickName", face.getValue());
                JsonObject info = new JsonObject();
                info.add("memberData", member);
                info.addProperty("totalCount", camera.faces.size());
                infos.add(info);
            }
            index++;
        }
        JsonObject body = AccountRoutes.wrap("dynamicInfos", infos);
        JsonObject page = AccountRoutes.page(offset, limit, camera.faces.size());
        page.addProperty("hasNext", offset + limit < camera.faces.size());
        body.add("page", page);
        return body;
    }

    /** Copies the device records of [beginTime, endTime] to the cloud space. */
    private JsonObject backup(Request r) throws CloudError {
        JsonObject bean = RecordRoutes.jsonBody(r);
        Device device = DeviceRoutes.device(r.account, CloudState.str(bean, "deviceSerial", null));
        if (device.status != 1) {
            throw new CloudError(RecordRoutes.DEVICE_OFFLINE, "device is offline");
        }
        Camera camera = camera(r, device.deviceSerial, CloudState.num(bean, "channelNo", 1));
        long begin = RecordRoutes.time(CloudState.str(bean, "beginTime", null));
        long end = RecordRoutes.time(CloudState.str(bean, "endTime", null));
        int count = 0;
        for (Record record : camera.deviceRecords) {
            if (record.start < end && record.stop > begin) {
                Record copy = new Record();
                copy.start = Math.max(record.start, begin);
                copy.stop = Math.min(record.stop, end);
                copy.type = record.type;
                camera.backups.add(copy);
                count++;
            }
        }
        if (count == 0) {
            throw new CloudError(RecordRoutes.PARAM_ERROR, "no record in the time range");
        }
        return new JsonObject();
    }

    private JsonObject pauseBackup(Request r, boolean paused) throws CloudError {
        JsonObject bean = RecordRoutes.jsonBody(r);
        camera(r, CloudState.str(bean, "deviceSerial", null), CloudState.num(bean, "channelNo", 1)).backupPaused = paused;
        return new JsonObject();
    }

    /** Each asked activity, unpaid: no permission and not activated. */
    private JsonObject activityCheck(Request r) {
        JsonArray infos = new JsonArray();
        for (String id : r.list("activityIds")) {
            JsonObject info = new JsonObject();
            info.addProperty("activityId", Integer.parseInt(id));
            info.addProperty("hasPermission", false);
            info.addProperty("activated", false);
            infos.add(info);
        }
        return AccountRoutes.wrap("activityInfo", infos);
    }
}
