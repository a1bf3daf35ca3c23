/*
 * Route paths for two account screens, each GROUP plus the screen name, with one annotated method
 * per screen.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Route;

public interface AccountNavigator {
    String GROUP = "/account/";

    String _PersonalToolsActivity = GROUP + "PersonalToolsActivity";
    String _ImagesManagerActivity = GROUP + "ImagesManagerActivity";

    @Route(path = _PersonalToolsActivity)
    void toPersonalToolsActivity();

    @Route(path = _ImagesManagerActivity)
    void toImagesManagerActivity();
}
