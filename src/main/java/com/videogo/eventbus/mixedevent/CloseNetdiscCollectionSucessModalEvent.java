package com.videogo.eventbus.mixedevent;

/**
 * 关闭云盘收藏成功弹窗
 */
public class CloseNetdiscCollectionSucessModalEvent {
}
