/*
 * Lets the user pick an area from a searchable, indexed list and returns the chosen area to the
 * caller. The list comes from the shared UserVariable cache, or, when that is empty, from the
 * presenter, whose success callback also fills the cache. Tapping an area sets
 * GlobalVariable.AREA_ID at once and asks the presenter for that area's domain info. Success
 * stores the returned area and finishes; failure restores the earlier id. Every finish, including
 * the one from the close button, puts the current areaInfo in the result with RESULT_OK.
 */
package com.videogo.user.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.videogo.data.UserVariable;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.user.AreaInfo;
import com.videogo.ui.BaseActivity;
import com.videogo.user.R;
import com.videogo.user.R2;
import com.videogo.util.GlobalVariable;
import com.videogo.widget.PinnedSectionListView;
import com.videogo.widget.TitleBar;
import com.videogo.widget.Utils;
import com.videogo.widget.indexbar.IndexBar;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class SelectAreaActivity extends BaseActivity<SelectAreaContract.Presenter> implements
        View.OnClickListener, AdapterView.OnItemClickListener,SelectAreaContract.View {
    @BindView(R2.id.title_bar)
    public TitleBar mTitleBar;

    @BindView(R2.id.layout_search)
    public RelativeLayout mLayoutSearch;
    @BindView(R2.id.search)
    public EditText mSearchEt;
    @BindView(R2.id.search_img)
    public ImageView mSearchImg;
    @BindView(R2.id.search_delete)
    public ImageView mSearchDelete;
    @BindView(R2.id.no_result)
    public TextView mNoResult;

    @BindView(R2.id.area_list)
    public PinnedSectionListView mAreaListView;
    @BindView(R2.id.index_bar)
    public IndexBar mIndexBar;

    public View headerView;
    public TextView headerTextView;
    /**
     * Area passed in by the caller, replaced by the area returned from a successful domain lookup;
     * finish hands back whatever it holds, which may be null.
     */
    public AreaInfo areaInfo;
    /**
     * AREA_ID as it was just before the last item tap, restored if that tap's lookup fails.
     */
    public Integer areaIdBeforeClick;

    public SelectAreaAdapter mAdapter;
    public ArrayList<AreaInfo> mAreaInfos;
    /**
     * Same object as the presenter set in onCreate, cast back in initData.
     */
    public SelectAreaPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_area);
        // The presenter is set before initData, which reads it back through getPresenter.
        setPresenter(new SelectAreaPresenter(this,this));
        ButterKnife.bind(this);
        // initData must run before initAreaList, which reads areaInfo and presenter.
        initData();
        initAreaList();
        initSearch();
    }

    public final void initAreaList() {
        mTitleBar.setTitle(R.string.select_area);
        // Header showing the current area's name; it is added to the list only when that name is
        // non-empty, though the search watcher still toggles its visibility.
        headerView = LayoutInflater.from(this).inflate(R.layout.selected_area_item, null);
        headerTextView = (TextView) headerView.findViewById(R.id.select_area);
        if (areaInfo != null && !TextUtils.isEmpty(areaInfo.getName())) {
            headerTextView.setText(areaInfo.getName());
            mAreaListView.addHeaderView(headerView);
        }

        mAdapter = new SelectAreaAdapter(SelectAreaActivity.this);
        mAreaListView.setAdapter(mAdapter);
        mIndexBar.setSections(IndexBar.INDEX_SORT);
        // Tapping an index letter jumps to that key's first row, if the adapter has a position for
        // it.
        mIndexBar.setIndexBarFilter(new IndexBar.IIndexBarFilter() {
            @Override
            public void filterList(float scale, int offset, String key) {
                Integer position = mAdapter.getKeyIndex(key);
                if (position != null) {
                    mAreaListView.setSelection(position);
                }
            }
        });

        // Reuses the cached list. A null or empty cache triggers a fetch and leaves the adapter
        // empty until getAreaInfosSuccess runs.
        mAreaInfos = (ArrayList<AreaInfo>) UserVariable.AREA_LIST.get();
        if (mAreaInfos == null || mAreaInfos.size() == 0) {
            presenter.getAreaInfos();
            return;
        }
        mAdapter.setLists(mAreaInfos);
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void finish() {
        Intent intent = new Intent();
        // Sent on every finish, with RESULT_OK even when nothing was picked, so the caller then
        // gets back the area it passed in.
        intent.putExtra("com.telnetix.EXTRA_AREA_INFO", Parcels.wrap(areaInfo));
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void getAreaInfosFail(VideoGoNetSDKException error) {
        showToast(error);
    }

    @Override
    public void getAreaInfosSuccess(List<AreaInfo> areaInfos) {
        // This cast requires the presenter to deliver an ArrayList.
        mAreaInfos = (ArrayList<AreaInfo> )areaInfos;
        UserVariable.AREA_LIST.set(areaInfos);
        mAdapter.setLists(mAreaInfos);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDoaminInfoFail(VideoGoNetSDKException error) {
        // Undoes the change made in onItemClick, so a failed lookup leaves the previous area id in
        // place.
        GlobalVariable.AREA_ID.set(areaIdBeforeClick);
        showToast(error);
    }

    @Override
    public void getDoaminInfoSuccess(AreaInfo areaInfo) {
        this.areaInfo = areaInfo;
        // A null reply keeps AREA_ID at the clicked id and still finishes, returning a null area.
        if (this.areaInfo != null) {
            GlobalVariable.AREA_ID.set(this.areaInfo.getId());
        }
        finish();
    }

    public final void initData() {
        Intent intent = getIntent();
        areaInfo = Parcels.unwrap(intent.getParcelableExtra("com.telnetix.EXTRA_AREA_INFO"));
        // Starts as an empty list so the field is not null before the area list loads.
        mAreaInfos = new ArrayList<AreaInfo>();
        presenter = (SelectAreaPresenter) getPresenter();
    }

    @Override
    public void onClick(View v) {
        // Clearing the query makes the text watcher restore the unfiltered list, and the keyboard
        // stays open for a new search.
        if (v.getId()== R.id.search_delete) {
            mSearchEt.setText("");
            showInputMethod(mSearchEt);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object object = parent.getAdapter().getItem(position);
        // The header row yields no AreaInfo item, so a tap on it is ignored.
        if (object != null && object instanceof AreaInfo) {
            AreaInfo clickArea = (AreaInfo) object;
            // AREA_ID is changed before the lookup; if getDoaminInfo fails, it is set back to
            // its value before the click.
            areaIdBeforeClick = GlobalVariable.AREA_ID.get();
            GlobalVariable.AREA_ID.set(clickArea.getId());
            // 点击区域，查询对应区域的域名信息
            presenter.getDoaminInfo(clickArea);
        }
    }

    /**
     * 初始化搜索
     */
    public final void initSearch() {
        // The close button only calls finish, which still returns the current areaInfo.
        mTitleBar.addLeftButton(R.drawable.login_close_btn_selector, Utils.dp2px(this, 15f), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete icon is visible only while the search field has text.
                if (TextUtils.isEmpty(mSearchEt.getText())) {
                    mSearchDelete.setVisibility(View.GONE);
                } else {
                    mSearchDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs first so that isSearch and getShowObjects reflect the new query.
                // The if/else below then overrides the empty-text case: while searching, the
                // header is hidden and the no-result text shows exactly when nothing matches.
                mAdapter.filter(s.toString());
                mAdapter.notifyDataSetChanged();

                if (TextUtils.isEmpty(s.toString())) {
                    headerView.setVisibility(View.VISIBLE);
                    mNoResult.setVisibility(View.GONE);
                }

                if (mAdapter.isSearch()) {
                    headerView.setVisibility(View.GONE);
                    if (mAdapter.getShowObjects().size() == 0) {
                        mNoResult.setVisibility(View.VISIBLE);
                    } else {
                        mNoResult.setVisibility(View.GONE);
                    }
                } else {
                    headerView.setVisibility(View.VISIBLE);
                    mNoResult.setVisibility(View.GONE);
                }
            }
        });
        mSearchDelete.setOnClickListener(this);
        mAreaListView.setOnItemClickListener(this);

    }

}
