package com.videogo.profiler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.videogo.constant.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** While a player runs, the profiler samples each frame and reports the frame rate. */
@RunWith(RobolectricTestRunner.class)
public class PerformanceProfilerTest {

    @Test
    public void theFrameRateIsReportedUntilThePlayerStops() {
        Config.LOGGING = true;
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(20));
        List<Integer> rates = new ArrayList<>();
        PerformanceProfiler.PlayerProfilerCallBack player = (fps, cpuInfo, memoryInfo) -> {
            rates.add(fps);
            if (rates.size() == 3) {
                PerformanceProfiler.INSTANCE.stop();
            }
        };
        PerformanceProfiler.INSTANCE.addPlayerFrameCallBack(player);

        PerformanceProfiler.INSTANCE.start();
        // Each frame comes 20 ms after the last; once stopped, no frame is asked for again and the
        // main thread falls idle.
        shadowOf(Looper.getMainLooper()).idle();
        Config.LOGGING = false;

        assertEquals(3, rates.size());
        assertEquals(50, (int) rates.get(0));
    }
}
