/*
 * One route path, "/update/UpdateActivity", with its navigation method.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Route;

public interface UpdateNavigator {
    String GROUP = "/update/";

    String _UpdateActivity = GROUP + "UpdateActivity";

    @Route(path = _UpdateActivity)
    void toUpdateActivity();
}
