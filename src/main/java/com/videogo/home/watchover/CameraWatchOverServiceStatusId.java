/*
 * Source-only annotation naming status codes 2 and 3; the progress-icon switch in
 * WatchOverServiceUtil compares against code 3.
 */
package com.videogo.home.watchover;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CameraWatchOverServiceStatusId {
    int DEPLOYMENT_ING = 2;
    int NO_DEPLOYMENT_ING = 3;
}
