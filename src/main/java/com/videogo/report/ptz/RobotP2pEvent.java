/*
 * Builds a robot P2P control event named app_robot_p2pControl. It maps a PTZ direction code to a
 * command name, a start code to an action, and a move type to a report type, and copies the other
 * arguments as they are. The fields carry Gson SerializedName keys, so the event serializes under
 * those short names.
 */
package com.videogo.report.ptz;

import com.oblatix.ezvizlog.CommonEvent;
import com.google.gson.annotations.SerializedName;
import com.videogo.player.PlayerConstants;

public class RobotP2pEvent extends CommonEvent {
    @SerializedName("cid")
    public String uuid;
    @SerializedName("speed")
    public int speed;
    @SerializedName("cmd")
    public String command;
    @SerializedName("action")
    public String action;
    @SerializedName("sn")
    public String deviceSerial;
    @SerializedName("sType")
    public int type;
    @SerializedName("r")
    public int result;
    @SerializedName("t0")
    public long start;
    @SerializedName("t1")
    public long stop;

    /**
     * @param direction 0:上  1:下  2:左  3:右  5:放大  6:缩小
     * @param command  10:开始   其他:停止
     * @param moveType 移动类型, 映射为上报的sType
     */
    public RobotP2pEvent(String uuid, int direction, int command, int speed, String deviceSerial, int moveType) {
        super("app_robot_p2pControl");

        this.uuid = uuid;

        this.speed = speed;

        this.deviceSerial = deviceSerial;

        // A direction that matches none of the six PTZ constants leaves command null.
        switch (direction) {
            case PlayerConstants.PTZ_UP:
                this.command = "UP";
                break;
            case PlayerConstants.PTZ_DOWN:
                this.command = "DOWN";
                break;
            case PlayerConstants.PTZ_LEFT:
                this.command = "LEFT";
                break;
            case PlayerConstants.PTZ_RIGHT:
                this.command = "RIGHT";
                break;
            case PlayerConstants.PTZ_ZOOM_IN:
                this.command = "ZOOMIN";
                break;
            case PlayerConstants.PTZ_ZOOM_OUT:
                this.command = "ZOOMOUT";
                break;
        }

        // Only ACTION_START gives START; every other value becomes STOP, not just stop codes.
        if (command == PlayerConstants.ACTION_START) {
            this.action = "START";
        } else {
            this.action = "STOP";
        }

        // Move types map in pairs: 2 and 6 give 2, 3 and 5 give 1, 4 and 9 give 4, 1 and 8 give 3,
        // and 7 alone gives 5; any other value leaves type at 0.
        switch (moveType) {
            case 2:
            case 6:
                this.type = 2;
                break;
            case 3:
            case 5:
                this.type = 1;
                break;
            case 4:
            case 9:
                this.type = 4;
                break;
            case 7:
                this.type = 5;
                break;
            case 1:
            case 8:
                this.type = 3;
                break;
        }

    }
}
