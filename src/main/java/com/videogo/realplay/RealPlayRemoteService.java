/*
 * Routes real-play requests from other modules to the player helpers, keeping one PTZ control
 * manager per device serial and one robot control manager per user-plus-serial key. A command call
 * creates a manager on first use, caches it in its map, then attaches the caller's handler and
 * forwards the command. The matching release call stops the manager and drops it from the map.
 * Both maps are created only in init, so init has to run before any command or release call.
 */
package com.videogo.realplay;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.babycontrol.IRobotControlManager;
import com.videogo.babycontrol.RobotControlManager;
import com.videogo.camera.CameraInfoEx;
import com.videogo.data.datasource.PlayerTokenRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.player.PlayerTokenHelper;
import com.videogo.player.StreamClientManager;
import com.videogo.ptz.IPtzControlManager;
import com.videogo.ptz.PtzControlManager;
import com.videogo.xrouter.service.RealPlayService;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/playerManager/RealPlayService", name = "RealPlayService", extras = 9)
public class RealPlayRemoteService implements RealPlayService {
    /**
     * Keyed by device serial alone; setPtzCommand fills it and releasePtzControl empties it.
     */
    public Map<String, IPtzControlManager> ptzControlManagerMap;
    /**
     * Keyed by userId concatenated with deviceSerial, so "u1" and "ABC" give "u1ABC"; lookup, put
     * and remove all build the key the same way.
     */
    public Map<String, IRobotControlManager> babyControlManagerMap;

    @Override
    public void clearPreConnect(){
        PreRealPlayHelper.getInstance().clearDeviceListConnect();
    }

    @Override
    public String getPlayToken(){
        // Invalid tokens are cleared from local storage first, so the read below sees only tokens
        // that survive that pass.
        PlayerTokenRepository.clearInvalidToken().local();
        // 尝试获取player令牌
        String playerToken = PlayerTokenHelper.getInstance().getToken();
        if(TextUtils.isEmpty(playerToken)) {
            // 获取player令牌失败时更新令牌
            PlayerTokenHelper.getInstance().updateToken(false);
        }
        // The value read before any refresh is returned, so when that read was empty this call
        // still returns it and only later calls can see the refreshed token.
        return playerToken;
    }

    @Override
    public void init(Context context){
        ptzControlManagerMap = new HashMap<>();
        babyControlManagerMap = new HashMap<>();
    }

    @Override
    public boolean isPreConnecting(String deviceSerial) {
        // With no EZ stream client manager present, the device is reported as not pre-connecting.
        if (StreamClientManager.getInstance().getEZStreamClientManager() != null) {
            return StreamClientManager.getInstance().getEZStreamClientManager().isPreconnecting(deviceSerial);
        }
        return false;
    }

    @Override
    public void releaseBabyControl(String userId, String deviceSerial) {
        if (babyControlManagerMap.get(userId + deviceSerial) != null) {
            RealPlayerHelper.getInstance().stopBabyControl(babyControlManagerMap.get(userId + deviceSerial), deviceSerial);
        }
        // Runs whether or not a manager was stopped, so releasing a key that was never cached
        // leaves the map unchanged.
        babyControlManagerMap.remove(userId + deviceSerial);
    }

    @Override
    public void releasePtzControl(String deviceSerial) {
        if (ptzControlManagerMap.get(deviceSerial) != null) {
            RealPlayerHelper.getInstance().stopPtzControl(ptzControlManagerMap.get(deviceSerial));
        }
        ptzControlManagerMap.remove(deviceSerial);
    }

    @Override
    public void setBabyControlCommand(String userId, String deviceSerial, boolean status, int command, int speed, Handler handler) {
        IRobotControlManager robotControlManager = babyControlManagerMap.get(userId + deviceSerial);
        // The first command for this user and device builds a manager bound to camera 1, caches it
        // and starts robot control once; later commands reuse it without starting it again.
        if (robotControlManager == null) {
            DeviceInfoEx deviceInfoEx = DeviceManager.getInstance().getDeviceInfoExById(deviceSerial);
            CameraInfoEx cameraInfo = deviceInfoEx.getCamera(1);
            IRobotControlManager robotControlManagerNew = new RobotControlManager(0, "");
            robotControlManagerNew.setCameraInfo(cameraInfo, deviceInfoEx);
            babyControlManagerMap.put(userId + deviceSerial, robotControlManagerNew);
            RealPlayerHelper.getInstance().startBabyControl(robotControlManagerNew);
            robotControlManager = robotControlManagerNew;
        }
        // The handler is replaced on every command, so results go to the handler passed most
        // recently.
        robotControlManager.setHandler(handler);
        RealPlayerHelper.getInstance().setRobotControlCommand(robotControlManager, userId, command, speed, status, "");
    }

    @Override
    public void setPtzCommand(String deviceSerial, boolean status, int command, int speed, Handler handler) {
        IPtzControlManager ptzControlManager = ptzControlManagerMap.get(deviceSerial);
        // Without a cached manager, one is built for camera 1 of the device and cached.
        if (ptzControlManager == null) {
            DeviceInfoEx deviceInfoEx = DeviceManager.getInstance().getDeviceInfoExById(deviceSerial);
            CameraInfoEx cameraInfo = deviceInfoEx.getCamera(1);
            IPtzControlManager ptzControlManagerNew = new PtzControlManager(0, "");
            ptzControlManagerNew.setCameraInfo(cameraInfo, deviceInfoEx);
            ptzControlManagerMap.put(deviceSerial, ptzControlManagerNew);
            ptzControlManager = ptzControlManagerNew;
        }
        // A new PTZ manager gets no start call, unlike the robot path; the command goes straight
        // to the helper.
        ptzControlManager.setHandler(handler);
        RealPlayerHelper.getInstance().setPtzCommand(ptzControlManager, command, speed, status, "");
    }

    @Override
    public void updateSpeakerType(){
        RealPlayerHelper.getInstance().updateSpeakerType();
    }

}
