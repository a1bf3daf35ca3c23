package com.videogo.play.component.base.interceptor

/**
 * Marks an item presenter method that runs only while the item presenter is valid, which is the
 * check PlayInterceptor applies to every public item method.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class CheckPlayValid
