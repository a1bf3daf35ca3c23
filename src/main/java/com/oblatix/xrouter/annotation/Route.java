package com.oblatix.xrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Puts a navigator method on a router path. A method returning void opens the target screen; a
 * method returning a service type hands back the provider registered under the path.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {

    String path();

    /**
     * Intent flags set on the launch; 0 keeps the defaults.
     */
    int flags() default 0;

    /**
     * A value of 0 or more starts the screen for a result from the current activity.
     */
    int requestCode() default -1;
}
