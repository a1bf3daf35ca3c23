/*
 * Stand-in for the app's cloud service (not the real service): the records of the cameras. The
 * device (SD card) records are answered in the protocol's packed forms (zlib + Base64: a JSON list,
 * 8 bytes a record, or one bit a second), the cloud records as file lists; all come from the
 * records of CloudState.
 */
package com.telnetix.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnetix.stub.server.CloudState.Camera;
import com.telnetix.stub.server.CloudState.Device;
import com.telnetix.stub.server.CloudState.Record;
import com.telnetix.stub.server.StubCloudServer.CloudError;
import com.telnetix.stub.server.StubCloudServer.Request;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.Deflater;

final class RecordRoutes {

    static final int DEVICE_OFFLINE = 2003;
    static final int CAMERA_NOT_EXIST = 2001;
    static final int PARAM_ERROR = 1001;

    private static final String DAY = "yyyy-MM-dd";
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private final StubCloudServer server;

    RecordRoutes(StubCloudServer server) {
        this.server = server;
    }

    void register() {
        server.v3("GET", "v3/streaming/v2/records", this::recordsV2);
        server.v3("GET", "v3/streaming/common/records", this::recordsV3);
        server.v3("GET", "v3/streaming/intelligent/records", this::recordsByFilter);
        server.v3("GET", "v3/streaming/records/month", this::monthRecords);
        server.v3("GET", "v3/clouds/videosIncrPerDay", this::cloudDay);
        server.v3("GET", "v3/clouds/videoDays", this::cloudDays);
        server.v3("GET", "v3/clouds/videos/list", this::cloudLatest);
        server.v3("POST", "v3/clouds/videoDetails", this::cloudDetails);
        server.v3("POST", "v3/clouds/videos/delete", this::cloudDelete);
        server.v3("DELETE", "v3/clouds/videos/deleteAll", this::cloudDeleteAll);
    }

    // ---------------- device records ----------------

    /** Records of [startTime, stopTime], at most size of them, as a packed JSON list. */
    private JsonObject recordsV2(Request r) throws CloudError {
        Camera camera = onlineCamera(r);
        long from = time(r.param("startTime"));
        long to = time(r.param("stopTime"));
        int size = r.intParam("size", 100);
        List<Record> records = between(camera.deviceRecords, from, to);
        JsonArray list = new JsonArray();
        for (int i = 0; i < Math.min(size, records.size()); i++) {
            Record record = records.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("B", CloudState.format(record.start, "yyyy-MM-dd'T'HH:mm:ss"));
            o.addProperty("E", CloudState.format(record.stop, "yyyy-MM-dd'T'HH:mm:ss"));
            o.addProperty("Type", record.type);
            list.add(o);
        }
        JsonObject body = new JsonObject();
        body.addProperty("isFinished", records.size() <= size ? 1 : 0);
        body.addProperty("records", pack(list.toString().getBytes(StandardCharsets.UTF_8)));
        return body;
    }

    /** Records of the day of startTime: 8 bytes each (start h m s, stop h m s, type, 0). */
    private JsonObject recordsV3(Request r) throws CloudError {
        Camera camera = onlineCamera(r);
        long from = time(r.param("startTime"));
        long to = time(r.param("stopTime"));
        int size = r.intParam("size", 1500);
        long dayStart = dayStart(from);
        List<Record> records = between(camera.deviceRecords, Math.max(from, dayStart),
                Math.min(to, dayStart + 86400000L - 1));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int count = Math.min(size, records.size());
        for (int i = 0; i < count; i++) {
            Record record = records.get(i);
            writeTime(out, record.start);
            writeTime(out, Math.min(record.stop, dayStart + 86399000L));
            out.write(record.type);
            out.write(0);
        }
        return v3Body(dayStart, count, count == records.size(), r.intParam("version", 1), out.toByteArray());
    }

    /**
     * Records of the day whose type is in filter (types, comma separated; any other filter keeps
     * all), one bit a second from midnight, least significant bit first.
     */
    private JsonObject recordsByFilter(Request r) throws CloudError {
        Camera camera = onlineCamera(r);
        long from = time(r.param("startTime"));
        long dayStart = dayStart(from);
        Set<Integer> types = new HashSet<>();
        for (String part : r.list("filter")) {
            try {
                types.add(Integer.parseInt(part));
            } catch (NumberFormatException ignored) {
                types.clear();
                break;
            }
        }
        byte[] bits = new byte[86400 / 8];
        int count = 0;
        for (Record record : between(camera.deviceRecords, dayStart, dayStart + 86400000L - 1)) {
            if (!types.isEmpty() && !types.contains(record.type)) {
                continue;
            }
            count++;
            int first = (int) ((Math.max(record.start, dayStart) - dayStart) / 1000);
            int last = (int) Math.min(86399, (record.stop - dayStart) / 1000 - 1);
            for (int s = first; s <= last; s++) {
                bits[s / 8] |= 1 << (s % 8);
            }
        }
        return v3Body(dayStart, count, true, r.intParam("version", 1), count == 0 ? new byte[0] : bits);
    }

    private JsonObject monthRecords(Request r) throws CloudError {
        Camera camera = onlineCamera(r);
        int year = r.intParam("year", 0);
        int month = r.intParam("month", 0);
        Set<Integer> days = new TreeSet<>();
        Calendar calendar = Calendar.getInstance();
        for (Record record : camera.deviceRecords) {
            calendar.setTimeInMillis(record.start);
            if (calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) + 1 == month) {
                days.add(calendar.get(Calendar.DAY_OF_MONTH));
            }
        }
        StringBuilder text = new StringBuilder();
        for (int day : days) {
            text.append(text.length() == 0 ? "" : ",").append(day);
        }
        JsonObject body = new JsonObject();
        body.addProperty("days", text.toString());
        return body;
    }

    private static JsonObject v3Body(long dayStart, int count, boolean finished, int version, byte[] data) {
        JsonObject body = new JsonObject();
        body.addProperty("searchCount", count);
        body.addProperty("version", version);
        body.addProperty("isFinished", finished ? 1 : 0);
        body.addProperty("baseDay", CloudState.format(dayStart, DAY));
        body.addProperty("data", data.length == 0 ? "" : pack(data));
        return body;
    }

    private Camera onlineCamera(Request r) throws CloudError {
        Device device = DeviceRoutes.device(r.account, r.param("deviceSerial"));
        if (device.status != 1) {
            throw new CloudError(DEVICE_OFFLINE, "device is offline");
        }
        return camera(device, r.intParam("channelNo", 1));
    }

    private static void writeTime(ByteArrayOutputStream out, long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        out.write(calendar.get(Calendar.HOUR_OF_DAY));
        out.write(calendar.get(Calendar.MINUTE));
        out.write(calendar.get(Calendar.SECOND));
    }

    /** zlib then Base64, as the record replies carry their data. */
    private static String pack(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    // ---------------- cloud records ----------------

    /** The cloud files of one day (searchDate yyyy-MM-dd or yyyyMMdd) and video type (-1: all). */
    private JsonObject cloudDay(Request r) throws CloudError {
        Device device = DeviceRoutes.device(r.account, r.param("deviceSerial"));
        Camera camera = camera(device, r.intParam("channelNo", 1));
        long dayStart = day(r.param("searchDate"));
        int videoType = r.intParam("videoType", -1);
        List<JsonObject> files = new ArrayList<>();
        for (Record record : between(camera.cloudFiles, dayStart, dayStart + 86400000L - 1)) {
            if (videoType < 0 || record.type == videoType) {
                files.add(cloudFile(r.account, device, camera, record, false));
            }
        }
        return AccountRoutes.wrap("files", CloudState.array(files));
    }

    /** The days that hold cloud files, newest first: the playback page opens the first one. */
    private JsonObject cloudDays(Request r) throws CloudError {
        Device device = DeviceRoutes.device(r.account, r.param("deviceSerial"));
        Camera camera = camera(device, r.intParam("channelNo", 1));
        Set<String> days = new TreeSet<>(java.util.Comparator.reverseOrder());
        for (Record record : camera.cloudFiles) {
            days.add(CloudState.format(record.start, DAY));
        }
        JsonArray list = new JsonArray();
        for (String day : days) {
            JsonObject o = new JsonObject();
            o.addProperty("day", day);
            o.addProperty("cloudStorage", 1);
            list.add(o);
        }
        return AccountRoutes.wrap("videoDays", list);
    }

    /** The newest cloud files, newest first, at most limit of them. */
    private JsonObject cloudLatest(Request r) throws CloudError {
        Device device = DeviceRoutes.device(r.account, r.param("deviceSerial"));
        Camera camera = camera(device, r.intParam("channelNo", 1));
        List<Record> all = new ArrayList<>(camera.cloudFiles);
        all.sort((a, b) -> Long.compare(b.start, a.start));
        List<JsonObject> files = new ArrayList<>();
        for (int i = 0; i < Math.min(all.size(), r.intParam("limit", 10)); i++) {
            files.add(cloudFile(r.account, device, camera, all.get(i), true));
        }
        return AccountRoutes.wrap("files", CloudState.array(files));
    }

    /** Details (cover, stream address) of the files named by seqIds in the JSON body. */
    private JsonObject cloudDetails(Request r) throws CloudError {
        JsonObject bean = jsonBody(r);
        Device device = DeviceRoutes.device(r.account, CloudState.str(bean, "deviceSerial", null));
        Camera camera = camera(device, CloudState.num(bean, "channelNo", 1));
        Set<Long> ids = seqIds(bean);
        List<JsonObject> files = new ArrayList<>();
        for (Record record : camera.cloudFiles) {
            if (ids.contains(record.seqId)) {
                files.add(cloudFile(r.account, device, camera, record, true));
            }
        }
        return AccountRoutes.wrap("files", CloudState.array(files));
    }

    /** Deletes the files named by seqIds, or every file of searchDate; none fails here. */
    private JsonObject cloudDelete(Request r) throws CloudError {
        JsonObject bean = jsonBody(r);
        Device device = DeviceRoutes.device(r.account, CloudState.str(bean, "deviceSerial", null));
        Camera camera = camera(device, CloudState.num(bean, "channelNo", 1));
        Set<Long> ids = seqIds(bean);
        String date = CloudState.str(bean, "searchDate", null);
        long dayStart = date == null ? -1 : day(date);
        Iterator<Record> it = camera.cloudFiles.iterator();
        while (it.hasNext()) {
            Record record = it.next();
            if (ids.contains(record.seqId)
                    || (dayStart >= 0 && record.start >= dayStart && record.start < dayStart + 86400000L)) {
                it.remove();
            }
        }
        return AccountRoutes.wrap("fails", new JsonArray());
    }

    private JsonObject cloudDeleteAll(Request r) throws CloudError {
        Device device = DeviceRoutes.device(r.account, r.param("deviceSerial"));
        camera(device, r.intParam("channelNo", 1)).cloudFiles.clear();
        return AccountRoutes.wrap("fails", new JsonArray());
    }

    private JsonObject cloudFile(CloudState.Account account, Device device, Camera camera, Record record,
                                 boolean detail) {
        JsonObject o = new JsonObject();
        o.addProperty("seqId", record.seqId);
        o.addProperty("deviceSerial", device.deviceSerial);
        o.addProperty("channelNo", camera.channelNo);
        o.addProperty("ownerId", account.userId);
        o.addProperty("startTime", record.start);
        o.addProperty("stopTime", record.stop);
        o.addProperty("startTimeStr", CloudState.format(record.start, TIME));
        o.addProperty("stopTimeStr", CloudState.format(record.stop, TIME));
        o.addProperty("videoLong", (record.stop - record.start) / 1000);
        o.addProperty("videoType", record.type);
        o.addProperty("fileType", 0);
        o.addProperty("fileSize", record.size);
        o.addProperty("createTime", CloudState.format(record.stop, TIME));
        if (detail) {
            String base = server.getBaseUrl() + "cloud/" + device.deviceSerial + "/" + camera.channelNo + "/" + record.seqId;
            o.addProperty("coverPic", base + "/cover.jpg");
            // The cloud stream server as host:port, which the stream client connects to.
            java.net.URI uri = java.net.URI.create(server.getBaseUrl());
            o.addProperty("streamUrl", uri.getHost() + ":" + uri.getPort());
        }
        return o;
    }

    // ---------------- helpers ----------------

    static Camera camera(Device device, int channelNo) throws CloudError {
        Camera camera = device.camera(channelNo);
        if (camera == null) {
            throw new CloudError(CAMERA_NOT_EXIST, "camera does not exist");
        }
        return camera;
    }

    /** The records starting in [from, to], by start time. */
    private static List<Record> between(List<Record> records, long from, long to) {
        List<Record> result = new ArrayList<>();
        for (Record record : records) {
            if (record.start >= from && record.start <= to) {
                result.add(record);
            }
        }
        result.sort((a, b) -> Long.compare(a.start, b.start));
        return result;
    }

    static long time(String text) throws CloudError {
        if (text == null) {
            throw new CloudError(PARAM_ERROR, "time is missing");
        }
        try {
            return new SimpleDateFormat(TIME).parse(text.replace('T', ' ')).getTime();
        } catch (ParseException e) {
            throw new CloudError(PARAM_ERROR, "bad time " + text);
        }
    }

    private static long day(String text) throws CloudError {
        if (text == null) {
            throw new CloudError(PARAM_ERROR, "date is missing");
        }
        try {
            return new SimpleDateFormat(text.contains("-") ? DAY : "yyyyMMdd").parse(text).getTime();
        } catch (ParseException e) {
            throw new CloudError(PARAM_ERROR, "bad date " + text);
        }
    }

    private static long dayStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    static JsonObject jsonBody(Request r) throws CloudError {
        try {
            return JsonParser.parseString(r.body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new CloudError(PARAM_ERROR, "body is not a JSON object");
        }
    }

    private static Set<Long> seqIds(JsonObject bean) {
        Set<Long> ids = new HashSet<>();
        if (bean.has("seqIds") && bean.get("seqIds").isJsonArray()) {
            for (JsonElement id : bean.getAsJsonArray("seqIds")) {
                ids.add(id.getAsLong());
            }
        }
        return ids;
    }
}
