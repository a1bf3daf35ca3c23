package com.videogo.play.component.base.interceptor

/**
 * Marks an operation presenter method that PlayInterceptor gates on canOperate() and on the
 * calling item being the current one.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class OperationCheck
