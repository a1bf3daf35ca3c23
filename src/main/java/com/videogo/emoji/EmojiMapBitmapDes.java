/*
 * Holds one emoji's key text, its Chinese and English descriptions, the bitmap that Emoji attaches
 * after loading, and a position marker.
 */
package com.videogo.emoji;

import android.graphics.Bitmap;

public class EmojiMapBitmapDes {
	public String key;      //Emoji key
	public String desChina; //中文描述
	public String desEng;   //英文描述
	/**
	 * Defaults to -1; EmojiListLayout treats any tapped record whose position is -1 as its delete
	 * key.
	 */
	public int position = -1;
	public Bitmap bitmap;

	public int getPosition() {
		return position;
	}

	public Bitmap getmEmojiBitmap() {
		return bitmap;
	}

	public String getmEmojiDesChina() {
		return desChina;
	}

	public String getmEmojiDesEng() {
		return desEng;
	}

	public String getmEmojiKey() {
		return key;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setmEmojiBitmap(Bitmap mEmojiBitmap) {
		this.bitmap = mEmojiBitmap;
	}

	public void setmEmojiDesChina(String mEmojiDesChina) {
		this.desChina = mEmojiDesChina;
	}

	public void setmEmojiDesEng(String mEmojiDesEng) {
		this.desEng = mEmojiDesEng;
	}

	public void setmEmojiKey(String mEmojiKey) {
		this.key = mEmojiKey;
	}
}
