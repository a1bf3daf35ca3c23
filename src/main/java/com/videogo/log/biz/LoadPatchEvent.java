package com.videogo.log.biz;

import com.oblatix.ezvizlog.CommonEvent;
import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 *     desc   : 补丁或增量升级包的下载与合成结果
 * </pre>
 */
public class LoadPatchEvent extends CommonEvent {

    //失败环节，0 为成功
    @SerializedName("key")
    public int key;

    @SerializedName("msg")
    public String message;

    @SerializedName("pt")
    public int patchType;

    @SerializedName("pv")
    public String patchVersion;

    @SerializedName("r")
    public boolean patchResult;

    @SerializedName("t1")
    public long downloadTime;

    @SerializedName("t2")
    public long costTime;

    public LoadPatchEvent() {
        super("app_load_patch");
    }
}
