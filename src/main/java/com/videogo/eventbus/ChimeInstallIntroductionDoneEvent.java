package com.videogo.eventbus;

/**
 * 铃铛安装引导完成
 */
public class ChimeInstallIntroductionDoneEvent {
}
