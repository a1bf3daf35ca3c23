/*
 * Loads the day's records through the repositories and RemoteFileSearch and checks them against
 * fixed times on the test server. There are two device records, 00:10 to 00:20 and 07:59:30 to
 * 08:01:30, and the second has type 1. The v3 search gives millisecond times and echoes the key it
 * was sent. The older search gives strings in its B and E fields. The filtered search keeps type
 * "1" only, an offline camera fails with code 102003, and the cloud days list today, then
 * yesterday.
 */
package com.videogo.playbackcomponent;

import com.videogo.data.CloudTestSupport;
import static com.videogo.playbackcomponent.PlaybackTestSupport.todayAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.playbackcomponent.http.data.PlaybackCloudRepository;
import com.videogo.playbackcomponent.http.data.PlaybackDeviceRecordRepository;
import com.videogo.playbackcomponent.http.model.DeviceRecordV3;
import com.videogo.playbackcomponent.http.model.DeviceRecordsInfo;
import com.videogo.playbackcomponent.http.model.DeviceRecordsV3Info;
import com.videogo.playbackcomponent.http.model.ItemVideoDay;
import com.videogo.remoteplayback.RemoteFileInfo;
import com.videogo.remoteplayback.RemoteFileSearch;
import com.videogo.user.UserTestSupport;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * The records of a day as the playback pages load them from the cloud (device records in
 * their packed forms, days with cloud video).
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackRecordsTest {

    private static final String CAMERA = "C00000001";
    private static final String OFFLINE_CAMERA = "C00000002";

    @ClassRule
    public static final CloudTestSupport.ServerRule server = CloudTestSupport.serverRule();

    private String today;

    @Before
    public void login() throws Exception {
        PlaybackTestSupport.login(server);
        // The yyyy-MM-dd date forms the front of the "T00:00:00" to "T23:59:59" range used by each
        // search.
        today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
    }

    @Test
    public void theDeviceRecordsOfADayAreUnpacked() throws Exception {
        // The final 7L comes back unchanged as the reply's key.
        DeviceRecordsV3Info v3 = PlaybackDeviceRecordRepository.searchDeviceRecordsV3(CAMERA, 1,
                today + "T00:00:00", today + "T23:59:59", 7L).remote();
        assertEquals(7L, v3.getKey());
        assertEquals(1, v3.isFinished());
        List<DeviceRecordV3> records = v3.getRecords();
        assertEquals(2, records.size());
        assertEquals(todayAt(0, 10, 0), records.get(0).getStartTime());
        assertEquals(todayAt(0, 20, 0), records.get(0).getStopTime());
        assertEquals(todayAt(7, 59, 30), records.get(1).getStartTime());
        assertEquals(1, records.get(1).getRecordType());

        DeviceRecordsInfo v2 = PlaybackDeviceRecordRepository.searchDeviceRecords(CAMERA, 1,
                today + "T00:00:00", today + "T23:59:59").remote();
        assertEquals(1, v2.isFinished);
        assertEquals(2, v2.records.size());
        // The old form keeps times as text joined with "T", so the second record reads 07:59:30 to
        // 08:01:30 in B and E.
        assertEquals(today + "T07:59:30", v2.records.get(1).B);
        assertEquals(today + "T08:01:30", v2.records.get(1).E);
    }

    @Test
    public void aFilteredSearchKeepsTheSecondsOfTheChosenTypeOnly() throws Exception {
        DeviceRecordsV3Info info = PlaybackDeviceRecordRepository.searchDeviceRecordsByFilter(CAMERA, 1,
                today + "T00:00:00", today + "T23:59:59", 1, "1", 3L).remote();
        assertEquals(1, info.getRecords().size());
        assertEquals(todayAt(7, 59, 30), info.getRecords().get(0).getStartTime());
        assertEquals(todayAt(8, 1, 30), info.getRecords().get(0).getStopTime());
    }

    @Test
    public void theOldSearchPagesTheDayIntoFiles() throws Exception {
        RemoteFileSearch search = new RemoteFileSearch();
        search.setCurrentDate(Calendar.getInstance());
        // CAMERA is passed both as the device and as the last argument, and the range is the
        // current day's start to end.
        search.searchFileNew(CAMERA, 1, search.getCurrentDayStart(), search.getCurrentDayEnd(), CAMERA);
        List<RemoteFileInfo> files = search.getFileList();
        assertEquals(2, files.size());
        assertTrue(search.hasRemoteFile());
        assertEquals(todayAt(0, 20, 0), files.get(0).getStopTime().getTimeInMillis());
        // files.get(0) ends at 00:20, while getRemoteStopTime gives the latest stop over the list,
        // 08:01:30.
        assertEquals(todayAt(8, 1, 30), RemoteFileSearch.getRemoteStopTime(files).getTimeInMillis());
    }

    @Test
    public void anOfflineDeviceHasNoRecordSearch() throws Exception {
        try {
            PlaybackDeviceRecordRepository.searchDeviceRecords(OFFLINE_CAMERA, 1,
                    today + "T00:00:00", today + "T23:59:59").remote();
            fail("an offline device answered");
        } catch (VideoGoNetSDKException e) {
            // The failure arrives as VideoGoNetSDKException, and the test checks its error code
            // rather than its message.
            assertEquals(102003, e.getErrorCode());
        }
    }

    @Test
    public void theDaysWithCloudVideoAreListed() throws Exception {
        List<ItemVideoDay> days = PlaybackCloudRepository.hasVideoDays(CAMERA, 1).remote();
        assertEquals(2, days.size());
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Today comes first and carries cloud storage 1; yesterday is second, in the same
        // yyyy-MM-dd format.
        assertEquals(today, days.get(0).getDay());
        assertEquals(Integer.valueOf(1), days.get(0).getCloudStorage());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime()), days.get(1).getDay());
    }
}
