package com.videogo.cameralist

import android.graphics.Bitmap
import android.util.LruCache
import com.videogo.model.v3.device.CameraInfo

/**
 * In-memory cache of camera cover captures, keyed by the capture file path, limited to an eighth
 * of the memory the process may use.
 */
object CaptureImageCache {

    private val cache = object : LruCache<String, Bitmap>((Runtime.getRuntime().maxMemory() / 1024 / 8).toInt()) {
        override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount / 1024
    }

    fun getCoverCache(path: String?): Bitmap? {
        return if (path.isNullOrEmpty()) null else cache.get(path)
    }

    fun getCoverCache(cameraInfo: CameraInfo?): Bitmap? {
        return if (cameraInfo == null) null else getCoverCache(CaptureManagerV3.getCapturePath(cameraInfo))
    }

    fun cacheCoverBitmap(path: String?, bitmap: Bitmap?) {
        if (!path.isNullOrEmpty() && bitmap != null) {
            cache.put(path, bitmap)
        }
    }

    fun cacheCoverBitmap(cameraInfo: CameraInfo?, bitmap: Bitmap?) {
        if (cameraInfo != null) {
            cacheCoverBitmap(CaptureManagerV3.getCapturePath(cameraInfo), bitmap)
        }
    }
}
