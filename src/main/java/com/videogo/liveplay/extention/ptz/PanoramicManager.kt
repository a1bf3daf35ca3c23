/*
 * Caches panorama level pictures as JPEG files under basePath/deviceSerial. Each file is named by
 * the MD5 of the level picture URL, or of the serial when the URL is empty. getFilePath is the
 * naming rule shared by reads, saves and renames, so all three find the same file for the same
 * inputs. saveBitmap creates the device directory and file as needed and writes at full JPEG
 * quality. Any I/O failure is printed and the method returns without throwing.
 */
package com.videogo.liveplay.extention.ptz

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.videogo.util.LocalInfo
import com.videogo.util.MD5Util
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * 缓存管理
 */
class PanoramicManager {

    companion object

    /**
     * Read once when the manager is constructed.
     */
    val basePath: String = LocalInfo.getFilePath()

    fun getBitmap(deviceSerial : String, levelPicUrl : String): Bitmap? {
        val filePath = getFilePath(deviceSerial, levelPicUrl)

        // Returns null when nothing is cached; decodeFile can also yield null for an unreadable
        // file.
        return if (File(filePath).exists()) {
            BitmapFactory.decodeFile(filePath)
        } else null
    }

    fun getFilePath(deviceSerial: String, levelPicUrl: String?): String {
        // A null or empty URL falls back to hashing deviceSerial, giving one fallback file per
        // device.
        val fileName = if (!TextUtils.isEmpty(levelPicUrl)) levelPicUrl else deviceSerial
        return "$basePath${File.separator}$deviceSerial${File.separator}${MD5Util.md5Crypto(fileName)}"+".jpg"
    }

    fun renameBitmapFile(deviceSerial: String, oldName : String?, newName : String) {
        if (oldName == newName) return
        val originalFile = File(getFilePath(deviceSerial, oldName))
        val newFile = File(getFilePath(deviceSerial, newName))

        if (!originalFile.exists()) return
        // An existing file at the new name is kept, and the old file is then left in place.
        if (!newFile.exists()) {
            originalFile.renameTo(newFile)
        }
    }

    fun saveBitmap(bitmap: Bitmap, deviceSerial: String, levelPicUrl: String?) {

        val storeDirPath = "$basePath${File.separator}$deviceSerial"
        val storeDir = File(storeDirPath)
        // mkdir creates only the last directory level, so basePath itself must already exist.
        if (!storeDir.exists()) storeDir.mkdir()

        val storeFilePath = getFilePath(deviceSerial, levelPicUrl)
        val storeFile = File(storeFilePath)

        if (!storeFile.exists()) {
            try {
                storeFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
                return
            }
        }
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(storeFile)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return
        }
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            try {
                if (fos != null)
                    fos.flush()
            } catch (e: IOException) {
                e.printStackTrace()
                return
            }
        } finally {
            try {
                if (fos != null)
                    fos.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

}
