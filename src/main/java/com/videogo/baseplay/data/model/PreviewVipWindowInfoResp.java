/*
 * Plain response model that adds preview-VIP fields to BaseRespV3: a tryout flag, a list of
 * authority entries, an expiry string and two int counters. Each UserAuthority entry holds its
 * validity window and owner, plus a nested SalesProperty with the service days, order id and video
 * count.
 */
package com.videogo.baseplay.data.model;

import com.videogo.http.bean.v3.BaseRespV3;

import java.util.List;

public class PreviewVipWindowInfoResp extends BaseRespV3 {

    /**
     * 是否有试看的vip服务
     */
    public boolean hasTryoutRealService;

    /**
     * 体验权益列表
     */
    public List<UserAuthority> userAuthoritys;

    /**
     * 权益过期时间字符串
     */
    public String expireTimeStr;

    /**
     * 试看次数
     */
    public int previewLimitBuy;

    public int previewControlByServe;

    /**
     * Element type of userAuthoritys, holding the validity window as two long values, the owning
     * user, a category and a commodity id.
     */
    public static class UserAuthority {

        /**
         * 权益生效时间
         */
        public long validTime;

        /**
         * 权益用户
         */
        public String userName;

        /**
         * 用户ID
         */
        public String userId;

        /**
         * 权益失效时间
         */
        public long invalidTime;
        //服务信息
        public SalesProperty salesProperty;
        //权益类别
        public String category;

        public String commodityId;
    }

    /**
     * Sales details reached through UserAuthority.salesProperty; a plain holder with no logic of
     * its own.
     */
    public static class SalesProperty {

        /**
         * 保存天数
         */
        public int serviceLife;

        /**
         * 订单ID
         */
        public String orderId;

        /**
         * 视频数
         */
        public int videoNum;
    }

}
