package com.videogo.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

/**
 * 调起应用市场
 */
public class MarketTools {

    /**
     * 应用市场的包名
     */
    public static class PACKAGE_NAME {
        //华为应用商店
        public static final String HUAWEI_PACKAGE_NAME = "com.huawei.appmarket";
        //OPPO应用商店
        public static final String OPPO_PACKAGE_NAME1 = "com.oppo.market";
        //OPPO应用商店
        public static final String OPPO_PACKAGE_NAME2 = "com.heytap.market";
        //VIVO应用商店
        public static final String VIVO_PACKAGE_NAME = "com.bbk.appstore";
        //小米应用商店
        public static final String XIAOMI_PACKAGE_NAME = "com.xiaomi.market";
        //联想应用商店
        public static final String LIANXIANG_PACKAGE_NAME = "com.lenovo.leos.appstore";
        //360应用商店
        public static final String QH360_PACKAGE_NAME = "com.qihoo.appstore";
        //百度应用商店
        public static final String BAIDU_PACKAGE_NAME = "com.baidu.appsearch";
        //豌豆荚
        public static final String WANDOUJIA_PACKAGE_NAME = "com.wandoujia.phonenix2";
        //PP助手
        public static final String PPZHUSHOU_PACKAGE_NAME = "com.pp.assistant";
        //应用宝
        public static final String TENCENT_PACKAGE_NAME = "com.tencent.android.qqdownloader";
        //安智市场
        public static final String ANZHI_PACKAGE_NAME = "com.goapk.market";
        //卓易市场
        public static final String ZHUOYI_PACKAGE_NAME = "com.zhuoyi.market";
        //魅族应用商店
        public static final String MEIZU_PACKAGE_NAME = "com.meizu.mstore";
        //ZTE应用商店
        public static final String ZTE_PACKAGE_NAME = "zte.com.market";
        //NIUBIA应用商店
        public static final String NIUBIA_PACKAGE_NAME = "com.nubia.neostore";
        //MEITU应用商店
        public static final String MEITU_PACKAGE_NAME = "com.android.mobile.appstore";

        /**
         * Target market for both SONY_BRAND and GOOGLE_BRAND in getMarketPackage.
         */
        public static final String GOOGLE_PACKAGE_NAME = "com.android.vending";
    }

    /**
     * 应用市场的品牌
     */
    public static class BRAND {
        //华为
        public static final String HUAWEI_BRAND = "HUAWEI";
        //OPPO
        public static final String OPPO_BRAND = "OPPO";
        //VIVO
        public static final String VIVO_BRAND = "VIVO";
        //小米
        public static final String XIAOMI_BRAND = "XIAOMI";
        //联想
        public static final String LENOVO_BRAND = "LENOVO";
        //360
        public static final String QH360_BRAND = "360";
        //HTC
        public static final String HTC_BRAND = "HTC";
        //魅族
        public static final String MEIZU_BRAND = "MEIZU";
        //荣耀
        public static final String HONOR_BRAND = "HONOR";
        //一加
        public static final String ONE_PLUS_BRAND = "ONEPLUS";
        //小辣椒
        public static final String XIAOLAJIAO_BRAND = "XIAOLAJIAO";
        //SONY
        public static final String SONY_BRAND = "SONY";
        //ZTE
        public static final String ZTE_BRAND = "ZTE";
        //NIUBIA
        public static final String NIUBIA_BRAND = "NUBIA";
        //MEITU
        public static final String MEITU_BRAND = "MEITU";
        //GOOGLE
        public static final String GOOGLE_BRAND = "GOOGLE";
        //ZUK
        public static final String ZUK_BRAND = "ZUK";
        //realme
        public static final String REALME_BRAND = "REALME";
    }

    public static boolean openMarketDetail(Context context, String packageName, String marketPackageName) {
        try {
            //详情页地址,指定包名
            Uri uri = Uri.parse("market://details?id=" + packageName);
            //指定动作
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            //指定市场
            intent.setPackage(marketPackageName);
            // Android requires this flag when context is not an Activity, for example an
            // Application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //跳转页面
            context.startActivity(intent);
            return true;
        }catch (ActivityNotFoundException anf){
            Log.e("MarketTools", "要跳转的应用市场不存在!");
        } catch (Exception e){
            Log.e("MarketTools", "其他错误：" + e.getMessage());
        }
        return false;
    }

    /**
     * 判断应用是否安装
     * @param context 上下文
     * @return true：已安装，false：未安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // An empty name short-circuits to false without asking PackageManager.
        if("".equals(packageName) || packageName.length() <= 0){
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            // 获取包信息
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // 未安装

        }
        // getPackageInfo throws NameNotFoundException for an absent package, leaving packageInfo
        // null, so the result is whether the lookup succeeded.
        return packageInfo != null;
    }


    /**
     * Opens the store page of the calling app itself, using the context's own package name.
     */
    public static boolean startMarket(Context context){
        if(context == null){
            return false;
        }
        return startMarket(context, context.getPackageName());
    }

    /**
     * 跳转到应用市场
     *
     * @param context 上下文
     */
    public static boolean startMarket(Context context, String packageName) {
        if (context != null && !TextUtils.isEmpty(packageName)) {
            try {
                //获取当前手机的品牌
                String phoneBrand = getBrand().toUpperCase();
                // The brand was uppercased above so it can match the upper-case BRAND constants
                // however the device reports it; an empty brand ends with false.
                if (TextUtils.isEmpty(phoneBrand)) {
                    Log.e("MarketTools", "没有读取到手机厂商~~");
                    return false;
                }
                //获取应用市场包名
                String marketPackage = getMarketPackage(context, phoneBrand);
                //应用市场包名为空，则获取手机里安装的应用市场
                if (TextUtils.isEmpty(marketPackage)) {
                    //先去找应用宝
                    if (isPackageInstalled(context, PACKAGE_NAME.TENCENT_PACKAGE_NAME)) {
                        // Fallback order when the brand is unmapped: TENCENT_PACKAGE_NAME first,
                        // then BAIDU_PACKAGE_NAME, each only if installed.
                        return startMarket(context, packageName, PACKAGE_NAME.TENCENT_PACKAGE_NAME);
                    }
                    //再去找百度
                    else if (isPackageInstalled(context, PACKAGE_NAME.BAIDU_PACKAGE_NAME)) {
                        return startMarket(context, packageName, PACKAGE_NAME.BAIDU_PACKAGE_NAME);
                    }
                }
                // Reached with a mapped market, or with an empty one when neither fallback is
                // installed; the three-argument startMarket returns false for an empty name. A
                // mapped market is not checked for installation, so a missing one shows up as
                // false from openMarketDetail.
                return startMarket(context, packageName, marketPackage);
            }catch (ActivityNotFoundException anf){
                Log.e("MarketTools", "要跳转的应用市场不存在!");
            }catch (Exception e){
                Log.e("MarketTools", "其他错误：" + e.getMessage());
            }
        }
        return false;
    }


    /**
     * 获取手机品牌
     *
     * @return
     */
    public static String getBrand() {
        // Raw Build.BRAND as the device reports it; startMarket uppercases it before matching.
        return Build.BRAND;
    }

    /**
     * 获取手机的应用市场
     *
     * @param phoneBrand 手机厂商品牌
     * @return
     */
    public static String getMarketPackage(Context context, String phoneBrand) {
        // 1.华为
        if (BRAND.HUAWEI_BRAND.equals(phoneBrand)) {
            // HUAWEI_BRAND and, further down, HONOR_BRAND both map to this package.
            return PACKAGE_NAME.HUAWEI_PACKAGE_NAME;
        }
        // 2.OPPO
        if (BRAND.OPPO_BRAND.equals(phoneBrand) || BRAND.ONE_PLUS_BRAND.equals(phoneBrand) || BRAND.REALME_BRAND.equals(phoneBrand)) {
            // OPPO_BRAND, ONE_PLUS_BRAND and REALME_BRAND share one market. OPPO_PACKAGE_NAME2 is
            // preferred when installed; otherwise OPPO_PACKAGE_NAME1 is returned without checking
            // that it is installed.
            if(isPackageInstalled(context, PACKAGE_NAME.OPPO_PACKAGE_NAME2)){
                return PACKAGE_NAME.OPPO_PACKAGE_NAME2;
            }
            return PACKAGE_NAME.OPPO_PACKAGE_NAME1;
        }
        // 3.VIVO
        if (BRAND.VIVO_BRAND.equals(phoneBrand)) {
            return PACKAGE_NAME.VIVO_PACKAGE_NAME;
        }
        // 4.小米
        if (BRAND.XIAOMI_BRAND.equals(phoneBrand)) {
            return PACKAGE_NAME.XIAOMI_PACKAGE_NAME;
        }
        // 5.LENOVO
        if (BRAND.LENOVO_BRAND.equals(phoneBrand)) {
            return PACKAGE_NAME.LIANXIANG_PACKAGE_NAME;
        }
        // 6.360
        if (BRAND.QH360_BRAND.equals(phoneBrand)) {
            return PACKAGE_NAME.QH360_PACKAGE_NAME;
        }
        // 7.MEIZU
        if (BRAND.MEIZU_BRAND.equals(phoneBrand)) {
            return PACKAGE_NAME.MEIZU_PACKAGE_NAME;
        }
        // 8.HONOR
        if (BRAND.HONOR_BRAND.equals(phoneBrand)) {
            return PACKAGE_NAME.HUAWEI_PACKAGE_NAME;
        }

        // 9.XIAOLAJIAO
        if (BRAND.XIAOLAJIAO_BRAND.equals(phoneBrand)) {
            return PACKAGE_NAME.ZHUOYI_PACKAGE_NAME;
        }
        // 10.ZTE
        if (BRAND.ZTE_BRAND.equals(phoneBrand)) {
            return PACKAGE_NAME.ZTE_PACKAGE_NAME;
        }
        //11.NIUBIA
        if (BRAND.NIUBIA_BRAND.equals(phoneBrand)) {
            return PACKAGE_NAME.NIUBIA_PACKAGE_NAME;
        }
        //12.MEITU
        if (BRAND.MEITU_BRAND.equals(phoneBrand)) {
            return PACKAGE_NAME.MEITU_PACKAGE_NAME;
        }

        // 13.SONY
        if (BRAND.SONY_BRAND.equals(phoneBrand)) {
            // SONY_BRAND and GOOGLE_BRAND both map to GOOGLE_PACKAGE_NAME.
            return PACKAGE_NAME.GOOGLE_PACKAGE_NAME;
        }

        //14.GOOGLE
        if (BRAND.GOOGLE_BRAND.equals(phoneBrand)) {
            return PACKAGE_NAME.GOOGLE_PACKAGE_NAME;
        }
        // No branch matched (HTC_BRAND and ZUK_BRAND, for example, have none). The empty result
        // makes startMarket try its installed-market fallbacks.
        return "";
    }


    /**
     * 跳转到应用市场
     *
     * @param context 上下文
     * @param marketPackageName 应用市场包名
     */
    public static boolean startMarket(Context context, String packageName, String marketPackageName) {
        // Every argument must be non-empty. An empty marketPackageName, as getMarketPackage
        // returns for unmapped brands, yields false without trying an intent.
        if (context != null && !TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(marketPackageName)) {
            try {
                return openMarketDetail(context, packageName, marketPackageName);
            }catch (ActivityNotFoundException anf){
                Log.e("MarketTools", "要跳转的应用市场不存在!");
            }catch (Exception e){
                Log.e("MarketTools", "其他错误：" + e.getMessage());
            }
        }
        return false;
    }


}
