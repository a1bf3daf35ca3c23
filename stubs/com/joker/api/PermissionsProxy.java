/*
 * Stand-in for Permissions4M (com.joker.api, a JitPack library the registry does not serve).
 * The callbacks that Permissions4M's annotation processor generates for a class
 * (ClassName$$PermissionsProxy).
 */
package com.joker.api;

import android.content.Intent;

public interface PermissionsProxy<T> {
    void granted(T object, int code);

    void denied(T object, int code);

    void rationale(T object, int code);

    boolean customRationale(T object, int code);

    void intent(T object, int code, Intent intent);
}
