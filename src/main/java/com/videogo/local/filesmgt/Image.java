package com.videogo.local.filesmgt;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import java.util.Locale;

public class Image implements Parcelable {

	public static final class ImageColumns implements BaseColumns {
		
		/**
		 * Both URIs are built from AUTHORITY, which ImageProvider also registers with its matcher;
		 * if the two differ, every call on these URIs is rejected as an unknown URI.
		 */
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
				+ "/images");
		
		public static final Uri FOLDER_URI = Uri.parse("content://" + AUTHORITY
				+ "/folders");

		/**
		 * The MIME type of {@link #CONTENT_URI} providing a directory of
		 * images.
		 */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.videogo.image";

		/**
		 * The MIME type of a {@link #CONTENT_URI} sub-directory of a single
		 * image.
		 */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.videogo.image";

		/**
		 * The camera id,
		 * <P>
		 * Type: STRING
		 * </P>
		 */
		public static final String CAMERA_ID = "cameraID";

		/**
		 * The deviceID,
		 * <P>
		 * Type: STRING
		 * </P>
		 */
		public static final String DEVICE_ID = "deviceID";

		/**
		 * The OSD time of the image/video
		 * <P>
		 * Type: INTEGER (long in milliseconds since Jan. 1, 1970)
		 * </P>
		 */
		public static final String OSD_TIME = "osdTime";

		/**
		 * The time the image/video record was created
		 * <P>
		 * Type: INTEGER (long in milliseconds since Jan. 1, 1970)
		 * </P>
		 */
		public static final String CREATED_TIME = "createdTime";

		/**
		 * The type of the data stored in this image
		 * <P>
		 * Type: INTEGER
		 * </P>
		 */
		public static final String TYPE = "type";

		/**
		 * The data stored in this image
		 * <P>
		 * Type: TEXT (path to the location of the media data on the device)
		 * </P>
		 */
		public static final String FILE_PATH = "filePath";

		/**
		 * The thumbPath stored in this image
		 * <P>
		 * Type: TEXT (path to the location of the thumbnail on the device)
		 * </P>
		 */
		public static final String THUMB_PATH = "thumbPath";

		/**
		 * The recPicPath stored in this image
		 * <P>
		 * Type: TEXT
		 * </P>
		 */
		public static final String REC_PIC_PATH = "recPicPath";
		

		public static final String USER = "user";

		/**
		 * folder id, hash of the lower-cased parent folder path.
		 * <P>
		 * Type: TEXT
		 * </P>
		 */
		public static final String FOLDER_ID = "folderId";
		
		/**
		 * 文件夹名称
		 * <P>
		 * Type: String
		 * </P>
		 */
		public static final String FOLDER_NAME = "folderName";
		
		public static final String DOWNLOAD_COMPLETE = "downloadComplete";
		
		public static final String CHANNEL_NO = "channelNo";
		
		public static final String CLOUDFILE_ID = "cloudfileId";
		
		// 云存储相关列
		public static final String CLOUDFILE_STARTTIME = "cloudfile_starttime";
		public static final String CLOUDFILE_STOPTIME = "cloudfile_stoptime";
		public static final String CLOUDFILE_CHECKSUM = "cloudfile_checksum";
		public static final String CLOUDFILE_COVER_PATH = "cloudfile_cover_path";
		public static final String CLOUDFILE_FILE_SIZE = "cloudfile_file_size";
		public static final String CLOUDFILE_CRYPT = "cloudfile_crypt";
		public static final String CLOUDFILE_VIDEO_PATH = "cloudfile_video_path";
		public static final String CLOUDFILE_STORAGE_VERSION = "cloudfile_storage_version";
		
		/**
		 * Newest records first.
		 */
		public static final String DEFAULT_SORT_ORDER = CREATED_TIME + " DESC";
		
		public static final String FOLDER_SORT_ORDER = FOLDER_NAME + " DESC";
	}

	public static final int PICTURE = 0;
	public static final int VIDEO = 1;
	public static final int SMALL_VIDEO = 2;

	/**
	 * Rows rebuilt by the provider's rescan only ever get PICTURE or VIDEO.
	 */
	public int mType = PICTURE; // PICTURE, VIDEO or SMALL_VIDEO
	public String mName = ""; // name;
	public String mThumbnailsPath = ""; // thumbnails path;
	public String mBigImagePath = ""; // image path;
	public String mDay = "";
	/**
	 * Defaults to true and is not written to the parcel, so a copy read back from a parcel always
	 * reports complete.
	 */
	public boolean mComplete = true; // 是否下载完成

	public static final String AUTHORITY = "com.telnetix.filesmgt.provider.Image";

	public String getBigImagePath() {
		return mBigImagePath;
	}

	public String getDay() {
		return mDay;
	}

	public String getName() {
		return mName;
	}

	public String getThumbnailsPath() {
		return mThumbnailsPath;
	}

	public int getType() {
		return mType;
	}

	public boolean isComplete() {
		return mComplete;
	}

	public void setBigImagePath(String bigImagePath) {
		this.mBigImagePath = bigImagePath;
	}

	public void setComplete(boolean complete) {
		this.mComplete = complete;
	}

	public void setDay(String day) {
		this.mDay = day;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public void setThumbnailsPath(String thumbnailsPath) {
		this.mThumbnailsPath = thumbnailsPath;
	}

	public void setType(int type) {
		this.mType = type;
	}

	@Override
	public String toString() {
		// Uses the default locale, so %d may print non-ASCII digits in some locales.
		return String.format(Locale.getDefault(),
				"Image{mType=%d,mName=%s,mThumbnailsPath=%s,mBigImagePath=%s,mDay=%s}", mType, mName, mThumbnailsPath,
				mBigImagePath, mDay);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The write order here must match the read order in Image(Parcel); changing one side alone
		// shifts every value.
		out.writeInt(mType);
		out.writeString(mName);
		out.writeString(mThumbnailsPath);
		out.writeString(mBigImagePath);
		out.writeString(mDay);
	}

	public Image() {

	}

	private Image(Parcel in) {
		mType = in.readInt();
		// readString returns null where null was written, so fields that start as "" can come back
		// as null.
		mName = in.readString();
		mThumbnailsPath = in.readString();
		mBigImagePath = in.readString();
		mDay = in.readString();
	}

	public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
		@Override
		public Image createFromParcel(Parcel in) {
			return new Image(in);
		}

		@Override
		public Image[] newArray(int size) {
			return new Image[size];
		}
	};
}
