package com.videogo.hook;

/**
 * 标记已被代理的对象，避免重复 hook
 */
public interface IHookedFlag {
}
