package com.videogo.xrouter.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface UserService extends IProvider {

    void clearUserData(boolean isClearWeb);

    /**
     * Both logo getters return a drawable resource id.
     */
    int getUserMicroportalLogo(int widthdip);

    int getUserMicroportalLogoFromAboutPage(int widthdip);
}
