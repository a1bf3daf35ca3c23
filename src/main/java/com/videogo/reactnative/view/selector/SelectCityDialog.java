/*
 * Bottom dialog for picking a province, a city and optionally a district from three linked wheels,
 * with data read from JSON asset files and an optional current-location row. onCreate loads the
 * data, wires cancel, confirm and retry to the listener classes $1, $2 and $3, and links the
 * wheels. Changing a higher wheel reloads the lists below it: mapCity is keyed by the province
 * code and mapDistrict by the city code. mOnSelectListener is shared with the listener classes;
 * cancel and confirm clear it after reporting, so the dismiss listener does not report again.
 */
package com.videogo.reactnative.view.selector;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.oblatix.xrouter.XRouter;
import com.google.gson.reflect.TypeToken;
import com.videogo.reactnative.R;
import com.videogo.reactnative.view.selector.wheel.OnWheelChangedListener;
import com.videogo.reactnative.view.selector.wheel.WheelView;
import com.videogo.util.JsonUtils;
import com.videogo.util.LogUtil;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.xrouter.navigator.LocationNavigator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class SelectCityDialog extends Dialog {

    private static final String TAG = SelectCityDialog.class.getName();

    private final Context mContext;
    private final String title;
    private final String[] selectedLocation;
    private final boolean showLocation;
    private final boolean showDistrict;
    /**
     * Package-visible so the click classes can call it and clear it; null means there is nobody
     * left to notify.
     */
    OnSelectListener mOnSelectListener;

    public SelectCityDialog(Context context, String title,String[] selectedLocation, boolean isLocation, boolean showDistrict, OnSelectListener itemSelectListener) {
        super(context, R.style.BottomDialog);

        mContext = context;
        this.title = title;
        this.selectedLocation = selectedLocation;
        this.showLocation = isLocation;
        this.showDistrict = showDistrict;

        this.mOnSelectListener = itemSelectListener;

        // Full-width window pinned to the bottom with no decor padding, as tall as its content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    /**
     * wheel1, wheel2 and wheel3 show province, city and district; their current indexes point into
     * dataProvince, dataCity and dataDistrict.
     */
    WheelView wheel1,wheel2, wheel3;

    public List<CityData> dataProvince = new ArrayList<>();
    /**
     * mapCity maps a province code to its cities and mapDistrict maps a city code to its
     * districts; both are replaced by initData.
     */
    public Map<String, List<CityData>> mapCity = new HashMap<>();
    public Map<String, List<CityData>> mapDistrict = new HashMap<>();

    /**
     * Lists behind the second and third wheels, reassigned rather than changed in place whenever a
     * parent wheel moves.
     */
    public List<CityData> dataCity = new ArrayList<>();
    public List<CityData> dataDistrict = new ArrayList<>();

    private CityWheelAdapter adapterProvince, adapterCity, adaptDistrict;

    private View loadingGps, loadingGpsFailed;

    private TextView location;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_city_view);

        View gps_view = findViewById(R.id.gps_view);

        TextView cancel = findViewById(R.id.cancel);
        TextView title = findViewById(R.id.title);
        TextView confirm = findViewById(R.id.confirm);

        location = findViewById(R.id.location);

        loadingGps = findViewById(R.id.loadingGps);
        loadingGpsFailed = findViewById(R.id.loadingGpsFailed);

        wheel1 = (WheelView) findViewById(R.id.wheel1);
        wheel2 = (WheelView) findViewById(R.id.wheel2);
        wheel3 = findViewById(R.id.wheel3);

        gps_view.setVisibility(showLocation ? View.VISIBLE : View.GONE);

        // Must run before the adapters below are built, because initData reassigns the list fields
        // and the adapters are built from whatever lists the fields hold then.
        initData();

        title.setText(this.title == null ? "" : this.title);

        cancel.setOnClickListener(new SelectCityDialog$1(this));

        confirm.setOnClickListener(new SelectCityDialog$2(this));

        loadingGpsFailed.setOnClickListener(new SelectCityDialog$3(this));

        // Also covers outside touches and other dismissals; after cancel or confirm the listener
        // is already null, so nothing more is reported.
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mOnSelectListener != null) {
                    mOnSelectListener.onCanceled();
                }

                SelectCityDialog.this.dismiss();
            }
        });

        adapterProvince = new CityWheelAdapter(dataProvince);
        adapterCity = new CityWheelAdapter(dataCity);
        adaptDistrict = new CityWheelAdapter(dataDistrict);

        wheel1.setAdapter(adapterProvince);
        wheel2.setAdapter(adapterCity);
        wheel3.setAdapter(new CityWheelAdapter(dataDistrict));

        wheel1.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Picking a province resets the lower wheels. For example, moving to index 2 loads
                // mapCity for province 2's code and selects city 0, then loads mapDistrict for
                // that city's code and selects district 0.
                dataCity = mapCity.get(dataProvince.get(newValue).getCode());
                adapterCity.setData(dataCity);
                wheel2.setAdapter(adapterCity);
                wheel2.setCurrentItem(0);

                dataDistrict = mapDistrict.get(dataCity.get(0).getCode());
                adaptDistrict.setData(dataDistrict);
                wheel3.setAdapter(adaptDistrict);
                wheel3.setCurrentItem(0);
            }
        });

        wheel2.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Only the district list depends on the city, so the province wheel is left
                // untouched.
                dataDistrict = mapDistrict.get(dataCity.get(newValue).getCode());
                adaptDistrict.setData(dataDistrict);
                wheel3.setAdapter(adaptDistrict);
                wheel3.setCurrentItem(0);
            }
        });

        wheel3.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
            }
        });

        // When the location row is hidden, no lookup is started.
        if (this.showLocation) {
            loadLocation();
        }

        wheel3.setVisibility(this.showDistrict ? View.VISIBLE : View.GONE);
        // The caller's preselection is applied after the adapters are attached and takes priority
        // over the location, because onNext only selects when selectedLocation is null.
        setSelected(this.selectedLocation);
    }

    /**
     * Returns the index of the first entry whose name equals city. It returns 0 when city is
     * empty, the list is null or empty, or no name matches; for names [A, B, C], B gives 1 and D
     * gives 0.
     */
    private int getCityPosition(String city, List<CityData> adapterCity) {
        if (TextUtils.isEmpty(city) || adapterCity == null || adapterCity.size() == 0) {
            return 0;
        }

        for (int i = 0; i < adapterCity.size(); i++) {
            String name = adapterCity.get(i).getName();
            if (city.equals(name)) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Reads the province list and the two code-keyed maps from assets, then fills dataCity and
     * dataDistrict with the children of the first province and its first city. Any failure in
     * parsing or lookup is caught and shown in a message dialog, and fields assigned before the
     * failure keep their new values.
     */
    private void initData() {
        try {
            dataProvince = parseArray("commonui_district_list.json");
            mapCity = parseMap("commonui_city_list.json");
            mapDistrict = parseMap("commonui_province_list.json");
            dataCity = mapCity.get(dataProvince.get(0).getCode());
            dataDistrict = mapDistrict.get(dataCity.get(0).getCode());
        } catch (Exception e) {
            e.printStackTrace();
            new EZDialog.Builder(mContext).setMessage("数据解析失败").setPositiveButton(R.string.confirm, null).create().show();
        }
    }

    /**
     * Shows the spinner, then asks the location service on an io thread; the outcome is handled on
     * the main thread. Package-visible so SelectCityDialog$3 can retry through it.
     */
    final void loadLocation() {
        loadingGpsFailed.setVisibility(View.GONE);
        loadingGps.setVisibility(View.VISIBLE);
        location.setVisibility(View.GONE);

        io.reactivex.Observable.defer(new Callable<io.reactivex.Observable<HashMap>>() {

            @Override
            public io.reactivex.Observable<HashMap> call() {
                Double[] locations = null;
                HashMap addressDetail = null;
                try {
                    locations = XRouter.getRouter().create(LocationNavigator.class).getLocationService().getLocation();
                    addressDetail = (HashMap) XRouter.getRouter().create(LocationNavigator.class).getLocationService().getAddressDetail();
                } catch (Exception _e) {
                    _e.printStackTrace();
                }
                // A result counts only when there are coordinates whose first value is not 0 and
                // the address detail is non-null; otherwise a new location request is started and
                // an error follows.
                if (locations != null && !locations[0].equals(0D) && addressDetail != null) {
                    return io.reactivex.Observable.just(addressDetail);
                } else {
                    try {
                        // The context is cast to Activity here; any failure, including that cast,
                        // is only printed and the error path still runs.
                        XRouter.getRouter().create(LocationNavigator.class).getLocationService().startRequestLocation((Activity) mContext, true, true, false);
                    } catch (Exception _e) {
                        _e.printStackTrace();
                    }
                    try {
                        // Blocks the io thread for one second before the error is emitted, so the
                        // retry view appears no sooner than that.
                        Thread.sleep(1000);
                    } catch (InterruptedException _e) {
                        _e.printStackTrace();
                    }
                    return io.reactivex.Observable.error(new Exception("没有获取到地理位置..."));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<HashMap>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(HashMap addressDetail) {
                loadingGpsFailed.setVisibility(View.GONE);
                loadingGps.setVisibility(View.GONE);
                location.setVisibility(View.VISIBLE);
                String provinceStr, cityStr, districtStr;
                // String.valueOf turns a missing key into the text "null" instead of failing.
                provinceStr = String.valueOf(addressDetail.get("province"));
                cityStr = String.valueOf(addressDetail.get("city"));
                districtStr = String.valueOf(addressDetail.get("district"));
                LogUtil.debugLog(TAG, "地理位置：" + JsonUtils.toJson(addressDetail));
                location.setText(provinceStr + " " + cityStr + " " + districtStr);
                // The location only moves the wheels when the caller gave no preselection.
                if(selectedLocation == null){
                    setSelected(new String[] {provinceStr, cityStr, districtStr});
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.debugLog(TAG, e.getMessage());
                // Shows the failed view, whose click listener SelectCityDialog$3 runs loadLocation
                // again.
                loadingGpsFailed.setVisibility(View.VISIBLE);
                loadingGps.setVisibility(View.GONE);
                location.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Copies the asset one byte at a time into a buffer and decodes it with the platform default
     * charset. JsonUtils then builds the list, and the stream is closed on every path.
     */
    private List<CityData> parseArray(String name) throws IOException {
        InputStream inputStream = mContext.getAssets().open(name);
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int c;
            while ((c = inputStream.read()) != -1) {
                baos.write(c);
            }
            String json = baos.toString();
            return JsonUtils.fromJson(json, new TypeToken<List<CityData>>() {

            }.getType());
        } finally {
            inputStream.close();
        }
    }

    /**
     * Reads the asset the same way as parseArray, but the JSON is an object mapping a code to its
     * child list.
     */
    private Map<String, List<CityData>> parseMap(String name) throws IOException {
        InputStream inputStream = mContext.getAssets().open(name);
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int c;
            while ((c = inputStream.read()) != -1) {
                baos.write(c);
            }
            String json = baos.toString();
            return JsonUtils.fromJson(json, new TypeToken<Map<String, List<CityData>>>() {

            }.getType());
        } finally {
            inputStream.close();
        }
    }

    /**
     * Moves the wheels to the named province, city and district, reading entries 0, 1 and 2. An
     * empty province name leaves wheel1 where it is. The city and district lists are always
     * rebuilt from the current indexes of wheel1 and wheel2, and unknown names fall back to index
     * 0.
     */
    private void setSelected(String[] selectedAddress) {
        if (selectedAddress == null || selectedAddress.length == 0) {
            return;
        }

        if (!TextUtils.isEmpty(selectedAddress[0])) {
            wheel1.setCurrentItem(getCityPosition(selectedAddress[0], dataProvince));
        }

        dataCity = mapCity.get(dataProvince.get(wheel1.getCurrentItem()).getCode());
        adapterCity.setData(dataCity);
        wheel2.setAdapter(adapterCity);
        wheel2.setCurrentItem(getCityPosition(selectedAddress[1], dataCity));

        dataDistrict = mapDistrict.get(dataCity.get(wheel2.getCurrentItem()).getCode());
        adaptDistrict.setData(dataDistrict);
        wheel3.setAdapter(adaptDistrict);
        wheel3.setCurrentItem(getCityPosition(selectedAddress[2], dataDistrict));
    }

    /**
     * Result callback for the dialog: onSelect receives the dialog and the three chosen entries,
     * and onCanceled reports that the dialog closed without a choice.
     */
    public interface OnSelectListener {

        void onSelect(SelectCityDialog dialog, CityData province, CityData city, CityData district);

        void onCanceled();
    }
}
