/*
 * Drives fisheye correction on an EZFECMediaPlayer. For a chosen correction type and argument it
 * creates sub-ports on the player: four for type 0, or one in slot 0 for types 1, 2, 3, 8 and 9.
 * It binds each port to its own SurfaceHolder or SurfaceTexture and turns touch gestures into PTZ
 * moves, wide-scan offsets, zoom steps and 3D rotations on those ports. Open, close, resume and
 * rebind work is queued on a long-running pool and serialized by locking this object. Each such
 * task rechecks the player, the type and mIsActive, destroys the ports, and then either rebuilds
 * them or restores the whole-picture display on mPlayerSurface. setFecMediaPlayer and setActive
 * come first: open, close, resume and most touch calls return early without a player or while
 * inactive.
 */
package com.videogo.fecplay;

import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceHolder;

import com.ez.player.EZFECMediaPlayer;
import com.videogo.main.AppManager;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps all correction state in public mutable fields. Pool tasks and touch moves lock this
 * instance around port creation, destruction and drags, while the scale and touch-up paths call
 * the player without taking the lock.
 */
public class FecMediaPlayer implements  IFecMediaPlayer {

    //鱼眼矫正类型
    public int mFecCorrectType = -1;
    //鱼眼矫正纬度
    public int mFecCorrectArg = 3;
    //鱼眼surface集合
    public Object[] mFecSurfaces = new Object[4];
    //鱼眼子端口集合
    public int[] mPlayerSubPorts = new int[4];
    //鱼眼播放器
    public EZFECMediaPlayer mEZFECMediaPlayer = null;
    //鱼眼播放Surface(单个)
    public Object mPlayerSurface = null;

    /**
     * Volatile because pool tasks and animation loops read it while another thread changes it;
     * long tasks recheck it between steps and stop or skip work once it is false.
     */
    public volatile boolean mIsActive = false;
    /**
     * Set together with the player in setFecMediaPlayer; only mode 2 makes
     * setSurfacePlayingInActivity report to AppManager.
     */
    public int mPlayerMode = -1;

    /**
     * One normalised (0..1) window position per sub-port, used for type 0: createAllFecSubPorts
     * sends them with key 8, and setPtzPosition writes back each applied drag. getFecMovePosition
     * hands out this same array, and setFecMovePosition stores the caller's PointF objects, so
     * later drags change those objects too.
     */
    public PointF[] mMovePositions = new PointF[mPlayerSubPorts.length];

    //鱼眼矫正视图宽
    public int mFecSurfaceWidth;

    //鱼眼矫正视图高
    public int mFecSurfaceHeight;

    //鱼眼矫正点击下的PZT参数
    public EZFECMediaPlayer.EZPTZParam mPTZParamOnTouch;

    //鱼眼矫正点击下
    public int lastPTZPort = 2;

    //鱼眼矫正上一次PTZ参数值
    public EZFECMediaPlayer.EZPTZParam mLastPTZParam;

    //鱼眼矫正Surface宽(单个)
    public int[] mFecSurfaceWidths = new int[4];

    //鱼眼矫正Surface高(单个)
    public int[] mFecSurfaceHeights = new int[4];

    //全景展开上一次点击坐标x
    public float mLastTouchX = 0;

    //全景展开上一次点击坐标y
    public float mLastTouchY = 0;

    /**
     * Last wide-scan offset sent by setFecMoveOffset; computeMoveOffset falls back to it, and an
     * equal new value skips the player call.
     */
    public float mLastMoveOffset = 0;

    /**
     * Parameters read by loadFecParam from whichever port was touched last; one cached copy serves
     * all ports and is refreshed on each touch down for types 0 to 3.
     */
    public EZFECMediaPlayer.EZFISHEYE_PARAM mFecParam;

    /**
     * Volatile because the zoom task queued by adjustRotate sets it to 1 from a pool thread.
     * createFecSubPorts sets 1 up front for arc-enabled type 3, so no zoom task starts.
     */
    public volatile int mNeedToSetFec3DAnim = -1;

    /**
     * Set only by createFecSubPorts for arc-enabled type 3. While it is true, openFecPlay below
     * API 26 switches between types 3 and 8 by animating the existing port instead of rebuilding
     * it. Closing and any rebuild clear it.
     */
    public boolean mFec3DEnable = false;

    /**
     * Results of the last X- and Y-axis setFish3DRotate calls from onFecTouchScroll. onFecTouchUp
     * starts its 50-step follow-up rotation only when the call for the current type's axis failed.
     */
    public boolean mIsRotateXOK = false;
    public boolean mIsRotateYOK = false;
    /**
     * Reused output of setPTZToWindow; after each type-0 drag its x and y become the port's new
     * window position.
     */
    public EZFECMediaPlayer.EZPTZParam mWindowParam = new EZFECMediaPlayer.EZPTZParam();
    /**
     * Pending type 3/8 animation task; openFecPlay cancels it if it is still queued when a newer
     * request arrives.
     */
    public FecCorrectRunnable mFecCorrectRunnable;
    /**
     * Each animation request takes the next number. A running animation compares its number
     * against the current value on every step and quits once a newer request has bumped it.
     */
    public AtomicInteger mFecSequence = new AtomicInteger(0);
    /**
     * Decides how createFecSubPorts builds type 3: when true, the port is created with type 8 and
     * set straight to full zoom.
     */
    public boolean mIsArcEnable = false;
    /**
     * Sign of the last scroll deltas: true when dy (for mLastScrollRight, dx) was positive.
     * onFecTouchUp steps the opposite way: dy = 8 rotates X by +0.02 while scrolling, then by
     * -0.005 per follow-up step.
     */
    public boolean mLastScrollUp = false;
    public boolean mLastScrollRight = false;
    public AppManager mAppManager = AppManager.getInstance();
    /**
     * Long-running pool from ThreadManager that runs open, close, resume, rebind and animation
     * tasks. Each task rechecks state first, since fields may change before it starts.
     */
    public ThreadManager.ThreadPoolProxy mThreadPoolProxy = ThreadManager.getLongPool();

    /**
     * Marks all four sub-ports as absent and seeds the default window positions.
     */
    public FecMediaPlayer(){
        initMovePositions();
    }

    /**
     * Drops correction and puts the whole picture back on mPlayerSurface. Nothing happens without
     * a player or while inactive; the rest runs on the pool under the lock.
     */
    @Override
    public void closeFecPlay() {
        if (mEZFECMediaPlayer == null){
            LogUtil.e("FecMediaPlayer","closeFecPlay mEZFECMediaPlayer is null");
            return;
        }
        if (!mIsActive){
            return;
        }
        LogUtil.e("FecMediaPlayer","closeFecPlay");
        // Clearing the type before queuing makes a still-queued open task return early, and makes
        // this task return if a new open sets a type before it runs.
        mFecCorrectType = -1;
        mFec3DEnable = false;
        mThreadPoolProxy.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (FecMediaPlayer.this){
                    if (mEZFECMediaPlayer == null || mFecCorrectType != -1 || !mIsActive){
                        return;
                    }
                    destroyFecSubPorts();
                    // mIsActive can turn false while the ports are being destroyed; in that case
                    // the plain surface is not rebound.
                    if (!mIsActive){
                        return;
                    }
                    if (mPlayerSurface != null) {
                        // On API 26 and above, the display is first detached and the thread waits
                        // 60 ms before attaching the same surface again; below that, the surface
                        // is attached directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            setDisplaySurface(null);
                            try {
                                Thread.sleep(60);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        setDisplaySurface(mPlayerSurface);
                        // Reports the surface as playing to AppManager, in mode 2 only.
                        setSurfacePlayingInActivity(mPlayerSurface, true);
                    }
                }
            }
        });
    }

    @Override
    public int getFecCorrectType() {
        return mFecCorrectType;
    }

    @Override
    public PointF[] getFecMovePosition() {
        return mMovePositions;
    }

    /**
     * Records the start point of a gesture and prepares what its moves need. Types 0 to 3 refresh
     * mFecParam from the touched port, and type 0 also keeps the normalised start in
     * mPTZParamOnTouch. Other types except 8 ask the player which PTZ port lies under the point.
     * The index must be 0 to 3.
     */
    @Override
    public void onFecTouchDown(int index, float x, float y) {
        if (mEZFECMediaPlayer == null){
            LogUtil.e("FecMediaPlayer","onFecTouchDown mEZFECMediaPlayer is null");
            return;
        }
        if (!mIsActive){
            return;
        }
        if (index < 0 || index >= 4){
            LogUtil.e("FecMediaPlayer","onFecTouchDown return index:" + index);
            return;
        }
        LogUtil.d("FecMediaPlayer","onFecTouchDown index:" + index + ",x:" + x + ",y:" + y);
        mLastTouchX = x;
        mLastTouchY = y;
        switch (mFecCorrectType) {
            case 0:
                mPTZParamOnTouch = computePtzParam(index, x, y);
                loadFecParam(index);
                break;
            case 1:
            case 2:
            case 3:
                loadFecParam(index);
                break;
            default:
                if (mFecCorrectType != 8 && mPlayerSurface != null && mFecSurfaceWidth > 0 && mFecSurfaceHeight > 0) {
                    // Normalises by the touched slot's size: (540, 300) in a 1080 by 600 slot
                    // gives (0.5, 0.5).
                    lastPTZPort = mEZFECMediaPlayer.getCurrentPTZPortFEC(0, x / mFecSurfaceWidths[index], y / mFecSurfaceHeights[index]);
                }
                break;
        }
    }

    /**
     * Runs each move on a pool thread and dispatches on the type read there, not at call time.
     * Types 1 to 3 pan the wide scan, type 0 drags its window, types 8 and 9 rotate by the change
     * since the last point, and other types move lastPTZPort.
     */
    @Override
    public void onFecTouchMove(int index, final float x, final float y) {
        if (mEZFECMediaPlayer == null){
            LogUtil.e("FecMediaPlayer","onFecTouchMove mEZFECMediaPlayer is null");
            return;
        }
        if (!mIsActive){
            return;
        }
        if (index < 0 || index >= 4){
            LogUtil.e("FecMediaPlayer","onFecTouchMove return index:" + index);
            return;
        }
        LogUtil.d("FecMediaPlayer","onFecTouchMove index:" + index + ",x:" + x + ",y:" + y);
        // Moves run on a pool thread, under the object lock.
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (FecMediaPlayer.this) {
                switch (mFecCorrectType) {
                    case 1:
                    case 2:
                    case 3:
                        // 360 is the factor computeMoveOffset uses to wrap the offset.
                        setFecMoveOffset(index, x, 360);
                        break;
                    case 0:
                        setPtzPosition(index, x, y);
                        break;
                    case 8:
                    case 9:
                        setFecScroll(index, x, y);
                        break;
                    default:
                        if (mPlayerSurface != null && mFecSurfaceWidth > 0 && mFecSurfaceHeight > 0) {
                            // Normalised by the whole view, applied to the port found on touch
                            // down: (540, 300) on 1080 by 600 gives (0.5, 0.5).
                            if (!mEZFECMediaPlayer.setParamFEC(lastPTZPort, 8, 0, 0, x / mFecSurfaceWidth, y / mFecSurfaceHeight, 0, 0, 0, 0)) {
                                LogUtil.d("FecMediaPlayer", "onFecTouchMove setParamFEC return fail");
                            }
                        }
                        break;
                }
                }
            }
        });
    }

    /**
     * Applies one pinch step. Type 0 sends a zoom with key 2; other types add a 3D zoom step
     * capped at getScaleLimit. Ignored when the slot has no port.
     */
    @Override
    public void onFecTouchScale(int index, float x, float y) {
        if (mEZFECMediaPlayer == null){
            LogUtil.e("FecMediaPlayer","onFecTouchScale mEZFECMediaPlayer is null");
            return;
        }
        if (!mIsActive){
            return;
        }
        if (index < 0 || index >= 4){
            LogUtil.e("FecMediaPlayer","onFecTouchScale return index:" + index);
            return;
        }
        if (mPlayerSubPorts[index] == -1){
            LogUtil.e("FecMediaPlayer","onFecTouchScale return index:" + index);
            return;
        }
        if (mFecCorrectType == 0) {
            if (mPlayerSubPorts[index] == -1) {
                return;
            }
            // Takes the smaller of x and y, minus 1, over y: x = 1.2 and y = 1.5 give 0.2 / 1.5,
            // about 0.133.
            float srcXfactor = (x > y ? y : x);
            float newZoom = (srcXfactor - 1) / y;
            if (!mEZFECMediaPlayer.setParamFEC(mPlayerSubPorts[index], 2, newZoom, 0, 0, 0, 0, 0, 0, 0)) {
                LogUtil.d("FecMediaPlayer", "setFecScale setParamFEC return fail");
            }
        } else {
            LogUtil.d("FecMediaPlayer","onFecTouchScale index:" + index + ",scaleFactor:" + x);
            // Maps a factor below 1 to a positive step and a factor above 1 to a negative one:
            // 0.998 gives 0.004, and 1.1 gives -0.2.
            float newScale = ((1 - x) * 2);
            EZFECMediaPlayer.EZFECTransformElement srtransElement;
            srtransElement = mEZFECMediaPlayer.getFish3DRotate(mPlayerSubPorts[index]);
            if (srtransElement == null){
                return;
            }
            LogUtil.i("FecMediaPlayer", "onFecTouchScale srtransElement.fValue = " + srtransElement.fValue);
            // Once the current value reaches the limit, further positive steps are dropped while
            // negative ones still apply.
            if (srtransElement.fValue >= getScaleLimit() && newScale > 0) {
                return;
            }
            float scale = newScale;
            EZFECMediaPlayer.EZFECTransformElement elementSet = new EZFECMediaPlayer.EZFECTransformElement();
            // Caps the step so that current plus step stays at the limit: current 1.54, step 0.04
            // and limit 1.55 give 0.01.
            if (srtransElement.fValue + scale > getScaleLimit()) {
                scale = getScaleLimit() - srtransElement.fValue;
            }
            elementSet.fValue = scale;
            if (!mEZFECMediaPlayer.setFish3DRotate(mPlayerSubPorts[index], elementSet)) {
                LogUtil.d("FecMediaPlayer", "onFecTouchScale setFish3DRotate return fail");
            }
        }
    }

    /**
     * Turns a pixel delta into two setFish3DRotate calls, both divided by 400: the X axis from dy
     * and the Y axis from dx. dx = 20 and dy = -8 give fAxisY 0.05 and fAxisX -0.02. The results
     * and signs are kept for onFecTouchUp.
     */
    @Override
    public void onFecTouchScroll(int index, float x, float y) {
        if (mEZFECMediaPlayer == null){
            LogUtil.e("FecMediaPlayer","onFecTouchScroll mEZFECMediaPlayer is null");
            return;
        }
        if (!mIsActive){
            return;
        }
        if (index < 0 || index >= 4){
            LogUtil.e("FecMediaPlayer","onFecTouchScroll return index:" + index);
            return;
        }
        if (mPlayerSubPorts[index] == -1){
            LogUtil.e("FecMediaPlayer","onFecTouchScroll return index:" + index);
            return;
        }
        LogUtil.d("FecMediaPlayer","onFecTouchScroll index:" + index + ",dx:" + x + ",dy:" + y);
        EZFECMediaPlayer.EZFECTransformElement elementSet = new EZFECMediaPlayer.EZFECTransformElement();
        elementSet.fAxisX = y / 400;
        mIsRotateXOK = mEZFECMediaPlayer.setFish3DRotate(mPlayerSubPorts[index], elementSet);
        // The element is reused, so X is zeroed to make the second call rotate about Y only.
        elementSet.fAxisX = 0;
        elementSet.fAxisY = x / 400;
        mIsRotateYOK = mEZFECMediaPlayer.setFish3DRotate(mPlayerSubPorts[index], elementSet);
        mLastScrollUp = y > 0;
        mLastScrollRight = x > 0;
        if (!mIsRotateXOK || !mIsRotateYOK) {
            LogUtil.d("FecMediaPlayer", "onFecTouchScroll setFish3DRotate return fail");
        }
    }

    /**
     * Starts a follow-up rotation after a gesture: type 9 when the last X rotation failed, type 8
     * when the last Y rotation failed. The task applies 50 steps of 0.005, 10 ms apart (0.25 over
     * about half a second), opposite in sign to the last scroll. It stops early once inactive.
     */
    @Override
    public void onFecTouchUp(int index) {
        if (!mIsActive){
            return;
        }
        if (!mIsRotateXOK && mFecCorrectType == 9) {
            ThreadManager.getLongPool().execute(new Runnable() {
                @Override
                public void run() {
                    EZFECMediaPlayer.EZFECTransformElement elementSet = new EZFECMediaPlayer.EZFECTransformElement();
                    elementSet.fAxisX = mLastScrollUp ? -0.005f : 0.005f;
                    for (int i = 0; i < 50; i++) {
                        if (!mIsActive){
                            break;
                        }
                        mEZFECMediaPlayer.setFish3DRotate(mPlayerSubPorts[index], elementSet);
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else if (!mIsRotateYOK && mFecCorrectType == 8) {
            ThreadManager.getLongPool().execute(new Runnable() {
                @Override
                public void run() {
                    EZFECMediaPlayer.EZFECTransformElement elementSet = new EZFECMediaPlayer.EZFECTransformElement();
                    elementSet.fAxisY = mLastScrollRight ? -0.005f : 0.005f;
                    for (int i = 0; i < 50; i++) {
                        if (!mIsActive){
                            break;
                        }
                        mEZFECMediaPlayer.setFish3DRotate(mPlayerSubPorts[index], elementSet);
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Switches to correction type fecCorrectType with argument lat. Requests to turn off (-1 or
     * -2) go to closeFecPlay, and a repeat of the current type and argument does nothing.
     * Otherwise the type is stored at once and the work is queued, either as an animation of the
     * existing 3D port or as a full rebuild of the sub-ports.
     */
    @Override
    public void openFecPlay(final int fecCorrectType, final int lat) {
        if (mEZFECMediaPlayer == null){
            LogUtil.e("FecMediaPlayer","openFecPlay mEZFECMediaPlayer is null");
            return;
        }
        if (!mIsActive) {
            LogUtil.e("FecMediaPlayer", "openFecPlay is not active");
            return;
        }
        // Already off and asked to stay off.
        if (mFecCorrectType == fecCorrectType && mFecCorrectType == -1) {
            return;
        }
        if (fecCorrectType == -1 || fecCorrectType == -2) {
            closeFecPlay();
            return;
        }
        if (mFecCorrectType == fecCorrectType && mFecCorrectArg == lat) {
            return;
        }
        // Below API 26, when a 3D port is already built for arc-enabled type 3, moving to type 3
        // or 8 keeps the port and animates it instead of rebuilding.
        if (mFec3DEnable && (fecCorrectType == 3 || fecCorrectType == 8) && Build.VERSION.SDK_INT < 26) {
            mFecCorrectArg = lat;
            mFecCorrectType = fecCorrectType;
            // A queued older animation is removed; one already running stops through the sequence
            // check.
            if (mFecCorrectRunnable != null && mThreadPoolProxy.contains(mFecCorrectRunnable)) {
                mThreadPoolProxy.cancel(mFecCorrectRunnable);
            }
            final int index = mFecSequence.incrementAndGet();
            mFecCorrectRunnable = new FecCorrectRunnable(index) {
                @Override
                public void run() {
                    // The lock is held for the whole animation, about 100 steps of 10 ms, so other
                    // queued tasks that lock this object wait for it.
                    synchronized (FecMediaPlayer.this) {
                        for (int j = 1; j <= 100; j++) {
                            // a newer request supersedes this animation
                            if (index != mFecSequence.get()) {
                                return;
                            }
                            // If the player is closed or made inactive partway through, the
                            // remaining steps pass without calling the player or sleeping.
                            if (mEZFECMediaPlayer != null && mFecCorrectType != -1 && mIsActive) {
                                // Step j of 100: type 3 rises from 1 to 100, and type 8 falls from
                                // 99 to 0.
                                mEZFECMediaPlayer.setAnimation(mPlayerSubPorts[0], 1, (fecCorrectType == 3 ? j : (100 - j)), 100);
                                try {
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            };
            mThreadPoolProxy.execute(mFecCorrectRunnable);
        } else {
            mFecCorrectArg = lat;
            mFecCorrectType = fecCorrectType;
            // A rebuild leaves no animated 3D port; createFecSubPorts sets this flag again for
            // arc-enabled type 3.
            mFec3DEnable = false;
            mThreadPoolProxy.execute(new Runnable() {
                @Override
                public void run() {
                    synchronized (FecMediaPlayer.this){
                        // Returns if a close cleared the type after this task was queued.
                        if (mEZFECMediaPlayer == null || mFecCorrectType == -1 || !mIsActive) {
                            return;
                        }
                        destroyFecSubPorts();
                        if (!mIsActive){
                            return;
                        }
                        // Detaches the whole-picture display before the corrected ports are bound.
                        setDisplaySurface(null);
                        // The extra 60 ms wait applies only on API 26 and above, and only for
                        // types 8 and 0.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (fecCorrectType == 8 || fecCorrectType == 0)) {
                            try {
                                Thread.sleep(60);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        // Creates nothing while slot 0 has no surface; resumeFecPlay can build the
                        // ports once the surfaces are set.
                        createFecSubPorts();
                    }
                }
            });
        }
    }

    /**
     * Rebuilds the sub-ports for the current type, for example after its views are recreated. It
     * needs the surfaces checkFecSurface asks for (all four for type 0, slot 0 otherwise), and
     * checks them again on the pool thread, since they may change before it runs.
     */
    @Override
    public void resumeFecPlay() {
        if (mEZFECMediaPlayer == null){
            LogUtil.e("FecMediaPlayer","resumeFecPlay mEZFECMediaPlayer is null");
            return;
        }
        if (!mIsActive){
            return;
        }
        if (!checkFecSurface() || mFecCorrectType == -1) {
            return;
        }
        mThreadPoolProxy.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (FecMediaPlayer.this){
                    if (mEZFECMediaPlayer == null || !checkFecSurface() || mFecCorrectType == -1 || !mIsActive) {
                        return;
                    }
                    destroyFecSubPorts();
                    if (!mIsActive){
                        return;
                    }
                    setDisplaySurface(null);
                    createFecSubPorts();
                }
            }
        });
    }

    /**
     * closeFecPlay must run while still active, because it returns at once otherwise; it clears
     * the type and the 3D flag. Its queued task, if it starts after the flag below is cleared,
     * returns without restoring the plain display.
     */
    @Override
    public void setAbort() {
        closeFecPlay();
        mIsActive = false;
    }

    @Override
    public void setActive() {
        mIsActive = true;
    }

    @Override
    public void setArcEnable(boolean arcEnable) {
        mIsArcEnable = arcEnable;
    }

    /**
     * Must be called before other calls act; the mode decides whether surface state is reported to
     * AppManager.
     */
    @Override
    public void setFecMediaPlayer(EZFECMediaPlayer player, int mode) {
        mEZFECMediaPlayer = player;
        mPlayerMode = mode;
    }

    /**
     * Stores the caller's points by reference. More than four points throw
     * ArrayIndexOutOfBoundsException; fewer leave the remaining slots unchanged.
     */
    @Override
    public void setFecMovePosition(PointF[] spoints) {
        if (spoints == null) {
            return;
        }
        for (int i = 0; i < spoints.length; i++) {
            mMovePositions[i] = spoints[i];
        }
    }

    @Override
    public void setFecPlayerView(int index, SurfaceHolder surface) {
        setFecSurface(index, surface);
    }

    @Override
    public void setFecPlayerViewEx(int index, SurfaceTexture surface) {
        setFecSurface(index, surface);
    }

    /**
     * Zero width or height is rejected; negative values are not. Sizes are stored even while
     * inactive, and when active, type 8 re-fits its zoom to the new size.
     */
    @Override
    public void setFecSurfaceSize(int index, int width, int height) {
        if (index < 0 || index >= 4 || width == 0 || height == 0){
            LogUtil.e("FecMediaPlayer","setFecSurfaceSize return index:" + index);
            return;
        }
        LogUtil.d("FecMediaPlayer","setFecSurfaceSize index:" + index + ",width:" + width + ",height:" + height);
        mFecSurfaceWidths[index] = width;
        mFecSurfaceHeights[index] = height;
        if (mIsActive) {
            setFish3DRotate(index);
        }
    }

    /**
     * Only stored: closeFecPlay rebinds it, and setFecSurface compares against it.
     */
    @Override
    public void setPlaySurface(Object surface) {
        mPlayerSurface = surface;
    }

    /**
     * Not validated; zero or negative values disable the whole-view branches of the touch
     * handlers.
     */
    @Override
    public void setSurfaceSize(int width, int height) {
        mFecSurfaceWidth = width;
        mFecSurfaceHeight = height;
    }

    /**
     * Queues adjustRotate for type 8 only. The check is repeated on the pool thread, because the
     * type or player may change before the task runs.
     */
    public final void setFish3DRotate(int index) {
        if (mEZFECMediaPlayer == null || mFecCorrectType != 8 || !mIsActive) {
            return;
        }
        mThreadPoolProxy.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (FecMediaPlayer.this){
                    if (mEZFECMediaPlayer == null || mFecCorrectType != 8 || !mIsActive){
                        return;
                    }
                    adjustRotate(index);
                }
            }
        });
    }

    /**
     * Every port starts as -1, and slots 0 to 3 start at (0.3, 0.3), (0.7, 0.3), (0.3, 0.7) and
     * (0.7, 0.7).
     */
    public final void initMovePositions() {
        for (int i = 0; i < mPlayerSubPorts.length; i++) {
            mPlayerSubPorts[i] = -1;
            mMovePositions[i] = new PointF();
            //四分屏，初始化4个鱼眼展开的位置
            if (i == 0) {
                mMovePositions[i].x = 0.3f;
                mMovePositions[i].y = 0.3f;
            } else if (i == 1) {
                mMovePositions[i].x = 0.7f;
                mMovePositions[i].y = 0.3f;
            } else if (i == 2) {
                mMovePositions[i].x = 0.3f;
                mMovePositions[i].y = 0.7f;
            } else if (i == 3) {
                mMovePositions[i].x = 0.7f;
                mMovePositions[i].y = 0.7f;
            } else {
                mMovePositions[i].x = 0.4999f;
                mMovePositions[i].y = 0.4999f;
            }
        }
    }

    /**
     * Sets a port's 3D zoom so it reaches getScaleLimit. The step sent is the limit minus the
     * current value, so limit 1.55 and current 0.9 give 0.65. Without a current value the step is
     * the limit minus 2, which is -0.45 for 1.55.
     */
    public final void adjustRotate(final int index) {
        if (mEZFECMediaPlayer == null || mPlayerSubPorts[index] == -1) {
            LogUtil.e("FecMediaPlayer", "setFish3DRotate mPlayerSubPorts:" + mPlayerSubPorts[index]);
            return;
        }
        EZFECMediaPlayer.EZFECTransformElement currentTransform = mEZFECMediaPlayer.getFish3DRotate(mPlayerSubPorts[index]);
        EZFECMediaPlayer.EZFECTransformElement elementSet = new EZFECMediaPlayer.EZFECTransformElement();
        if (currentTransform != null) {
            LogUtil.i("FecMediaPlayer", "setFish3DRotate element.fValue 1 = " + currentTransform.fValue);
            elementSet.fValue = getScaleLimit() - currentTransform.fValue;
        } else {
            elementSet.fValue = getScaleLimit() - 2;
        }
        // mNeedToSetFec3DAnim is -1 before the zoom animation, 0 once queued or running and 1 once done or
        // skipped. Unless it is 1, the view stops 0.5 short of the limit: 0.65 becomes 0.15.
        if (mNeedToSetFec3DAnim != 1) {
            elementSet.fValue -= 0.5f;
            // Queues the zoom-in once. It makes 150 calls of onFecTouchScale with factor 0.998, 10
            // ms apart; each is a step of 0.004, adding up to 0.6. The steps are capped at the
            // limit and cover the 0.5 held back.
            if (mNeedToSetFec3DAnim != 0) {
                mNeedToSetFec3DAnim = 0;
                mThreadPoolProxy.execute(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < 150; i++) {
                            onFecTouchScale(index, 0.998f, 4);
                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        mNeedToSetFec3DAnim = 1;
                    }
                });
            }
        }
        if (!mEZFECMediaPlayer.setFish3DRotate(mPlayerSubPorts[index], elementSet)) {
            LogUtil.d("FecMediaPlayer", "setFish3DRotate return fail");
        }
        // Read back only for logging.
        EZFECMediaPlayer.EZFECTransformElement srtransElement2 = mEZFECMediaPlayer.getFish3DRotate(mPlayerSubPorts[index]);
        if (srtransElement2 != null) {
            LogUtil.i("FecMediaPlayer", "setFish3DRotate element.fValue 2 = " + srtransElement2.fValue);
        }
    }

    /**
     * Slot 0 within 50 px of square gets 1.55, others get 1.25: 1080 by 1080 gives 1.55, and 1080
     * by 600 gives 1.25. Before any size is set, both are 0, which also gives 1.55.
     */
    public final float getScaleLimit() {
        if (mFecSurfaceWidths != null && mFecSurfaceWidths.length > 0
                && mFecSurfaceHeights != null && mFecSurfaceHeights.length > 0) {
            if (Math.abs(mFecSurfaceWidths[0] - mFecSurfaceHeights[0]) < 50) {
                return 1.55f;
            }
            return 1.25f;
        }
        return 1.55f;
    }

    /**
     * Type 0 needs all four surfaces; other types need only slot 0.
     */
    public final boolean checkFecSurface() {
        if (mFecCorrectType == 0) {
            // 四窗分割
            if (mFecSurfaces[0] == null || mFecSurfaces[1] == null
                    || mFecSurfaces[2] == null || mFecSurfaces[3] == null) {
                return false;
            }
        } else {
            // 其他矫正
            if (mFecSurfaces[0] == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Callers must have a player set. An empty slot is skipped, so repeating the call has no
     * effect.
     */
    public final void destroyFecSubPort(int index) {
        if (mPlayerSubPorts[index] != -1) {
            mEZFECMediaPlayer.destroyFEC(mPlayerSubPorts[index]);
            mPlayerSubPorts[index] = -1;
        }
    }

    /**
     * Waits for the first display callback on the port, then unregisters it. It then moves the 3D
     * zoom from its current value toward the player's special-view value minus a margin, in 101
     * equal steps 10 ms apart.
     */
    public final void startFec3DAnim(final int index) {
        LogUtil.debugLog("FecMediaPlayer", "startFec3DAnim");
        mEZFECMediaPlayer.setFECDisplayCB(mPlayerSubPorts[index], new EZFECMediaPlayer.PlayerFECDisplayCB() {
            @Override
            public void onFECDisplay(int i, int i1) {
                LogUtil.debugLog("FecMediaPlayer", "startFec3DAnimExecute");
                mThreadPoolProxy.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LogUtil.debugLog("FecMediaPlayer", "startFec3DAnimToBest");
                            //停止动画回调
                            mEZFECMediaPlayer.setFECDisplayCB(mPlayerSubPorts[index], null);
                            EZFECMediaPlayer.EZFECTransformElement srtransLastElement = mEZFECMediaPlayer.getFish3DRotate(mPlayerSubPorts[index]);
                            EZFECMediaPlayer.EZFECTransformElement srBestElement = mEZFECMediaPlayer.getFish3DRotateSpecialView(mPlayerSubPorts[index]);

                            int tempSurfaceWidth = mFecSurfaceWidths[0];
                            float windowRoundScape = 0.28f;
                            // Margin from slot 0: wider than tall gives 0.33; otherwise it is
                            // width times 0.38 over height, so 600 by 1000 gives 0.228. It stays
                            // 0.28 when either size is zero and the width does not exceed the
                            // height.
                            if (mFecSurfaceHeights[0] != 0 && mFecSurfaceWidths[0] != 0) {
                                windowRoundScape = mFecSurfaceWidths[0] * 0.38f / mFecSurfaceHeights[0];
                            }
                            if (mFecSurfaceWidths[0] > mFecSurfaceHeights[0]) {
                                windowRoundScape = 0.33f;
                            }
                            // Per-step delta: special view 1.2, current 0.5 and margin 0.33 give
                            // 0.0037.
                            float elementBestValueDelta = (srBestElement.fValue - srtransLastElement.fValue - windowRoundScape) / 100;
                            int i = 0;
                            EZFECMediaPlayer.EZFECTransformElement elementSet = new EZFECMediaPlayer.EZFECTransformElement();
                            elementSet.fValue = elementBestValueDelta;
                            while (i <= 100 && mIsActive) {
                                // surface width changed: recompute the remaining step toward the best view
                                if (tempSurfaceWidth != mFecSurfaceWidths[0] && 100 != i) {
                                    Thread.sleep(50);
                                    srtransLastElement = mEZFECMediaPlayer.getFish3DRotate(mPlayerSubPorts[index]);
                                    srBestElement = mEZFECMediaPlayer.getFish3DRotateSpecialView(mPlayerSubPorts[index]);
                                    tempSurfaceWidth = mFecSurfaceWidths[0];
                                    windowRoundScape = 0.28f;
                                    if (mFecSurfaceHeights[0] != 0 && mFecSurfaceWidths[0] != 0) {
                                        windowRoundScape = mFecSurfaceWidths[0] * 0.38f / mFecSurfaceHeights[0];
                                    }
                                    if (mFecSurfaceWidths[0] > mFecSurfaceHeights[0]) {
                                        windowRoundScape = 0.33f;
                                    }
                                    elementBestValueDelta = (srBestElement.fValue - srtransLastElement.fValue - windowRoundScape) / (100f - i);
                                }
                                elementSet.fValue = elementBestValueDelta;
                                mEZFECMediaPlayer.setFish3DRotate(mPlayerSubPorts[index], elementSet);
                                Thread.sleep(10);
                                i++;
                            }

                        } catch (Exception e) {
                            // Interrupted sleeps and a null element from either read end the
                            // animation here.
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Turns absolute move points into deltas from the previous point, then stores the new point:
     * (100, 200) followed by (120, 192) gives dx 20 and dy -8.
     */
    public final void setFecScroll(int index, float x, float y) {
        final float deltaX = x - mLastTouchX;
        final float deltaY = y - mLastTouchY;
        mLastTouchX = x;
        mLastTouchY = y;
        onFecTouchScroll(index, deltaX, deltaY);
    }

    /**
     * Drags a type-0 window. Skips when the slot has no size, port or touch-down point, and when
     * the new normalised point is within 0.1 of the last applied one on both axes: 0.40 to 0.45 is
     * skipped, while 0.40 to 0.52 is applied.
     */
    public final void setPtzPosition(int index, float x, float y) {
        if (mFecSurfaceWidths[index] == 0 || mFecSurfaceHeights[index] == 0 || mPTZParamOnTouch == null || mPlayerSubPorts[index] == -1) {
            LogUtil.e("FecMediaPlayer", index + " setFecMovePosition subSurfaceWidth:" + mFecSurfaceWidths[index] + ",subSurfaceHeight:" + mFecSurfaceHeights[index]);
            return;
        }
        EZFECMediaPlayer.EZPTZParam newPTZParam = computePtzParam(index, x, y);
        // mLastPTZParam is not reset on touch down, so the first move of a new drag is compared
        // with the last point of the previous drag.
        if (mLastPTZParam != null) {
            float xDelta = Math.abs(mLastPTZParam.x - newPTZParam.x);
            float yDelta = Math.abs(mLastPTZParam.y - newPTZParam.y);
            if (xDelta < 0.1f && yDelta < 0.1f) {
                LogUtil.e("FecMediaPlayer", index + " setFecMovePosition position return");
                return;
            }
        }
        mLastPTZParam = newPTZParam;
        if (!mEZFECMediaPlayer.setCurrentPTZPortFEC(mPlayerSubPorts[index])) {
            LogUtil.d("FecMediaPlayer", "setFecMovePosition setCurrentPTZPortFEC return fail");
        }
        if (mFecParam == null) {
            loadFecParam(index);
        }
        if (mFecParam != null) {
            LogUtil.d("FecMediaPlayer", index + " setFecMovePosition x:" + mLastPTZParam.x + ", y:" + mLastPTZParam.y);
            // Maps the drag from the touch-down point to the new point using the port's PTZ
            // parameters, writing the result into mWindowParam.
            if (!mEZFECMediaPlayer.setPTZToWindow(mPlayerSubPorts[index], mFecParam.ptzParam, mPTZParamOnTouch, mLastPTZParam, mWindowParam)) {
                LogUtil.d("FecMediaPlayer", "setFecMovePosition setPTZToWindow return fail");
            }
            if (!mEZFECMediaPlayer.setParamFEC(mPlayerSubPorts[index], 8, 0, 0, mWindowParam.x, mWindowParam.y, 0, 0, 0, 0)) {
                LogUtil.d("FecMediaPlayer", "setFecMovePosition setParamFEC return fail");
            }
            mMovePositions[index].x = mWindowParam.x;
            mMovePositions[index].y = mWindowParam.y;
        }
    }

    /**
     * Divides by the slot's size and clamps each axis to 0..1: x = 1200 in a 1080-wide slot gives
     * 1.11, which is clamped to 1.
     */
    public final EZFECMediaPlayer.EZPTZParam computePtzParam(int index, float x, float y) {
        EZFECMediaPlayer.EZPTZParam ptzParam = new EZFECMediaPlayer.EZPTZParam();
        ptzParam.x = x / mFecSurfaceWidths[index];
        ptzParam.y = y / mFecSurfaceHeights[index];
        LogUtil.d("FecMediaPlayer", index + " getPtzPosition x:" + ptzParam.x + ", y:" + ptzParam.y);
        ptzParam.x = Math.min(1f, Math.max(0f, ptzParam.x));
        ptzParam.y = Math.min(1f, Math.max(0f, ptzParam.y));
        return ptzParam;
    }

    /**
     * Reads the port's parameters into the shared mFecParam. For type 0 only, a window exactly at
     * (0.5, 0.5) is set to (0.4999, 0.4999) with its other values kept, and the parameters are
     * read again.
     */
    public final void loadFecParam(int index) {
        if (mPlayerSubPorts[index] == -1) {
            return;
        }
        mFecParam = mEZFECMediaPlayer.getParamFEC(mPlayerSubPorts[index]);
        if (mFecCorrectType != 0 || mFecParam == null) {
            return;
        }
        if (mFecParam.ptzParam.x == 0.5f && mFecParam.ptzParam.y == 0.5f) {
            LogUtil.e("FecMediaPlayer", "getFecParam setParamFEC RADIUS_4PTZ_OFFSET");
            if (!mEZFECMediaPlayer.setParamFEC(mPlayerSubPorts[index], 8, mFecParam.zoom, mFecParam.wideScanOffset, 0.4999f, 0.4999f, mFecParam.cycleParam.radiusLeft, mFecParam.cycleParam.radiusTop, mFecParam.cycleParam.radiusRight, mFecParam.cycleParam.radiusBottom)) {
                LogUtil.d("FecMediaPlayer", "getFecParam setParamFEC return fail");
            }
            mFecParam = mEZFECMediaPlayer.getParamFEC(mPlayerSubPorts[index]);
        }
    }

    /**
     * Pans types 1 to 3 by sending the new offset with key 4, in the slot that loadFecParam fills
     * with wideScanOffset. Skips when the offset equals the last one sent, or when the slot has no
     * port or parameters.
     */
    public final void setFecMoveOffset(final int index, final float newX, final float factor) {
        if (mFecParam == null) {
            loadFecParam(index);
        }
        final float newOffset = computeMoveOffset(index, newX, factor);
        if (mLastMoveOffset == newOffset) {
            LogUtil.e("FecMediaPlayer", "setFecMoveOffset offset return");
            return;
        }
        if (mFecParam == null || mPlayerSubPorts[index] == -1) {
            return;
        }
        mLastMoveOffset = newOffset;
        LogUtil.d("FecMediaPlayer", "setFecMoveOffset offset:" + newOffset);
        if (!mEZFECMediaPlayer.setParamFEC(mPlayerSubPorts[index], 4, 0, mLastMoveOffset, 0, 0, 0, 0, 0, 0)) {
            LogUtil.d("FecMediaPlayer", "setFecMoveOffset setParamFEC return fail");
        }
    }

    /**
     * Offset = touch-down offset + factor × (x − touch-down x) / width, wrapped by Java's
     * remainder, which keeps the sign. With width 1080, factor 360 and base 10, a drag of +270 px
     * gives 100 and a drag of −540 px gives −170. mLastTouchX stays at the touch-down point for
     * these types, so each move is measured from the start of the drag. An unchanged x, a zero
     * width or missing parameters return the last offset.
     */
    public final float computeMoveOffset(int index, float newX, float factor) {
        float newOffset = mLastMoveOffset;
        if (mFecSurfaceWidths[index] != 0 && newX != mLastTouchX && mFecParam != null) {
            newOffset = (mFecParam.wideScanOffset + factor / mFecSurfaceWidths[index] * (newX - mLastTouchX)) % factor;
        } else {
            LogUtil.e("FecMediaPlayer", "getFecOffset return");
        }
        return newOffset;
    }

    /**
     * Builds the sub-ports for the current type, and only when a player exists and slot 0 has a
     * surface but no port. Type 0 builds four; types 1, 2, 3, 8 and 9 build one in slot 0; any
     * other type builds none. Types 8 and arc-enabled 3 set the zoom before binding, while type 9
     * binds first and then waits for its first frame to animate.
     */
    public final void createFecSubPorts() {
        if (mEZFECMediaPlayer != null && mPlayerSubPorts[0] == -1 && mFecSurfaces[0] != null) {
            LogUtil.i("FecMediaPlayer", "createFecSubPorts mFecCorrectType:" + mFecCorrectType);
            switch (mFecCorrectType) {
                case 0:
                    createAllFecSubPorts();
                    break;
                case 1:
                case 2:
                    mPlayerSubPorts[0] = mEZFECMediaPlayer.createFEC(mFecCorrectArg, mFecCorrectType);
                    LogUtil.i("FecMediaPlayer", "createFecSubPorts mPlayerSubPorts[0]:" + mPlayerSubPorts[0]);
                    bindSurface(mPlayerSubPorts[0], mFecSurfaces[0]);
                    break;
                case 3:
                    if (mIsArcEnable) {
                        mFec3DEnable = true;
                        mPlayerSubPorts[0] = mEZFECMediaPlayer.createFEC(mFecCorrectArg, 8);
                        LogUtil.i("FecMediaPlayer", "createFecSubPorts mPlayerSubPorts[0]:" + mPlayerSubPorts[0] + "   " + mFecSurfaces[0] + "   " + mFecSurfaceHeights[0] + "   " + mFecSurfaceWidths[0]);

                        // Set to 1 first so that adjustRotate goes straight to the limit without
                        // queuing the zoom-in task.
                        mNeedToSetFec3DAnim = 1;
                        adjustRotate(0);
                        // 100 of 100 matches the end point of the type-3 animation in openFecPlay.
                        mEZFECMediaPlayer.setAnimation(mPlayerSubPorts[0], 1, 100, 100);

                        bindSurface(mPlayerSubPorts[0], mFecSurfaces[0]);
                    } else {
                        mPlayerSubPorts[0] = mEZFECMediaPlayer.createFEC(mFecCorrectArg, mFecCorrectType);
                        LogUtil.i("FecMediaPlayer", "createFecSubPorts mPlayerSubPorts[0]:" + mPlayerSubPorts[0]);
                        bindSurface(mPlayerSubPorts[0], mFecSurfaces[0]);
                    }
                    break;
                case 8: {
                    mPlayerSubPorts[0] = mEZFECMediaPlayer.createFEC(mFecCorrectArg, mFecCorrectType);
                    LogUtil.i("FecMediaPlayer", "createFecSubPorts mPlayerSubPorts[0]:" + mPlayerSubPorts[0]);
                    adjustRotate(0);
                    bindSurface(mPlayerSubPorts[0], mFecSurfaces[0]);
                    break;
                }
                case 9: {
                    mPlayerSubPorts[0] = mEZFECMediaPlayer.createFEC(mFecCorrectArg, mFecCorrectType);
                    LogUtil.i("FecMediaPlayer", "createFecSubPorts mPlayerSubPorts[0]:" + mPlayerSubPorts[0]);
                    bindSurface(mPlayerSubPorts[0], mFecSurfaces[0]);
                    startFec3DAnim(0);
                    break;
                }
            }
        } else {
            LogUtil.e("FecMediaPlayer", "createFecSubPorts mPlayerSubPorts" + mPlayerSubPorts[0] + ",mFecSurfaces:" + mFecSurfaces[0]);
        }
    }

    /**
     * Creates all four type-0 ports, places each at its mMovePositions entry with key 8 and binds
     * its surface. A slot whose creation returns -1 is left unset, and a null surface is bound as
     * null.
     */
    public final void createAllFecSubPorts() {
        for (int i = 0; i < mPlayerSubPorts.length; i++) {
            mPlayerSubPorts[i] = mEZFECMediaPlayer.createFEC(mFecCorrectArg, mFecCorrectType);
            LogUtil.i("FecMediaPlayer", "createFecSubPorts mPlayerSubPorts[" + i + "]:" + mPlayerSubPorts[i]);
            if (mPlayerSubPorts[i] != -1) {
                if (!mEZFECMediaPlayer.setParamFEC(mPlayerSubPorts[i], 8, 0, 0, mMovePositions[i].x, mMovePositions[i].y, 0, 0, 0, 0)) {
                    LogUtil.d("FecMediaPlayer", "setParamFEC return fail");
                }
                bindSurface(mPlayerSubPorts[i], mFecSurfaces[i]);
            }
        }
        if (!mEZFECMediaPlayer.setPTZoutLineShowMode(0)) {
            LogUtil.d("FecMediaPlayer", "setPTZLineShowMode return fail");
        }
    }

    /**
     * Stores the surface for a slot even while inactive, so later builds pick it up; an existing
     * port is rebound on the pool thread.
     */
    public final void setFecSurface(int index, Object surface) {
        if (index < 0 || index >= 4){
            LogUtil.e("FecMediaPlayer","setFecPlayerView return index:" + index);
            return;
        }
        LogUtil.d("FecMediaPlayer","setFecPlayerView index:" + index + ",holder:" + surface);
        mFecSurfaces[index] = surface;
        if (!mIsActive) {
            return;
        }
        if (mEZFECMediaPlayer == null || mPlayerSubPorts[index] == -1 || mFecCorrectType == -1) {
            return;
        }
        mThreadPoolProxy.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (FecMediaPlayer.this){
                    if (!mIsActive) {
                        return;
                    }
                    if (mEZFECMediaPlayer == null || mPlayerSubPorts[index] == -1 || mFecCorrectType == -1) {
                        return;
                    }
                    if (mFecSurfaces[index] != null) {
                        // If this view reuses the plain player surface, the whole-picture display
                        // is detached first so the surface is not attached to both.
                        if (mFecSurfaces[index] == mPlayerSurface) {
                            setDisplaySurface(null);
                        }
                        bindSurface(mPlayerSubPorts[index], mFecSurfaces[index]);
                    } else if (mFecSurfaces[index] == null) {
                        bindSurface(mPlayerSubPorts[index], null);
                    }
                }
            }
        });
    }

    /**
     * Frees every slot's port; the pool tasks that call it hold the lock.
     */
    public final void destroyFecSubPorts() {
        if (mEZFECMediaPlayer == null) {
            return;
        }
        LogUtil.i("FecMediaPlayer", "destroyFecSubPorts mFecCorrectType:" + mFecCorrectType);
        for (int i = 0; i < mPlayerSubPorts.length; i++) {
            destroyFecSubPort(i);
        }
    }

    /**
     * Sets the whole-picture display. Null detaches both the holder and the texture variant, and
     * other object types attach nothing. The player is refreshed in each case.
     */
    public final void setDisplaySurface(Object surface) {
        if (mEZFECMediaPlayer == null) {
            return;
        }
        Log.i("FecMediaPlayer", "set display fec. surface " + surface);
        if (surface != null) {
            if (surface instanceof SurfaceTexture) {
                mEZFECMediaPlayer.setDisplayEx((SurfaceTexture) surface);
            } else if (surface instanceof SurfaceHolder) {
                mEZFECMediaPlayer.setDisplay((SurfaceHolder) surface);
            }
        } else {
            mEZFECMediaPlayer.setDisplay(null);
            mEZFECMediaPlayer.setDisplayEx(null);
        }
        mEZFECMediaPlayer.refreshPlay();
    }

    /**
     * Reports surface state to AppManager, in mode 2 only.
     */
    public final void setSurfacePlayingInActivity(Object surface, boolean isPlaying) {
        if (mPlayerMode != 2) {
            return;
        }
        mAppManager.setSurfacePlaying(surface, isPlaying);
    }

    /**
     * Per-port counterpart of setDisplaySurface; port -1 or a missing player is ignored.
     */
    public final void bindSurface(int port, Object surface) {
        if (mEZFECMediaPlayer == null || port == -1) {
            return;
        }
        if (surface != null) {
            if (surface instanceof SurfaceTexture) {
                mEZFECMediaPlayer.setDisplayEx(port, (SurfaceTexture) surface);
            } else if (surface instanceof SurfaceHolder) {
                mEZFECMediaPlayer.setDisplay(port, (SurfaceHolder) surface);
            }
        } else {
            mEZFECMediaPlayer.setDisplay(port, null);
            mEZFECMediaPlayer.setDisplayEx(port, null);
        }
        mEZFECMediaPlayer.refreshPlay();
    }

}
