/*
 * Builds an emoji picker: a ViewPager of fixed grids filled from the shared Emoji instance, with a
 * row of page dots that follows the current page, and writes taps into a target EditText. Each
 * page has columns*rows cells, and the last cell is a delete key, so the default 7x3 grid shows 20
 * emoji per page. The target comes from the editText attribute, looked up lazily in getEditText,
 * or from setEditText, which also attaches EmojiTextWatcher so inserted "[em_N]" tokens become
 * image spans. buildPages needs emoji and emojiVPadding set first, and it runs again when
 * setLayoutHeight changes the padding.
 */
package com.videogo.emoji;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.videogo.common.R;
import com.videogo.util.CommonUtils;
import com.videogo.widget.UnscrollableGridView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class EmojiListLayout extends FrameLayout {

    public int columns = 7;
    public int rows = 3;
    /**
     * Emoji cell size in dp; each grid cell adds 8dp of padding on top of it.
     */
    public int itemSize = 40;
    /**
     * Size in dp of the image spans drawn inside the edit text.
     */
    public int spanSize = 18;
    /**
     * Pixel gap between grid rows and above and below the grid, as computed by getEmojiVPadding.
     */
    public int emojiVPadding;
    public int horizontalPadding;
    public int editTextId;
    /**
     * Limit read from the edit text's LengthFilter, or -1 when none was found; checked before a
     * key is inserted.
     */
    public int maxLength = -1;
    public Emoji emoji;

    public EmojiTextWatcher textWatcher;
    public EditText editText;
    public ImageView pageDotViews[] = null;
    public List<GridView> mGridViews = null;
    public EmojiPageAdapter pageAdapter;
    public ViewPager viewPager;
    public LinearLayout pageDots;

    public EmojiListLayout(Context context) {
        this(context, null);
    }

    public EmojiListLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only the EditText's resource id is stored here; the view is looked up from the root view in
     * getEditText, since it need not be a child of this layout.
     */
    public final void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.emoji_list_layout, this);
        pageDots = (LinearLayout) findViewById(R.id.page_dots);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmojiListLayout);
        editTextId = typedArray.getResourceId(R.styleable.EmojiListLayout_editText, 0);
        typedArray.recycle();

        emoji = Emoji.getInstence(context);
        textWatcher = new EmojiTextWatcher();
        horizontalPadding = CommonUtils.dip2px(getContext(), 7);
        emojiVPadding = getEmojiVPadding();
        buildPages();
    }

    /**
     * Gives 4/5 of the layout height to the grid, subtracts three rows of itemSize+8 dp, and
     * splits the rest into four gaps (top, two between rows, bottom). At 1 px per dp with the
     * 234dp default: 187.2 - 144 = 43.2, divided by 4 is 10.8, rounded to 11.
     */
    private int getEmojiVPadding() {
        int layoutHeight = getLayoutParams() != null ? getLayoutParams().height : CommonUtils.dip2px(getContext(), 234);
        float mEmojiLayoutHeight = layoutHeight * 4 / 5.0F;
        float mEmojiVPadding = (float) (mEmojiLayoutHeight - CommonUtils.dip2px(getContext(), itemSize + 8) * 3) / 4;
        return Math.round(mEmojiVPadding);
    }

    public EmojiListLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    public EditText getEditText() {
        if (editText == null && editTextId != 0) {
            View child = getRootView().findViewById(editTextId);
            if (child instanceof EditText) {
                setEditText((EditText) child);
            }
        }
        return editText;
    }

    /**
     * Handles a reversed selection by replacing from the smaller end; e.g. a selection of 5..2
     * replaces 2..5, and the cursor then goes to 2 plus the content length.
     */
    public void inputText(CharSequence content) {
        EditText editText = getEditText();
        if (editText != null) {
            Editable editable = editText.getText();
            int start = editText.getSelectionStart();
            int end = editText.getSelectionEnd();
            if (start > end) {
                editable.replace(end, start, content);
                editText.setSelection(end + content.length());
            } else {
                editable.replace(start, end, content);
                editText.setSelection(start + content.length());
            }
        }
    }

    /**
     * Moves the shared watcher from the old edit text to the new one and resets maxLength, so a
     * limit from the old view never carries over.
     */
    public void setEditText(EditText editText) {
        if (this.editText != editText) {
            if (this.editText != null) {
                this.editText.removeTextChangedListener(textWatcher);
            }
            editText.addTextChangedListener(textWatcher);
            this.editText = editText;
            maxLength = -1;
            // The limit is read by reflection from the filter's "mMax" field; if that read fails,
            // maxLength stays -1 and inserts are not limited. When there are several length
            // filters, the last one wins.
            for (InputFilter filter : this.editText.getFilters()) {
                if (filter instanceof InputFilter.LengthFilter) {
                    try {
                        Class<?> LengthFilter = InputFilter.LengthFilter.class;
                        Field max = LengthFilter.getDeclaredField("mMax");
                        max.setAccessible(true);
                        Object value = max.get(filter);
                        maxLength = (Integer) value;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Pages are rebuilt only for a positive height that changes the computed padding, because the
     * padding is baked into each grid when it is built.
     */
    public void setLayoutHeight(int mLayoutHeight) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (null != layoutParams && layoutParams.height != mLayoutHeight) {
            layoutParams.height = mLayoutHeight;
            if (mLayoutHeight > 0) {
                int vPadding = getEmojiVPadding();
                if (emojiVPadding != vPadding) {
                    emojiVPadding = vPadding;
                    buildPages();
                }
            }
        }
    }

    public final void buildPages() {
        int emojiSize = emoji.getCount();
        // One cell per page is kept for the delete key. Page count is the ceiling division; e.g.
        // 45 emoji with 20 per page give (45+19)/20 = 3 pages, and 0 emoji give none.
        int itemsPageCount = columns * rows - 1;
        int pageSize = (emojiSize + itemsPageCount - 1) / itemsPageCount;

        pageDotViews = new ImageView[pageSize];
        int pageDotPadding = CommonUtils.dip2px(getContext(), 5);
        for (int i = 0; i < pageSize; i++) {
            pageDotViews[i] = new ImageView(getContext());
            pageDotViews[i].setPadding(pageDotPadding, pageDotPadding, pageDotPadding, pageDotPadding);
            pageDotViews[i].setImageResource(i == 0 ?
                    R.drawable.emoji_page_dot_sel : R.drawable.emoji_page_dot);
        }

        mGridViews = new ArrayList<GridView>(pageSize);
        GridView gridView;
        for (int i = 0; i < pageSize; i++) {
            gridView = new UnscrollableGridView(getContext());
            gridView.setVerticalSpacing(emojiVPadding);
            gridView.setPadding(horizontalPadding, emojiVPadding, horizontalPadding, emojiVPadding);
            gridView.setNumColumns(columns);
            gridView.setGravity(Gravity.CENTER);
            gridView.setAdapter(new EmojiGridAdapter(getContext(), emoji.list(i * itemsPageCount, itemsPageCount)));
            gridView.setSelector(android.R.color.transparent);
            mGridViews.add(gridView);
        }

        int dotPadding = CommonUtils.dip2px(getContext(), 10);

        pageDots.removeAllViews();
        for (int i = 0; i < pageDotViews.length; i++) {
            // Each dot's width and height are set to its left padding plus 10dp.
            pageDots.addView(pageDotViews[i], pageDotViews[i].getPaddingLeft() + dotPadding, pageDotViews[i].getPaddingLeft() + dotPadding);
        }

        pageAdapter = new EmojiPageAdapter(mGridViews);
        viewPager.setAdapter(pageAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float offset, int arg2) {

            }

            // Marks only the dot at the selected index as selected, so exactly one dot shows
            // selected.
            @Override
            public void onPageSelected(int postion) {
                for (int i = 0; i < pageDotViews.length; i++) {
                    pageDotViews[i].setImageResource(postion == i ?
                            R.drawable.emoji_page_dot_sel : R.drawable.emoji_page_dot);
                }
            }
        });
        viewPager.setCurrentItem(0);
    }

    /**
     * Serves the prebuilt grids by position; a page's view is its own key object, which is why
     * isViewFromObject compares identity.
     */
    public class EmojiPageAdapter extends PagerAdapter {

        public List<GridView> mGridViews;

        public EmojiPageAdapter(List<GridView> mGridViews) {
            this.mGridViews = mGridViews;
        }

        @Override
        public int getCount() {
            return mGridViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            GridView gridView = mGridViews.get(position);
            container.addView(gridView, 0);
            return gridView;
        }
    }

    /**
     * Shows one page's records and handles taps on them. Its cell count is fixed, so short pages
     * are padded with blank cells and keep the delete key in the last cell.
     */
    public class EmojiGridAdapter extends ArrayAdapter<EmojiMapBitmapDes> implements View.OnClickListener {
        public int itemSize;
        public int padding;

        public EmojiGridAdapter(Context context, List<EmojiMapBitmapDes> emojis) {
            super(context, 0, emojis);
            itemSize = CommonUtils.dip2px(context, EmojiListLayout.this.itemSize);
            padding = CommonUtils.dip2px(context, 8);
        }

        @Override
        public int getCount() {
            // Always columns*rows, whatever the record count, so every page keeps the same shape.
            return columns * rows;
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        /**
         * Type 0 is a blank cell, type 1 a record with an empty key (the delete key) and type 2 an
         * emoji. Declaring three types lets a recycled view keep the padding and scale type set
         * when it was created for that type.
         */
        @Override
        public int getItemViewType(int position) {
            EmojiMapBitmapDes emoji = getItem(position);
            if(emoji == null){
                return 0;
            }
            if (TextUtils.isEmpty(emoji.getmEmojiKey())) {
                return 1;
            } else {
                return 2;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            int viewType = getItemViewType(position);
            if (convertView == null) {
                imageView = new ImageView(getContext());
                imageView.setLayoutParams(new AbsListView.LayoutParams(itemSize + padding, itemSize + padding));
                if (viewType == 2) {
                    imageView.setPadding(padding, padding, padding, padding);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                } else {
                    imageView.setScaleType(ImageView.ScaleType.CENTER);
                }
            } else {
                imageView = (ImageView) convertView;
            }

            EmojiMapBitmapDes emoji = getItem(position);
            imageView.setTag(emoji);

            if (viewType == 2) {
                imageView.setImageBitmap(EmojiListLayout.this.emoji.getBitmap(emoji));
                imageView.setOnClickListener(this);
            } else if (viewType == 1) {
                imageView.setImageResource(R.drawable.expression_del_selector);
                imageView.setOnClickListener(this);
            } else {
                imageView.setOnClickListener(null);
            }

            return imageView;
        }

        /**
         * A record whose position is -1 acts as delete; otherwise the record's key text is
         * inserted at the cursor, and the watcher then turns it into an image span.
         */
        @Override
        public void onClick(View v) {
            EditText editText = getEditText();
            if (editText != null) {
                EmojiMapBitmapDes object = (EmojiMapBitmapDes) v.getTag();
                if (object != null && object.getPosition() == -1) {
                    Editable editable = editText.getText();
                    int len = editable.length();
                    if (len > 0) {
                        // Deletes from the end of the text, not at the cursor. If a
                        // ReplacementSpan such as an emoji ImageSpan covers the last character,
                        // its whole range goes; e.g. "ab[em_3]" with a span over 2..8 loses six
                        // characters, while plain text loses one.
                        int start = len - 1;
                        ReplacementSpan[] emojis = editable.getSpans(start, len, ReplacementSpan.class);
                        if (emojis.length > 0) {
                            ReplacementSpan emoji = emojis[0];
                            int emojiStart = editable.getSpanStart(emoji);
                            int emojiEnd = editable.getSpanEnd(emoji);
                            editable.delete(emojiStart, emojiEnd);
                            editable.removeSpan(emoji);
                        } else {
                            editable.delete(start, len);
                        }
                    }
                } else if (null != object && !TextUtils.isEmpty(object.getmEmojiKey()) && (-1 == maxLength || (maxLength - editText.length()) >= object.getmEmojiKey().length())) {
                    inputText(object.getmEmojiKey());
                }
            }
        }

        /**
         * Positions below the record count return real records, the last cell returns a new delete
         * record with position -1 and a null key, and any cell between them returns null and is
         * shown blank.
         */
        @Override
        public EmojiMapBitmapDes getItem(int position) {
            if (position < super.getCount()) {
                return super.getItem(position);
            } else if (position == getCount() - 1) {
                EmojiMapBitmapDes emojiMapBitmapDes = new EmojiMapBitmapDes();
                emojiMapBitmapDes.setPosition(-1);
                return emojiMapBitmapDes;
            } else {
                return null;
            }
        }
    }

    public class EmojiTextWatcher implements TextWatcher {

        private EmojiTextWatcher() {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Converts only the range just inserted, start to start+count, so a token becomes a
            // span only when it lies wholly inside that range.
            int spanSize = CommonUtils.dip2px(getContext(), EmojiListLayout.this.spanSize);
            emoji.convert(s, start, count, spanSize, spanSize);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}
