/*
 * Provides the local side of the TV QR login contract, in which nothing is stored or queried
 * locally.
 */
package com.videogo.user.http.data.impl;

import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DbDataSource;
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented;
import com.oblatix.ezdatasource.db.DbSession;
import com.videogo.user.http.bean.TVLoginResp;
import com.videogo.user.http.bean.TVQrCodeDataResp;
import com.videogo.user.http.data.TVQrLoginDataSource;

public class TVQrLoginRealmDataSource extends DbDataSource implements TVQrLoginDataSource {
    public TVQrLoginRealmDataSource(BaseRepository repository) {
        super(repository);
    }

    /**
     * No database session is supplied for this source; the result is null.
     */
    @Override
    public DbSession newSession() {
        return null;
    }

    /**
     * Both query methods are marked Unimplemented and return null, so any real result has to come
     * from the remote source.
     */
    @Unimplemented
    @Override
    public TVQrCodeDataResp getTVLoginQrCodeInfo(String appId) {
        return null;
    }

    @Unimplemented
    @Override
    public TVLoginResp qrLogin(String phone, String password, String verifyCode, String appId) {
        return null;
    }
}
