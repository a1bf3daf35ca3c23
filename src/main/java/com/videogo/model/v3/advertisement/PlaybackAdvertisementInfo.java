/*
 * Declares no fields or methods and holds no data.
 */
package com.videogo.model.v3.advertisement;

public class PlaybackAdvertisementInfo {
}
