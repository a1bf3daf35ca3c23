/*
 * Holds three int settings, doorbell, pir and volume, with plain accessors; it is neither a Realm
 * nor a parcel type, and nothing checks the ranges.
 */
package com.videogo.model.v3.device;

public class ChimeMusic {
    private int doorbell;
    private int pir;
    private int volume;

    public int getDoorbell() {
        return doorbell;
    }

    public void setDoorbell(int doorbell) {
        this.doorbell = doorbell;
    }

    public int getPir() {
        return pir;
    }

    public void setPir(int pir) {
        this.pir = pir;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
