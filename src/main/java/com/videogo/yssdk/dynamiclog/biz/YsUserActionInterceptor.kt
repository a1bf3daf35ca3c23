/*
 * Intercepts Android click and list-item callbacks, adapter item binding and React Native touch
 * dispatch, and reports them to DynamicLogController. The two click hooks check that the view is
 * valid and mark it as clicked. When logging is enabled they pass it to DynamicLogUtils, and a
 * view whose contentDescription is all digits also raises a HikStat event. The adapter hooks store
 * each item's position against its view, and the RN hook finds the view hit by a press. Each hook
 * wraps its own work in a try that catches Throwable, so a logging failure never blocks the app's
 * own handler.
 */
package com.videogo.yssdk.dynamiclog.biz

import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.react.uimanager.JSTouchDispatcher
import com.videogo.stat.HikStat
import com.videogo.yssdk.dynamiclog.util.TouchTargetHelper
import org.aspectj.lang.NoAspectBoundException
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.lang.annotation.Around
import org.aspectj.lang.annotation.Aspect

/**
 * 描述: 实现 view 事件监听
 */
@Aspect
class YsUserActionInterceptor {

    /**
     * Holds one aspect instance, built when the companion class loads. If the constructor throws,
     * the cause is kept and every aspectOf call throws NoAspectBoundException carrying it.
     */
    companion object {
        private var perSingletonInstance: YsUserActionInterceptor? = null
        private var initFailureCause: Throwable? = null

        /**
         * The aspect instance the woven listeners (FloatWindow, RN selectors ...) call hookOnClick on.
         */
        @JvmStatic
        fun aspectOf(): YsUserActionInterceptor {
            if (perSingletonInstance == null) {
                throw NoAspectBoundException(
                    "com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor",
                    initFailureCause
                )
            }
            return perSingletonInstance!!
        }

        @JvmStatic
        fun hasAspect(): Boolean {
            return perSingletonInstance != null
        }

        /**
         * Runs once on class load, so hasAspect and aspectOf see the final state from their first
         * call.
         */
        init {
            try {
                perSingletonInstance = YsUserActionInterceptor()
            } catch (e: Throwable) {
                initFailureCause = e
            }
        }
    }

    /**
     * 切面：OnClickListener.onClick() 点击的 view 处理
     */
    @Around("execution(void android.view.View.OnClickListener.onClick(..))")
    fun hookOnClick(proceedingJoinPoint: ProceedingJoinPoint) {
        // The original onClick runs only after this logging and is outside the try, so a logging
        // failure cannot skip it.
        try {
            val view = proceedingJoinPoint.args[0] as? View
            // Only views passing isViewClickValid are marked, forwarded or counted. Unlike the
            // item-click hook, the stat event here does not depend on enable.
            if (view != null && DynamicLogController.INSTANCE.isViewClickValid(view)) {
                DynamicLogController.INSTANCE.setViewClick(view)
                if (DynamicLogController.INSTANCE.enable) {
                    val args = proceedingJoinPoint.args
                    if (args.isNotEmpty()) {
                        DynamicLogUtils.hookOnViewClick(view, false)
                    }
                }
                // 打点
                view.contentDescription?.toString()?.let { description ->
                    if (!TextUtils.isEmpty(description) &&
                        TextUtils.isDigitsOnly(description)
                    ) {
                        // For example, a contentDescription of "1024" sends tag 1024, while "" or
                        // "abc" send nothing. A digit string beyond the Int range throws
                        // NumberFormatException, which the outer catch swallows.
                        val tag = Integer.valueOf(description)
                        HikStat.onEvent(tag)
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        proceedingJoinPoint.proceed()
    }

    /**
     * 切面：OnItemClickListener.onItemClick() 点击的 view 处理
     */
    @Around("execution(void android.widget.AdapterView.OnItemClickListener.onItemClick(..))")
    fun hookOnItemClick(proceedingJoinPoint: ProceedingJoinPoint) {
        // The listener runs first here, and because proceed is outside the try its exceptions
        // reach the caller. args[1] is the clicked row view in the onItemClick(parent, view,
        // position, id) signature.
        proceedingJoinPoint.proceed()
        try {
            // Here the whole block, the stat event included, runs only while enable is true.
            if (DynamicLogController.INSTANCE.enable && proceedingJoinPoint.args.size > 1) {
                val view = proceedingJoinPoint.args[1] as? View ?: return
                if (!DynamicLogController.INSTANCE.isViewClickValid(view)) return
                DynamicLogController.INSTANCE.setViewClick(view)
                if (DynamicLogController.INSTANCE.enable) {
                    val args = proceedingJoinPoint.args
                    if (args.isNotEmpty()) {
                        DynamicLogUtils.hookOnViewClick(view, false)
                    }
                }
                // 打点
                view.contentDescription?.toString()?.let { description ->
                    if (!TextUtils.isEmpty(description) &&
                        TextUtils.isDigitsOnly(description)
                    ) {
                        val tag = Integer.valueOf(description)
                        HikStat.onEvent(tag)
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 切面：Adapter.getView 记录 item 索引
     */
    @Around("execution(android.view.View android.widget.Adapter.getView(..))")
    fun hookOnListViewItem(proceedingJoinPoint: ProceedingJoinPoint): Any {
        // The adapter's view is always returned unchanged. Only the position bookkeeping is added
        // after it.
        val result = proceedingJoinPoint.proceed()
        try {
            if (DynamicLogController.INSTANCE.enable && proceedingJoinPoint.args.size > 1) {
                // args[0] is the position. The position is stored against the returned view, which
                // is either the recycled view passed in or a newly created one.
                val position = proceedingJoinPoint.args[0] as? Int ?: return result
                val view = result as? View ?: return result
                // A recycled convertView is stored again with its new position, so the stored
                // value follows the row currently shown.
                DynamicLogController.INSTANCE.setAdapterViewPosition(view, position)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * 切面：RecyclerView.Adapter.onBindViewHolder 记录 item 索引
     */
    @Around("execution(void androidx.recyclerview.widget.RecyclerView.Adapter.onBindViewHolder(..))")
    fun hookOnRecyclerViewItem(proceedingJoinPoint: ProceedingJoinPoint) {
        // Runs after binding. args[0] is the holder and args[1] its adapter position. Rebinding a
        // recycled holder replaces the position stored for its itemView.
        proceedingJoinPoint.proceed()
        try {
            if (DynamicLogController.INSTANCE.enable && proceedingJoinPoint.args.size > 1) {
                val viewHolder = proceedingJoinPoint.args[0] as? RecyclerView.ViewHolder ?: return
                val position = proceedingJoinPoint.args[1] as? Int ?: return
                DynamicLogController.INSTANCE.setAdapterViewPosition(viewHolder.itemView, position)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 切面：JSTouchDispatcher.handleTouchEvent，记录 RN 按下事件命中的 view
     */
    @Around("execution(void com.facebook.react.uimanager.JSTouchDispatcher.handleTouchEvent(..))")
    fun hookOnRnTouch(proceedingJoinPoint: ProceedingJoinPoint) {
        proceedingJoinPoint.proceed()
        try {
            if (DynamicLogController.INSTANCE.enable && proceedingJoinPoint.args.isNotEmpty()) {
                val event = proceedingJoinPoint.args[0] as? MotionEvent ?: return
                // ACTION_MASK removes the pointer-index bits. Only the first finger's ACTION_DOWN
                // gets through, and ACTION_POINTER_DOWN and move or up events do not.
                val action = event.action and MotionEvent.ACTION_MASK
                if (action != MotionEvent.ACTION_DOWN) {
                    return
                }
                val jsTouchDispatcher = proceedingJoinPoint.target as? JSTouchDispatcher ?: return
                // The root view is cached per dispatcher, so reflection runs only on a cache miss.
                var viewGroup = DynamicLogController.INSTANCE.getRnTargetView(jsTouchDispatcher)
                if (viewGroup == null) {
                    try {
                        // 通过反射取 RN 根布局
                        val declaredField = jsTouchDispatcher.javaClass.getDeclaredField("mRootViewGroup")
                        // The field is private, so access must be forced. If the field is missing,
                        // the exception is printed and viewGroup stays null, which drops this
                        // touch.
                        declaredField.isAccessible = true
                        viewGroup = declaredField.get(jsTouchDispatcher) as? ViewGroup
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (viewGroup == null) {
                    return
                }
                // Writes the root into the cache, whether it came from the cache or from
                // reflection.
                DynamicLogController.INSTANCE.setRnTargetView(jsTouchDispatcher, viewGroup)
                // The event's x and y are passed to TouchTargetHelper together with the root view
                // group.
                val location = floatArrayOf(event.x, event.y)

                // 直接取到了 view
                var findTouchTargetView = TouchTargetHelper.findTouchTargetView(location, viewGroup)

                // 兼容 RN，找到 RN 最近的一个父布局
                findTouchTargetView?.let {
                    // If a React ancestor exists, it replaces the raw hit view. Otherwise the raw
                    // hit view is kept.
                    TouchTargetHelper.findClosestReactAncestor(it)?.let { ancestor ->
                        findTouchTargetView = ancestor
                    }
                }

                if (findTouchTargetView != null) {
                    // A press that hits no view leaves the stored RN touch view as it was.
                    DynamicLogController.INSTANCE.setRnTouchView(findTouchTargetView!!)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
