/*
 * Stand-in for the app's cloud service (not the real service): the in-memory state of the stand-in
 * server. Accounts, sessions, terminals, QR login codes, groups, devices, cameras, switches,
 * configurations and records live here; the seed file loads the first of them, the requests change
 * them.
 */
package com.telnetix.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CloudState {

    /** A QR login code moves NEW -> SCANNED -> CONFIRMED -> USED. */
    enum QrState { NEW, SCANNED, CONFIRMED, USED }

    static final class Account {
        String userId;
        String userName;
        /** MD5 hex of the password, lower case, as the app sends it. */
        String passwordMd5;
        String phone;
        String email;
        String nickname;
        String location = "";
        long regDate;
        boolean needReview;
        /** Agreed to the current privacy policy (privacy label 1); a seed account may say false. */
        boolean privacyAgreed = true;
        /** The friend invites the account received (friendMobile, showName each). */
        JsonArray friendInvites = new JsonArray();
        /** The account's watch-over service status (a TrusteeDeviceStatus); null when it has none. */
        JsonObject watchOverStatus;
        /** The account's device auto-upgrade setting. */
        int autoUpgrade;
        /** Whether the account has a store account. */
        boolean osAccount;
        int terminalBinded;
        int terminalOpened;
        final List<Terminal> terminals = new ArrayList<>();
        final List<Group> groups = new ArrayList<>();
        final Map<String, Device> devices = new LinkedHashMap<>();
        int nextGroupId = 1;
    }

    static final class Terminal {
        String featureCode;
        String name;
        String signType;
        long lastModified;
    }

    static final class Session {
        String sessionId;
        String refreshId;
        String userId;
        String featureCode;
        long expiresAt;
    }

    static final class QrCode {
        String code;
        String bizAction;
        long createdAt;
        QrState state = QrState.NEW;
        String userId;
    }

    static final class Group {
        int id;
        String name;
        long index;
        long createTime;
    }

    static final class Camera {
        int channelNo;
        String name;
        int groupId;
        /** Cloud storage: 1 when the channel has a cloud plan. */
        int cloudStatus;
        int cloudValidDays;
        final List<Record> cloudFiles = new ArrayList<>();
        final List<Record> deviceRecords = new ArrayList<>();
        /** Device records backed up to the cloud space, and whether the backup is paused. */
        final List<Record> backups = new ArrayList<>();
        boolean backupPaused;
        /** Family faces the camera knows: memberId -> nickname. */
        final Map<String, String> faces = new LinkedHashMap<>();
        /** The stream quality it plays: 1 balanced (sub stream), 2 HD (main stream). */
        int videoLevel = 2;
    }

    /** One clip, on the device storage or in the cloud. */
    static final class Record {
        long seqId;
        long start;
        long stop;
        int type;
        long size;
    }

    static final class Device {
        String deviceSerial;
        String name;
        String deviceType;
        String deviceCategory;
        String version;
        /** 1 online, 2 offline. */
        int status;
        /** When an offline device went offline, "yyyy-MM-dd HH:mm:ss"; empty when the seed gives none. */
        String offlineTime;
        String password;
        int defence;
        long addTime;
        String netType = "wire";
        /** The device's capabilities, pipe-separated values by 1-based index. */
        String supportExtShort;
        final List<Camera> cameras = new ArrayList<>();
        /** Switch type -> enabled. */
        final Map<Integer, Boolean> switches = new LinkedHashMap<>();
        /** Key-value settings the app writes, and device states the seed gives (riskLevel, diskBlackLevel). */
        final Map<String, String> keyValues = new LinkedHashMap<>();

        Camera camera(int channelNo) {
            for (Camera camera : cameras) {
                if (camera.channelNo == channelNo) {
                    return camera;
                }
            }
            return null;
        }
    }

    /** Upgrade rule of a device type: the newest firmware. */
    static final class Upgrade {
        String version;
        String tip;
        int tipType;
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Session> sessions = new LinkedHashMap<>();
    final Map<String, Session> refreshSessions = new LinkedHashMap<>();
    final Map<String, QrCode> qrCodes = new LinkedHashMap<>();
    /** Gray configuration type -> value. */
    final Map<Integer, String> grayConfigs = new LinkedHashMap<>();
    /** Client-defined configurations: key -> value. */
    final Map<String, String> clientConfigs = new LinkedHashMap<>();
    final Map<String, Upgrade> upgrades = new LinkedHashMap<>();
    JsonObject systemConfig = new JsonObject();
    JsonObject p2pConfig = new JsonObject();
    /** The newest client the server offers; null when it offers none. */
    JsonObject clientVersion;
    /** The areas that an account may register in: id, name, telephoneCode. */
    JsonArray areas = new JsonArray();
    long sessionMillis = 2L * 60 * 60 * 1000;
    long qrMillis = 300L * 1000;
    private long nextUserId = 10001;
    private long nextSeqId = 1;

    // ---------------- seed ----------------

    /**
     * Loads the seed file (JSON). Times of records are given as days before today plus a time of
     * day, so a seed stays current.
     */
    synchronized void loadSeed(Path file) throws IOException {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8))
                .getAsJsonObject();
        if (seed.has("sessionSeconds")) {
            sessionMillis = seed.get("sessionSeconds").getAsLong() * 1000;
        }
        if (seed.has("systemConfig")) {
            systemConfig = seed.getAsJsonObject("systemConfig");
        }
        if (seed.has("p2pConfig")) {
            p2pConfig = seed.getAsJsonObject("p2pConfig");
        }
        if (seed.has("clientVersion")) {
            clientVersion = seed.getAsJsonObject("clientVersion");
        }
        if (seed.has("areas")) {
            areas = seed.getAsJsonArray("areas");
        }
        if (seed.has("grayConfigs")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("grayConfigs").entrySet()) {
                grayConfigs.put(Integer.parseInt(e.getKey()), e.getValue().getAsString());
            }
        }
        if (seed.has("clientConfigs")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("clientConfigs").entrySet()) {
                clientConfigs.put(e.getKey(), e.getValue().getAsString());
            }
        }
        if (seed.has("upgrades")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("upgrades").entrySet()) {
                JsonObject o = e.getValue().getAsJsonObject();
                Upgrade upgrade = new Upgrade();
                upgrade.version = str(o, "version", "");
                upgrade.tip = str(o, "tip", "");
                upgrade.tipType = num(o, "tipType", 0);
                upgrades.put(e.getKey(), upgrade);
            }
        }
        if (seed.has("accounts")) {
            for (JsonElement element : seed.getAsJsonArray("accounts")) {
                loadAccount(element.getAsJsonObject());
            }
        }
    }

    private void loadAccount(JsonObject o) {
        Account account = register(str(o, "userName", null), md5(str(o, "password", "")),
                str(o, "phone", ""), str(o, "email", ""));
        account.nickname = str(o, "nickname", account.userName);
        account.needReview = o.has("needReview") && o.get("needReview").getAsBoolean();
        account.privacyAgreed = !o.has("privacyAgreed") || o.get("privacyAgreed").getAsBoolean();
        if (o.has("friendInvites")) {
            account.friendInvites = o.getAsJsonArray("friendInvites");
        }
        if (o.has("watchOverStatus")) {
            account.watchOverStatus = o.getAsJsonObject("watchOverStatus");
        }
        account.autoUpgrade = num(o, "autoUpgrade", 0);
        account.osAccount = o.has("osAccount") && o.get("osAccount").getAsBoolean();
        if (o.has("groups")) {
            for (JsonElement g : o.getAsJsonArray("groups")) {
                JsonObject go = g.getAsJsonObject();
                Group group = addGroup(account, str(go, "name", ""));
                if (go.has("id")) {
                    group.id = go.get("id").getAsInt();
                    account.nextGroupId = Math.max(account.nextGroupId, group.id + 1);
                }
            }
        }
        if (o.has("devices")) {
            for (JsonElement d : o.getAsJsonArray("devices")) {
                loadDevice(account, d.getAsJsonObject());
            }
        }
    }

    private void loadDevice(Account account, JsonObject o) {
        Device device = new Device();
        device.deviceSerial = str(o, "deviceSerial", "");
        device.name = str(o, "name", device.deviceSerial);
        device.deviceType = str(o, "deviceType", "");
        device.deviceCategory = str(o, "deviceCategory", "IPC");
        device.version = str(o, "version", "");
        device.status = num(o, "status", 1);
        device.offlineTime = str(o, "offlineTime", "");
        device.password = str(o, "password", "");
        device.defence = num(o, "defence", 0);
        device.supportExtShort = str(o, "supportExtShort", "");
        device.addTime = System.currentTimeMillis();
        int defaultGroup = account.groups.isEmpty() ? 0 : account.groups.get(0).id;
        if (o.has("cameras")) {
            for (JsonElement c : o.getAsJsonArray("cameras")) {
                JsonObject co = c.getAsJsonObject();
                Camera camera = new Camera();
                camera.channelNo = num(co, "channelNo", 1);
                camera.name = str(co, "name", device.name);
                camera.groupId = num(co, "groupId", defaultGroup);
                camera.cloudStatus = num(co, "cloudStatus", 0);
                camera.cloudValidDays = num(co, "cloudValidDays", 0);
                loadRecords(co, "cloudFiles", camera.cloudFiles);
                loadRecords(co, "deviceRecords", camera.deviceRecords);
                if (co.has("faces")) {
                    for (JsonElement f : co.getAsJsonArray("faces")) {
                        camera.faces.put(str(f.getAsJsonObject(), "memberId", ""), str(f.getAsJsonObject(), "nickName", ""));
                    }
                }
                device.cameras.add(camera);
            }
        }
        if (o.has("switches")) {
            for (JsonElement s : o.getAsJsonArray("switches")) {
                JsonObject so = s.getAsJsonObject();
                device.switches.put(num(so, "type", 0), so.has("enable") && so.get("enable").getAsBoolean());
            }
        }
        if (o.has("keyValues")) {
            for (Map.Entry<String, JsonElement> e : o.getAsJsonObject("keyValues").entrySet()) {
                device.keyValues.put(e.getKey(), e.getValue().getAsString());
            }
        }
        account.devices.put(device.deviceSerial, device);
    }

    private void loadRecords(JsonObject o, String name, List<Record> into) {
        if (!o.has(name)) {
            return;
        }
        for (JsonElement r : o.getAsJsonArray(name)) {
            JsonObject ro = r.getAsJsonObject();
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, -num(ro, "daysAgo", 0));
            String[] hms = str(ro, "time", "00:00:00").split(":");
            day.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hms[0]));
            day.set(Calendar.MINUTE, Integer.parseInt(hms[1]));
            day.set(Calendar.SECOND, Integer.parseInt(hms[2]));
            day.set(Calendar.MILLISECOND, 0);
            Record record = new Record();
            record.seqId = nextSeqId++;
            record.start = day.getTimeInMillis();
            record.stop = record.start + num(ro, "seconds", 60) * 1000L;
            record.type = num(ro, "type", 0);
            record.size = num(ro, "size", 0);
            into.add(record);
        }
    }

    // ---------------- accounts and sessions ----------------

    synchronized Account register(String userName, String passwordMd5, String phone, String email) {
        Account account = new Account();
        account.userId = String.valueOf(nextUserId++);
        account.userName = userName;
        account.passwordMd5 = passwordMd5 == null ? "" : passwordMd5.toLowerCase();
        account.phone = phone == null ? "" : phone;
        account.email = email == null ? "" : email;
        account.nickname = userName;
        account.regDate = System.currentTimeMillis();
        accounts.put(account.userId, account);
        return account;
    }

    /** The account whose user name, phone or e-mail is the given text. */
    synchronized Account findAccount(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        for (Account account : accounts.values()) {
            if (name.equalsIgnoreCase(account.userName) || name.equals(account.phone)
                    || name.equalsIgnoreCase(account.email)) {
                return account;
            }
        }
        return null;
    }

    synchronized Session openSession(Account account, String featureCode, String terminalName) {
        Session session = new Session();
        session.sessionId = randomId();
        session.refreshId = randomId();
        session.userId = account.userId;
        session.featureCode = featureCode;
        session.expiresAt = System.currentTimeMillis() + sessionMillis;
        sessions.put(session.sessionId, session);
        refreshSessions.put(session.refreshId, session);
        if (featureCode != null && !featureCode.isEmpty()) {
            Terminal terminal = null;
            for (Terminal t : account.terminals) {
                if (featureCode.equals(t.featureCode)) {
                    terminal = t;
                }
            }
            if (terminal == null) {
                terminal = new Terminal();
                terminal.featureCode = featureCode;
                terminal.signType = "Login";
                account.terminals.add(terminal);
            }
            terminal.name = terminalName;
            terminal.lastModified = System.currentTimeMillis();
        }
        return session;
    }

    /** The account of a live session, or null. */
    synchronized Account accountOfSession(String sessionId) {
        Session session = sessionId == null ? null : sessions.get(sessionId);
        if (session == null || session.expiresAt < System.currentTimeMillis()) {
            return null;
        }
        return accounts.get(session.userId);
    }

    /** A new session for a refresh id; the old session and refresh id end. Null when unknown. */
    synchronized Session refresh(String refreshId) {
        Session old = refreshId == null ? null : refreshSessions.remove(refreshId);
        if (old == null || !accounts.containsKey(old.userId)) {
            return null;
        }
        sessions.remove(old.sessionId);
        Session session = new Session();
        session.sessionId = randomId();
        session.refreshId = randomId();
        session.userId = old.userId;
        session.featureCode = old.featureCode;
        session.expiresAt = System.currentTimeMillis() + sessionMillis;
        sessions.put(session.sessionId, session);
        refreshSessions.put(session.refreshId, session);
        return session;
    }

    synchronized void closeSession(String sessionId) {
        Session session = sessions.remove(sessionId);
        if (session != null) {
            refreshSessions.remove(session.refreshId);
        }
    }

    /** Every session id passes its lifetime; refresh ids stay valid. */
    synchronized void expireSessions() {
        for (Session session : sessions.values()) {
            session.expiresAt = 0;
        }
    }

    // ---------------- QR login ----------------

    synchronized QrCode newQrCode(String bizAction) {
        QrCode qr = new QrCode();
        qr.code = randomId().substring(0, 16);
        qr.bizAction = bizAction;
        qr.createdAt = System.currentTimeMillis();
        qrCodes.put(qr.code, qr);
        return qr;
    }

    /** The code, or when null the newest code not yet used. */
    synchronized QrCode qrCode(String code) {
        if (code != null) {
            return qrCodes.get(code);
        }
        QrCode newest = null;
        for (QrCode qr : qrCodes.values()) {
            if (qr.state != QrState.USED && qr.state != QrState.CONFIRMED) {
                newest = qr;
            }
        }
        return newest;
    }

    boolean isExpired(QrCode qr) {
        return System.currentTimeMillis() - qr.createdAt > qrMillis;
    }

    // ---------------- groups and devices ----------------

    synchronized Group addGroup(Account account, String name) {
        Group group = new Group();
        group.id = account.nextGroupId++;
        group.name = name;
        group.index = account.groups.size();
        group.createTime = System.currentTimeMillis();
        account.groups.add(group);
        return group;
    }

    static Group group(Account account, int id) {
        for (Group group : account.groups) {
            if (group.id == id) {
                return group;
            }
        }
        return null;
    }

    // ---------------- helpers ----------------

    static String randomId() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        return hex(bytes);
    }

    static String md5(String text) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    static String str(JsonObject o, String name, String def) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : def;
    }

    static int num(JsonObject o, String name, int def) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsInt() : def;
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item);
        }
        return array;
    }
}
