/*
 * Class with no fields or methods; its instances carry no data.
 */
package com.videogo.model.v3.share;

public class ShareCameraInfo {
}
