package com.videogo.eventbus.userevent;

/**
 * 广场点赞
 */
public class SquareLikeEvent {
}
