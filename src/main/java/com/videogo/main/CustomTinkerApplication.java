package com.videogo.main;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

/**
 * The Application that the manifest names: the Tinker shell, which creates CustomApplication and
 * hands every Application callback on to it.
 */
public class CustomTinkerApplication extends TinkerApplication {

    public CustomTinkerApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.videogo.main.CustomApplication",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
