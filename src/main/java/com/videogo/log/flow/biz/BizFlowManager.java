/*
 * Tracks business funnel events. init registers for EventBus events and, on an IO thread, parses
 * the biz_flow string array into the watched keys and every prefix, of two or more keys, of each
 * hyphen-separated chain. log() stores only watched keys, each with a rising sequence index,
 * through BizFlowRepository. On a LoginEvent it loads the last stored run of keys, scans it in
 * order for each prefix chain, reports each match as a ConversionAnalysisEvent path and then
 * removes the stored run. The analyzing flag makes a login event a no-op while an earlier scan is
 * still subscribed.
 */
package com.videogo.log.flow.biz;

import com.oblatix.ezvizlog.OblatixLog;
import com.videogo.common.R;
import com.videogo.eventbus.mixedevent.LoginEvent;
import com.videogo.log.flow.ConversionAnalysisEvent;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 *     desc   : 业务漏斗管理器
 * </pre>
 */
public class BizFlowManager {

    /**
     * Eager singleton; getInstance returns this same object.
     */
    public static final BizFlowManager Instance = new BizFlowManager();

    public static BizFlowManager getInstance() {
        return Instance;
    }

    public static final String TAG = "BizFlowManager";

    /**
     * Sequence number for each logged key; getAndIncrement yields 0, 1, 2… in call order and is
     * not reset in this class.
     */
    public AtomicInteger index = new AtomicInteger(0);


    /**
     * Every key that appears in a configured chain; log() ignores all others. Copy-on-write sets
     * let other threads read while initData fills them.
     */
    public Set<Integer> keySet = new CopyOnWriteArraySet<>();

    /**
     * Prefix chains of length two or more, e.g. "1-2-3" adds [1,2] and [1,2,3]. As a set, equal
     * lists from different config entries are kept once.
     */
    public Set<List<Integer>> flowSet = new CopyOnWriteArraySet<>();

    /**
     * True from subscription until the login scan completes or fails.
     */
    public volatile boolean analyzing = false;


    public void init() {
        // Registration happens before initData runs on the IO thread, so a login event can arrive
        // while the sets are still empty; the scan then reports nothing for that event.
        EventBus.getDefault().register(this);
        //初始化业务事件
        Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() throws Exception {
                initData();
                return Observable.just(true);
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 一个业务的链路可能有多个，必须要以-分隔
     */
    private void initData() {
        // Entries without a hyphen are skipped. A non-numeric part throws NumberFormatException,
        // caught below, which stops parsing all later entries while keeping the keys and chains
        // already added.
        try {
            String[] events = LocalInfo.getInstance().getContext()
                    .getResources().getStringArray(R.array.biz_flow);
            for (String s : events) {
                String[] keys = s.split("-");
                if (keys.length > 1) {
                    List<Integer> link = new ArrayList<>();
                    for (int i = 0; i < keys.length; i++) {
                        keySet.add(Integer.valueOf(keys[i]));
                        link.add(Integer.valueOf(keys[i]));
                        // After each key beyond the first, a copy of the chain so far is stored:
                        // "1-2-3" yields [1,2] then [1,2,3]. The copy keeps later adds to link
                        // from changing stored lists.
                        if (i > 0) {
                            flowSet.add(new ArrayList<>(link));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void log(int key) {
        // Keys outside keySet are dropped; asyncLocal is passed no callback.
        if (keySet.contains(key)) {
            BizFlowRepository.logBizKey(index.getAndIncrement(), key).asyncLocal(null);
        }
    }

    /**
     * Joins the chain with hyphens, e.g. [1,2,3] gives "1-2-3", and logs it as the path of a
     * ConversionAnalysisEvent created with 2.
     */
    private void reportFlow(List<Integer> list) {
        StringBuilder events = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i != 0) {
                events.append("-");
            }
            events.append(list.get(i));
        }
        LogUtil.debugLog(TAG, "event path :  " + events.toString());
        ConversionAnalysisEvent event = new ConversionAnalysisEvent(2);
        event.path = events.toString();
        OblatixLog.log(event);
    }

    //订阅用户登录事件
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLoginEvent(LoginEvent event) {
        // Skips this login while an earlier scan is still subscribed.
        if (analyzing) {
            return;
        }
        BizFlowRepository.getLastBizFlow()
                .rxLocal()
                .doOnNext(new Consumer<List<BizKeyInfo>>() {
                    @Override
                    public void accept(List<BizKeyInfo> bizKeyInfos) throws Exception {
                        if (bizKeyInfos.isEmpty()) {
                            return;
                        }
                        // The first entry's lid is taken as the id of the whole run, and it is the
                        // id removeBizFlow deletes after matching.
                        String id = bizKeyInfos.get(0).realmGet$lid();
                        for (List<Integer> link : flowSet) {
                            if (link.isEmpty()) {
                                continue;
                            }
                            // In-order match: index points at the next chain key, an equal stored
                            // key advances it and other keys are skipped. E.g. chain [1,2] over
                            // stored keys 1,5,2,1,2 is reported twice, since index resets to 0
                            // after each full match.
                            int index = 0;
                            for (int i = 0; i < bizKeyInfos.size(); i++) {
                                Integer key = link.get(index);
                                if (key == null) {
                                    break;
                                }
                                if (key.equals(bizKeyInfos.get(i).realmGet$key())) {
                                    index++;
                                }
                                if (index >= link.size()) {//找到了事件链
                                    reportFlow(link);
                                    index = 0;
                                }
                            }
                        }
                        // Removal runs after every chain has been checked, so a stored run is
                        // analyzed once.
                        BizFlowRepository.removeBizFlow(id).local();
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<BizKeyInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        analyzing = true;
                    }

                    @Override
                    public void onNext(List<BizKeyInfo> bizKeyInfos) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        analyzing = false;
                    }

                    @Override
                    public void onComplete() {
                        analyzing = false;
                    }
                });
    }

}
