/*
 * Stand-in for the native LAN device SDK behind the JNA binding (libhcnetsdk is native-only and cannot
 * load on the JVM). Configurations are kept per login, command and channel, as the simulated device
 * of com.neutral.netsdk.HCNetSDK would keep them; a login that device does not hold is refused.
 */
package com.videogo.hcnetsdk.jna;

import com.neutral.netsdk.HCNetSDK;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;

import java.util.HashMap;
import java.util.Map;

public final class HCNetSDKJNAInstance {

    private static HCNetSDKByJNA instance;

    private HCNetSDKJNAInstance() {
    }

    public static synchronized HCNetSDKByJNA getInstance() {
        if (instance == null) {
            instance = new SimulatedDevice();
        }
        return instance;
    }

    private static final class SimulatedDevice implements HCNetSDKByJNA {
        /** Each set command and the get command that reads its value back. */
        private static final Map<Integer, Integer> SET_TO_GET = new HashMap<>();

        static {
            SET_TO_GET.put(1068, 1067);     // camera parameters
            SET_TO_GET.put(1041, 1040);     // compression
            SET_TO_GET.put(3202, 3201);     // audio input
            SET_TO_GET.put(3238, 3237);     // audio output volume
        }

        private final Map<String, byte[]> configs = new HashMap<>();
        private int lastError;

        private boolean fail(int error) {
            lastError = error;
            return false;
        }

        @Override
        public synchronized boolean NET_DVR_GetDVRConfig(int lUserID, int dwCommand, int lChannel, Pointer lpOutBuffer,
                                                         int dwOutBufferSize, IntByReference lpBytesReturned) {
            if (!HCNetSDK.getInstance().isLoggedIn(lUserID)) {
                return fail(HCNetSDK.ERROR_USER_ID);
            }
            if (!SET_TO_GET.containsValue(dwCommand) && dwCommand != 1054) {
                return fail(HCNetSDK.ERROR_NOT_SUPPORT);
            }
            if (lpOutBuffer == null || dwOutBufferSize <= 0) {
                return fail(HCNetSDK.ERROR_PARAM);
            }
            byte[] stored = configs.get(lUserID + "/" + dwCommand + "/" + lChannel);
            int length = 0;
            if (stored != null) {
                length = Math.min(stored.length, dwOutBufferSize);
                lpOutBuffer.write(0, stored, 0, length);
            }
            if (lpBytesReturned != null) {
                lpBytesReturned.setValue(length);
            }
            lastError = 0;
            return true;
        }

        @Override
        public synchronized boolean NET_DVR_SetDVRConfig(int lUserID, int dwCommand, int lChannel, Pointer lpInBuffer,
                                                         int dwInBufferSize) {
            if (!HCNetSDK.getInstance().isLoggedIn(lUserID)) {
                return fail(HCNetSDK.ERROR_USER_ID);
            }
            Integer get = SET_TO_GET.get(dwCommand);
            if (get == null) {
                return fail(HCNetSDK.ERROR_NOT_SUPPORT);
            }
            if (lpInBuffer == null || dwInBufferSize <= 0) {
                return fail(HCNetSDK.ERROR_PARAM);
            }
            configs.put(lUserID + "/" + get + "/" + lChannel, lpInBuffer.getByteArray(0, dwInBufferSize));
            lastError = 0;
            return true;
        }

        @Override
        public synchronized int NET_DVR_GetLastError() {
            return lastError;
        }
    }
}
