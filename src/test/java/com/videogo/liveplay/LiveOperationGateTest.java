package com.videogo.liveplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.videogo.liveplay.operation.YsLiveOperationContract;
import com.videogo.liveplay.operation.YsLiveOperationDataHolder;
import com.videogo.liveplay.operation.YsLiveOperationPresenter;
import com.videogo.play.component.base.item.PlayerItemContract;
import com.videogo.play.component.base.operation.PlayerMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * J48: the live page's operation presenter runs its woven operations through PlayInterceptor, which
 * drops them once the page is released, and drops window operations while no window is selected.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveOperationGateTest {

    private final List<String> viewCalls = new ArrayList<>();
    private YsLiveOperationPresenter presenter;

    @Before
    public void setUp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The page's view: records what the presenter asks it to show.
        @SuppressWarnings("unchecked")
        YsLiveOperationContract.View<?, ?> view = (YsLiveOperationContract.View<?, ?>) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{YsLiveOperationContract.View.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getActivity")) {
                        return activity;
                    }
                    viewCalls.add(method.getName() + (args != null && args.length == 1 ? "(" + args[0] + ")" : ""));
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? Boolean.FALSE : type == int.class ? 0 : null;
                });
        YsLiveOperationDataHolder dataHolder = new YsLiveOperationDataHolder("D00000001", 1, PlayerMode.CLOUD_ONLY);
        presenter = new YsLiveOperationPresenter(dataHolder, (YsLiveOperationContract.View) view, null);
    }

    @Test
    public void operationsReachTheViewUntilThePageIsReleased() {
        presenter.traceEnable(true);
        assertEquals(List.of("traceEnable(true)"), viewCalls);

        presenter.release();
        assertFalse(presenter.isValid());
        viewCalls.clear();
        presenter.traceEnable(false);
        presenter.onAssistantScreenChanged(true);
        assertTrue(viewCalls.isEmpty());
    }

    @Test
    public void windowOperationsNeedASelectedWindow() {
        PlayerItemContract.ItemPresenter item = (PlayerItemContract.ItemPresenter) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{PlayerItemContract.ItemPresenter.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.TRUE : null);
        assertFalse(presenter.canOperate());
        presenter.securityTipShow(item);
        presenter.addPtzPresetFinished(item, true, 0);
        assertFalse(viewCalls.contains("showSecurityDialog"));
        assertTrue(viewCalls.isEmpty());
    }
}
