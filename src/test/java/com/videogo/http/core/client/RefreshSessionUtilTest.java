/*
 * Runs the HTTP stack against a logged-in stub cloud server that the rule creates fresh for each
 * test. Session state is read back from the LocalInfo singleton after each call, while the server
 * side is steered through the rule, for example by expiring sessions. RetrofitFactory builds the
 * clients under test, and RestfulUtils supplies the version-check client whose hostname verifier
 * is compared.
 */
package com.videogo.http.core.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.videogo.data.CloudTestSupport;
import com.videogo.http.api.v3.DeviceApi;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.restful.RestfulUtils;
import com.videogo.restful.model.other.CheckVersionResp;
import com.videogo.util.HttpsUtils;
import com.videogo.util.LocalInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The common parameters and the session refresh of the HTTP stack. */
@RunWith(RobolectricTestRunner.class)
public class RefreshSessionUtilTest {

    @Rule
    public final CloudTestSupport.ServerRule server = CloudTestSupport.loggedInServerRule();

    /**
     * Builds a fresh DeviceApi from the v3 Retrofit instance for each call.
     */
    private static DeviceApi api() {
        return RetrofitFactory.createV3().create(DeviceApi.class);
    }

    @Test
    public void anExpiredSessionIsRefreshedAndTheRequestSentAgain() throws Exception {
        // Kept so the test can show afterwards that a new session replaced it.
        String oldSession = LocalInfo.getInstance().getSessionID();
        server.expireSessions();

        // The call still returns the one device after the expiry; the next lines confirm a new
        // session was stored.
        assertEquals(1, api().getDeviceInfo("C00000001", "STATUS").execute().deviceInfos.size());

        assertNotEquals(oldSession, LocalInfo.getInstance().getSessionID());
        assertTrue(LocalInfo.getInstance().getIsLogin());
    }

    @Test
    public void aRefusedRefreshSendsToLoginAndForgetsTheRefreshId() throws Exception {
        assertEquals(RefreshSessionUtil.REFRESH_SESSION_ERROR_TO_LOGIN,
                RefreshSessionUtil.refreshSessionInfo("not-a-refresh-id"));

        // The stored refresh id is cleared to an empty string after the refusal.
        assertEquals("", LocalInfo.getInstance().getRfSessionID());
    }

    @Test
    public void aCustomServerUrlIsTheOneRequestsGoTo() {
        // A first client with another URL, so the check shows the second call does not reuse it.
        RetrofitFactory.create("http://127.0.0.1:1");
        assertEquals("http://127.0.0.2:2/", RetrofitFactory.create("http://127.0.0.2:2").baseUrl().toString());
    }

    @Test
    public void theVersionCheckClientChecksTheServerCertificate() {
        assertNotSame(HttpsUtils.UnSafeHostnameVerifier,
                RestfulUtils.getInstance().getHttpClient2(new CheckVersionResp(), false).hostnameVerifier());
    }
}
