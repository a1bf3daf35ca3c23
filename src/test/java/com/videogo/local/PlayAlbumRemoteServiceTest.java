/*
 * Stores a capture through PlayAlbumRemoteService and confirms that the album content provider
 * holds one row for its path. It then deletes the capture through DatabaseUtil and confirms the
 * row is gone.
 */
package com.videogo.local;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.videogo.local.filesmgt.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** A capture that another module hands over is stored in the album provider. */
@RunWith(RobolectricTestRunner.class)
public class PlayAlbumRemoteServiceTest {

    /**
     * Counts provider rows whose filePath equals path; try-with-resources closes the cursor.
     */
    private static int rows(String path) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                Image.ImageColumns.CONTENT_URI, DatabaseUtil.imageProjection, "filePath = ?",
                new String[]{path}, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void aCaptureIsStoredAndDeleted() {
        String path = RuntimeEnvironment.getApplication().getFilesDir() + "/C00000001_1.jpg";
        new PlayAlbumRemoteService().addImageToAlbum("C00000001-1", "C00000001", Calendar.getInstance(),
                path, path + ".thumb", 0);
        assertEquals(1, rows(path));

        // deleteImage reports the number of rows removed, exactly one here.
        assertEquals(1, DatabaseUtil.deleteImage(RuntimeEnvironment.getApplication(), path));
        assertEquals(0, rows(path));
    }
}
