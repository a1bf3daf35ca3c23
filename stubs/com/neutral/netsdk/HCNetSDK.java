/*
 * Stand-in for the device network SDK (com.neutral.netsdk; native-only, not served). No device
 * is reached: a login to an address answers as a simulated one-channel camera at that address
 * would. The camera is made on the first login there, takes that login's password as its admin
 * password (as activating a new device does) and refuses any other one afterwards. It answers
 * PTZ moves and presets, key-frame requests, ability queries (XML) and its channel's compression
 * configuration; calls with an unknown login, a wrong channel or a bad value fail and leave an
 * error code for NET_DVR_GetLastError.
 */
package com.neutral.netsdk;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class HCNetSDK {

    public static final int ERROR_PASSWORD = 1;
    public static final int ERROR_CHANNEL = 4;
    public static final int ERROR_CONNECT = 7;
    public static final int ERROR_ORDER = 12;
    public static final int ERROR_PARAM = 17;
    public static final int ERROR_NOT_SUPPORT = 23;
    public static final int ERROR_USER_ID = 47;

    /** Ability types of NET_DVR_GetDeviceAbility. */
    public static final int ABILITY_SOFT_HARDWARE = 1;
    public static final int ABILITY_CAMERA_PARA = 5;
    public static final int ABILITY_VIDEO_PIC = 8;
    public static final int ABILITY_XML = 17;

    /** Configuration commands of NET_DVR_GetDVRConfig / NET_DVR_SetDVRConfig. */
    public static final int GET_COMPRESSCFG = 1040;
    public static final int SET_COMPRESSCFG = 1041;

    private static final int CHANNEL = 1;
    private static final int PRESET_SET = 8;
    private static final int PRESET_CLEAN = 9;
    private static final int PRESET_GOTO = 39;

    /** The camera's resolutions: index, name; frame rates and bitrates (kbit/s) it offers. */
    private static final int[][] RESOLUTIONS = {{1, 640, 360}, {2, 1280, 720}, {3, 1920, 1080}};
    private static final int[] FRAME_RATES = {10, 15, 20, 25};
    private static final int[] BITRATES = {256, 512, 1024, 2048, 4096};

    private static final class Device {
        final String serial;
        final String password;
        final Set<Integer> presets = new HashSet<>();
        final NET_DVR_COMPRESSIONCFG_V30 compression = new NET_DVR_COMPRESSIONCFG_V30();
        int movingCommand = -1;

        Device(String serial, String password) {
            this.serial = serial;
            this.password = password;
            compression.mainStream.resolution = 2;
            compression.mainStream.frameRate = 25;
            compression.mainStream.bitrate = 2048;
            compression.subStream.resolution = 1;
            compression.subStream.frameRate = 15;
            compression.subStream.bitrate = 512;
        }
    }

    private static HCNetSDK instance;

    private final Map<String, Device> devices = new HashMap<>();
    private final Map<Integer, Device> logins = new HashMap<>();
    private int nextUserId;
    private volatile int lastError;

    public static synchronized HCNetSDK getInstance() {
        if (instance == null) {
            instance = new HCNetSDK();
        }
        return instance;
    }

    /** Whether the id is a login this SDK holds (the JNA binding's configuration calls ask it). */
    public synchronized boolean isLoggedIn(int userId) {
        return logins.containsKey(userId);
    }

    public int NET_DVR_GetLastError() {
        return lastError;
    }

    private boolean fail(int error) {
        lastError = error;
        return false;
    }

    private Device device(int userId, int channel) {
        Device device = logins.get(userId);
        if (device == null) {
            fail(ERROR_USER_ID);
            return null;
        }
        if (channel != CHANNEL) {
            fail(ERROR_CHANNEL);
            return null;
        }
        return device;
    }

    /**
     * Unlike the real SDK, where calls made before NET_DVR_Init fail, this stub has no
     * initialization step, so a login works at once.
     */
    public synchronized int NET_DVR_Login_V30(String ip, int port, String user, String password,
                                              NET_DVR_DEVICEINFO_V30 info) {
        if (TextUtils.isEmpty(ip) || port <= 0 || port > 65535) {
            fail(ERROR_CONNECT);
            return -1;
        }
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(password) || info == null) {
            fail(ERROR_PASSWORD);
            return -1;
        }
        String address = ip + ":" + port;
        Device device = devices.get(address);
        if (device == null) {
            String serial = String.format("DS%09d", (address.hashCode() & 0x7fffffff) % 1000000000);
            device = new Device(serial, password);
            devices.put(address, device);
        } else if (!device.password.equals(password)) {
            fail(ERROR_PASSWORD);
            return -1;
        }
        info.sSerialNumber = new byte[48];
        byte[] serial = device.serial.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(serial, 0, info.sSerialNumber, 0, serial.length);
        info.byChanNum = 1;
        info.byStartChan = CHANNEL;
        info.byIPChanNum = 0;
        info.byStartDChan = 33;
        int userId = nextUserId++;
        logins.put(userId, device);
        lastError = 0;
        return userId;
    }

    public synchronized boolean NET_DVR_Logout_V30(int userId) {
        if (logins.remove(userId) == null) {
            return fail(ERROR_USER_ID);
        }
        return true;
    }

    /**
     * The real NET_DVR_Cleanup releases the whole SDK, which must then be initialized again. This
     * stub only drops the logins: the simulated cameras stay, so a later login to the same address
     * must still use that camera's first password.
     */
    public synchronized boolean NET_DVR_Cleanup() {
        logins.clear();
        return true;
    }

    public synchronized boolean NET_DVR_MakeKeyFrame(int userId, int channel) {
        return device(userId, channel) != null;
    }

    public synchronized boolean NET_DVR_MakeKeyFrameSub(int userId, int channel) {
        return device(userId, channel) != null;
    }

    /** Moves: 21 up, 22 down, 23 left, 24 right, 11 zoom in, 12 zoom out; stop 0 starts, 1 stops. */
    public synchronized boolean NET_DVR_PTZControlWithSpeed_Other(int userId, int channel, int command, int stop,
                                                                  int speed) {
        Device device = device(userId, channel);
        if (device == null) {
            return false;
        }
        boolean known = command == 11 || command == 12 || (command >= 21 && command <= 24);
        if (!known) {
            return fail(ERROR_NOT_SUPPORT);
        }
        if ((stop != 0 && stop != 1) || speed < 0 || speed > 7) {
            return fail(ERROR_PARAM);
        }
        device.movingCommand = stop == 0 ? command : -1;
        return true;
    }

    /** Presets 1..256: 8 sets one, 9 clears one, 39 goes to a set one. */
    public synchronized boolean NET_DVR_PTZPreset_Other(int userId, int channel, int command, int preset) {
        Device device = device(userId, channel);
        if (device == null) {
            return false;
        }
        if (preset < 1 || preset > 256) {
            return fail(ERROR_PARAM);
        }
        switch (command) {
            case PRESET_SET:
                device.presets.add(preset);
                return true;
            case PRESET_CLEAN:
                device.presets.remove(preset);
                return true;
            case PRESET_GOTO:
                return device.presets.contains(preset) || fail(ERROR_PARAM);
            default:
                return fail(ERROR_NOT_SUPPORT);
        }
    }

    /**
     * Answers an ability query with an XML document, written NUL-terminated into out: soft and
     * hardware ability (1), camera parameters (5), the channel's video ability (8) and, for
     * type 17, the record or PTZ ability the request names.
     */
    public synchronized boolean NET_DVR_GetDeviceAbility(int userId, int type, byte[] in, int inLength, byte[] out,
                                                         int outLength) {
        Device device = logins.get(userId);
        if (device == null) {
            return fail(ERROR_USER_ID);
        }
        String request = in == null ? "" : new String(in, 0, Math.min(inLength, in.length), StandardCharsets.UTF_8);
        String answer;
        switch (type) {
            case ABILITY_SOFT_HARDWARE:
                answer = "<BasicCapability><MaxPreviewNum>4</MaxPreviewNum><SDNum>1</SDNum>"
                        + "<HardDiskNum>0</HardDiskNum><PTZSupport>1</PTZSupport><Timing>true</Timing>"
                        + "</BasicCapability>";
                break;
            case ABILITY_CAMERA_PARA:
                answer = "<CameraParaAbility><MirrorRange>OFF,LEFTRIGHT,UPDOWN,CENTER</MirrorRange>"
                        + "</CameraParaAbility>";
                break;
            case ABILITY_VIDEO_PIC:
                if (!request.contains("<VideoPicAbility")) {
                    return fail(ERROR_PARAM);
                }
                answer = "<VideoPicAbility><channelNO>" + CHANNEL + "</channelNO><MainStream>" + resolutions(3)
                        + "</MainStream><SubStream>" + resolutions(2) + "</SubStream></VideoPicAbility>";
                break;
            case ABILITY_XML:
                if (request.contains("<RecordAbility")) {
                    answer = "<RecordAbility>" + resolutions(3) + "</RecordAbility>";
                } else if (request.contains("<PTZAbility")) {
                    answer = "<PTZAbility><channelNO>" + CHANNEL + "</channelNO>"
                            + "<ControlType>up,down,left,right,zoomIn,zoomOut</ControlType>"
                            + "<ScheduleTaskType>preset</ScheduleTaskType><ParkActionType>preset</ParkActionType>"
                            + "<PrivacyMask>false</PrivacyMask></PTZAbility>";
                } else {
                    return fail(ERROR_NOT_SUPPORT);
                }
                break;
            default:
                return fail(ERROR_NOT_SUPPORT);
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        if (out == null || bytes.length + 1 > Math.min(outLength, out.length)) {
            return fail(ERROR_PARAM);
        }
        System.arraycopy(bytes, 0, out, 0, bytes.length);
        out[bytes.length] = 0;
        return true;
    }

    /** Resolution elements up to the given index, each with its frame rates and bitrates. */
    private static String resolutions(int upTo) {
        StringBuilder xml = new StringBuilder();
        for (int[] resolution : RESOLUTIONS) {
            if (resolution[0] > upTo) {
                break;
            }
            xml.append("<Resolution><index>").append(resolution[0]).append("</index><name>")
                    .append(resolution[1]).append('*').append(resolution[2]).append("</name>")
                    .append("<minBitrate>").append(BITRATES[0]).append("</minBitrate><maxBitrate>")
                    .append(BITRATES[BITRATES.length - 1]).append("</maxBitrate>");
            for (int rate : FRAME_RATES) {
                xml.append("<FrameRate><index>").append(rate).append("</index><name>").append(rate)
                        .append("fps</name></FrameRate>");
            }
            for (int bitrate : BITRATES) {
                xml.append("<Bitrate><index>").append(bitrate).append("</index><value>").append(bitrate)
                        .append("</value><name>").append(bitrate).append("K</name></Bitrate>");
            }
            xml.append("</Resolution>");
        }
        return xml.toString();
    }

    public synchronized boolean NET_DVR_GetDVRConfig(int userId, int command, int channel,
                                                     NET_DVR_COMPRESSIONCFG_V30 config) {
        Device device = device(userId, channel);
        if (device == null) {
            return false;
        }
        if (command != GET_COMPRESSCFG) {
            return fail(ERROR_NOT_SUPPORT);
        }
        if (config == null) {
            return fail(ERROR_PARAM);
        }
        copy(device.compression.mainStream, config.mainStream);
        copy(device.compression.subStream, config.subStream);
        return true;
    }

    /** Takes a configuration only when each stream's values are ones the camera offers. */
    public synchronized boolean NET_DVR_SetDVRConfig(int userId, int command, int channel,
                                                     NET_DVR_COMPRESSIONCFG_V30 config) {
        Device device = device(userId, channel);
        if (device == null) {
            return false;
        }
        if (command != SET_COMPRESSCFG) {
            return fail(ERROR_NOT_SUPPORT);
        }
        if (config == null || !offered(config.mainStream, 3) || !offered(config.subStream, 2)) {
            return fail(ERROR_PARAM);
        }
        copy(config.mainStream, device.compression.mainStream);
        copy(config.subStream, device.compression.subStream);
        return true;
    }

    private static boolean offered(NET_DVR_COMPRESSIONCFG_V30.Compression stream, int maxResolution) {
        if (stream == null || stream.resolution < 1 || stream.resolution > maxResolution) {
            return false;
        }
        boolean rate = false;
        for (int value : FRAME_RATES) {
            rate |= value == stream.frameRate;
        }
        boolean bitrate = false;
        for (int value : BITRATES) {
            bitrate |= value == stream.bitrate;
        }
        return rate && bitrate;
    }

    private static void copy(NET_DVR_COMPRESSIONCFG_V30.Compression from, NET_DVR_COMPRESSIONCFG_V30.Compression to) {
        to.resolution = from.resolution;
        to.frameRate = from.frameRate;
        to.bitrate = from.bitrate;
    }
}
