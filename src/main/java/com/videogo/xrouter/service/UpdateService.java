/*
 * Provider contract with one call that starts patching from a given Activity.
 */
package com.videogo.xrouter.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface UpdateService extends IProvider {
    void startPatch(Activity activity);
}
