/*
 * Stand-in for the native play library's callbacks (org.MediaPlayer.PlayM4; native-only, not
 * served).
 */
package org.MediaPlayer.PlayM4;

public class PlayerCallBack {

    /** The file has played to its end. */
    public interface PlayerPlayEndCB {
        void onPlayEnd(int port);
    }

    /** A frame is shown: its bytes, size, picture size, time stamp (ms), type and number. */
    public interface PlayerDisplayCB {
        void onDisplay(int port, byte[] data, int size, int width, int height, int stamp, int type, int frameNum);
    }

    /** The file's frame index is built. */
    public interface PlayerFileRefCB {
        void onFileRefDone(int port);
    }

    /** The stream's encryption was checked (result 0: not encrypted). */
    public interface PlayerEncryptTypeCB {
        void onEncrypt(int port, int devId, int channel, int result);
    }
}
