/*
 * Drives a SystemConfigInfo through the same map and flatMap chain on a virtual clock. It checks
 * when the countdown values appear, and that the chain hands the stop time back through a
 * one-element array.
 */
package com.videogo.liveplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.videogo.liveplay.item.PlayLimitObservableMapper;
import com.videogo.liveplay.item.StreamStopTimeMapper;
import com.videogo.model.v3.configuration.SystemConfigInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * The viewing-time limit of a live stream, as updatePlayLimitTask chains it: the configured
 * stop time starts a countdown of 5 to 0 once it has passed; no stop time means no limit.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayLimitCountdownTest {

    /**
     * Virtual clock: nothing scheduled on it runs until a test advances it, so elapsed seconds are
     * exact.
     */
    private final TestScheduler scheduler = new TestScheduler();

    @After
    public void reset() {
        // Restores the default scheduler handlers so the swapped computation scheduler does not
        // reach other tests.
        RxJavaPlugins.reset();
    }

    /**
     * streamStopTimeMs is an out-parameter: the mapper writes the stop time into its only element,
     * which the tests read back.
     */
    private TestObserver<Long> countdown(int streamStopTime, long[] streamStopTimeMs) {
        // Must be set before the chain is assembled and subscribed (test() subscribes at once), so
        // timed operators get the virtual scheduler instead of real threads.
        RxJavaPlugins.setComputationSchedulerHandler(s -> scheduler);
        SystemConfigInfo config = new SystemConfigInfo();
        config.setStreamStopTimeMs(streamStopTime);
        return Observable.just(config)
                .map(StreamStopTimeMapper.INSTANCE)
                .flatMap(new PlayLimitObservableMapper(streamStopTimeMs))
                .test();
    }

    @Test
    public void countsDownAfterTheStopTime() {
        long[] stopTime = new long[1];
        TestObserver<Long> observer = countdown(600, stopTime);
        assertEquals(600L, stopTime[0]);

        // 599 s is one second short of the 600 s stop time, so nothing may be emitted yet.
        scheduler.advanceTimeBy(599, TimeUnit.SECONDS);
        observer.assertNoValues();
        // Reaching 605 s covers the tick at 600 s plus five more one-second ticks, which gives the
        // six values 5 down to 0.
        scheduler.advanceTimeBy(6, TimeUnit.SECONDS);
        observer.assertValues(5L, 4L, 3L, 2L, 1L, 0L);
        observer.assertComplete();
    }

    @Test
    public void noStopTimeMeansNoLimit() {
        long[] stopTime = new long[1];
        TestObserver<Long> observer = countdown(0, stopTime);
        // An hour is far past the 605 s the limited case needs, so any timer would have fired by
        // now.
        scheduler.advanceTimeBy(1, TimeUnit.HOURS);
        observer.assertNoValues();
        observer.assertComplete();
        // The out-array still holds 0, matching the zero stop time that was configured.
        assertTrue(stopTime[0] == 0L);
    }
}
