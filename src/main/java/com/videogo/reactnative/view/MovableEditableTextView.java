/*
 * Implements a rectangle label that the user can drag or resize by touch and that draws itself in
 * an edit style or a plain style. On ACTION_DOWN, onTouchEvent caches the view's size and the
 * touch point, and asks isScale whether a corner was hit. Each ACTION_MOVE then either resizes
 * from that corner through performDealScale or moves the whole view. Both paths clamp the edges to
 * 0 and maxDistance, call layout, and report left, top, width and height to the optional
 * LayoutConfigChangedListener. onDraw picks drawEditStatus or drawUnEditStatus from editable; both
 * reuse one Paint and one Rect and center areaName in bold 48px text.
 */
package com.videogo.reactnative.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.videogo.reactnative.bean.RectangleBean;

public class MovableEditableTextView extends AppCompatTextView {
    
    public static final String TAG = MovableEditableTextView.class.getSimpleName();
    /**
     * Chooses the drawing style in onDraw and is set by setEditable or setRectangleBean;
     * onTouchEvent never reads it, so dragging and resizing work in both styles.
     */
    public boolean editable;
    public String areaName = "未命名";

    /**
     * Lower size bounds that only performDealScale enforces; a plain drag keeps the size cached at
     * touch-down.
     */
    public int minWidth = 200;
    public int minHeight = 100;
    /**
     * Size cached from the view bounds at each ACTION_DOWN and used for the whole gesture by
     * isScale and both move paths; until the first touch it holds the minimum size.
     */
    public float width = minWidth;
    public float height = minHeight;

    /**
     * Touch point in the view's own coordinates at ACTION_DOWN, which each ACTION_MOVE subtracts
     * to get its displacement.
     */
    public float downX;
    public float downY;
    /**
     * Corner code (1 to 4) from isScale for the current gesture, or -1 when the touch should drag
     * the view.
     */
    public int scaleType;

    public MovableEditableTextView(Context context) {
        super(context);
        Log.i(TAG,"MovableEditableTextView1");
    }

    public MovableEditableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.i(TAG,"MovableEditableTextView2");
    }

    public MovableEditableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Log.i(TAG,"MovableEditableTextView3");
    }

    /**
     * 不可编辑状态下选中和未选中的填充色彩
     */
    public String selectedColor = "#88FFA43A";
    /**
     * Non-edit fill when the view is not selected; every color string here is parsed with
     * Color.parseColor on each draw, so it must be a form that method accepts or drawing throws
     * IllegalArgumentException.
     */
    public String unselectedColor = "#883535EF";

    /**
     * 可编辑状态色彩
     */
    public String editFillColor = "#88B8C9FB";
    /**
     * Text color in the edit style; with six hex digits it is opaque.
     */
    public String editTextColor = "#353C9E";

    /**
     *  不可编辑状态色彩
     */
    public String unEditTextColor = "#ffffffff";

    /**
     * Corner circles in the edit style, drawn only while selected.
     */
    public String handleColor = "#ffFF6C00";
    /**
     * Dashed edge color in the edit style, used only while selected.
     */
    public String dashColor = "#ffFF6C00";
    /**
     * Solid border color in the non-edit style, drawn only while selected.
     */
    public String borderColor = "#ffEB8133";


    /**
     * 大限
     */
    public int maxDistance = 500;



    /**
     *
     * 手势缩放圆角触点的最大值，触点区域的范围内才可以
     * 这个是正方形的触点区域，
     *
     * │◤                 ◥│
     *
     *│                    │
     *
     *│                    │
     * │◣                 ◢│
     */
    public float cornerTouchRadius = 50;

    /**
     * 四个角的区域，用来做手势缩放处理
     */
    private static final int SCALE_TYPE_LEFT_TOP = 1;
    /**
     * All corner codes are positive, so onTouchEvent's scaleType>0 test tells a corner resize from
     * the -1 drag case.
     */
    private static final int SCALE_TYPE_RIGHT_TOP = 3;
    private static final int SCALE_TYPE_LEFT_BOTTOM = 2;
    private static final int SCALE_TYPE_RIGHT_BOTTOM = 4;


    /**
     * 创建画笔和矩形，避免在onDraw中重复创建
     */
    public Paint paint = new Paint();
    /**
     * Overwritten at the start of each draw method before use, so its values never carry over
     * between draws.
     */
    public Rect rect = new Rect();

    /**
     * 边角圆的半径，也是可编辑状态下矩形的内缩距离
     */
    public int cornerRadius = 20;



    /**
     * Tests the corners in a fixed order (top-left, bottom-left, top-right, bottom-right), and the
     * first match wins. It relies on width and height already refreshed for this gesture. With
     * width 200, height 100 and radius 50, a touch at (180,20) fails both left tests (180≥50),
     * then 200-180=20<50 and 20<50 give SCALE_TYPE_RIGHT_TOP. A touch outside all four squares
     * returns -1.
     */
    public final int isScale(MotionEvent event){
        Log.i(TAG,"isScale,event.getX()="+event.getX()+",event.getY()="+event.getY());
        //移动至 当前view最左上角，触点区域为圆角区域
        if(event.getX()<cornerTouchRadius&&event.getY()<cornerTouchRadius){
            Log.i(TAG,"isScale,左上角 SCALE_TYPE_LEFT_TOP");
            return SCALE_TYPE_LEFT_TOP;
        }
        //移动至 当前view最左下角，触点区域为圆角区域
        else if(event.getX()<cornerTouchRadius&&(height-event.getY())<cornerTouchRadius){
            Log.i(TAG,"isScale,左下角 SCALE_TYPE_LEFT_BOTTOM");
            return SCALE_TYPE_LEFT_BOTTOM;
        }
        //移动至 当前view最右上角，触点区域为圆角区域
        else if((width-event.getX())<cornerTouchRadius&&event.getY()<cornerTouchRadius){
            Log.i(TAG,"isScale,右上角 SCALE_TYPE_RIGHT_TOP");
            return SCALE_TYPE_RIGHT_TOP;
        }
        //移动至 当前view最右下角，触点区域为圆角区域
        else if((width-event.getX())<cornerTouchRadius&&(height-event.getY())<cornerTouchRadius){
            Log.i(TAG,"isScale,右下角 SCALE_TYPE_RIGHT_BOTTOM");
            return SCALE_TYPE_RIGHT_BOTTOM;
        }
        else{
            return -1;
        }
    }

    /**
     * 处理缩放
     * @param dX
     * @param dY
     * @param scaleType
     */
    public final void performDealScale(float dX,float dY,int scaleType){
        // Keeps the edges opposite the grabbed corner fixed and moves the other two. A moving left
        // or top edge is the current edge plus the delta, floored at 0. A moving right or bottom
        // edge is the fixed edge plus the cached size plus the delta, capped at maxDistance. A
        // moving edge is then pushed back so the size is at least the minimum. Example for the
        // bottom-right corner with left 100, width 200, maxDistance 500: dX 250 gives right 550,
        // capped to 500; dX -150 gives right 150, and the width of 50 is raised to right=300.
        Log.i(TAG,"performDealScale,dx="+dX+",dy="+dY+", scaleType="+scaleType);
        // onTouchEvent passes only the codes 1 to 4 here, and each case sets all four locals.
        int left =0;
        int top =0;
        int right =0;
        int bottom =0;
        switch (scaleType){
            case SCALE_TYPE_LEFT_TOP:
                right = (int)(getRight());
                bottom = (int)(getBottom());
                // The left edge moves with the finger; the delta is incremental, because after
                // each layout the finger sits at downX again in local coordinates.
                left = (int)(getLeft()+dX)<=0?0:(int)(getLeft()+dX);
                // The test uses <=, so at exactly minWidth the assignment gives the same value;
                // below it, the left edge is pulled back to right-minWidth.
                if((right-left)<=minWidth){
                    left = right-minWidth;
                }
                top = (int)(getTop()+dY)<=0?0:(int)(getTop()+dY);
                if((bottom-top)<=minHeight){
                    top = bottom-minHeight;
                }
                break;
            case SCALE_TYPE_LEFT_BOTTOM:
                top = (int)(getTop());
                right = (int)(getRight());
                left = (int)(getLeft()+dX)<=0?0:(int)(getLeft()+dX);
                if((right-left)<=minWidth){
                    left = right-minWidth;
                }
                // The top edge stays put here, so dY is the total drag since touch-down and adds
                // to the height cached then.
                bottom = (int)(getTop()+height+dY);
                // The bottom edge may not pass maxDistance; the min-height step below can still
                // lengthen the view from the top edge.
                bottom = bottom>=maxDistance?maxDistance:bottom;
                if((bottom-top)<=minHeight){
                    bottom = top+minHeight;
                }
                break;
            case SCALE_TYPE_RIGHT_TOP:
                left = (int)(getLeft());
                bottom = (int)(getBottom());
                // The left edge is fixed, so right is the original right edge plus the total
                // horizontal drag.
                right = (int)(getLeft()+width+dX);
                right = right>=maxDistance?maxDistance:right;
                if((right-left)<=minWidth){
                    right = left+minWidth;
                }
                top = (int)(getTop()+dY)<=0?0:(int)(getTop()+dY);
                if((bottom-top)<=minHeight){
                    top = bottom-minHeight;
                }
                break;
            case SCALE_TYPE_RIGHT_BOTTOM:
                left = (int)(getLeft());
                top = (int)(getTop());
                right = (int)(getLeft()+width+dX);
                right = right>=maxDistance?maxDistance:right;
                if((right-left)<=minWidth){
                    right = left+minWidth;
                }
                bottom = (int)(getTop()+height+dY);
                bottom = bottom>=maxDistance?maxDistance:bottom;
                if((bottom-top)<=minHeight){
                    bottom = top+minHeight;
                }
                break;
        }
        // Applies the new bounds directly; the listener gets the same ints, with size given as
        // right-left and bottom-top.
        layout(left, top, right, bottom);
        if(layoutListener!=null){
            layoutListener.onLayoutConfigChanged(left,top,right-left,bottom-top);
        }
    }

    /**
     * Consumes every event so the whole gesture keeps arriving here. Only DOWN and MOVE change
     * anything, so the view stays selected after the finger lifts.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Refreshed at each touch-down so that isScale and the move math use the size the
                // view has now.
                width = getRight()-getLeft();
                height = getBottom()-getTop();
                Log.i(TAG,"onTouchEvent，width="+width+",height="+height);
                // Whether a touch resizes or drags is fixed once at touch-down and not re-checked
                // during the move.
                scaleType = isScale(event);
                downX = event.getX();
                downY = event.getY();
                setSelected(true);
                //更新界面
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:

                // In view coordinates the drag moves the view under the finger, so the delta is
                // per event. With left 100 and a touch at local x 30, a finger move to screen x
                // 140 gives dX 10 and left 110; a further move to 145 reads local x 35, so dX is 5
                // and left becomes 115.
                float dX = event.getX()-downX;
                float dY = event.getY()-downY;

                if(scaleType>0){
                    Log.i(TAG,"onTouchEvent，手势缩放操作");
                    performDealScale(dX,dY,scaleType);
                }else{
                    Log.i(TAG,"onTouchEvent，view移动处理");
                    /**
                     * 手势移动处理
                     * layout(left,top,right,bottom)
                     */
                    //设定移动裁剪边界，maxDistance
                    int left = (int) (getLeft()+dX);
                    // The view may not go past the parent's left or top origin.
                    if(left<=0){
                        left = 0;
                        Log.i(TAG,"onTouchEvent，到达边界left="+left);
                    }
                    int top = (int)(getTop()+dY);
                    if(top<=0){
                        top = 0;
                        Log.i(TAG,"onTouchEvent，到达边界left="+left+",top=0");
                    }
                    // Right is built from the clamped left plus the cached width, so a drag never
                    // changes the size. Past maxDistance the left edge is pulled back: width 200
                    // and left 350 give right 550, capped to 500, and left becomes 300.
                    int right = (int) (left + width);
                    if(right>maxDistance){
                        right = maxDistance;
                        left = (int) (right-width);
                        Log.i(TAG,"onTouchEvent，到达边界right="+right);
                    }
                    int bottom = (int)(top+height);
                    // The same clamp for the vertical axis: past maxDistance, top is recomputed
                    // from the capped bottom minus the cached height.
                    if(bottom>maxDistance){
                        bottom = maxDistance;
                        top = (int)(bottom-height);
                        Log.i(TAG,"onTouchEvent，到达边界bottom="+bottom);
                    }

                    Log.i(TAG,"onTouchEvent，left="+left+",top ="+top+
                            ",right="+right+",bottom="+bottom);
                    // Moves the view and then reports the new frame, as the resize path does.
                    layout(left,top,right,bottom);
                    if(layoutListener!=null){
                        layoutListener.onLayoutConfigChanged(left,top,right-left,bottom-top);
                    }
                }


                break;
        }
        return true;
    }


    /**
     * The superclass draws its own text first, and the chosen style then paints over it.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(editable){
            drawEditStatus(canvas);
        }else{
            drawUnEditStatus(canvas);
        }
    }

    /**
     * 绘制矩形边框
     * //drawRect(float left, float top, float right, float bottom, @NonNull Paint paint)
     * float left,float top,float right,float bottom，为矩形左、上、右、下四个纵横坐标
     * 画布的坐标系统以左上方为（0,0）原点，左、上、右、下是相对原点来说的，
     * 向右为x轴加，向下为y轴加，两者相加代表的是矩形位置的上下左右。
     * @param canvas
     *
     */
    public final void drawEditStatus(Canvas canvas) {
            // The shared Paint keeps settings from earlier draws, so style and anti-aliasing are
            // set again each time.
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);

            // The canvas origin is the view's top-left, so right and bottom here are just the
            // view's width and height.
            int right = getRight()-getLeft();
            int bottom = getBottom()-getTop();
            paint.setColor(Color.parseColor(editFillColor));
            // The fill is inset by cornerRadius on each side, so the corner circles are centered
            // on its corners; for a width of 300 it spans x 20 to 280.
            rect.left = cornerRadius;                              //左
            rect.top = cornerRadius;                               //上
            rect.right = right-cornerRadius;                       //右
            rect.bottom = bottom-cornerRadius;                     //下
            canvas.drawRect(rect, paint);
        // Handles and dashed edges show only while selected; the fill and text are always drawn.
        if(isSelected()){
            //绘制四个边角的圆
            paint.setColor(Color.parseColor(handleColor));
            Log.i(TAG,"onDraw，getLeft()="+getLeft()+",getTop()="+getTop()
                    +",getRight()="+getRight()+",getBottom()="+getBottom());
            //左上角
            canvas.drawCircle(cornerRadius, cornerRadius, cornerRadius, paint);
            //右上角
            canvas.drawCircle(right-cornerRadius, cornerRadius, cornerRadius, paint);
            //左下角
            canvas.drawCircle(cornerRadius, bottom-cornerRadius, cornerRadius, paint);
            //右下角
            canvas.drawCircle(right-cornerRadius, bottom-cornerRadius, cornerRadius, paint);


            //1.6.画虚线，绘制矩形区域加上边框
            //setLayerType(int layerType, @Nullable Paint paint)，
            // 硬件加速可以省CPU，但是某些情况下不能使用，需要关闭设置成软件
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            // Dash settings follow the software layer change, because the dashes are drawn with
            // this paint.
            paint.setColor(Color.parseColor(dashColor));
            paint.setStrokeWidth(5);
            //DashPathEffect( float intervals[], float phase)
            //intervals - float数组，至少包含两个元素，
            // 笔要画多长的短划线，然后其他多长的空白间隔。intervals[]值中是以虚线的长度为单位的数据(表示影响虚线宽度)；
            //phase - 通常为0，也可以自行设置，
            // 应当是虚线效果的偏移量，表示短划线的间距(即数值越大，间距越大)
            paint.setPathEffect(new DashPathEffect(new float[]{10,5},0));
            //四条虚线边框
            canvas.drawLine(2*cornerRadius,cornerRadius,right-2*cornerRadius,cornerRadius,paint);
            // Each dashed edge lies on the inset rectangle and stops 2*cornerRadius from the view
            // edge, where a corner circle (center cornerRadius, radius cornerRadius) ends. The
            // edges meet the handles without crossing them.
            canvas.drawLine(cornerRadius,2*cornerRadius,cornerRadius,bottom-2*cornerRadius,paint);
            canvas.drawLine(right-cornerRadius,2*cornerRadius,right-cornerRadius,bottom-2*cornerRadius,paint);
            canvas.drawLine(2*cornerRadius,bottom-cornerRadius,right-2*cornerRadius,bottom-cornerRadius,paint);
        }

        /**
         * 1.7.绘制文字
         * public void drawText (String text, float x, float y, Paint paint)
         * 画出文字，第1个参数text是文字内容；第2、3个参数x，y是文字开始的坐标；第4个参数paint调用已设置好的画笔
         */
        paint.setColor(Color.parseColor(editTextColor));
        //textSize就是1个字符的高度，可用来确定左右字符之间的间隔
        float textSize = 48;

        // Fixed pixel size, not scaled by display density, in both styles.
        paint.setTextSize(textSize);
        //创建加粗字体
        Typeface tf = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        paint.setTypeface(tf);
        //测量文本
        float textWidth = paint.measureText("" + areaName);
        //获取字体尺寸
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Puts the baseline so the glyph box is centered on the half height: bottom/2 (integer
        // division) plus half of (ascent magnitude minus descent). For example, with bottom 100,
        // ascent -44 and descent 12, y = 50 + 16 = 66.
        float y = bottom/2+(Math.abs(fontMetrics.ascent)-fontMetrics.descent)/2;

        /**
         * drawText(String text, float x, float y, @NonNull  Paint paint)
         * 在坐标 (x,y) 位置绘制文本，绘制的起点是文本左下角，在画布坐标系圆点(0,0)的基础上加上XY坐标绘制文字
         */
        canvas.drawText(areaName, (right-textWidth)/2, y, paint);

    }

    /**
     * 不可编辑状态，文字居中显示，显示在中心位置
     * @param canvas
     */
    public final void drawUnEditStatus(Canvas canvas) {
        Log.i(TAG,"drawUnEditStatus");
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        // Local size of the view; the non-edit fill covers it edge to edge with no corner inset.
        int right = getRight()-getLeft();
        int bottom = getBottom()-getTop();

        rect.left = 0;                              //左
        rect.top = 0;                               //上
        rect.right = right;                       //右
        rect.bottom = bottom;                     //下

        // Selected views get the selected fill plus a 5px solid border on all four sides;
        // unselected views get only the unselected fill.
        if(isSelected()){
            paint.setColor(Color.parseColor(selectedColor));
            canvas.drawRect(rect,paint);
            paint.setColor(Color.parseColor(borderColor));
            paint.setStrokeWidth(5);

            //四条边框线
            canvas.drawLine(0,0,right,0,paint);
            canvas.drawLine(0,0,0,bottom,paint);
            canvas.drawLine(0,bottom,right,bottom,paint);
            canvas.drawLine(right,0,right,bottom,paint);
        }else{
            paint.setColor(Color.parseColor(unselectedColor));
            canvas.drawRect(rect,paint);
        }


        paint.setColor(Color.parseColor(unEditTextColor));
        //textSize就是1个字符的高度，可用来确定左右字符之间的间隔
        float textSize = 48;

        paint.setTextSize(textSize);
        //创建加粗字体
        Typeface tf = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        paint.setTypeface(tf);
        //测量文本
        float textWidth = paint.measureText("" + areaName);
        //获取字体尺寸
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // The same vertical centering as in the edit style.
        float y = bottom/2+(Math.abs(fontMetrics.ascent)-fontMetrics.descent)/2;



        // Centers horizontally at (width - textWidth)/2; text wider than the view gets a negative
        // x and spills over both sides.
        canvas.drawText(areaName, (right-textWidth)/2, y, paint);

    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * Does not call invalidate, so the new style shows at the next redraw; setRectangleBean does
     * invalidate.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void scale(float scaleX, float scaleY){
    }

    public void moveDistance(float dX,float dY){
    }

    /**
     * 设定初始数据
     * @param rectangleBean
     */
    public void setRectangleBean(RectangleBean rectangleBean) {
        // A null bean keeps the current name and editable flag, and the view is still redrawn.
        if(rectangleBean==null){
            Log.i(TAG,"initData()，没有初始数据，使用默认数据");
        }else{
            areaName = rectangleBean.getAreaName();
            rectangleBean.getTextColor();
            editable = rectangleBean.isEditable();
        }
        invalidate();
    }

    /**
     * One bound shared by both axes, used by dragging and resizing for the right and bottom edges;
     * the current position is not re-clamped until the next move.
     */
    public void setMaxDistance(int maxDistance) {
        this.maxDistance = maxDistance;
    }


    /**
     * May stay null; each call site checks it before notifying.
     */
    public LayoutConfigChangedListener layoutListener;

    /**
     * 布局监听
     */
    public interface LayoutConfigChangedListener{
        /**
         * Receives the int bounds passed to layout, widened to float, with width and height
         * already derived from the edges.
         */
        void onLayoutConfigChanged(float left,float top,float width,float height);
    }

    public void setLayoutConfigChangedListener(LayoutConfigChangedListener layoutListener) {
        this.layoutListener = layoutListener;
    }
}
