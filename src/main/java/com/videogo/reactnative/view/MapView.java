/*
 * Keeps a robot map as a byte grid and draws it. setData decodes each frame's Base64 cells. For a
 * full frame, or when no grid exists yet, it first resets the grid's origin and size, then copies
 * the cells that fall inside the grid. It also appends the robot's position to a path and keeps
 * the frame for the pile and robot markers. onDraw paints the grid scaled to fit the view, then
 * switches the canvas to map units so the path and markers line up with the cells. mapRebuild
 * empties all of this, so the next frame is taken as full.
 */
package com.videogo.reactnative.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.videogo.reactnative.bean.Data;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a sweeping robot's map: a grid of cells whose values come as frames (mapData, Base64 bytes,
 * one byte a cell, for the w x h block at x, y; a full frame replaces the map, others patch it),
 * the charging pile, the robot and, when enabled, the path the robot took. Each cell value is
 * drawn in the colour the colour map gives for it (key: the value as text).
 */
public class MapView extends View {

    /** Cell colours by value when the colour map names none. */
    private static final int[] DEFAULT_COLORS = {Color.TRANSPARENT, Color.DKGRAY, 0xFF9ED2F5, 0xFF5AA9E6};

    protected boolean scaleEnable;

    private int mapType = 1;
    /**
     * 0 draws the robot grey; any other value draws it blue.
     */
    private int robotStatus = 1;
    /**
     * 0 hides the charging pile; any other value draws it.
     */
    private int pileStatus = 1;
    private boolean showPathEnable;
    private boolean pointToSweepEnable;
    private boolean editEnable;
    private int targetPoint;

    /**
     * Map coordinates of the grid's first cell; the positions of patch frames are made relative to
     * these.
     */
    private int originX;
    private int originY;
    private int mapWidth;
    private int mapHeight;
    /**
     * One byte per cell, row by row, mapWidth * mapHeight long; null until the first frame with a
     * positive width and height.
     */
    private byte[] cells;
    private Data lastData;
    private final Path robotPath = new Path();
    /**
     * False until the first position arrives, which then starts the path with moveTo so no line is
     * drawn from the canvas origin.
     */
    private boolean pathStarted;
    private final Map<String, Integer> colorMap = new HashMap<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Clears the map, the robot's path and its last position. */
    public void mapRebuild() {
        cells = null;
        mapWidth = 0;
        mapHeight = 0;
        lastData = null;
        robotPath.reset();
        pathStarted = false;
        invalidate();
    }

    public void setData(Data data) {
        byte[] frame = data.getMapData() == null ? new byte[0] : Base64.decode(data.getMapData(), Base64.DEFAULT);
        // Only a frame with incOrFull 1, or the first frame after a rebuild, resets the grid; a
        // full frame without a positive width and height keeps the old grid.
        boolean full = data.getIncOrFull() == 1 || cells == null;
        if (full && data.getW() > 0 && data.getH() > 0) {
            originX = data.getX();
            originY = data.getY();
            mapWidth = data.getW();
            mapHeight = data.getH();
            cells = new byte[mapWidth * mapHeight];
        }
        if (cells != null && data.getW() > 0) {
            // Bytes past w * h, or past the end of the frame, are ignored. Example: origin (10,
            // 20), a 100 x 80 map and a frame at (15, 22) with w 4: byte 5 lands at cx = 15 - 10 +
            // 1 = 6, cy = 22 - 20 + 1 = 3, index 3 * 100 + 6 = 306.
            for (int i = 0; i < frame.length && i < data.getW() * Math.max(data.getH(), 0); i++) {
                int cx = data.getX() - originX + i % data.getW();
                int cy = data.getY() - originY + i / data.getW();
                // Patch cells outside the grid are dropped; the grid never grows here.
                if (cx >= 0 && cx < mapWidth && cy >= 0 && cy < mapHeight) {
                    cells[cy * mapWidth + cx] = frame[i];
                }
            }
        }
        // A negative coordinate means the frame carries no robot position, so the path is left as
        // it is.
        if (data.getSwpx() >= 0 && data.getSwpy() >= 0) {
            if (!pathStarted) {
                robotPath.moveTo(data.getSwpx(), data.getSwpy());
                pathStarted = true;
            } else {
                robotPath.lineTo(data.getSwpx(), data.getSwpy());
            }
        }
        lastData = data;
        invalidate();
    }

    public void setColorMap(HashMap<String, String> colors) {
        colorMap.clear();
        for (Map.Entry<String, String> entry : colors.entrySet()) {
            try {
                colorMap.put(entry.getKey(), Color.parseColor(entry.getValue()));
            } catch (IllegalArgumentException ignored) {
                // a colour the view cannot read keeps the default one
            }
        }
        invalidate();
    }

    /**
     * An entry in the colour map keyed by the value's decimal text wins (value 2 looks up "2");
     * otherwise the defaults are used by index, and values past them are grey.
     */
    private int colorOf(int value) {
        Integer color = colorMap.get(String.valueOf(value));
        if (color != null) {
            return color;
        }
        return value >= 0 && value < DEFAULT_COLORS.length ? DEFAULT_COLORS[value] : Color.GRAY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before the first full frame.
        if (cells == null || mapWidth == 0 || mapHeight == 0) {
            return;
        }
        // One square cell size that fits the whole grid: a 600 x 400 view and a 100 x 80 map give
        // min(6, 5) = 5 pixels.
        float cell = Math.min(getWidth() / (float) mapWidth, getHeight() / (float) mapHeight);
        if (cell <= 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < cells.length; i++) {
            // Bytes are read unsigned, so values run 0 to 255; value 0 is left undrawn even when
            // the colour map names a colour for it.
            int value = cells[i] & 0xFF;
            if (value == 0) {
                continue;
            }
            paint.setColor(colorOf(value));
            float left = (i % mapWidth) * cell;
            float top = (i / mapWidth) * cell;
            canvas.drawRect(left, top, left + cell, top + cell, paint);
        }
        canvas.save();
        // From here on the canvas works in map units: map point (originX + c, originY + r) lands
        // on grid cell c, r, where the loop above drew it. This is what puts the path, pile and
        // robot on their cells.
        canvas.translate(-originX * cell, -originY * cell);
        canvas.scale(cell, cell);
        if (showPathEnable && pathStarted) {
            paint.setStyle(Paint.Style.STROKE);
            // Half a map unit, so the line is half a cell wide at any scale; the markers below
            // have a radius of two cells.
            paint.setStrokeWidth(1f / 2);
            paint.setColor(Color.WHITE);
            canvas.drawPath(robotPath, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        if (lastData != null && pileStatus != 0 && lastData.getChargerx() >= 0) {
            paint.setColor(Color.GREEN);
            canvas.drawCircle(lastData.getChargerx(), lastData.getChargery(), 2, paint);
        }
        if (lastData != null && lastData.getSwpx() >= 0) {
            paint.setColor(robotStatus == 0 ? Color.GRAY : Color.BLUE);
            canvas.drawCircle(lastData.getSwpx(), lastData.getSwpy(), 2, paint);
        }
        canvas.restore();
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        invalidate();
    }

    public void setRobotStatus(int robotStatus) {
        this.robotStatus = robotStatus;
        invalidate();
    }

    public void setPileStatus(int pileStatus) {
        this.pileStatus = pileStatus;
        invalidate();
    }

    public void setshowPathEnable(boolean showPathEnable) {
        this.showPathEnable = showPathEnable;
        invalidate();
    }

    public void setPointToSweepEnable(boolean pointToSweepEnable) {
        this.pointToSweepEnable = pointToSweepEnable;
    }

    public void setEditEnable(boolean editEnable) {
        this.editEnable = editEnable;
    }

    public void setTargetPoint(int targetPoint) {
        this.targetPoint = targetPoint;
    }

    public void setScaleEnable(boolean scaleEnable) {
        this.scaleEnable = scaleEnable;
    }

    /** The view's height in pixels. */
    public void setHeight(float height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // With no layout params yet, the other dimension fills the parent; the float is truncated
        // to whole pixels.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) height);
        }
        params.height = (int) height;
        setLayoutParams(params);
    }

    /** The view's width in pixels. */
    public void setWidth(float width) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams((int) width, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        params.width = (int) width;
        setLayoutParams(params);
    }
}
