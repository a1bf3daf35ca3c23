package com.oblatix.ezvizlog;

/**
 * 日志上报方式
 */
public enum LogType {
    /**
     * 入库，由定时任务批量上传
     */
    NORMAL,
    /**
     * 立即上传，失败时再入库
     */
    INSTANT
}
