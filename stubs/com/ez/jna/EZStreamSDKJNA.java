/*
 * Stand-in for the native stream SDK's JNA binding (com.ez.jna; the native library is
 * native-only and not served). The interface and its structures are real JNA types; the
 * instance answers in Java: it opens P2P transfer sessions and passes each request to the
 * simulated device named in it, which answers {"resultCode":0} to a well-formed command and a
 * device error code (1310721) to one without a command.
 */
package com.ez.jna;

import com.ez.stream.EZStreamClientManager;
import com.sun.jna.Library;
import com.sun.jna.Structure;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

public interface EZStreamSDKJNA extends Library {

    /**
     * A JNA Library interface normally gets its instance from Native.load of the native library;
     * this one is a plain Java object, so no native library is loaded and every call below runs in
     * SimulatedP2P.
     */
    EZStreamSDKJNA sEZStreamSDKJNA = new SimulatedP2P();

    long ezstream_createEZCASClient(boolean useSsl);

    int ezstream_destroyEZCASClient(long handle);

    int ezstream_transferViaP2P(long handle, EZ_P2PTRANSREQ_INFO request, EZ_P2PTRANSRSP_INFO response);

    @Structure.FieldOrder({"szDevSerial", "szP2PLinkKey", "usP2PKeyVer", "szUserId", "iDevChannel",
            "szServerGroup", "iContentLen", "szContent"})
    class EZ_P2PTRANSREQ_INFO extends Structure {
        public byte[] szDevSerial = new byte[64];
        public byte[] szP2PLinkKey = new byte[32];
        public int usP2PKeyVer;
        public byte[] szUserId = new byte[64];
        public int iDevChannel;
        public byte[] szServerGroup = new byte[512];
        public int iContentLen;
        public byte[] szContent = new byte[4096];

        public static class ByReference extends EZ_P2PTRANSREQ_INFO implements Structure.ByReference {
        }
    }

    @Structure.FieldOrder({"iContentLen", "szContent"})
    class EZ_P2PTRANSRSP_INFO extends Structure {
        public int iContentLen;
        public byte[] szContent = new byte[4096];

        public static class ByReference extends EZ_P2PTRANSRSP_INFO implements Structure.ByReference {
        }
    }

    @Structure.FieldOrder({"szDevSerial"})
    class EZ_DEV_INFO extends Structure {
        public byte[] szDevSerial = new byte[64];
    }

    final class SimulatedP2P implements EZStreamSDKJNA {
        private static final int DEVICE_ERROR_NO_COMMAND = 1310721;

        private final Set<Long> sessions = new HashSet<>();
        private long nextHandle = 1;

        @Override
        public synchronized long ezstream_createEZCASClient(boolean useSsl) {
            long handle = nextHandle++;
            sessions.add(handle);
            return handle;
        }

        @Override
        public synchronized int ezstream_destroyEZCASClient(long handle) {
            return sessions.remove(handle) ? 0 : EZStreamClientManager.ERROR_STATE;
        }

        @Override
        public int ezstream_transferViaP2P(long handle, EZ_P2PTRANSREQ_INFO request, EZ_P2PTRANSRSP_INFO response) {
            synchronized (this) {
                if (!sessions.contains(handle)) {
                    return EZStreamClientManager.ERROR_STATE;
                }
            }
            if (request == null || response == null) {
                return EZStreamClientManager.ERROR_PARAM;
            }
            String serial = text(request.szDevSerial, request.szDevSerial.length);
            String key = text(request.szP2PLinkKey, request.szP2PLinkKey.length);
            int length = Math.max(0, Math.min(request.iContentLen, request.szContent.length));
            if (serial.isEmpty() || key.isEmpty() || length == 0) {
                return EZStreamClientManager.ERROR_PARAM;
            }
            int resultCode;
            try {
                JSONObject command = new JSONObject(new String(request.szContent, 0, length, StandardCharsets.UTF_8));
                JSONObject content = command.optJSONObject("content");
                // Only the shape of the command is checked and nothing is run: a commandId key
                // plus a content object with a non-empty command string gives 0. Text that is not
                // JSON gets the same error code as a missing command, while the call itself still
                // returns 0.
                resultCode = command.has("commandId") && content != null && !content.optString("command").isEmpty()
                        ? 0 : DEVICE_ERROR_NO_COMMAND;
            } catch (Exception e) {
                resultCode = DEVICE_ERROR_NO_COMMAND;
            }
            byte[] answer = ("{\"resultCode\":" + resultCode + "}").getBytes(StandardCharsets.UTF_8);
            response.szContent = new byte[response.szContent.length];
            System.arraycopy(answer, 0, response.szContent, 0, answer.length);
            response.iContentLen = answer.length;
            // The caller reads the structure back from its memory, as after a native call.
            response.write();
            return 0;
        }

        private static String text(byte[] bytes, int max) {
            int length = 0;
            while (length < max && bytes[length] != 0) {
                length++;
            }
            return new String(bytes, 0, length, StandardCharsets.UTF_8);
        }
    }
}
