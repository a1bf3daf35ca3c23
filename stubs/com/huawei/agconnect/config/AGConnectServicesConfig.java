/*
 * Stand-in for AppGallery Connect's AGConnectServicesConfig (a vendor AAR the registry does not
 * serve): reads values from the app's assets/agconnect-services.json by a path such as
 * "client/app_id"; null when the file or the value is missing.
 */
package com.huawei.agconnect.config;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AGConnectServicesConfig {
    private static final String CONFIG_FILE = "agconnect-services.json";
    private final JSONObject config;

    private AGConnectServicesConfig(JSONObject config) {
        this.config = config;
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        JSONObject config = null;
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            config = new JSONObject(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            config = null;
        }
        return new AGConnectServicesConfig(config);
    }

    public String getString(String path) {
        if (config == null || path == null) {
            return null;
        }
        Object node = config;
        for (String key : path.split("/")) {
            if (!(node instanceof JSONObject)) {
                return null;
            }
            node = ((JSONObject) node).opt(key);
        }
        return node == null || node instanceof JSONObject ? null : String.valueOf(node);
    }
}
