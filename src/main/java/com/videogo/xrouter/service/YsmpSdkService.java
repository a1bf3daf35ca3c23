package com.videogo.xrouter.service;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

public interface YsmpSdkService extends IProvider {

    /**
     * Opens a mini-program page; the bundle names it by biz and entry, with its parameters.
     */
    void navigateTo(Bundle apiBundle);

    void resolveMiniProgramConfigs(List<Model> models);

    /**
     * One mini-program config of a product: its version, type and checksum.
     */
    class Model {
        public final String productId;
        public final String version;
        public final String type;
        public final String md5;

        public Model(String productId, String version, String type, String md5) {
            this.productId = productId;
            this.version = version;
            this.type = type;
            this.md5 = md5;
        }
    }
}
