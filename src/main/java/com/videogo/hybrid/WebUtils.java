/*
 * Helpers for the shop side of the web module. One is a confirm dialog that offers to open a
 * purchase page. The others fetch the mall configuration from the server and copy it into local
 * storage: getNewMallConfig hands the remote result to saveNewMallConfig, which overwrites
 * selected fields of the locally stored config objects and writes them back.
 */
package com.videogo.hybrid;

import android.content.Context;
import android.content.DialogInterface;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.mall.MallRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.mall.MallConfigInfo;
import com.videogo.model.v3.mall.MallNativeConfigInfo;
import com.videogo.model.v3.mall.MallTitleSetting;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.CollectionUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.WebUtil;
import com.videogo.widget.oblatix.dialog.EZDialog;

import javax.validation.constraints.NotNull;

public class WebUtils extends WebUtil {
    /**
     * The buy button records a stat event, dismisses the dialog and opens url in the common web
     * activity; cancel only dismisses. The dialog is already shown when returned, so callers can
     * keep it to dismiss later.
     */
    public static EZDialog ShowExperienceDialog(final Context context, final String url) {
        EZDialog.Builder builder = new EZDialog.Builder(context);
        builder.setMessage(context.getString(R.string.expreience_device_tip));
        builder.setPositiveButton(R.string.to_buy, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HikStat.onEvent(context,HikAction.ACTION_homepage_experience_go_buy);
                dialog.dismiss();
                WebUtil.openUrlByCommonWebActivity(context, url);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        EZDialog ezDialog = builder.create();

        ezDialog.show();
        return ezDialog;
    }

    /**
     * 获取新的商城的配置项
     */
    public static void getNewMallConfig() {
        // Fetched asynchronously from the remote source. On error, only the result description is
        // logged and the local config stays unchanged.
        MallRepository.getMallConfig().asyncRemote(new AsyncListener<MallConfigInfo, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                LogUtil.d("mallConfigInfo-------------", e.getResultDes());
            }

            @Override
            public void onResult(MallConfigInfo mallConfigInfo, From from) {
                LogUtil.d("mallConfigInfo-------------", mallConfigInfo.toString());
                saveNewMallConfig(mallConfigInfo);
            }
        });
    }

    /**
     * 保存商城配置数据对象到本地
     *
     * @param mallConfigInfo
     */
    public static synchronized void saveNewMallConfig(@NotNull MallConfigInfo mallConfigInfo) {
        // Synchronized on the class, so concurrent saves cannot interleave their read-modify-write
        // of the stored config.
        MallNativeConfigInfo mallNativeConfigInfo = LocalInfo.getInstance().getMallNativeConfiginfo();

        //配置项
        mallNativeConfigInfo.setIsNotUseFooter(mallConfigInfo.getIsNotUseFooter());
        mallNativeConfigInfo.setBiz(mallConfigInfo.getBiz());
        mallNativeConfigInfo.setEntry(mallConfigInfo.getEntry());

        //配置项中的footer数据
        if (!CollectionUtil.isEmpty(mallConfigInfo.getFooter())) {
            mallNativeConfigInfo.setFooter(mallConfigInfo.getFooter());
            mallNativeConfigInfo.setVersion(mallConfigInfo.getVersion());
        }
        LocalInfo.getInstance().setMallNativeConfiginfo(mallNativeConfigInfo);

        //标题相关配置
        MallTitleSetting mallTitleSetting = LocalInfo.getInstance().getMallTitleSetting();
        // Title settings are updated and saved only when the response carries an api block.
        // Otherwise the stored title setting is left as it was.
        if (mallConfigInfo.getApi() != null) {
            mallTitleSetting.version = mallConfigInfo.getApi().version;
            mallTitleSetting.data = mallConfigInfo.getApi().data;
            LocalInfo.getInstance().setMallTitleSetting(mallTitleSetting);

        }

        //红包相关
        LocalInfo.getInstance().setMallRedGiftSwitch(mallConfigInfo.getRedGiftSwitch());
        //红包抽到ITEMID区间
        LocalInfo.getInstance().setMallRedGiftRegion(mallConfigInfo.getRedGiftRegion());
    }


}
