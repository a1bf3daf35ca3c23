package com.videogo.http.core.client;

import android.content.Context;

import com.videogo.util.LocalInfo;

import java.io.File;

/**
 * Certificates kept beside the one shipped in the assets: the PEM files in the "certs" folder of
 * the app's files, which OblatixHttpClient trusts as well.
 */
public class CertUpdateHelper {
    public static final String CERT_DIR = "certs";

    private static volatile CertUpdateHelper instance;

    public static CertUpdateHelper getInstance() {
        if (instance == null) {
            synchronized (CertUpdateHelper.class) {
                if (instance == null) {
                    instance = new CertUpdateHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The stored certificate files, or null when there is none.
     */
    public File[] getLocalCert() {
        Context context = LocalInfo.getInstance().getContext();
        if (context == null) {
            return null;
        }
        File[] certs = new File(context.getFilesDir(), CERT_DIR).listFiles();
        return certs == null || certs.length == 0 ? null : certs;
    }
}
