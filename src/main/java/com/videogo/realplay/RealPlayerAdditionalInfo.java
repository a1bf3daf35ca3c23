package com.videogo.realplay;

/**
 * Additional stream info parsed from the player (message 144): PTZ angles (type 4097), PTZ angles
 * with a command log (type 4099), and the super-eye trace switch (type 4161).
 */
public class RealPlayerAdditionalInfo {
    public int additionalInfoType;
    public int horStartAng;
    public int horEndAng;
    public int horCurAng;
    public int verStartAng;
    public int verEndAng;
    public int verCurAng;
    public int orientation;
    public int ptzCfgVersion;
    public String uuid;
    public int t1;
    public int t2;
    public int ptzLogVersion;
    public int ptzType;
    public int isTraceEnable;

    public RealPlayerAdditionalInfo(int additionalInfoType) {
        this.additionalInfoType = additionalInfoType;
    }
}
