/*
 * Grants the microphone permission and feeds Robolectric's AudioRecord shadow a source that paces
 * itself like a real 8 kHz microphone. It then routes to the customer-service page and drives the
 * page's voice bridge from the page side. startVoice and stopVoice go in as JSON commands through
 * the JavaScript interface named android. The answer comes back as a javascript: URL loaded into
 * the web view, which the test polls for and then splits apart.
 */
package com.videogo.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.oblatix.xrouter.XRouter;
import com.videogo.data.CloudTestSupport;
import com.videogo.xrouter.navigator.WebNavigator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowWebView;

/** The customer-service page records a voice message when the page asks and gets it back. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceActivityTest {

    @After
    public void tearDown() {
        // The audio source is static shadow state, so it is cleared after each test.
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void voiceMessageIsRecordedAndHandedToThePage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The microphone delivers its samples in real time, as a device's does.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                try {
                    // At 8000 samples a second, a read of n shorts lasts n/8 ms, so a read of 1600
                    // shorts blocks for 200 ms.
                    Thread.sleep(sizeInShorts / 8);
                } catch (InterruptedException e) {
                    // An interrupted read reports no samples.
                    return 0;
                }
                // Reports every requested short as read.
                return sizeInShorts;
            }
        });
        RoutedStart.screenInFront();
        XRouter.getRouter().create(WebNavigator.class).toCustomerServiceActivity("Androidmessage");
        Intent intent = RoutedStart.next();
        assertEquals(CustomerServiceActivity.class.getName(), intent.getComponent().getClassName());
        CustomerServiceActivity activity = Robolectric.buildActivity(CustomerServiceActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(activity.getWebView());
        // The page loads the customer-service web chat address.
        assertTrue(web.getLastLoadedUrl().startsWith("https://support.example/webchat/customer-service/"));

        CustomerServiceVoice voice = (CustomerServiceVoice) web.getJavascriptInterface("android");
        voice.jsCallNative("{\"command\":\"startVoice\"}");
        // Records for 1.2 s of real time; because the source is paced, the length of this wait
        // sets how much sound is captured.
        Thread.sleep(1200);
        voice.jsCallNative("{\"command\":\"stopVoice\"}");
        CloudTestSupport.waitFor(() -> web.getLastLoadedUrl().startsWith("javascript:appCallBack('success'"));
        // One second of 8 kHz 16-bit mono sound, as a WAV file in base64.
        String[] answer = web.getLastLoadedUrl().split("'");
        assertEquals("1", answer[3]);
        assertTrue(answer[5].startsWith("UklGR"));
    }
}
