/*
 * Turns a flat area list into a sectioned one for a PinnedSectionListView: setLists sorts the
 * areas, inserts a letter String before the first area of each group and records that row's
 * position in keyIndex, and filter swaps showObjects for a flat list of matches. Every adapter
 * method reads showObjects, and search tells getKeyIndex whether keyIndex positions still fit it.
 */
package com.videogo.user.register;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.videogo.model.v3.user.AreaInfo;
import com.videogo.user.R;
import com.videogo.widget.PinnedSectionListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Area list grouped under index letters (A-Z, "#" for the rest) with the letter rows pinned. While
 * a search text is set it shows only the matching areas, without letter rows.
 */
public class SelectAreaAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
    public static final int TYPE_AREA = 0;
    public static final int TYPE_SECTION = 1;

    public Context context;
    /** Letter rows (String) and areas (AreaInfo), in list order. */
    public List<Object> allObjects = new ArrayList<Object>();
    /**
     * Same object as allObjects unless a search is active.
     */
    public List<Object> showObjects = allObjects;
    public Map<String, Integer> keyIndex = new HashMap<String, Integer>();
    public boolean search;

    public SelectAreaAdapter(Context context) {
        this.context = context;
    }

    public static String getKey(AreaInfo areaInfo) {
        String name = areaInfo.getName();
        // A null or empty name, or a first character outside A-Z after upper-casing, such as a
        // digit or an accented letter, falls under "#".
        char first = TextUtils.isEmpty(name) ? '#' : Character.toUpperCase(name.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    public void setLists(List<AreaInfo> areaInfos) {
        List<AreaInfo> sorted = new ArrayList<AreaInfo>(areaInfos);
        Collections.sort(sorted, new Comparator<AreaInfo>() {
            @Override
            public int compare(AreaInfo a, AreaInfo b) {
                // '#' is swapped for '[' because '[' sorts right after 'Z' while '#' sorts before
                // 'A', so the "#" group lands last.
                int byKey = getKey(a).replace('#', '[').compareTo(getKey(b).replace('#', '['));
                if (byKey != 0) {
                    return byKey;
                }
                // Within a letter, names compare ignoring case; a null name compares as the text
                // "null".
                return String.valueOf(a.getName()).compareToIgnoreCase(String.valueOf(b.getName()));
            }
        });
        allObjects = new ArrayList<Object>();
        keyIndex.clear();
        // Example: Brazil, Albania and 1Box give ["A", Albania, "B", Brazil, "#", 1Box] with
        // keyIndex A->0, B->2, #->4.
        for (AreaInfo areaInfo : sorted) {
            String key = getKey(areaInfo);
            if (!keyIndex.containsKey(key)) {
                keyIndex.put(key, allObjects.size());
                allObjects.add(key);
            }
            allObjects.add(areaInfo);
        }
        // Any active search is dropped, so a filter must be applied again after new data.
        search = false;
        showObjects = allObjects;
    }

    /**
     * An empty text shows the whole list again.
     */
    public void filter(String text) {
        if (TextUtils.isEmpty(text)) {
            search = false;
            showObjects = allObjects;
            return;
        }
        search = true;
        String lower = text.toLowerCase(Locale.ROOT);
        showObjects = new ArrayList<Object>();
        for (Object object : allObjects) {
            if (object instanceof AreaInfo) {
                AreaInfo areaInfo = (AreaInfo) object;
                // Names match case-insensitively; the telephone code is matched as text against
                // the raw input, so "86" finds codes 86 and 886. Letter rows are skipped.
                if ((areaInfo.getName() != null && areaInfo.getName().toLowerCase(Locale.ROOT).contains(lower))
                        || String.valueOf(areaInfo.getTelephoneCode()).contains(text)) {
                    showObjects.add(areaInfo);
                }
            }
        }
    }

    public boolean isSearch() {
        return search;
    }

    public List<Object> getShowObjects() {
        return showObjects;
    }

    /**
     * Position of the letter row of key, null when no area is under it or a search is shown.
     */
    public Integer getKeyIndex(String key) {
        // During a search, keyIndex positions point into allObjects and would be wrong for
        // showObjects.
        return search ? null : keyIndex.get(key);
    }

    @Override
    public int getCount() {
        return showObjects.size();
    }

    @Override
    public Object getItem(int position) {
        return showObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two types, TYPE_AREA (0) and TYPE_SECTION (1), which keeps getItemViewType below this
        // count.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) instanceof AreaInfo ? TYPE_AREA : TYPE_SECTION;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == TYPE_SECTION;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) == TYPE_AREA;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.selected_area_item, parent, false);
        }
        // Both row types share one layout, so any recycled view fits; an area row reads, for
        // example, "China  +86".
        TextView textView = (TextView) convertView.findViewById(R.id.select_area);
        Object object = getItem(position);
        if (object instanceof AreaInfo) {
            AreaInfo areaInfo = (AreaInfo) object;
            textView.setText(areaInfo.getName() + "  +" + areaInfo.getTelephoneCode());
        } else {
            textView.setText((String) object);
        }
        return convertView;
    }
}
