/*
 * Serves a single SQLite table "images" that lists local pictures and videos. DatabaseHelper
 * creates the table plus an index on folderId and osdTime. When the table is created, including
 * after an upgrade that drops it, the helper refills it by scanning the storage folder:
 * eight-digit subfolders, their "thumbnails" directories, and the full-size file paired with each
 * thumbnail. query, insert, delete and update branch on uriMatcher between the image collection,
 * one image by id and the distinct folder list, then notify observers of the URI.
 * computeFolderValues serves both the scan and insert, filling folderId and folderName from the
 * file's parent directory.
 */
package com.videogo.local.filesmgt;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.videogo.util.CommonUtils;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Provides access to a database of local images and videos.
 */
public class ImageProvider extends ContentProvider {

    /**
     * This class helps open, create, and upgrade the database file.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {
        /** Database version */
        private static final int DATABASE_VERSION = 10;
        private static final String DATABASE_NAME = "image.db";

        public DatabaseHelper(Context context) {
            // Raising DATABASE_VERSION makes SQLiteOpenHelper call onUpgrade, which wipes the
            // table and refills it from disk.
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            wrapContext(context);
        }
        
        /**
         * Create Database tables
         * @param  db the SQLiteDatabase object that refers to the database
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            // filePath and thumbPath are UNIQUE. Inserting a row that repeats either path makes
            // SQLiteDatabase.insert return -1 instead of adding a duplicate.
            String s = "CREATE TABLE " + "images" + " (" 
                    + Image.ImageColumns._ID +  " INTEGER PRIMARY KEY," 
                    + Image.ImageColumns.CAMERA_ID + " TEXT," 
                    + Image.ImageColumns.DEVICE_ID + " TEXT,"
                    + Image.ImageColumns.OSD_TIME + " INTEGER,"
                    + Image.ImageColumns.CREATED_TIME + " INTEGER,"
                    + Image.ImageColumns.TYPE + " INTEGER," 
                    + Image.ImageColumns.FILE_PATH + " TEXT UNIQUE,"
                    + Image.ImageColumns.THUMB_PATH + " TEXT UNIQUE,"
                    + Image.ImageColumns.REC_PIC_PATH + " TEXT,"
                    + Image.ImageColumns.USER + " TEXT,"
                    + Image.ImageColumns.FOLDER_ID + " TEXT,"
                    + Image.ImageColumns.FOLDER_NAME + " TEXT,"
                    + Image.ImageColumns.DOWNLOAD_COMPLETE + " INTEGER,"
                    + Image.ImageColumns.CHANNEL_NO + " INTEGER,"
                    + Image.ImageColumns.CLOUDFILE_ID + " TEXT,"
                    + Image.ImageColumns.CLOUDFILE_STARTTIME + " TEXT," 
                    + Image.ImageColumns.CLOUDFILE_STOPTIME + " TEXT," 
                    + Image.ImageColumns.CLOUDFILE_CHECKSUM + " TEXT,"
                    + Image.ImageColumns.CLOUDFILE_COVER_PATH + " TEXT,"
                    + Image.ImageColumns.CLOUDFILE_FILE_SIZE + " INTEGER,"
                    + Image.ImageColumns.CLOUDFILE_CRYPT + " INTEGER,"
                    + Image.ImageColumns.CLOUDFILE_VIDEO_PATH + " TEXT,"
                    + Image.ImageColumns.CLOUDFILE_STORAGE_VERSION + " INTEGER"
                    +");";
            db.execSQL(s);
            
            
            // A composite index on (folderId, osdTime), so lookups filtered by folder and ordered
            // by OSD time can use it.
            final String indexStr = "CREATE INDEX IF NOT EXISTS image_folder_index ON "
                    + "images" + "(" + Image.ImageColumns.FOLDER_ID + ", "
                    + Image.ImageColumns.OSD_TIME + ")";
            db.execSQL(indexStr);
            
            // The new table is seeded from files already on storage; when getFilePath returns null
            // the table stays empty.
            String sdcardPicturePath = LocalInfo.getInstance().getFilePath();
            LogUtil.infoLog("ImageProvider", "sdcardPicturePath:" + sdcardPicturePath);
            if(null != sdcardPicturePath) {
                loadImageItemList(db, sdcardPicturePath);
            }
        }

        /**
         * Drops the old table and creates it again.
         * @param db     Database
         * @param oldVersion current version
         * @param newVersion version to be upgraded to
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion
        		, int newVersion) {
        	LogUtil.warnLog("ImageProvider", 
                    "Upgrading database from version "
                    + oldVersion + " to "
                    + newVersion
                    + ", which will destroy all old data");
            // Cleared before the rebuild so it reflects only this rescan; loadImageItemList sets
            // it back to true as soon as a thumbnails folder yields at least one row.
            GlobalVariable.SQLITE_UPDATE_LOADED.set(false);
            db.execSQL("DROP TABLE IF EXISTS images");
            // Rows come back only for files still on disk. Columns that cannot be derived from
            // file names, such as channel, cloud fields and user, are lost.
            onCreate(db);   
        }
        
        /**
         * 
         * @param db
         * @param path  sdcard picture folder
         */
        public final void loadImageItemList(SQLiteDatabase db, String path) {
            
            // The first pass collects the names of subdirectories that pass the name check below.
            // The second pass scans each collected folder's thumbnails directory.
            List<String> fileList = new ArrayList<String>();
            File imagesFold = new File(path);
            if(imagesFold.exists()) {
                File[] files = imagesFold.listFiles();
                if(null != files) {
                    for(int i=0, length=files.length; i<length; i++) {
                        if(null != files[i] &&files[i].isDirectory()) {
                            String dateStr = files[i].getName();
                            // A subdirectory is kept only if its name is exactly 8 characters and
                            // numeric: "12345678" is kept, while "1234567" or "abcdefgh" triggers
                            // a delete. File.delete removes only empty directories, so for a
                            // non-empty one ret is logged as false and the folder stays.
                            if(dateStr.length() != 8 || !CommonUtils.isNumeric(dateStr) 
                                || imagesFold.listFiles().length <= 0) {
                                
                                boolean ret = files[i].delete();
                                LogUtil.infoLog("ImageProvider", "loadImageItemList delete empty Directory:" + dateStr + ", ret:" + ret);
                            } else {
                                fileList.add(dateStr);
                            }
                        }
                    }
                }
            }
            
            int fileListSize = fileList.size();
            for(int i = 0; i<fileListSize; i++) {
                String itemPath = path + "/" + fileList.get(i);
                LogUtil.infoLog("ImageProvider", "loadImageItemList path:" + itemPath);
                File dateFile = new File(itemPath);
                if(dateFile.exists()) {
                    File[] childrenFile = dateFile.listFiles();
                    if(null != childrenFile) {
                        int childLen = childrenFile.length;
                        LogUtil.infoLog("ImageProvider", "loadImageItemList files.length:" + childLen);
                        if(childLen > 0) {// only find thumbnails Directory
                            int findInsertNum = 0;
                            // Walks the children from last to first, looking for a non-empty
                            // directory whose name equals "thumbnails" ignoring case. The
                            // isDirectory test comes first, so listFiles is only called on
                            // directories.
                            for(int j = childLen - 1; j>=0; j--) {
                                if(childrenFile[j].isDirectory() 
                                        && childrenFile[j].getName().equalsIgnoreCase("thumbnails") 
                                        && childrenFile[j].listFiles().length > 0) {
                                    String thumbPicPath = childrenFile[j].getAbsolutePath();
                                    if(null != thumbPicPath) {
                                        // findInsertNum is overwritten by each matching directory,
                                        // so after the loop it holds the count from the last match
                                        // processed.
                                        findInsertNum = reInsertImages(db, new File(thumbPicPath));
                                        if(findInsertNum > 0) {
                                            GlobalVariable.SQLITE_UPDATE_LOADED.set(true);
                                        }
                                    }
                                }
                                
                            }
                            
                            // When nothing was inserted from this date folder, it tries to delete
                            // the folder. This succeeds only if the folder is empty.
                            if(findInsertNum == 0) {
                                boolean ret = dateFile.delete();
                                LogUtil.infoLog("ImageProvider", "delete list empty path:" + itemPath + " " + ret);
                            }
                        } else {
                            boolean ret = dateFile.delete();
                            LogUtil.infoLog("ImageProvider", "delete list empty path:" + itemPath + " " + ret);
                        }
                        
                    }
                }
            }
        }
        
        /**
         * 
         * @param imageName
         * @return 1 video; 0 image;  -1  unkowned
         */
        public final int getImageType(String imageName) {
                       
            // Classifies by the text from the last dot, trimmed. Lower-case ".jpeg" gives VIDEO
            // (1), and ".jpg" in any case gives PICTURE (0). ".JPEG" or ".Jpeg" also gives
            // PICTURE, because the inner test is case-sensitive. Any other extension gives -1; so
            // does a name with no dot, which returns early.
            int imageType = -1;      
            int tempIndex = imageName.lastIndexOf(".");
            if(tempIndex == -1) {
                return -1;  // 非预期文件
            }
            
            int length = imageName.length();
            String tempStr = imageName.substring(tempIndex, length).trim();
            if(tempStr.equalsIgnoreCase(".jpg") ||tempStr.equalsIgnoreCase(".jpeg")) {
                // 是视频还是图片
                if(tempStr.equals(".jpeg")) {
                    imageType = Image.VIDEO;
                } else {
                    imageType = Image.PICTURE;
                }
            }
            return imageType;
        }

        /**
         * thumbFile must be a listable directory, because the loop walks listFiles directly. The
         * caller checks this just before the call. Returns how many rows were actually inserted.
         */
        public final int reInsertImages(SQLiteDatabase db, File thumbFile) {
            int returnVaule = 0;  // 插入数据库的数据数量
            File thumbImages[];
  
            thumbImages = thumbFile.listFiles();
            for(File thumbImageFile : thumbImages) {
                
                String tempThumbnailImage = thumbImageFile.getAbsolutePath().trim();
                int imagesType = getImageType(tempThumbnailImage); // 缩略图是图片和视频都兼容
                // Files that getImageType rejects (-1) are skipped silently.
                if(imagesType == 1 || imagesType == 0) {
                    String tempBigImage = resolveBigImagePath(imagesType, tempThumbnailImage);
                    
                    // 对应大图文件是否存在
                    String tempFileName = extractFileBaseName(tempThumbnailImage);
                    File tempIsExistFile = new File(tempBigImage);
                    // If the derived full-size path is missing, every ".mp4" in it is removed and
                    // the check is retried. For example "/r/12345678/x.mp4" becomes
                    // "/r/12345678/x".
                    if(!tempIsExistFile.exists()) {
                        tempBigImage = tempBigImage.replace(".mp4", "");
                        tempIsExistFile = new File(tempBigImage);
                    }
                    
                    // 获取文件大小，如果为空不插入该记录
                    File realThumbnail = new File(tempThumbnailImage);
                    
                    // A row is written only when the full-size file exists with more than 1024
                    // bytes for a video or any bytes for a picture, and the thumbnail exists and
                    // is non-empty. Otherwise the branch below logs why.
                    if(tempIsExistFile.exists() && ( (imagesType==1 && tempIsExistFile.length() > 1024) 
                            || (imagesType==0 && tempIsExistFile.length() > 0)) && realThumbnail.exists() && realThumbnail.length() > 0) {
                        
                        try {
                            ContentValues cv = new ContentValues();
                            // deviceID is the nine digits after the last underscore of the base
                            // name, or "" if none. osdTime is parsed from the text before the
                            // first underscore, or 0. createdTime is the thumbnail's last-modified
                            // time.
                            cv.put(Image.ImageColumns.DEVICE_ID, parseNumberAfterUnderscore(tempFileName));
                            cv.put(Image.ImageColumns.OSD_TIME, parseTimeFromName(tempFileName));
                            cv.put(Image.ImageColumns.CREATED_TIME, realThumbnail.lastModified());
                            cv.put(Image.ImageColumns.TYPE, imagesType);
                            cv.put(Image.ImageColumns.FILE_PATH, tempBigImage);
                            cv.put(Image.ImageColumns.THUMB_PATH, tempThumbnailImage);
                            cv.put(Image.ImageColumns.USER, "");
                            
                            // The full-size file is known to exist here, so computeFolderValues
                            // does not bail out and both folder columns get filled.
                            computeFolderValues(tempBigImage, cv);
                            
                            // db.insert returns -1 on failure, such as a duplicate filePath or
                            // thumbPath on a rescan, so only genuinely new rows raise the count.
                            long tempNum = db.insert("images",
                                    Image.ImageColumns.FILE_PATH, cv);
                            if(tempNum > 0) {
                                returnVaule++;
                            }
                            
                        } catch(Exception e) {
                            // A failure on one file is printed and the loop moves on to the next
                            // thumbnail.
                            e.printStackTrace();
                        }
                    } else {
                        LogUtil.debugLog("ImageProvider", "reInsert failed. tempBigImage:" + tempBigImage);
                        LogUtil.debugLog("ImageProvider", "reInsert failed. tempThumbnailImage:" + tempThumbnailImage);
                        LogUtil.debugLog("ImageProvider", "reInsert failed. tempBigImage.exists?:" + tempIsExistFile.exists());
                        LogUtil.debugLog("ImageProvider", "reInsert failed. imagesType:" + imagesType);
                        if(tempIsExistFile.exists()) {
                            LogUtil.debugLog("ImageProvider", "reInsert failed. tempBigImage.length:" + tempIsExistFile.length());
                        }
                        LogUtil.debugLog("ImageProvider", "reInsert failed. tempThumbnailImage.exists?:" + realThumbnail.exists());
                        if(realThumbnail.exists()) {
                            LogUtil.debugLog("ImageProvider", "reInsert failed. tempThumbnailImage.length():" + realThumbnail.length());
                        }
                    }
                    
                }
                
            }
            
            return returnVaule;
        }
        
        /**
         * 
         * @param imagesType 1:video ; 0:image
         * @param tempThumbnailImage 缩略图地址
         * @return  视频完整地址
         *          图片完整地址
         */
        public final String resolveBigImagePath(int imagesType, String tempThumbnailImage) {
            
            // Every "/thumbnails/" becomes "/". For a video, every ".jpeg" then becomes ".mp4".
            // Example: "/r/12345678/thumbnails/x.jpeg" gives "/r/12345678/x.mp4", while "x.jpg"
            // gives "/r/12345678/x.jpg".
            String tempBigImage = tempThumbnailImage.replace("/thumbnails/", "/");
            if(imagesType == Image.VIDEO) {
                tempBigImage = tempBigImage.replace(".jpeg", ".mp4");
            }
            
            return tempBigImage;
        }
        /**
         * 
         * @param imageName
         * @return 文件的基本名字
         */
        public final String extractFileBaseName(String imageName) {
            
            // Takes the text after the last "/" and cuts it at its last dot, so
            // "/r/12345678/thumbnails/111_222.jpg" gives "111_222". Callers pass only paths that
            // getImageType accepted, which end in .jpg or .jpeg.
            int tempFileNameIndex = imageName.lastIndexOf("/");
            tempFileNameIndex = tempFileNameIndex == -1 ? 0 : tempFileNameIndex;
            String tempBigImageFileName = imageName.substring(tempFileNameIndex + 1, imageName.length());
            // 截取小数点之前的字符串
            int lastPointIndex = tempBigImageFileName.lastIndexOf(".");
            tempBigImageFileName = tempBigImageFileName.substring(0, lastPointIndex).trim();
            
            return tempBigImageFileName;    
        }
        
        /**
         * 
         * @param name 文件基本名字
         * @return the 9 digits after the last underscore, or "" if there are none
         */
        public final String parseNumberAfterUnderscore(String name) {
            // Needs at least nine characters after the last underscore, takes exactly those nine
            // and keeps them only if CommonUtils.isNumeric accepts them. "a_123456789" and
            // "a_1234567890" both give "123456789"; "a_12345678" gives "".
            String number = "";  
            int lastIndexOf = name.lastIndexOf("_");
            if (-1 == lastIndexOf) {
                return number;
            }           
            // 取下划线后的9位数字
            int end = lastIndexOf + 10;
            if (end <= name.length()) {
                number = name.substring(lastIndexOf + 1, end);
                if (CommonUtils.isNumeric(number)) {
                    return number;
                }
            }
            return "";        
        }
        
        /**
         * 
         * @param name 文件基本名字
         * @return
         */
        public final long parseTimeFromName(String name) {
            // 获取17位数字
            long timeInMillis = 0l;
            // The text before the first underscore must be exactly 17 characters to be converted
            // by DateTimeUtil.get14TimeInMillis. A missing underscore or any other length yields
            // 0.
            int indexOf = name.indexOf("_");
            if (-1 == indexOf) {
                return timeInMillis;
            }
            String time = name.substring(0, indexOf);
            if (time.length() == 17) {
                timeInMillis = DateTimeUtil.get14TimeInMillis(time);
            }
            return timeInMillis;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onCreate() {
        // Only the helper is built here. SQLiteOpenHelper opens the file on the first
        // getReadableDatabase or getWritableDatabase call, so the creation scan runs during the
        // first query or write, not at provider start.
        dbHelper = new DatabaseHelper(getContext());
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("images");       
        switch (uriMatcher.match(uri)) {
        case IMAGES:
            qb.setProjectionMap(sImagesProjectionMap);
            break;

        case IMAGE_ID:
            qb.setProjectionMap(sImagesProjectionMap);
            // The "#" pattern in uriMatcher guarantees the second path segment is numeric before
            // it is appended into the WHERE clause.
            qb.appendWhere(Image.ImageColumns._ID + "=" + uri.getPathSegments().get(1));
            break;
        case FOLDERS:
            qb.setProjectionMap(sFolderProjectionMap);
            // The folders URI reads the same table with only the folder columns, and DISTINCT
            // collapses the many rows of a folder into one.
            qb.setDistinct(true);
            break;

        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Get the database and run the query
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);

        // Tell the cursor what uri to watch, so it knows when its source data changes
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
        case IMAGES:
        case FOLDERS:
            // The folders URI reports the same directory MIME type as the image collection.
            return Image.ImageColumns.CONTENT_TYPE;

        case IMAGE_ID:
            return Image.ImageColumns.CONTENT_ITEM_TYPE;
          
        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        // Only the collection URI accepts inserts; inserting against "images/5" or "folders"
        // throws.
        if (uriMatcher.match(uri) != IMAGES) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        if (initialValues == null) {
            throw new IllegalArgumentException("Failed to insert null " + uri);
        } else {
            // Copies the values so the defaults and folder columns added below never show up in
            // the caller's object.
            initialValues = new ContentValues(initialValues);
        } 
        
        // A single timestamp is used, so both defaulted time columns get the same value.
        Long now = Long.valueOf(System.currentTimeMillis());

        // Make sure that the fields are all set
        if (initialValues.containsKey(Image.ImageColumns.OSD_TIME) == false) {
            initialValues.put(Image.ImageColumns.OSD_TIME, now);
        }

        if (initialValues.containsKey(Image.ImageColumns.CREATED_TIME) == false) {
            initialValues.put(Image.ImageColumns.CREATED_TIME, now);
        }
        
        String tempBigImagePath = initialValues.getAsString(Image.ImageColumns.FILE_PATH);
        // Overwrites any folderId and folderName the caller passed, but only when filePath is
        // present and the file exists.
        computeFolderValues(tempBigImagePath, initialValues);
        
        long rowId = db.insert("images", Image.ImageColumns.FILE_PATH, initialValues);
        if (rowId > 0) {
            Uri imageUri = ContentUris.withAppendedId(Image.ImageColumns.CONTENT_URI, rowId);
            getContext().getContentResolver().notifyChange(imageUri, null);
            return imageUri;
        }

        // Reached when insert returns -1, for example on a duplicate filePath or thumbPath.
        throw new SQLException("Failed to insert row into " + uri);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count;
        switch (uriMatcher.match(uri)) {
        case IMAGES:
            count = db.delete("images", where, whereArgs);
            break;

        case IMAGE_ID:
            String imageId = uri.getPathSegments().get(1);
            // The id test is ANDed with the caller's clause, e.g. "_id=5 AND (user=?)", and
            // whereArgs bind only to the caller's part.
            count = db.delete("images", Image.ImageColumns._ID + "=" + imageId
                    + (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""), whereArgs);
            break;

        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Observers are notified of the given URI even when nothing was deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count;
        switch (uriMatcher.match(uri)) {
        case IMAGES:
            count = db.update("images", values, where, whereArgs);
            break;

        case IMAGE_ID:
            String imageId = uri.getPathSegments().get(1);

            // Builds the same combined WHERE as delete, and values are applied unchanged, with no
            // folder recomputation.
            count = db.update("images", values, Image.ImageColumns._ID + "=" + imageId
                    + (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""), whereArgs);
            break;

        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    } 
    /**
     * 根据文件路径获取文件夹值
     */
    public static void computeFolderValues(String data, ContentValues cv) {
        // Leaves cv untouched when either argument is null or the file does not exist.
        if (data == null || cv == null) {
            return;
        }
    
        // 取得新插入的文件路径
        //data是图片或视频的文件路径
        File parentFile = new File(data);
        if (!parentFile.exists()) {
            return;
        }
        parentFile = parentFile.getParentFile();
        if (parentFile == null) {
            // A path with no parent falls back to the root separator.
            parentFile = new File(File.separator);
        }
    
        // Lowercase the path for hashing. This avoids duplicate buckets if the
        // filepath case is changed externally.
        // Keep the original case for display.
        String parentPath = parentFile.toString().toLowerCase(Locale.getDefault());
        String parent = parentFile.getName();
        // Reflect the changes in the database
        final int folderId = parentPath.hashCode();
        cv.put(Image.ImageColumns.FOLDER_ID, folderId);
        cv.put(Image.ImageColumns.FOLDER_NAME, parent);
    
    }
    
    //uri ID
    private static final int IMAGES = 1;
    private static final int IMAGE_ID = 2;
    private static final int FOLDERS = 3;

    /**
     * Matches only URIs under Image.AUTHORITY; any other URI gives NO_MATCH, which every operation
     * rejects with IllegalArgumentException.
     */
    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        uriMatcher.addURI(Image.AUTHORITY, "images",IMAGES);
        uriMatcher.addURI(Image.AUTHORITY, "images/#", IMAGE_ID);
        uriMatcher.addURI(Image.AUTHORITY, "folders",FOLDERS);
    }
    
    /**
     * Each column maps to itself, and SQLiteQueryBuilder uses the map to translate the requested
     * projection for the images and single-image URIs.
     */
    public static HashMap<String, String>sImagesProjectionMap;
    public static HashMap<String, String> sFolderProjectionMap;
    public DatabaseHelper dbHelper;

    static {
        sImagesProjectionMap = new HashMap<String, String>();   
        sImagesProjectionMap.put(Image.ImageColumns._ID, Image.ImageColumns._ID);
        sImagesProjectionMap.put(Image.ImageColumns.CAMERA_ID, Image.ImageColumns.CAMERA_ID);
        sImagesProjectionMap.put(Image.ImageColumns.DEVICE_ID, Image.ImageColumns.DEVICE_ID);
        sImagesProjectionMap.put(Image.ImageColumns.OSD_TIME, Image.ImageColumns.OSD_TIME);
        sImagesProjectionMap.put(Image.ImageColumns.CREATED_TIME, Image.ImageColumns.CREATED_TIME);
        sImagesProjectionMap.put(Image.ImageColumns.TYPE, Image.ImageColumns.TYPE);
        sImagesProjectionMap.put(Image.ImageColumns.FILE_PATH, Image.ImageColumns.FILE_PATH);
        sImagesProjectionMap.put(Image.ImageColumns.THUMB_PATH, Image.ImageColumns.THUMB_PATH);
        sImagesProjectionMap.put(Image.ImageColumns.REC_PIC_PATH, Image.ImageColumns.REC_PIC_PATH);
        sImagesProjectionMap.put(Image.ImageColumns.USER, Image.ImageColumns.USER);
        sImagesProjectionMap.put(Image.ImageColumns.FOLDER_ID, Image.ImageColumns.FOLDER_ID);
        sImagesProjectionMap.put(Image.ImageColumns.FOLDER_NAME, Image.ImageColumns.FOLDER_NAME);
        sImagesProjectionMap.put(Image.ImageColumns.DOWNLOAD_COMPLETE, Image.ImageColumns.DOWNLOAD_COMPLETE);
        sImagesProjectionMap.put(Image.ImageColumns.CHANNEL_NO, Image.ImageColumns.CHANNEL_NO);
        sImagesProjectionMap.put(Image.ImageColumns.CLOUDFILE_ID, Image.ImageColumns.CLOUDFILE_ID);

        sImagesProjectionMap.put(Image.ImageColumns.CLOUDFILE_STARTTIME, Image.ImageColumns.CLOUDFILE_STARTTIME);
        sImagesProjectionMap.put(Image.ImageColumns.CLOUDFILE_STOPTIME, Image.ImageColumns.CLOUDFILE_STOPTIME);
        sImagesProjectionMap.put(Image.ImageColumns.CLOUDFILE_CHECKSUM, Image.ImageColumns.CLOUDFILE_CHECKSUM);
        sImagesProjectionMap.put(Image.ImageColumns.CLOUDFILE_VIDEO_PATH, Image.ImageColumns.CLOUDFILE_VIDEO_PATH);
        sImagesProjectionMap.put(Image.ImageColumns.CLOUDFILE_COVER_PATH, Image.ImageColumns.CLOUDFILE_COVER_PATH);
        sImagesProjectionMap.put(Image.ImageColumns.CLOUDFILE_FILE_SIZE, Image.ImageColumns.CLOUDFILE_FILE_SIZE);
        sImagesProjectionMap.put(Image.ImageColumns.CLOUDFILE_CRYPT, Image.ImageColumns.CLOUDFILE_CRYPT);
        sImagesProjectionMap.put(Image.ImageColumns.CLOUDFILE_STORAGE_VERSION, Image.ImageColumns.CLOUDFILE_STORAGE_VERSION);
        
        // The folder view exposes only the two folder columns, which DISTINCT then deduplicates.
        sFolderProjectionMap = new HashMap<String, String>();
        sFolderProjectionMap.put(Image.ImageColumns.FOLDER_ID, Image.ImageColumns.FOLDER_ID);
        sFolderProjectionMap.put(Image.ImageColumns.FOLDER_NAME, Image.ImageColumns.FOLDER_NAME);
    }

    public static Context wrapContext(Context context) {
        return context;
    }
}
