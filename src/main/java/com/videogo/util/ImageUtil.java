/*
 * Builds Intents for taking photos, recording video, picking, cropping and choosing files, with
 * camera and video output going to a temporary directory under the app file path. The
 * saveImageToAlbum variants write a bitmap, copy a file or download an image into
 * DCIM/FOLDER_NAME. Each then asks the media scanner to index the result and reports the outcome
 * as one of the SAVE_ codes.
 */
package com.videogo.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片选择、拍照、剪裁和保存到相册
 */
public class ImageUtil {

    public static final String TAG = "ImageUtil";

    /** 拍照、剪裁用的临时目录 */
    public static final String PATH_IMAGE = LocalInfo.getFilePath() + "/TempImage";

    /** saveImageToAlbum 的结果 */
    public static final int SAVE_SUCCESS = 0;
    /**
     * SAVE_DOWNLOAD_FAIL and SAVE_EXISTS come only from the URL variant; the other two variants
     * return only SAVE_SUCCESS or SAVE_FAIL.
     */
    public static final int SAVE_DOWNLOAD_FAIL = -1;
    public static final int SAVE_FAIL = -2;
    public static final int SAVE_EXISTS = -4;

    public static void createSDCardFileDir() {
        File dir = new File(PATH_IMAGE);
        // A failed mkdirs is only logged; callers go on and build paths in the directory anyway.
        if (!dir.exists() && !dir.mkdirs()) {
            LogUtil.errorLog(TAG, "mkdirs failed: " + PATH_IMAGE);
        }
    }

    /**
     * 清空临时目录
     */
    public static void clearFolder() {
        FileUtil.deleteFiles(PATH_IMAGE);
    }

    public static File getPicturePath(String picName) {
        return new File(PATH_IMAGE, picName);
    }

    /**
     * 拍照，原图写到 file
     */
    public static Intent takeBigPicture(File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Expects the parent directory to exist; createCameraIntent creates it before calling
        // here.
        Uri uri = FileProvider7.getUriForFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Both grant flags let the camera app that receives the Intent write its output to the
        // content uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * 录像，写到临时目录下的 fileName
     */
    public static Intent recordVideo(String fileName) {
        createSDCardFileDir();
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // fileName is resolved inside PATH_IMAGE, which was just created.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider7.getUriForFile(new File(PATH_IMAGE, fileName)));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * 从相册选图
     */
    public static Intent pickPicture() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    public static Intent cropPicture(Uri uri, int aspectX, int aspectY, int outputX, int outputY) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        // Defaults return-data to true; the overload below replaces it with false and names an
        // output file instead.
        intent.putExtra("return-data", true);
        return intent;
    }

    /**
     * 剪裁结果写到 output
     */
    public static Intent cropPicture(Uri uri, int aspectX, int aspectY, int outputX, int outputY, File output) {
        Intent intent = cropPicture(uri, aspectX, aspectY, outputX, outputY);
        // putExtra with the same key overwrites the true set by the base method.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        return intent;
    }

    /**
     * 文件在媒体库中的 content uri，不在库中时先登记
     */
    @SuppressWarnings("deprecation")
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        // Looks up the row whose DATA column equals the absolute path.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                // The first matching row's id, appended to the images uri, forms the content uri.
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            }
        } finally {
            if (cursor != null) {
                // Closed in finally, so the early return above also closes the cursor.
                cursor.close();
            }
        }
        // No row and no file gives null; an existing file gets a new row, and the uri returned by
        // insert is returned.
        if (!imageFile.exists()) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, filePath);
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public static Intent createCameraIntent() {
        createSDCardFileDir();
        // Named by the current time in milliseconds; the path is not handed back, so only the
        // Intent carries it.
        File file = new File(PATH_IMAGE, System.currentTimeMillis() + ".jpg");
        return takeBigPicture(file);
    }

    public static Intent createCamcorderIntent() {
        return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    }

    public static Intent createSoundRecorderIntent() {
        return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
    }

    /**
     * 文件选择器，附带拍照等可选项
     */
    public static Intent createOpenableIntent(String title, String type, Intent... extraIntents) {
        Intent contentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentIntent.setType(type);
        Intent chooser = Intent.createChooser(contentIntent, title);
        // Extra Intents such as createCameraIntent become further entries in the chooser; null or
        // an empty array adds nothing.
        if (extraIntents != null && extraIntents.length > 0) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        }
        return chooser;
    }

    /**
     * 相册目录
     */
    public static File getAlbumDir() {
        // The directory is returned even when mkdirs fails.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), LocalInfo.FOLDER_NAME);
        if (!dir.exists() && !dir.mkdirs()) {
            LogUtil.errorLog(TAG, "mkdirs failed: " + dir);
        }
        return dir;
    }

    /**
     * 保存图片到相册（fileName 不带扩展名时加 .jpg）
     *
     * @return SAVE_SUCCESS 或 SAVE_FAIL
     */
    public static int saveImageToAlbum(Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return SAVE_FAIL;
        }
        // Any dot counts as an extension: "shot" becomes "shot.jpg" while "shot.png" is kept, and
        // the scan below still reports image/jpeg.
        String name = fileName.contains(".") ? fileName : fileName + ".jpg";
        File file = new File(getAlbumDir(), name);
        if (!BitmapUtil.saveBitmapToFile(file, bitmap)) {
            return SAVE_FAIL;
        }
        notifyAlbum(file, "image/jpeg");
        return SAVE_SUCCESS;
    }

    /**
     * 把已有文件复制到相册
     *
     * @param deleteSource 复制后是否删除原文件
     */
    public static int saveImageToAlbum(File source, String fileName, boolean deleteSource) {
        // Unlike the bitmap variant, this one uses fileName as given and appends no .jpg.
        File file = new File(getAlbumDir(), fileName);
        if (!FileUtil.copyFile(source, file)) {
            return SAVE_FAIL;
        }
        if (deleteSource) {
            // The source is deleted only after the copy succeeded.
            FileUtil.deleteFile(source);
        }
        // The suffix check is case-sensitive, so "a.GIF" is scanned as image/jpeg.
        notifyAlbum(file, fileName.endsWith(".gif") ? "image/gif" : "image/jpeg");
        return SAVE_SUCCESS;
    }

    /**
     * 下载网络图片存到相册
     *
     * @return SAVE_SUCCESS，已存过为 SAVE_EXISTS，下载失败 SAVE_DOWNLOAD_FAIL，保存失败 SAVE_FAIL
     */
    public static int saveImageToAlbum(String url, String fileName) {
        String name = fileName.contains(".") ? fileName : fileName + ".jpg";
        File file = new File(getAlbumDir(), name);
        // A non-empty file of the same name counts as already saved; a zero-length one is
        // overwritten.
        if (file.exists() && file.length() > 0) {
            return SAVE_EXISTS;
        }
        HttpURLConnection connection = null;
        InputStream in = null;
        Bitmap bitmap;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            // There is no status check here; HttpURLConnection.getInputStream throws an
            // IOException for error statuses, which the catch reports as SAVE_DOWNLOAD_FAIL.
            connection.setReadTimeout(10000);
            in = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            LogUtil.errorLog(TAG, e.getMessage());
            return SAVE_DOWNLOAD_FAIL;
        } finally {
            IOUtil.closeQuietly(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
        // decodeStream returns null for data it cannot decode, which is also reported as a
        // download failure.
        if (bitmap == null) {
            return SAVE_DOWNLOAD_FAIL;
        }
        // name already has an extension, so the bitmap variant adds no second .jpg.
        return saveImageToAlbum(bitmap, name);
    }

    private static void notifyAlbum(File file, String mimeType) {
        // Without a LocalInfo instance the file stays saved but is not scanned.
        if (LocalInfo.getInstance() != null) {
            new MediaScanner(LocalInfo.getInstance().getContext()).scanFile(file.getAbsolutePath(), mimeType);
        }
    }
}
