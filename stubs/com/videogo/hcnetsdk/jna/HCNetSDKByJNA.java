/*
 * Stand-in for the JNA binding of the native LAN device SDK (libhcnetsdk is native-only and cannot
 * load on the JVM). The structures carry the fields the app reads and writes; HCNetSDKJNAInstance
 * answers the calls in Java as the simulated device of com.neutral.netsdk.HCNetSDK.
 */
package com.videogo.hcnetsdk.jna;

import com.sun.jna.Library;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.ptr.IntByReference;

import java.util.Arrays;
import java.util.List;

/**
 * Only three of the native SDK's functions are declared, and each structure below keeps just a few
 * of the SDK structure's fields, so its size and byte offsets differ from the native layout.
 */
public interface HCNetSDKByJNA extends Library {

    boolean NET_DVR_GetDVRConfig(int lUserID, int dwCommand, int lChannel, Pointer lpOutBuffer, int dwOutBufferSize,
                                 IntByReference lpBytesReturned);

    boolean NET_DVR_SetDVRConfig(int lUserID, int dwCommand, int lChannel, Pointer lpInBuffer, int dwInBufferSize);

    int NET_DVR_GetLastError();

    class NET_DVR_VIDEOEFFECT extends Structure {
        public byte byBrightnessLevel;
        public byte byContrastLevel;
        public byte bySharpnessLevel;
        public byte bySaturationLevel;

        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList("byBrightnessLevel", "byContrastLevel", "bySharpnessLevel", "bySaturationLevel");
        }
    }

    class NET_DVR_DAYNIGHT extends Structure {
        public byte byDayNightFilterType;
        public byte byBeginTime;
        public byte byBeginTimeMin;
        public byte byBeginTimeSec;
        public byte byEndTime;
        public byte byEndTimeMin;
        public byte byEndTimeSec;
        public byte byNightToDayFilterLevel;

        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList("byDayNightFilterType", "byBeginTime", "byBeginTimeMin", "byBeginTimeSec", "byEndTime",
                    "byEndTimeMin", "byEndTimeSec", "byNightToDayFilterLevel");
        }
    }

    class NET_DVR_WDR extends Structure {
        public byte byWDREnabled;

        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList("byWDREnabled");
        }
    }

    class NET_DVR_BACKLIGHT extends Structure {
        public byte byBacklightMode;

        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList("byBacklightMode");
        }
    }

    class NET_DVR_CAMERAPARAMCFG extends Structure {
        public int dwSize;
        public NET_DVR_VIDEOEFFECT struVideoEffect = new NET_DVR_VIDEOEFFECT();
        public NET_DVR_DAYNIGHT struDayNight = new NET_DVR_DAYNIGHT();
        public NET_DVR_WDR struWdr = new NET_DVR_WDR();
        public NET_DVR_BACKLIGHT struBackLight = new NET_DVR_BACKLIGHT();

        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList("dwSize", "struVideoEffect", "struDayNight", "struWdr", "struBackLight");
        }
    }

    class NET_DVR_COMPRESSION_INFO_V30 extends Structure {
        public byte byVideoEncType;

        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList("byVideoEncType");
        }
    }

    class NET_DVR_COMPRESSIONCFG_V30 extends Structure {
        public int dwSize;
        public NET_DVR_COMPRESSION_INFO_V30 struNormHighRecordPara = new NET_DVR_COMPRESSION_INFO_V30();

        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList("dwSize", "struNormHighRecordPara");
        }
    }

    class NET_DVR_SINGLE_HD extends Structure {
        public int dwHdStatus;

        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList("dwHdStatus");
        }
    }

    class NET_DVR_HDCFG extends Structure {
        public int dwSize;
        public int dwHDCount;
        /**
         * Four disk entries, where the SDK's NET_DVR_HDCFG holds MAX_DISKNUM_V30 (33) of them.
         */
        public NET_DVR_SINGLE_HD[] struHDInfo = (NET_DVR_SINGLE_HD[]) new NET_DVR_SINGLE_HD().toArray(4);

        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList("dwSize", "dwHDCount", "struHDInfo");
        }
    }

    class NET_DVR_AUDIO_INPUT_PARAM extends Structure {
        public byte byVolume;

        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList("byVolume");
        }
    }

    class NET_DVR_AUDIOOUT_VOLUME extends Structure {
        public int dwSize;
        public byte byAudioOutVolume;

        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList("dwSize", "byAudioOutVolume");
        }
    }
}
