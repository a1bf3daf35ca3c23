package com.videogo.log.flow.page;

import com.oblatix.ezvizlog.OblatixLog;
import com.oblatix.ezvizlog.PageActionEvent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <pre>
 *     desc   : RN 页面流，页面进入和退出时上报，退出时带停留时长
 * </pre>
 */
public class PageFlowManager {

    public static final PageFlowManager Instance = new PageFlowManager();

    public static PageFlowManager getInstance() {
        return Instance;
    }

    /**
     * 页面进入时间，key 为页面名
     */
    public Map<String, Long> pageStartTime = new ConcurrentHashMap<>();

    public void pushPage(String page) {
        pageStartTime.put(page, System.currentTimeMillis());
        OblatixLog.log(new PageActionEvent(page, 1));
    }

    /**
     * 没有对应进入记录的退出不上报
     */
    public void popPage(String page) {
        Long startTime = pageStartTime.remove(page);
        if (startTime == null) {
            return;
        }
        OblatixLog.log(new PageActionEvent(page, 2, Math.max(System.currentTimeMillis() - startTime, 0)));
    }
}
