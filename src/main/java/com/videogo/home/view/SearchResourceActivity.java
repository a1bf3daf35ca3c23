/*
 * Runs a live search over home resources and keeps a search history. Every edit of the search
 * field calls SearchResourcePresenter.searchResource with SearchResourceVM. The history appears as
 * tags in a TagFlowLayout, fed by the presenter's NotifyDataChanged callback. A keyword joins the
 * history only when the user commits it, either with the keyboard search action or by touching the
 * results, history or empty area after typing; the textChanged flag tracks this. onResume reruns
 * the search, and a DeviceStatusRefreshEvent redraws only the rows for that device serial.
 * initData creates the presenter before initViews creates the view model and binds both.
 */
package com.videogo.home.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.ezhybridnativesdk.EZReactNativeUtils;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.bindingadapter.SearchResourceBindingAdapter;
import com.videogo.home.event.DeviceStatusRefreshEvent;
import com.videogo.home.model.SearchRecord;
import com.videogo.home.presenter.SearchResourcePresenter;
import com.videogo.home.vewModel.SearchResourceVM;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.HomePageActivitySearchResourceBinding;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.CollectionUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.Utils;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.widget.flowlayout.FlowLayout;
import com.videogo.widget.flowlayout.TagAdapter;
import com.videogo.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResourceActivity extends BaseActivity {

    public HomePageActivitySearchResourceBinding binding;
    public SearchResourcePresenter presenter;
    /**
     * Latest search text. It stays null until the first edit, tag tap or delete, so the first
     * onResume searches with null.
     */
    public String keyword;
    /**
     * Set by each edit and cleared once a keyword is saved or a touch has been handled. It keeps
     * the history from getting repeated or unedited entries.
     */
    public boolean textChanged;
    public SearchResourceVM viewModel;

    /**
     * Replaced as a whole by the presenter callback, then pushed into tagAdapter. Tag clicks index
     * into this list, so it must stay in step with the adapter's data.
     */
    public List<SearchRecord> recordList = new ArrayList<>();

    public TagAdapter tagAdapter;

    /**
     * Returns false so the touched view still scrolls or clicks. Typing "cam" and then tapping the
     * results saves "cam" once and hides the keyboard; a second tap saves nothing.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (textChanged) {
                presenter.addSearchRecord(keyword);
            }
            textChanged = false;
            hideInputMethod();
            return false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Static search state in the binding adapter is released on entry and again in finish, so
        // a new page starts empty.
        SearchResourceBindingAdapter.releaseSearch();

        binding = DataBindingUtil.setContentView(this, R.layout.home_page_activity_search_resource);
        EventBus.getDefault().register(this);
        initData();
        initViews();
    }


    @Override
    public void onDestroy() {
        if (presenter != null) {
            // The callback is detached first so a late history update cannot reach this page after
            // destroy.
            presenter.removeNotifyDataChanged();
        }
        // React views inside the result list are removed before the activity itself is torn down.
        EZReactNativeUtils.removeAllReactView(binding.searchResourceRecyclerView);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        EZReactContextManager.getReactNativeHost().getReactInstanceManager().onHostDestroy(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceStatusRefreshEvent event) {
        refreshItemsForSerial(event.deviceSerial);
    }

    /**
     * Events are ignored unless the page is resumed; onResume reruns the whole search, so changes
     * missed while paused still show up. Only positions found in the list and inside the adapter's
     * count are redrawn. indexOf relies on the items' equals, and -1 does not pass the check.
     */
    public final void refreshItemsForSerial(String serial) {
        if (presenter == null || viewModel == null || !isOnResumed()) {
            return;
        }
        List<ItemViewType> items = viewModel.getSearchResourceList();
        // The presenter picks, from the current list, the items that belong to this serial.
        List<ItemViewType> changedItems = presenter.getItemViewTypes(items, serial);
        if (CollectionUtil.isNotEmpty(changedItems)) {
            RecyclerView.Adapter adapter = binding.searchResourceRecyclerView.getAdapter();
            if (items != null && adapter != null) {
                for (ItemViewType item : changedItems) {
                    int index = items.indexOf(item);
                    if (index >= 0 && index < adapter.getItemCount()) {
                        adapter.notifyItemChanged(index);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EZReactContextManager.getReactNativeHost().getReactInstanceManager().onHostResume(this, null);
        if (null != presenter) {
            // Reruns the search with the current keyword, using the three-argument call with true,
            // unlike the edit paths. The first resume after onCreate also runs it, with keyword
            // still null.
            presenter.searchResource(keyword, viewModel, true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EZReactContextManager.getReactNativeHost().getReactInstanceManager().onHostPause(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Hides the keyboard and releases the static search state and the presenter as the page
        // closes.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        hideInputMethod(getCurrentFocus());
        SearchResourceBindingAdapter.releaseSearch();
        if (null != presenter) {
            presenter.release();
        }
    }

    public final void onSearchClick() {
        // Saves the keyword before searching. Clearing textChanged afterwards stops the next touch
        // from saving it again.
        presenter.addSearchRecord(keyword);
        presenter.searchResource(keyword, viewModel);
        textChanged = false;
        hideInputMethod();
    }

    public final void initData() {
        presenter = new SearchResourcePresenter();
        // The callback can fire before initViews creates tagAdapter, because loadSearchRecords
        // runs first, so the adapter is only updated when it exists.
        presenter.setNotifyDataChanged(new SearchResourcePresenter.NotifyDataChanged() {
            @Override
            public void notifyDataChanged(List<SearchRecord> recordList) {
                SearchResourceActivity.this.recordList = recordList;
                // The history section shows only when at least one record exists.
                viewModel.setShowHistory(CollectionUtil.isNotEmpty(SearchResourceActivity.this.recordList));
                if (tagAdapter != null) {
                    tagAdapter.setData(SearchResourceActivity.this.recordList);
                    tagAdapter.notifyDataChanged();
                }
            }
        });
        presenter.loadSearchRecords();
    }

    public final void initViews() {
        // Created only after the presenter, and both are handed to the binding.
        viewModel = new SearchResourceVM();
        binding.setSearchResourcePresenter(presenter);
        binding.setSearchResourceVm(viewModel);

        binding.headerSearch.searchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText fires the TextWatcher too, which sets textChanged, hides the delete
                // button through the view model and searches.
                binding.headerSearch.searchResourceEt.setText("");
                keyword = "";
                presenter.searchResource(keyword, viewModel);

            }
        });
        // Starts hidden, and afterTextChanged toggles it through setIsShowDelete.
        binding.headerSearch.searchDelete.setVisibility(View.GONE);
        // The keyboard opens as soon as the page does.
        showInputMethod(binding.headerSearch.searchResourceEt);

        binding.headerSearch.searchResourceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit marks the text as changed, updates the delete button and searches at
                // once. Nothing is saved to history here.
                textChanged = true;
                keyword = binding.headerSearch.searchResourceEt.getText().toString();
                viewModel.setIsShowDelete(!TextUtils.isEmpty(keyword));
                presenter.searchResource(keyword, viewModel);
            }
        });

        binding.headerSearch.searchResourceEt.setOnEditorActionListener(new TextView
                .OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Other actions return false and keep their
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Read again here so onSearchClick saves exactly what the field shows.
                    keyword = binding.headerSearch.searchResourceEt.getText().toString();
                    onSearchClick();
                    return true;
                }
                return false;
            }
        });

        tagAdapter = new TagAdapter<SearchRecord>(recordList) {
            @Override
            public View getView(FlowLayout parent, int position, SearchRecord s) {
                // Inflated without attaching, because TagFlowLayout adds the returned view itself.
                TextView view = (TextView) LayoutInflater.from(SearchResourceActivity
                        .this).inflate(R.layout.tv_search_history, binding.headerSearchHistory
                        .flSearchRecords, false);
                // The tag's width is capped at screen width minus 30dp. On a 1080px screen at
                // density 3, that is 1080 - 90 = 990px.
                view.setMaxWidth(Utils.getScreenWidth(SearchResourceActivity.this) - CommonUtils
                        .dip2px(SearchResourceActivity.this, 30.0f));
                view.setText(s.getKeyword());
                return view;
            }
        };
        binding.headerSearchHistory.flSearchRecords.setAdapter(tagAdapter);
        binding.headerSearchHistory.flSearchRecords.setOnTagClickListener(new TagFlowLayout
                .OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                // setText triggers the TextWatcher as well. Moving the selection to the end leaves
                // the cursor after the restored keyword.
                keyword = recordList.get(position).getKeyword();
                binding.headerSearch.searchResourceEt.setText(keyword);
                binding.headerSearch.searchResourceEt.setSelection(binding.headerSearch
                        .searchResourceEt.length());
                presenter.searchResource(keyword, viewModel);
            }
        });
        binding.headerSearchHistory.clearAllRecords.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                // The open, confirm and cancel actions each log their own stat event.
                HikStat.onEvent(16459);
                // A failure to build or show the dialog is printed, and the tap does nothing.
                try {
                    new EZDialog.Builder(SearchResourceActivity.this)
                            .setMessage(R.string.clear_search_record)
                            .setPositiveButton(R.string.clear_empty, new DialogInterface
                                    .OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    HikStat.onEvent(16461);
                                    presenter.clearSearchRecords();
                                }
                            })
                            .setNegativeButton(R.string.cancel, new DialogInterface
                                    .OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    HikStat.onEvent(16460);
                                }
                            }).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // All three areas share one listener, so any touch outside the field commits the typed
        // keyword and hides the keyboard.
        binding.headerSearchHistory.searchHistoryContent.setOnTouchListener(touchListener);
        binding.searchResourceRecyclerView.setOnTouchListener(touchListener);
        binding.searchEmptyTv.setOnTouchListener(touchListener);
    }
}
