package com.videogo.play.component.base.interceptor

/**
 * Marks a presenter method that PlayInterceptor never gates.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER)
annotation class NotCheck
