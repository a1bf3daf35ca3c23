/*
 * Sends PTZ commands for one camera and keeps a report event for each command until control stops.
 * setPtzCommand takes the LAN or cloud path according to controlType, then files the event under
 * its uuid. addStreamPtzLogInfo adds stream timings to a filed event, and stopPtzControl halts a
 * running move, sets stopped and logs every filed event. The stopped flag and the lock ensure each
 * event is logged once: at stop, or straight away if its command ends after stop.
 */
package com.videogo.ptz;

import android.os.Handler;
import android.text.TextUtils;

import com.oblatix.ezvizlog.OblatixLog;
import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;
import com.videogo.player.PlayerConstants;
import com.videogo.player.PlayerDeviceController;
import com.videogo.player.PlayerTokenHelper;
import com.videogo.realplay.RealPlayerAdditionalInfo;
import com.videogo.report.ptz.PtzControlEvent;
import com.videogo.util.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Sends PTZ commands of one camera: over the LAN SDK for control type 2 (LAN play), otherwise
 * through the cloud device API. Stopping is final for an instance.
 */
public class PtzControlManager implements IPtzControlManager {
    public static final String TAG = "PtzControlManager";

    public PlayerDeviceController playerController;
    public CameraInfoEx cameraInfoEx;
    public DeviceInfoEx deviceInfoEx;
    public int controlType;
    public String clientId;
    public Handler handler;
    public int streamType = -1;
    /**
     * Remembered so that stop can halt a move begun with ACTION_START; -1 means no command has
     * been sent yet.
     */
    public int lastCommand = -1;
    public int lastAction = -1;
    /**
     * Set by any stream report for this manager, whether matched or not, and never cleared. Events
     * report it as ptzExtraInfo 1 or 0.
     */
    public boolean streamLogged = false;
    /**
     * Volatile because setPtzCommand and stopPtzControl read it outside the lock.
     */
    public volatile boolean stopped = false;
    /**
     * Events waiting for stream timings, keyed by command uuid and guarded by this object's lock.
     */
    public Map<String, PtzControlEvent> ptzLogMap = new HashMap<>();

    public PtzControlManager(int controlType, String clientId) {
        this.controlType = controlType;
        this.clientId = clientId;
        this.playerController = PlayerDeviceController.getInstance();
    }

    @Override
    public synchronized void addStreamPtzLogInfo(RealPlayerAdditionalInfo info) {
        if (stopped) {
            return;
        }
        streamLogged = true;
        PtzControlEvent event = ptzLogMap.get(info.uuid);
        // Only the first report for a uuid fills the timings, and a non-zero operateFinishTime
        // marks the event as done. Reports with unknown uuids are dropped.
        if (event != null && event.operateFinishTime == 0) {
            event.driveCostTime = info.t1;
            event.streamCostTime = info.t2;
            event.operateFinishTime = System.currentTimeMillis();
            event.setPtzType(info.ptzType);
        }
    }

    @Override
    public CameraInfoEx getCameraInfoEx() {
        return cameraInfoEx;
    }

    @Override
    public DeviceInfoEx getDeviceInfoEx() {
        return deviceInfoEx;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public void setCameraInfo(CameraInfoEx cameraInfoEx, DeviceInfoEx deviceInfoEx) {
        this.cameraInfoEx = cameraInfoEx;
        this.deviceInfoEx = deviceInfoEx;
    }

    @Override
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public int setPtzCommand(int command, int speed, int action, String ptzControlCode) {
        if (stopped || deviceInfoEx == null || cameraInfoEx == null) {
            // Rejected without sending or logging anything.
            return 400002;
        }
        lastCommand = command;
        lastAction = action;
        // A caller-supplied code ties this event to later stream reports; otherwise a 32-character
        // hex UUID is generated.
        String uuid = TextUtils.isEmpty(ptzControlCode)
                ? UUID.randomUUID().toString().replace("-", "") : ptzControlCode;
        PtzControlEvent event = new PtzControlEvent(uuid, command, action, speed, deviceInfoEx.getDeviceID(),
                streamType, clientId);
        event.startTime = System.currentTimeMillis();
        int resultCode;
        if (controlType == 2) {
            resultCode = playerController.ptzControlLan(deviceInfoEx, cameraInfoEx, command, action, speed, 0);
            // The LAN SDK gives no HTTP status, so success is recorded as 200 and failure as 0.
            event.result = resultCode == 0 ? 200 : 0;
        } else {
            PtzControlResult result = playerController.ptzControl(cameraInfoEx, command, action, speed,
                    PlayerTokenHelper.getInstance().getToken());
            resultCode = result.resultCode;
            event.result = result.httpCode;
        }
        event.httpCommandFinishTime = System.currentTimeMillis();
        event.errorCode = resultCode;
        event.bizResult = resultCode == 0 ? "200" : "" + resultCode;
        event.commandFinishTime = System.currentTimeMillis();
        synchronized (this) {
            // A command that finishes after stop would never be flushed, so its event is logged at
            // once instead of filed.
            if (stopped) {
                event.ptzExtraInfo = streamLogged ? 1 : 0;
                OblatixLog.log(event);
            } else {
                ptzLogMap.put(uuid, event);
            }
        }
        LogUtil.debugLog(TAG, "ptz command " + command + "/" + action + " result " + resultCode);
        return resultCode;
    }

    @Override
    public void setStreamType(int type) {
        this.streamType = type;
    }

    @Override
    public void startPtzControl() {
        stopped = false;
    }

    @Override
    public void stopPtzControl() {
        if (stopped) {
            return;
        }
        // A continuous move still running is stopped before the manager closes.
        if (lastAction == PlayerConstants.ACTION_START && lastCommand != -1) {
            // This is sent while stopped is still false, so it passes the check; its event is
            // filed and then flushed below with the rest.
            setPtzCommand(lastCommand, PlayerConstants.PTZ_SPEED_DEFAULT, PlayerConstants.ACTION_STOP, null);
        }
        // Set before the lock is taken, so any command that reaches its locked block after the
        // flush logs its own event.
        stopped = true;
        synchronized (this) {
            for (PtzControlEvent event : ptzLogMap.values()) {
                event.ptzExtraInfo = streamLogged ? 1 : 0;
                OblatixLog.log(event);
            }
            ptzLogMap.clear();
        }
    }
}
