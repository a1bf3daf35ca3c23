/*
 * Stand-in for the native fisheye (FEC) player of the stream SDK (com.ez.player; native-only,
 * not served). It plays like EZMediaPlayer and keeps, per correction sub port, the view's
 * parameters: PTZ window position, zoom, wide-scan offset, circle radii and the 3D rotation.
 * Changes are checked against their ranges and refused (false) outside them, the way the
 * native corrector refuses to turn past the picture's edge. Each shown frame is reported to
 * the sub ports that registered a display callback.
 */
package com.ez.player;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

import com.ez.stream.EZStreamClientManager;
import com.ez.stream.InitParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class EZFECMediaPlayer extends EZMediaPlayer {

    public static class EZPTZParam {
        public float x;
        public float y;
    }

    public static class EZCycleParam {
        public float radiusLeft;
        public float radiusTop;
        public float radiusRight;
        public float radiusBottom;
    }

    public static class EZFISHEYE_PARAM {
        public float zoom;
        public float wideScanOffset;
        public EZPTZParam ptzParam = new EZPTZParam();
        public EZCycleParam cycleParam = new EZCycleParam();
    }

    /** A 3D rotation about X and Y and a zoom value; setFish3DRotate adds it as a step. */
    public static class EZFECTransformElement {
        public float fAxisX;
        public float fAxisY;
        public float fValue;
    }

    public interface PlayerFECDisplayCB {
        void onFECDisplay(int port, int frame);
    }

    private static final int MAX_PORTS = 8;
    private static final float MAX_TILT = 0.5f;
    private static final float MAX_PAN = 1.0f;
    private static final float MAX_VALUE = 2.0f;
    private static final float BEST_VALUE = 1.5f;

    private static final class SubPort {
        final int correctType;
        final EZFISHEYE_PARAM param = new EZFISHEYE_PARAM();
        final EZFECTransformElement rotate = new EZFECTransformElement();
        Object surface;
        PlayerFECDisplayCB displayCB;
        int animationStep;
        int animationTotal;

        SubPort(int correctType) {
            this.correctType = correctType;
            param.ptzParam.x = 0.5f;
            param.ptzParam.y = 0.5f;
            param.cycleParam.radiusRight = 1f;
            param.cycleParam.radiusBottom = 1f;
        }
    }

    private final Map<Integer, SubPort> ports = new TreeMap<>();
    private int nextPort;
    private int currentPTZPort = -1;
    private int outlineMode;
    private int frames;

    public EZFECMediaPlayer(EZStreamClientManager manager, InitParam param) {
        super(manager, param);
    }

    public EZFECMediaPlayer(EZStreamClientManager manager, String filePath) {
        super(manager, filePath);
    }

    /** Opens a correction view (types 0-3, 8, 9) for the mount; its port, or -1. */
    public synchronized int createFEC(int mount, int correctType) {
        boolean known = (correctType >= 0 && correctType <= 3) || correctType == 8 || correctType == 9;
        if (!known || ports.size() >= MAX_PORTS) {
            return -1;
        }
        int port = nextPort++;
        ports.put(port, new SubPort(correctType));
        return port;
    }

    public synchronized boolean destroyFEC(int port) {
        if (currentPTZPort == port) {
            currentPTZPort = -1;
        }
        return ports.remove(port) != null;
    }

    public synchronized boolean setDisplay(int port, SurfaceHolder holder) {
        SubPort subPort = ports.get(port);
        if (subPort == null) {
            return false;
        }
        subPort.surface = holder;
        return true;
    }

    public synchronized boolean setDisplayEx(int port, SurfaceTexture texture) {
        SubPort subPort = ports.get(port);
        if (subPort == null) {
            return false;
        }
        subPort.surface = texture;
        return true;
    }

    public synchronized boolean setFECDisplayCB(int port, PlayerFECDisplayCB callback) {
        SubPort subPort = ports.get(port);
        if (subPort == null) {
            return false;
        }
        subPort.displayCB = callback;
        return true;
    }

    @Override
    protected void onFrameDisplayed() {
        List<Integer> shown = new ArrayList<>();
        List<PlayerFECDisplayCB> callbacks = new ArrayList<>();
        int frame;
        synchronized (this) {
            frame = ++frames;
            for (Map.Entry<Integer, SubPort> entry : ports.entrySet()) {
                if (entry.getValue().displayCB != null) {
                    shown.add(entry.getKey());
                    callbacks.add(entry.getValue().displayCB);
                }
            }
        }
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onFECDisplay(shown.get(i), frame);
        }
    }

    /**
     * Sets the view parameters named by the flags: 1 circle radii, 2 zoom, 4 wide-scan offset,
     * 8 PTZ window position (0..1).
     */
    public synchronized boolean setParamFEC(int port, int flags, float zoom, float wideScanOffset, float x, float y,
                                            float radiusLeft, float radiusTop, float radiusRight, float radiusBottom) {
        SubPort subPort = ports.get(port);
        if (subPort == null || flags == 0) {
            return false;
        }
        if ((flags & 8) != 0 && (x < 0 || x > 1 || y < 0 || y > 1)) {
            return false;
        }
        if ((flags & 2) != 0 && (zoom < -1 || zoom > 1)) {
            return false;
        }
        if ((flags & 1) != 0 && (radiusLeft < 0 || radiusTop < 0 || radiusRight <= radiusLeft || radiusBottom <= radiusTop)) {
            return false;
        }
        EZFISHEYE_PARAM param = subPort.param;
        if ((flags & 1) != 0) {
            param.cycleParam.radiusLeft = radiusLeft;
            param.cycleParam.radiusTop = radiusTop;
            param.cycleParam.radiusRight = radiusRight;
            param.cycleParam.radiusBottom = radiusBottom;
        }
        if ((flags & 2) != 0) {
            param.zoom = zoom;
        }
        if ((flags & 4) != 0) {
            param.wideScanOffset = wideScanOffset % 360;
        }
        if ((flags & 8) != 0) {
            param.ptzParam.x = x;
            param.ptzParam.y = y;
        }
        return true;
    }

    public synchronized EZFISHEYE_PARAM getParamFEC(int port) {
        SubPort subPort = ports.get(port);
        if (subPort == null) {
            return null;
        }
        EZFISHEYE_PARAM copy = new EZFISHEYE_PARAM();
        copy.zoom = subPort.param.zoom;
        copy.wideScanOffset = subPort.param.wideScanOffset;
        copy.ptzParam.x = subPort.param.ptzParam.x;
        copy.ptzParam.y = subPort.param.ptzParam.y;
        copy.cycleParam.radiusLeft = subPort.param.cycleParam.radiusLeft;
        copy.cycleParam.radiusTop = subPort.param.cycleParam.radiusTop;
        copy.cycleParam.radiusRight = subPort.param.cycleParam.radiusRight;
        copy.cycleParam.radiusBottom = subPort.param.cycleParam.radiusBottom;
        return copy;
    }

    /** The PTZ sub port whose window is nearest to the point (x, y) of the whole picture. */
    public synchronized int getCurrentPTZPortFEC(int picture, float x, float y) {
        int nearest = -1;
        float best = Float.MAX_VALUE;
        for (Map.Entry<Integer, SubPort> entry : ports.entrySet()) {
            EZPTZParam ptz = entry.getValue().param.ptzParam;
            float distance = (ptz.x - x) * (ptz.x - x) + (ptz.y - y) * (ptz.y - y);
            if (distance < best) {
                best = distance;
                nearest = entry.getKey();
            }
        }
        return nearest;
    }

    public synchronized boolean setCurrentPTZPortFEC(int port) {
        if (!ports.containsKey(port)) {
            return false;
        }
        currentPTZPort = port;
        return true;
    }

    /** Moves the window from where it was when touched by the drag from touch to current. */
    public synchronized boolean setPTZToWindow(int port, EZPTZParam window, EZPTZParam touch, EZPTZParam current,
                                               EZPTZParam result) {
        if (!ports.containsKey(port) || window == null || touch == null || current == null || result == null) {
            return false;
        }
        result.x = Math.min(1f, Math.max(0f, window.x + current.x - touch.x));
        result.y = Math.min(1f, Math.max(0f, window.y + current.y - touch.y));
        return true;
    }

    public synchronized boolean setPTZoutLineShowMode(int mode) {
        if (mode != 0 && mode != 1) {
            return false;
        }
        outlineMode = mode;
        return true;
    }

    /** Puts the view's open/close animation at step of total. */
    public synchronized boolean setAnimation(int port, int type, int step, int total) {
        SubPort subPort = ports.get(port);
        if (subPort == null || total <= 0 || step < 0 || step > total) {
            return false;
        }
        subPort.animationStep = step;
        subPort.animationTotal = total;
        return true;
    }

    public synchronized EZFECTransformElement getFish3DRotate(int port) {
        SubPort subPort = ports.get(port);
        if (subPort == null) {
            return null;
        }
        EZFECTransformElement copy = new EZFECTransformElement();
        copy.fAxisX = subPort.rotate.fAxisX;
        copy.fAxisY = subPort.rotate.fAxisY;
        copy.fValue = subPort.rotate.fValue;
        return copy;
    }

    /** The view that shows the most of the picture: level, centred, at the best zoom. */
    public synchronized EZFECTransformElement getFish3DRotateSpecialView(int port) {
        if (!ports.containsKey(port)) {
            return null;
        }
        EZFECTransformElement best = new EZFECTransformElement();
        best.fValue = BEST_VALUE;
        return best;
    }

    /**
     * Adds the step to the view's rotation. A step that would tilt past the edge, pan a wall
     * view (type 8) past its side or zoom outside 0..2 is refused and changes nothing.
     */
    public synchronized boolean setFish3DRotate(int port, EZFECTransformElement step) {
        SubPort subPort = ports.get(port);
        if (subPort == null || step == null) {
            return false;
        }
        float axisX = subPort.rotate.fAxisX + step.fAxisX;
        float axisY = subPort.rotate.fAxisY + step.fAxisY;
        float value = subPort.rotate.fValue + step.fValue;
        if (Math.abs(axisX) > MAX_TILT || value < 0 || value > MAX_VALUE) {
            return false;
        }
        if (subPort.correctType == 8 && Math.abs(axisY) > MAX_PAN) {
            return false;
        }
        subPort.rotate.fAxisX = axisX;
        subPort.rotate.fAxisY = subPort.correctType == 8 ? axisY : axisY % 2f;
        subPort.rotate.fValue = value;
        return true;
    }
}
