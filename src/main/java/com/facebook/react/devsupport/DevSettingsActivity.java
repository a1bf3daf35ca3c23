/*
 * Shows the React Native developer settings screen, titled from a string resource and filled from
 * the rn_dev_preferences XML. onCreate does not do this itself: it packs the activity, the saved
 * state and an AspectJ join point into a closure and hands it to the YsDeviceInfoInterceptor
 * aspect, which runs onCreateAroundBody through that closure. The static initializer must build
 * the join point's static part before any onCreate call uses it.
 */
package com.facebook.react.devsupport;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.facebook.react.R;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DevSettingsActivity extends PreferenceActivity {
  @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The interceptor runs around the original onCreate body held by the closure
        try {
            YsDeviceInfoInterceptor.aspectOf()
                    .hookOnActivityCreate(new DevSettingsActivityOnCreateClosure(new Object[]{this, savedInstanceState, Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the aspect leave onCreate unchanged rather than wrapped.
            throw rethrow(throwable);
        }
    }

  // Rethrows any throwable without having to declare it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

  /**
   * Lets the static around body reach PreferenceActivity.onCreate, which a static method cannot
   * call through super.
   */
  private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    public static final void onCreateAroundBody(DevSettingsActivity myActivity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // The platform onCreate must run before the title and preferences are set.
        myActivity.superOnCreate(savedInstanceState);
        myActivity.setTitle(myActivity.getApplication().getResources().getString(R.string.catalyst_settings_title));
        myActivity.addPreferencesFromResource(R.xml.rn_dev_preferences);
    }
  static {
        initJoinPoints();
    }
    private static void initJoinPoints() {
        Factory factory = new Factory("DevSettingsActivity.java", DevSettingsActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "com.facebook.react.devsupport.DevSettingsActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 21);

    }

    private static JoinPoint.StaticPart onCreateJoinPoint;
}
