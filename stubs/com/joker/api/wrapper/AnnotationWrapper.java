/*
 * Stand-in for Permissions4M (com.joker.api, a JitPack library the registry does not serve).
 */
package com.joker.api.wrapper;

import com.joker.api.PermissionsProxy;

public interface AnnotationWrapper {
    /** The generated callbacks of class className (className + "$$PermissionsProxy"). */
    PermissionsProxy getProxy(String className);
}
