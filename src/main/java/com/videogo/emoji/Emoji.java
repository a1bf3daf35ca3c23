/*
 * Loads emoji bitmaps and their key and description records, pairs them by index into a map keyed
 * by each record's key, and uses that map to turn "[em_N]" tokens in text into image spans or into
 * their Chinese descriptions. One shared instance is created by getInstence and dropped by clear,
 * which recycles the bitmaps so that the next getInstence reloads everything. The convert methods
 * and convertNotification scan a range with EMOJI_EXPRESSION and look up each whole match in
 * mEmojis, which is built once in the constructor.
 */
package com.videogo.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.LruCache;

import com.videogo.util.BitmapLruCache;
import com.videogo.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述: 表情管理
 */
public class Emoji {
    private static final String TAG = "Emoji";
    /**
     * Matches a token such as "[em_12]" and captures its digits; the whole match, brackets
     * included, is what the convert methods use as the lookup key.
     */
    public static final String EMOJI_EXPRESSION = "\\[em\\_(\\d+)\\]";
    public static final String EMOJI_EXPRESSION_GLOBAL = "^\\[em\\_(\\d+)\\]$";
    public static final String EMOJI_EXPRESSION_GLOBAL_1 = "^em\\_(\\d+)$";

    public Context context;
    public List<Bitmap> mEmojisBtps = null;
    public List<EmojiMapBitmapDes> mEmojisMap = null;
    /**
     * Stays null when the two loaded lists differ in size, in which case getCount returns 0 and
     * the string lookups return null.
     */
    public HashMap<String, EmojiMapBitmapDes> mEmojis = null;
    public static final LruCache<String, Bitmap> mEmojiCache = new BitmapLruCache<String>(4 * 1024 * 1024);

    public static Emoji instance;

    /**
     * Lazily creates the shared instance; the context from the first call is kept, and later
     * context arguments are ignored until clear resets instance.
     */
    public static Emoji getInstence(Context context) {
        if (instance == null) {
            instance = new Emoji(context);
        }
        return instance;
    }

    public Emoji(Context context) {
        this.context = context;
        context.getAssets();
        if (null == mEmojisBtps || 0 >= mEmojisBtps.size()) {
            mEmojisBtps = EmojiUtils.loadEmoji();
        }
        if (null == mEmojisMap || 0 >= mEmojisBtps.size()) {
            mEmojisMap = EmojiUtils.readMap(context);
        }
        // Bitmaps and records are paired only by list index, so they are joined only when both
        // lists exist and have the same length; e.g. 60 bitmaps and 60 records give 60 map
        // entries.
        if (null != mEmojisMap && null != mEmojisBtps && mEmojisBtps.size() == mEmojisMap.size()) {
            mEmojis = new HashMap<String, EmojiMapBitmapDes>();
            for (int i = 0; i < mEmojisMap.size(); i++) {
                mEmojisMap.get(i).setmEmojiBitmap(mEmojisBtps.get(i));
                mEmojis.put(mEmojisMap.get(i).getmEmojiKey(), mEmojisMap.get(i));
            }
        }
    }

    /**
     * Recycles the bitmaps, empties every collection and nulls the singleton, so this object
     * should not be used afterwards.
     */
    public void clear() {
        if (null == mEmojis) {
            return;
        }
        Iterator iter = mEmojis.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Object val = entry.getValue();
            if (val instanceof EmojiMapBitmapDes) {
                ((EmojiMapBitmapDes) val).getmEmojiBitmap().recycle();
            }
        }
        if (null != mEmojis) {
            mEmojis.clear();
        }
        if (null != mEmojisBtps) {
            for (int i = 0; i < mEmojisBtps.size(); i++) {
                mEmojisBtps.get(i).recycle();
            }
            mEmojisBtps.clear();
            mEmojisBtps = null;
        }
        if (null != mEmojisMap) {
            mEmojisMap.clear();
            mEmojisMap = null;
        }

        instance = null;
    }

    public Bitmap getBitmap(EmojiMapBitmapDes bmd) {
        if (bmd == null) {
            return null;
        }
        if(TextUtils.isEmpty(bmd.getmEmojiKey())){
            return null;
        }
        return mEmojis.get(bmd.getmEmojiKey()).getmEmojiBitmap();
    }

    public Bitmap getBitmap(String key) {
        LogUtil.debugLog(TAG, "getBitmap===" + key);
        if(TextUtils.isEmpty(key)){
            return null;
        }
        // typed text may contain a key that has no emoji
        EmojiMapBitmapDes des = mEmojis == null ? null : mEmojis.get(key);
        return des == null ? null : des.getmEmojiBitmap();
    }

    public int getCount() {
        if (mEmojis != null) {
            return mEmojis.size();
        }
        return 0;
    }

    public String getEmojiDes(String key) {
        LogUtil.debugLog(TAG, "getBitmap===" + key);
        if(TextUtils.isEmpty(key)){
            return null;
        }
        EmojiMapBitmapDes des = mEmojis == null ? null : mEmojis.get(key);
        return des == null ? null : des.getmEmojiDesChina();
    }

    /**
     * Returns up to size records from index from, stopping at the end of the list; e.g. with 50
     * records, from 40 and size 20 give 10 records, and a from past the end gives an empty list.
     */
    public List<EmojiMapBitmapDes> list(int from, int size){
        List<EmojiMapBitmapDes> list = new ArrayList<EmojiMapBitmapDes>(size);
        for(int i = from; i < (from + size) && i < mEmojisMap.size(); i++){
            list.add(mEmojisMap.get(i));
        }
        return list;
    }

    public CharSequence convert(CharSequence text, int imgWidth, int imgHeight) {
        return convert(text, 0, text.length(), imgWidth, imgHeight);
    }

    /**
     * The end argument is used as a length counted from start, so the range scanned is start to
     * start+end; the whole-text overload passes 0 and the text length, and the text watcher passes
     * the inserted count.
     */
    public CharSequence convert(CharSequence text, int start, int end, int imgWidth, int imgHeight) {
        SpannableStringBuilder ssb;
        // A SpannableStringBuilder gets its spans set in place, which lets the watcher change an
        // edit box's own text; any other input is copied, and the copy is returned.
        if (text instanceof SpannableStringBuilder) {
            ssb = (SpannableStringBuilder) text;
        } else {
            ssb = new SpannableStringBuilder(text);
        }

        Matcher matcher = Pattern.compile(EMOJI_EXPRESSION).matcher(text.subSequence(start, end + start));
        while (matcher.find()) {
            Bitmap bitmap = getBitmap(matcher.group());
            if (bitmap != null) {
                ImageSpan iSpan = new EmojiSpan(context, bitmap, imgWidth, imgHeight);
                // Match offsets are relative to the scanned subsequence, so start is added back;
                // e.g. start 4 and a match at 0..6 give a span over 4..10. Tokens with no bitmap
                // stay as plain text.
                ssb.setSpan(iSpan, matcher.start() + start, matcher.end() + start,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return ssb;
    }

    public String convertNotification(String str) {
        return convertNotification(str, 0, str.length());
    }

    /**
     * Collects every token first and then replaces each with its description; String.replace swaps
     * all occurrences at once, so a repeated token is already gone when its duplicate comes up.
     * Tokens with no description stay as written.
     */
    public String convertNotification(String str, int start, int end) {
        List<String> emojiKeys = new ArrayList<String>();
        Matcher matcher = Pattern.compile(EMOJI_EXPRESSION).matcher(str.subSequence(start, end + start));
        while (matcher.find()) {
            String group = matcher.group();
            emojiKeys.add(group);
        }

        for(int i = 0; i < emojiKeys.size(); i++){
            String des = getEmojiDes(emojiKeys.get(i));
            if (des != null) {
                str = str.replace(emojiKeys.get(i), des);
            }
        }

        return str;
    }

    public class EmojiSpan extends ImageSpan {
        public int width;
        public int height;

        public EmojiSpan(Context context, Bitmap bitmap) {
            super(context, bitmap);
        }

        public EmojiSpan(Context context, Bitmap bitmap, int imgWidth, int imgHeight) {
            super(context, bitmap);
            setOutputSize(imgWidth, imgHeight);
        }

        /**
         * Uses the requested output size, falling back to the drawable's intrinsic size for any
         * dimension left at 0, and sets the bounds the span draws with.
         */
        @Override
        public Drawable getDrawable() {
            Drawable d = super.getDrawable();

            if (null != d) {
                if (0 == width) {
                    width = d.getIntrinsicWidth();
                }
                if (0 == height) {
                    height = d.getIntrinsicHeight();
                }
                d.setBounds(0, 0, width, height);
            }

            return d;
        }

        public void setOutputSize(int w, int h) {
            width = w;
            height = h;
        }
    }

}
