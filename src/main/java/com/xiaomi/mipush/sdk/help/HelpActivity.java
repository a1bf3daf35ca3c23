/*
 * Passes itself and its launching intent to `n.a`, then finishes right away.
 */
package com.xiaomi.mipush.sdk.help;

import android.app.Activity;
import android.os.Bundle;

import com.xiaomi.mipush.sdk.n;

public class HelpActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        n.a(this, getIntent(), null);
        finish();
    }
}
