package com.videogo.eventbus.terminalevent;

/**
 * 终端绑定检查完成
 */
public class TerminalDoneEvent {
}
