/*
 * Lists the loaded React Native bundles in a table. onCreate hands
 * YsDeviceInfoInterceptor.hookOnActivityCreate a closure whose run calls onCreate_aroundBody0.
 * That method sets the layout, binds the views, adds title bar buttons and then adds one row per
 * bundle, sorted by name. A row holds a clickable name cell, the bundle's version, the version
 * from BundleManager's assets map, and a colored source label. The click listeners
 * RnBundleActivity$1, $2 and $3 handle back, the debug screen and the hide toggle.
 */
package com.videogo.reactnative.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.videogo.ezhybridnativesdk.nativemodules.BundleManager;
import com.videogo.ezhybridnativesdk.nativemodules.update.BundleInfo;
import com.videogo.reactnative.R;
import com.videogo.ui.BaseActivity;
import com.videogo.util.CommonUtils;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RnBundleActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind through RnBundleActivity_ViewBinding. It is null until the
     * binding runs.
     */
    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.rn_bundle_table)
    public TableLayout rnBundleTable;

    /**
     * Requires titleBar to be bound already. The back button calls onBackPressed, and the "RN调试"
     * button opens the debug activity.
     */
    public final void setupTitleBar() {
        titleBar.setTitle(R.string.bundle_info);
        titleBar.addBackButton(new RnBundleActivity$1(this));
        titleBar.addRightTextButton("RN调试", new RnBundleActivity$2(this));
    }

    /**
     * Copies the values of the bundle info map into a list so they can be sorted and then rendered
     * in name order.
     */
    public final void loadBundleRows() {
        Collection<BundleInfo> infoCollection = BundleManager.getBundleInfoMap().values();
        List<BundleInfo> infoList = new ArrayList<>(infoCollection);
        // String.compareTo is case-sensitive, so "Zoo" sorts before "apple" because uppercase
        // letters have lower char codes.
        Collections.sort(infoList, (o1, o2) -> o1.name.compareTo(o2.name));  //按名字排序
        for (BundleInfo info : infoList) {
            // The bundle's version goes into addBundleRow's zbar parameter.
            addBundleRow(info.name, info.version, info.from);
        }
    }

    /**
     * Describes the execution of onCreate(Bundle). The static block builds it before any instance
     * is created.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory pjpFactory = new Factory("RnBundleActivity.java", RnBundleActivity.class);
        onCreateStaticPart = pjpFactory.makeSJP("method-execution", pjpFactory.makeMethodSig("4", "onCreate", "com.videogo.reactnative.activity.RnBundleActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 44);
    }

    // Creation body runs through the device-info interceptor.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            interceptor.hookOnActivityCreate(new RnBundleActivity$AjcClosure1(new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The base onCreate must run first, because Android requires super.onCreate.
     */
    public static final void onCreate_aroundBody0(RnBundleActivity bundleActivity, Bundle savedInstanceState, JoinPoint joinPoint) {
        bundleActivity.superOnCreate(savedInstanceState);
        bundleActivity.setContentView(R.layout.activity_rn_bundle);
        // Binding has to follow setContentView so the views exist. It has to precede setupTitleBar
        // and loadBundleRows, which use titleBar and rnBundleTable.
        ButterKnife.bind(bundleActivity);
        bundleActivity.setupTitleBar();
        bundleActivity.loadBundleRows();
    }

    /**
     * zbar carries the bundle's version. The first cell shows the name and uses the version as its
     * content description, and the second shows the version and uses the name. An empty asset
     * version is shown when the assets map has no entry for the name.
     */
    public final void addBundleRow(String bundleName, String zbar, int from) {
        TableRow row = new TableRow(this);
        // The row draws a line_h divider before, between and after its cells.
        row.setDividerDrawable(getResources().getDrawable(R.drawable.line_h));
        row.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING
                | LinearLayout.SHOW_DIVIDER_MIDDLE
                | LinearLayout.SHOW_DIVIDER_END);
        row.setOrientation(LinearLayout.HORIZONTAL);

        addNameCell(row, bundleName, zbar, true);
        addPlainCell(row, zbar, bundleName);
        BundleInfo bundleInfo = BundleManager.getBundlAssetsMap().get(bundleName);
        addPlainCell(row, bundleInfo != null ? bundleInfo.version : "", "");
        // A from value of 0, 1 or 2 adds a label in black, red or green. Any other value adds no
        // fourth cell, so that row has only three.
        switch (from) {
            case 0:
                addColoredCell(row, "原生", 0xff000000, "");
                break;
            case 1:
                addColoredCell(row, "正式", 0xffff0000, "");
                break;
            case 2:
                addColoredCell(row, "试运行", 0xff00ff00, "");
                break;
        }

        // Rows are appended in call order, so the table keeps the sorted order from
        // loadBundleRows.
        rnBundleTable.addView(row);
    }

    public final void addNameCell(TableRow row, String bundleName, CharSequence contentDescription, boolean enableHide) {
        addCell(row, bundleName, 0xff000000, contentDescription, enableHide);
    }

    public final void addPlainCell(TableRow row, String zbarVersion, CharSequence contentDescription) {
        addCell(row, zbarVersion, 0xff000000, contentDescription, false);
    }

    public final void addColoredCell(TableRow row, String text, int color, CharSequence contentDescription) {
        addCell(row, text, color, contentDescription, false);
    }

    /**
     * Each cell is a TextView with 8dp of padding on every side, converted to pixels by
     * CommonUtils.dip2px.
     */
    public final void addCell(TableRow row, String text, int color, CharSequence contentDescription, boolean enableHide) {
        TextView textView = new TextView(this);
        int padding = CommonUtils.dip2px(this, 8f);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.LEFT);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setContentDescription(contentDescription);
        if (enableHide) {
            // For name cells, the color passed in is replaced: grey if BundleManager marks the
            // bundle hidden, black otherwise. RnBundleActivity$3 uses the same rule when it
            // toggles, so both colorings agree.
            textView.setTextColor(BundleManager.getBizHide(this, text) ? 0xff888888 : 0xff000000 );
            textView.setOnClickListener(new RnBundleActivity$3(this));
        }
        row.addView(textView);
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static creation body a way to reach the superclass onCreate, because a static
     * method cannot call super.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
