/*
 * Shows a bottom dialog with up to three wheels and reports the chosen strings. onCreate parses
 * the JSON data into per-column lists, then initView binds those lists to wheel adapters, applies
 * the preset selection and registers change listeners. In linkage mode the data is a nested tree
 * of objects keyed by item name, flattened into dataMap under level-tagged keys, and moving an
 * upper wheel swaps in the child list for the lower ones. In non-linkage mode each column is an
 * independent flat array. The confirm listener reads these lists and wheel positions back.
 */
package com.videogo.reactnative.view.selector;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.videogo.reactnative.R;
import com.videogo.reactnative.view.selector.wheel.ArrayWheelAdapter;
import com.videogo.reactnative.view.selector.wheel.OnWheelChangedListener;
import com.videogo.reactnative.view.selector.wheel.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EZBottomPickerView extends BaseSelectDialog {

    private final static String COLUMN_FIRST = "COLUMN_FIRST";
    private final static String COLUMN_SECOND = "COLUMN_SECOND";
    private final static String COLUMN_THIRD = "COLUMN_THIRD";

    /**
     * 选择类型 LINKAGE 联动选择  NON_LINKAGE 非联动选择
     */
    private final static int LINKAGE = 0;
    private final static int NON_LINKAGE = 1;


    private int type;
    private String title;
    private String subTitle;
    /**
     * Count of visible wheels; package-private so the confirm listener can read it.
     */
    int column;
    /**
     * Items each wheel currently shows. In linkage mode secondList and thirdList are replaced by
     * dataMap entries whenever an upper wheel or the preset selection changes.
     */
    List<String> firstList, secondList, thirdList;
    private String[] selected;
    private JSONArray data;
    /**
     * Maps each key of a nested linkage level, tagged with its level, to the list shown under it.
     * Keys from all levels share this one map, so a repeated key within one level overwrites the
     * earlier entry.
     */
    private Map<String, List<String>> dataMap;
    private ArrayWheelAdapter<String> firstAdapter, secondAdapter, thirdAdapter;
    OnItemSelectListener onItemSelectListener;


    public EZBottomPickerView(@NonNull Context context, String title, String subTitle, int type,
                              int column, String[] selected, JSONArray data,
                              OnItemSelectListener onItemSelectListener) {
        super(context);
        this.title = title;
        this.subTitle = subTitle;
        this.type = type;
        this.column = column;
        this.selected = selected;
        this.data = data;

        this.onItemSelectListener = onItemSelectListener;
        dataMap = new HashMap<>();
    }

    private static final String TAG = EZBottomPickerView.class.getName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, which builds the wheel adapters from these lists.
        initData();
        initView();

    }

    /**
     * Lists are reset to empty first, so null or empty data still leaves non-null lists and three
     * empty wheels.
     */
    private void initData() {
        firstList = new ArrayList<>();
        secondList = new ArrayList<>();
        thirdList = new ArrayList<>();

        if (data == null || data.length() < 1) {
            return;
        }

        if (type == LINKAGE) {
            parseLinkage(data);
        } else {
            parseNonlinkage(data);
        }

    }

    /**
     * Recursively turns one level of the linkage tree into the list shown at that level. The last
     * level (column - 1) is a flat string array; higher levels are arrays of objects whose keys
     * become items and whose values are parsed one level deeper. With column 3 and data
     * [{"A":[{"a1":["x","y"]}]}] it returns [A] and fills dataMap with "0|A" -> [a1] and "1|a1" ->
     * [x, y].
     */
    private List<String> initMap(JSONArray array, int column) {
        if (array == null || array.length() < 1 || column == this.column) {
            return new ArrayList<>();
        }

        List<String> list = new ArrayList<>();
        if ((column == this.column - 1)) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        } else {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.optJSONObject(i);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String type = iterator.next();
                    JSONArray jsonArray = jsonObject.optJSONArray(type);
                    // Recurses before adding the key, so every child list is in dataMap by the
                    // time the tree is fully read.
                    dataMap.put(levelKey(column, type), initMap(jsonArray, column + 1));
                    list.add(type);
                }
            }

        }
        return list;
    }

    private void initView() {
        // An empty or null title falls back to the picker_time_title string.
        titleTv.setText(TextUtils.isEmpty(title)? getContext().getText(R.string.picker_time_title):title);
        if (TextUtils.isEmpty(subTitle)) {
            subTitleTv.setVisibility(View.GONE);
        } else {
            subTitleTv.setText(subTitle);
        }

        // Adapters are created even for hidden wheels, because setSelected and the change
        // listeners call setItem on all of them.
        firstAdapter = new ArrayWheelAdapter<>(firstList.toArray(new String[firstList.size()]));
        secondAdapter = new ArrayWheelAdapter<>(secondList.toArray(new String[secondList.size()]));
        thirdAdapter = new ArrayWheelAdapter<>(thirdList.toArray(new String[thirdList.size()]));

        wheel1.setAdapter(firstAdapter);
        wheel2.setAdapter(secondAdapter);
        wheel3.setAdapter(thirdAdapter);

        wheel1.setCyclic(true);
        wheel2.setCyclic(true);
        wheel3.setCyclic(true);

        // Only wheels past column are hidden; any other column value leaves all three shown.
        if (column == 2) {
            wheel3.setVisibility(View.GONE);
        } else if (column == 1) {
            wheel3.setVisibility(View.GONE);
            wheel2.setVisibility(View.GONE);
        }


        // Runs after the adapters exist, since in linkage mode it reloads the second and third
        // adapters.
        setSelected(selected);

        // In linkage mode a new first item loads its children into wheel2 and resets it to 0. The
        // third list then comes from the second list's item 0, which matches the reset wheel2.
        // Non-linkage mode ignores wheel1 changes.
        wheel1.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView view, int oldValue, int newValue) {
                if (column > 1) {
                    if (type == LINKAGE) {
                        secondList = dataMap.get(levelKey(0, firstList.get(newValue)));
                        secondAdapter.setItem(secondList.toArray(new String[secondList.size()]));
                        wheel2.setAdapter(secondAdapter);
                        wheel2.setCurrentItem(0);
                    }
                }

                if (column > 2) {
                    if (type == LINKAGE) {
                        thirdList = dataMap.get(levelKey(1, secondList.get(0)));
                        thirdAdapter.setItem(thirdList.toArray(new String[thirdList.size()]));
                        wheel3.setAdapter(thirdAdapter);
                        wheel3.setCurrentItem(0);

                    }
                }
            }
        });

        // In linkage mode a new second item loads its children into wheel3 and resets it to 0.
        wheel2.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView view, int oldValue, int newValue) {
                if (column > 2) {
                    if (type == LINKAGE) {
                        thirdList = dataMap.get(levelKey(1, secondList.get(newValue)));
                        thirdAdapter.setItem(thirdList.toArray(new String[thirdList.size()]));
                        wheel3.setAdapter(thirdAdapter);
                        wheel3.setCurrentItem(0);

                    }

                }
            }
        });

        // confirm handler, woven with the click-tracking aspect
        confirmTv.setOnClickListener(new EZBottomPickerView$3(this));

        initBaseListener(onItemSelectListener);

    }


    /**
     * Only the first level is stored as a list; deeper lists stay in dataMap until setSelected or
     * a wheel change looks them up.
     */
    private void parseLinkage(JSONArray data) {

        if (data == null || data.length() < 1) {
            return;
        }
        firstList = initMap(data, 0);
    }


    /**
     * Here data is an array of arrays, and the i-th array fills the i-th list. With column 2 and
     * [["a","b"],["1"]] the lists become [a, b] and [1]. A missing or non-array entry leaves that
     * column empty.
     */
    private void parseNonlinkage(JSONArray data) {

        if (data == null || data.length() < 1) {
            return;
        }

        // Lets the loop pick the target list by column index.
        List<List<String>> allList = new ArrayList<>();
        allList.add(firstList);
        allList.add(secondList);
        allList.add(thirdList);
        int i, j;
        for (i = 0; i < column; i++) {
            JSONArray columnData = data.optJSONArray(i);
            List<String> newList = allList.get(i);
            if (columnData != null) {
                for (j = 0; j < columnData.length(); j++) {
                    // optString turns non-string entries into their string form.
                    newList.add(columnData.optString(j));
                }

            }
        }
    }

    /**
     * Each wheel position defaults to 0 when the value is missing or not in its list. In linkage
     * mode the lower lists are reloaded from the chosen upper item before the lower names are
     * matched. For ["B","b2"], the second name is looked up among B's children, not the list
     * loaded earlier.
     */
    @Override
    public void setSelected(String[] strings) {
        int currentItem1 = 0;
        int currentItem2 = 0;
        int currentItem3 = 0;
        if (strings != null && strings.length > 0 && firstList.contains(strings[0])) {
            currentItem1 = firstList.indexOf(strings[0]);
        }

        if (type == LINKAGE) {
            if (column > 1 && !firstList.isEmpty()) {
                secondList = dataMap.get(levelKey(0, firstList.get(currentItem1)));
                secondAdapter.setItem(secondList.toArray(new String[secondList.size()]));
                if (strings != null && strings.length > 1 && secondList.contains(strings[1])) {
                    currentItem2 = secondList.indexOf(strings[1]);
                }

            }
            // With column 1, secondList keeps its empty initial list and this step is skipped.
            if (column > 2 && !secondList.isEmpty()) {
                thirdList = dataMap.get(levelKey(1, secondList.get(currentItem2)));
                thirdAdapter.setItem(thirdList.toArray(new String[thirdList.size()]));
                if (strings != null && strings.length > 2 && thirdList.contains(strings[2])) {
                    currentItem3 = thirdList.indexOf(strings[2]);
                }
            }

        } else {
            if (strings != null && strings.length > 1 && secondList.contains(strings[1])) {
                currentItem2 = secondList.indexOf(strings[1]);
            }

            if (strings != null && strings.length > 2 && thirdList.contains(strings[2])) {
                currentItem3 = thirdList.indexOf(strings[2]);
            }

        }

        // All three wheels are positioned, including hidden ones.
        wheel1.setCurrentItem(currentItem1);
        wheel2.setCurrentItem(currentItem2);
        wheel3.setCurrentItem(currentItem3);

    }

    /**
     * The level prefix keeps equal names at different levels apart, such as "0|A" and "1|A".
     */
    private static String levelKey(int level, String key) {
        return level + "|" + key;
    }

    public interface OnItemSelectListener extends OnSelectListener {
        void onSelect(EZBottomPickerView pickerView, String[] strings);

    }

}
