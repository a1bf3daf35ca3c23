/*
 * Drives the leave-message helper singleton through recording, playback, a missing file and a
 * repeated play request. The helper is observed only through the Message codes it posts to a
 * main-looper Handler. Each message is copied into a list, and waitFor polls that list for a given
 * what code, so each test follows the order in which the helper reports its steps.
 */
package com.videogo.leavemessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.videogo.data.CloudTestSupport;
import com.videogo.device.DeviceInfoEx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** A voice message is recorded, played and stopped through the leave-message helper. */
@RunWith(RobolectricTestRunner.class)
public class LeaveMessageHelperTest {

    private final List<Message> messages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message.obtain copies the message, because the one handed to handleMessage is
            // recycled once it returns and its fields could change.
            messages.add(Message.obtain(msg));
        }
    };

    @Before
    public void mountStorage() {
        // As on a device: the messages live on mounted external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private Message waitFor(int what) throws Exception {
        // Returns the first message with that code, so if the helper posts it twice the earlier
        // one is used.
        CloudTestSupport.waitFor(() -> messages.stream().anyMatch(message -> message.what == what));
        return messages.stream().filter(message -> message.what == what).findFirst().get();
    }

    @Test
    public void recordedVoiceMessagePlaysUntilStopped() throws Exception {
        LeaveMessageHelper helper = LeaveMessageHelper.getInstance(RuntimeEnvironment.getApplication());
        DeviceInfoEx device = new DeviceInfoEx();
        device.setDeviceID("C12345678");

        helper.startRecordLeaveVoice(null, device, false, handler);
        waitFor(244);
        // About 1.3 seconds of recording is what the later duration of 1 and the file of at least
        // 32000 bytes rest on.
        Thread.sleep(1300);
        helper.stopRecordLeaveVoice();

        LeaveMessageItem item = (LeaveMessageItem) waitFor(238).obj;
        assertEquals("C12345678", item.getLeaveMessage().getDeviceSerial());
        assertEquals(1, item.getLeaveMessage().getDuration());
        assertEquals(1, item.getItemStatus());
        assertTrue(new File(item.getLocalFilePath()).length() >= 32000);

        // Clearing the list makes the following waits match only messages posted during playback,
        // not during recording.
        messages.clear();
        helper.startPlayLeaveVoice(item, handler);
        waitFor(218);
        assertTrue(helper.messageIsInExecuteItemMap(item.getLeaveMessage().getMessageId()));
        helper.stopPlayLeave(item.getLeaveMessage().getMessageId());
        waitFor(217);
        // The pause gives the helper time after its stop report to drop the message from its map
        // of running items.
        Thread.sleep(300);
        assertTrue(!helper.messageIsInExecuteItemMap(item.getLeaveMessage().getMessageId()));
    }

    @Test
    public void playingAMessageWithoutItsFileReportsNoFile() throws Exception {
        LeaveMessageItem item = new LeaveMessageItem();
        item.getLeaveMessage().setMessageId("missing-1");
        // The path names a file in the cache directory that is never created.
        item.setLocalFilePath(new File(RuntimeEnvironment.getApplication().getCacheDir(), "none").getPath());

        LeaveMessageHelper.getInstance(RuntimeEnvironment.getApplication()).startPlayLeaveVoice(item, handler);
        waitFor(214);
    }

    @Test
    public void secondTaskForTheSameMessageIsRefused() throws Exception {
        LeaveMessageHelper helper = LeaveMessageHelper.getInstance(RuntimeEnvironment.getApplication());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice-2");
        // 64000 zero bytes give an existing file to play, so the first play is still running when
        // the second request comes.
        java.nio.file.Files.write(file.toPath(), new byte[64000]);
        LeaveMessageItem item = new LeaveMessageItem();
        item.getLeaveMessage().setMessageId("busy-2");
        item.setLocalFilePath(file.getPath());

        helper.startPlayLeaveVoice(item, handler);
        waitFor(218);
        // Same message id while the first play is running; the helper answers with 226, and the
        // first play is stopped afterwards.
        helper.startPlayLeaveVoice(item, handler);
        waitFor(226);
        helper.stopPlayLeave("busy-2");
        waitFor(217);
    }
}
