/*
 * Public-field pair of a subSerial string and an integer status, with no behaviour.
 */
package com.videogo.model.v3.cateye;

public class FaceServiceInfo {
    public String subSerial;
    public int status;
}
