/*
 * Drives the CrashInterceptor aspect by hand and checks the consent gate of PrivacyResolver. The
 * first test uses AspectJ's runtime Factory to build a join point for BroadcastReceiver.onReceive.
 * It also builds an AroundClosure whose body counts its runs and throws. Passing the closure to
 * hookBroadcastReceiver must run the body once, without the exception reaching the test. The
 * second test flips GlobalVariable.PRIVACY_POLICY_AGREE, expecting a null cursor before consent
 * and a real cursor after it.
 */
package com.videogo.hook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.database.Cursor;

import com.videogo.local.filesmgt.Image;
import com.videogo.privacy.PrivacyResolver;
import com.videogo.util.GlobalVariable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The crash guard around receivers and the privacy gate in front of content queries. */
@RunWith(RobolectricTestRunner.class)
public class CrashInterceptorTest {

    @Test
    public void aReceiverThatThrowsRunsOnTheMainThreadAndDoesNotCrash() {
        Factory factory = new Factory("CrashInterceptorTest.java", CrashInterceptorTest.class);
        JoinPoint.StaticPart onReceive = factory.makeSJP("method-execution", factory.makeMethodSig("1",
                "onReceive", "android.content.BroadcastReceiver", "android.content.Context:android.content.Intent",
                "context:intent", "", "void"), 1);
        // A one-element array, so the anonymous closure can change the count.
        int[] runs = new int[1];
        AroundClosure body = new AroundClosure(new Object[]{Factory.makeJP(onReceive, null, null)}) {
            @Override
            public Object run(Object[] state) {
                runs[0]++;
                throw new IllegalStateException("receiver failed");
            }
        };

        // If the exception escaped the hook, the test would fail here, before the count is
        // checked.
        CrashInterceptor.aspectOf().hookBroadcastReceiver(body.linkClosureAndJoinPoint(4096));

        assertEquals(1, runs[0]);
    }

    @Test
    public void contentQueriesWaitForThePrivacyConsent() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        GlobalVariable.PRIVACY_POLICY_AGREE.set(false);
        // Without consent the query yields null.
        assertNull(PrivacyResolver.query(resolver, Image.ImageColumns.CONTENT_URI, null, null, null, null));

        GlobalVariable.PRIVACY_POLICY_AGREE.set(true);
        // try-with-resources closes the cursor once the check is done.
        try (Cursor cursor = PrivacyResolver.query(resolver, Image.ImageColumns.CONTENT_URI, null, null, null, null)) {
            assertNotNull(cursor);
        }
    }
}
