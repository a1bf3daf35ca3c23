/*
 * Holds one face picture entry as a mutable bean: two strings (url and avatar), a checksum string,
 * an integer crypt code and a float rectangle given by x, y, width and height. Each accessor reads
 * or writes its field directly with no checks, so null strings and negative sizes pass through
 * unchanged.
 */
package com.videogo.model.v3.cateye;

public class FaceImageInfo {
    private String url;
    private String avatar;
    private String checksum;
    private int crypt;
    /**
     * The rectangle is kept as floats here, while FaceRect uses the same four names as doubles, so
     * copying between the two needs an explicit cast.
     */
    private float x;
    private float y;
    private float width;
    private float height;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public int getCrypt() {
        return crypt;
    }

    public void setCrypt(int crypt) {
        this.crypt = crypt;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }
}
