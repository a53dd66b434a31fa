/*
 * Loads one page's content by walking priority groups of items and racing them against a single
 * candidate config fetched through SyncCache, then reports one outcome to the LoadListener.
 * start() fetches the Endpoint, and onInitLoaded then runs fetchAll for the candidate and
 * startLoading for the groups, in parallel or one after the other. Groups are loaded from the last
 * index down to 0, then the bottom list at index -1; -2 means no group is active. Item results go
 * through keepBest and tryAccept, which compare priorities, and completeWith, finishWithCandidate
 * or failWith end the load by setting cancelled, which later callbacks check. A main-looper
 * Handler drives the overall, candidate-sync and per-group timeouts.
 */
package app.adapter.registry.client.page.loader;

import app.adapter.core.base.AdapterRegistry;
import app.adapter.registry.StringDecoder;
import app.device.info.ItemCallback;
import app.device.info.TaskCallback;
import app.device.info.SyncCache;
import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.AdErrorFactory;
import misadex.common.base.ads.model.AdParam;
import sdk.core.runtime.base.module.loader.InitTask;
import sdk.core.runtime.base.module.loader.Report;
import app.sdk.core.model.ad.AdConfig2;
import app.sdk.core.model.ad.ItemConfig;
import app.sdk.core.model.ad.RuleConfig;
import app.sdk.api.RequestItem;
import app.sdk.task.TaskExecutor;
import misadex.common.base.ads.preload.CacheEntry;
import misadex.common.base.ads.preload.EntryPool;
import misadex.common.base.ads.preload.LoadDispatcher;
import misadex.common.base.ads.preload.LoadListener;
import misadex.common.base.ads.preload.LoadRequest;
import app.adapter.registry.core.report.ReportCodes;
import sdk.core.runtime.base.report.ReportManager;
import sdk.core.runtime.base.report.ReportRecord;
import app.sdk.core.model.config.Endpoint;
import app.adapter.registry.core.util.AdSettings;
import app.adapter.registry.core.util.Platforms;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 页面加载器：按优先级分组加载，并与同步得到的候选配置比较，最终只回调一次结果
 */
public class PageLoader implements LoadDispatcher {

    /**
     * Receives the final onSuccess or onError. It must be set through addListener before start(),
     * since completeWith, finishWithCandidate and failWith call it without a null check.
     */
    private LoadListener store;//加载事件回调
    /**
     * Keyed by the generated task id. Each task's onStart removes the entry for the path it is
     * given. acceptIfBest and checkFallback scan the remaining entries to decide whether to wait
     * for higher-priority work.
     */
    private final Map<String, LoadRequest> activeTasks = new ConcurrentHashMap<String, LoadRequest>();  //进行中的加载任务
    /**
     * Base time passed to setDuration when a winning item or candidate is reported.
     */
    private long startTime = 0;//加载器创建时间
    //页面配置
    private volatile Endpoint config;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 同步返回的首个候选配置
     */
    private volatile AdConfig2 selected;
    /**
     * 当前优先级最高的加载结果
     */
    private volatile ItemConfig best;
    /**
     * 候选配置的状态
     * 0:未开始
     * 1:已获取候选配置
     * 2:候选配置不可用或已结束
     * 3:候选配置已加载完成
     */
    private volatile int state = 0;

    /**
     * 数据加载状态
     * 加载阶段 10:等待 11:加载中 12:加载完成
     */
    private volatile int phase = 10;

    //当前加载组
    private volatile int groupIndex;
    //总加载次数
    private volatile int totalCount;
    //完成加载次数
    private volatile int doneCount;
    //候选配置所在组
    private int lastGroup = -2;
    //最低加载组
    private int minGroup;

    /**
     * Set when startLoading actually begins. In flagged mode, onConfigs treats a nonzero value as
     * proof that group loading has started.
     */
    private long lastLoadTime;
    /**
     * Set by each of the three finishing methods. Most entry points return early once it is true,
     * so a late task callback or timeout does not deliver a second result.
     */
    private volatile boolean cancelled = false;
    /**
     * 加载请求
     */
    protected AdParam request;
    //页面标识
    protected String pageName;

    /**
     * Only records the start time. Nothing loads until start() is called.
     */
    public PageLoader(String pageName, AdParam request) {
        this.request = request;
        this.pageName = pageName;
        this.startTime = System.currentTimeMillis();
    }

    /**
     * Reports the candidate's own load. The stage code is FINISHED if a result was already
     * delivered and RUNNING otherwise.
     */
    private void sendResult(AdConfig2 config, boolean isCache) {
        Report result = config.getEntry().getRequest();
        result.recordEvent((isCache ? ReportCodes.LoadType.CACHE : ReportCodes.LoadType.NETWORK).value);//缓存/正常加载
        result.applyNetworkInfo(this.config);
        result.setTitle(this.request.title);
        result.applyConfig(config);
        result.setErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
        result.setCode((this.cancelled ? ReportCodes.Stage.FINISHED : ReportCodes.Stage.RUNNING).value);
        ReportManager reporter = ReportManager.getInstance();
        ReportRecord report = result.getReporter();
        reporter.startReport(report);
        reporter.finishReport(report);
    }

    /**
     * Posts the candidate-sync timeout (message 1) before calling fetchAll. collectSources can
     * block there for up to 500 ms, and posting first means that wait counts against the timeout.
     */
    private void scheduleTimeout() {
        handler.sendEmptyMessageDelayed(1, config.getSyncTimeout());
        fetchAll();
    }

    /**
     * Clears the overall (0) and group (3) timeouts and sets cancelled before notifying, so
     * callbacks reached during or after onSuccess stop early.
     */
    private void finishWithCandidate(AdConfig2 candidate) {
        handler.removeMessages(0);
        handler.removeMessages(3);
        this.cancelled = true;
        recordCandidate(candidate);
        store.onSuccess(candidate.getEntry());
    }

    /**
     * Completes the candidate's report, with the duration measured from loader creation.
     */
    private void recordCandidate(AdConfig2 candidate) {
        Report result = candidate.getEntry().getRequest();
        result.applyConfig(candidate);
        result.setDuration(this.startTime);
        result.setErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ReportManager.getInstance().finishReport(candidate.getEntry().getRequest().getReporter());
    }

    /**
     * Same completion report as recordCandidate, but for a winning group item.
     */
    private void recordLoad(ItemConfig itemConfigs) {
        Report result = itemConfigs.getEntry().getRequest();
        result.setErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
        result.setDuration(this.startTime);
        ReportManager.getInstance().finishReport(itemConfigs.getEntry().getRequest().getReporter());
    }

    /**
     * 页面配置加载完成
     */
    private void onInitLoaded() {
        // With no rules no candidate can exist, so state becomes 2 and group loading starts at
        // once. With rules, the candidate fetch begins; in non-flagged mode groups start in
        // parallel. In flagged mode groups wait for the candidate result, its error or the sync
        // timeout.
        if (this.config.getRules() == null || this.config.getRules().isEmpty()) {
            this.state = 2;
            startLoading();
        } else {
            scheduleTimeout();
            if (!this.config.isFlagged()) {
                startLoading();
            }
        }
    }

    @Override
    public void addListener(LoadListener callback) {
        // Single listener; a later call replaces the earlier one.
        this.store = callback;
    }

    /**
     * 加载页面配置
     */
    @Override
    public void start() {
        // A 15000 ms overall timeout covers the wait for the page config. It is replaced by the
        // config's own timeout once the config arrives. When it fires, finishOnEmpty(true) is
        // called.
        handler.sendEmptyMessageDelayed(0, 15000);
        SyncCache.getInstance().getOrFetch(request.title, pageName, new ItemCallback() {
            @Override
            public void onSuccess(Endpoint data) {
                PageLoader.this.config = data;
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, PageLoader.this.config.getTimeout());
                onInitLoaded();
            }

            @Override
            public void onError(AdError2 error) {
                // config is still null here, which logFailure tolerates.
                failWith(error);
            }
        });
    }

    private void startLoading() {
        // Several paths can call this (onInitLoaded, message 1, onConfigs, the candidate error,
        // fetchAll with no sources). The phase check makes only the first call from phase 10 take
        // effect.
        if (this.cancelled || this.phase != 10) {
            return;
        }

        this.lastLoadTime = System.currentTimeMillis();
        // Starts from the last group. For example, with 3 groups groupIndex goes 2, 1, 0 and then
        // -1 for the bottom list.
        if (this.config.getGroups() != null && !this.config.getGroups().isEmpty()) {
            this.phase = 11;
            this.groupIndex = this.config.getGroups().size() - 1;
            this.minGroup = 0;
            loadGroup();
        } else if (this.config.getBottomItems() != null && !this.config.getBottomItems().isEmpty()) {
            this.groupIndex = -1;
            this.minGroup = 0;
            loadGroup();
        } else {
            this.phase = 12;
            this.groupIndex = -2;
            if (this.state == 2) {
                failWith(AdErrorFactory.createForKey(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }
    }

    /**
     * Cancels the group timeout first. From the bottom list it marks loading done (-2) and
     * finishes only if no task is pending; pending tasks finish the load through their own
     * callbacks. Otherwise it steps to the next lower group, or jumps to the bottom list when that
     * would drop below minGroup. For example, groupIndex 0 gives -1 < 0, so the bottom list loads.
     */
    private void advanceGroup() {
        handler.removeMessages(3);
        if (groupIndex < 0) {
            groupIndex = -2;
            if (activeTasks.isEmpty()) {
                finishOnEmpty(false);
            }
        } else {
            if ((groupIndex - 1) < minGroup) {
                groupIndex = -1;
                loadGroup();
            } else {
                groupIndex--;
                loadGroup();
            }
        }
    }

    /**
     * Re-checks what is already loaded without adding a new item. It compares against the
     * candidate once the candidate is loaded (state 3), or re-runs acceptance on best with
     * retry=true so keepBest is skipped. A true result means the load is finished.
     */
    private boolean retryCurrent() {
        if (state == 3) {
            return tryNextGroup();
        } else if (best != null) {
            return tryAccept(best, true);
        }
        return false;
    }

    /**
     * Runs once the candidate has loaded. The candidate wins ties: with best priority 5 and
     * candidate priority 5, best's entry goes back to EntryPool and the candidate is tried.
     * Otherwise state becomes 2, so the candidate is no longer weighed, and best is tried.
     */
    private boolean tryNextGroup() {
        if (cancelled) {
            return true;
        }

        if (best == null) {
            return checkFallback(selected);
        } else if (best.getPriority() <= selected.getPriority()) {
            EntryPool.getInstance().release(best.getCacheKey(), best.getEntry());
            return checkFallback(selected);
        }
        state = 2;
        return acceptIfBest(best);
    }

    /**
     * Only results from the current group or the bottom list are counted, so stragglers from
     * earlier groups do not move the current group forward. Once every launched task is counted
     * the next group starts; otherwise the current state is re-evaluated.
     */
    private void onItemDone(ItemConfig item) {
        if(this.cancelled){
            return;
        }

        if(item.getGroupIndex() == groupIndex || item.getGroupIndex() == -1){
            doneCount++;
        }

        if (doneCount >= totalCount) {
            advanceGroup();
        } else {
            retryCurrent();
        }
    }

    /**
     * When retry is false the new item is first merged through keepBest, so best is non-null
     * below. Returns true when a result was delivered or the load was already finished; in the
     * finished case the item's entry is returned to EntryPool.
     */
    private boolean tryAccept(ItemConfig item, boolean retry) {
        if (cancelled) {
            EntryPool.getInstance().release(item.getCacheKey(), item.getEntry());
            return true;
        }
        // Flagged mode does not compare against the candidate here; best only has to beat pending
        // tasks.
        if (config.isFlagged()) {
            if (!retry) {
                keepBest(item);
            }
            return acceptIfBest(best);
        } else {
            if (!retry) {
                keepBest(item);
            }
            // While the candidate is known (1) or loaded (3), best must be strictly higher. If it
            // is not and the candidate has loaded, the candidate wins. With state 1 it waits for
            // the candidate task; with state 0 nothing is accepted yet.
            if (state == 3 || state == 1) {
                if (best.getPriority() > selected.getPriority()) {
                    return acceptIfBest(best);
                } else if (state == 3) {
                    EntryPool.getInstance().release(best.getCacheKey(), best.getEntry());
                    return checkFallback(selected);
                }
            } else if (state == 2) {
                return acceptIfBest(best);
            }
        }

        return false;
    }

    /**
     * Accepts at once if the item came from a group loaded earlier (a higher index) or nothing is
     * pending. Otherwise it waits while any pending task's session item or config has a higher
     * priority. For example, item priority 4 with a pending session of priority 6 returns false.
     */
    private boolean acceptIfBest(ItemConfig item) {
        if (item.getGroupIndex() > groupIndex) {
            completeWith(item);
            return true;
        } else if (activeTasks.isEmpty()) {
            completeWith(item);
            return true;
        } else {
            Iterator<LoadRequest> iterator = activeTasks.values().iterator();

            while (iterator.hasNext()) {
                LoadRequest task = iterator.next();
                ItemConfig task_select = task.getSession();
                if (task_select != null && task_select.getPriority() > item.getPriority()) {
                    return false;
                }

                AdConfig2 task_best = task.getConfig();
                if (task_best != null && task_best.getPriority() > item.getPriority()) {
                    return false;
                }
            }

            completeWith(item);
            return true;
        }
    }

    /**
     * Same rule as acceptIfBest for the candidate, but only pending tasks' session items are
     * compared, not their configs.
     */
    private boolean checkFallback(AdConfig2 item) {
        if (item.getGroupIndex() > groupIndex) {
            finishWithCandidate(item);
            return true;
        } else if (activeTasks.isEmpty()) {
            finishWithCandidate(item);
            return true;
        } else {
            Iterator<LoadRequest> iterator = activeTasks.values().iterator();

            while (iterator.hasNext()) {
                LoadRequest task = iterator.next();
                ItemConfig task_select = task.getSession();
                if (task_select != null && task_select.getPriority() > item.getPriority()) {
                    return false;
                }
            }

            finishWithCandidate(item);
            return true;
        }
    }

    /**
     * Also clears message 4, which the candidate path does not. cancelled is set before notifying
     * for the same reason as in finishWithCandidate.
     */
    private void completeWith(ItemConfig item) {
        handler.removeMessages(0);
        handler.removeMessages(3);
        handler.removeMessages(4);
        this.cancelled = true;
        recordLoad(item);
        this.store.onSuccess(item.getEntry());
    }

    /**
     * Also used before the page config exists, which is why logFailure checks config for null.
     */
    private void failWith(AdError2 error) {
        handler.removeMessages(0);
        handler.removeMessages(3);
        this.cancelled = true;
        logFailure(error);
        this.store.onError(error);
    }

    private boolean tryAcceptPending(ItemConfig item) {
        return tryAccept(item, false);
    }

    /**
     * With no sources the candidate cannot be fetched. It becomes unavailable (2), the sync
     * timeout is dropped, and flagged mode starts the groups it was holding back.
     */
    private void fetchAll() {
        final ArrayList<RequestItem> tasks = collectSources();
        if (tasks == null || tasks.isEmpty()) {
            this.state = 2;
            handler.removeMessages(1);
            if (this.config.isFlagged() && phase == 10) {
                startLoading();
            }
            return;
        }

        SyncCache.getInstance().submitRequest(request.title, pageName, config.getId(), tasks, new TaskCallback() {
            @Override
            public void onConfigs(List<AdConfig2> datas) {
                handler.removeMessages(1);
                // Only the first returned config becomes the candidate. state is set before the
                // cancelled check, so it is updated even after a result was delivered.
                PageLoader.this.selected = datas.get(0);
                PageLoader.this.state = 1;
                if (PageLoader.this.cancelled)
                    return;

                // A loaded item already at least as high as the candidate is tried directly, and
                // the candidate is not fetched.
                if (PageLoader.this.best != null && PageLoader.this.best.getPriority() >= PageLoader.this.selected.getPriority()) {
                    acceptIfBest(PageLoader.this.best);
                } else {
                    // Places the candidate in the highest-index group whose minimum priority it
                    // meets. For example, with minimum priorities 1, 5, 9 at indexes 0 to 2,
                    // priority 6 fails at 2 and lands in group 1. If no group matches, the group
                    // index is left unchanged.
                    if (PageLoader.this.config.getGroups() != null) {
                        for (int i = PageLoader.this.config.getGroups().size() - 1; i >= 0; i--) {
                            if (PageLoader.this.selected.getPriority() >= PageLoader.this.config.getGroups().get(i).getMinPriority()) {
                                PageLoader.this.selected.setGroupIndex(i);
                                break;
                            }
                        }
                    }
                    // Flagged mode fetches now only if there are no groups, or if loading has
                    // started and already reached the candidate's group; && binds tighter than ||
                    // here. Otherwise loadGroup starts the fetch when groupIndex reaches
                    // lastGroup.
                    if (PageLoader.this.config.isFlagged()) {
                        PageLoader.this.lastGroup = PageLoader.this.selected.getGroupIndex();
                        if (PageLoader.this.config.getGroups() == null || PageLoader.this.lastLoadTime != 0 && PageLoader.this.groupIndex <= PageLoader.this.lastGroup) {
                            startFetch();
                        }
                    } else {
                        startFetch();
                    }
                }

                // In flagged mode, group loading waits until the candidate result is known.
                if (PageLoader.this.config.isFlagged() && phase == 10) {
                    startLoading();
                }
            }

            @Override
            public void onError(AdError2 error) {
                // The candidate is unavailable; any best already loaded is tried at once.
                handler.removeMessages(1);
                PageLoader.this.state = 2;
                if (PageLoader.this.config.isFlagged() && phase == 10) {
                    startLoading();
                }
                if (PageLoader.this.best != null) {
                    acceptIfBest(PageLoader.this.best);
                }
            }
        });
    }

    /**
     * Creates an InitTask per rule through Platforms and collects a RequestItem from each
     * notifyReady error callback. The latch counts every rule, but a rule with no InitTask never
     * counts down, so the wait then runs the full 500 ms.
     */
    private ArrayList<RequestItem> collectSources() {
        final ArrayList<RequestItem> results = new ArrayList<>();
        CountDownLatch latch = new CountDownLatch(this.config.getRules().size());

        for (RuleConfig rule : this.config.getRules()) {
            InitTask model = Platforms.create(AdapterRegistry.find(rule.getPlatformKey()));
            if (model != null) {
                model.notifyReady(new InitTask.ErrorCallback() {
                    @Override
                    public void onError(String error) {
                        synchronized (results) {
                            results.add(new RequestItem(rule.getId(), rule.getSlot(), error));
                        }
                        latch.countDown();
                    }
                });
            }
        }

        //最多等待 500 毫秒
        try {
            // The await result is ignored; whatever was collected by the timeout is used.
            latch.await(500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // On interrupt, the results gathered so far are still returned.
            e.printStackTrace();
        }

        // The copy is made under the same lock as the adds, so callbacks arriving after the
        // timeout do not change the returned list.
        synchronized (results) {
            return new ArrayList<>(results);
        }
    }

    private void startFetch() {
        // If best already matches or beats the candidate, the candidate is marked done (2) and
        // best is tried instead of fetching.
        if (this.best != null && this.best.getPriority() >= this.selected.getPriority()) {
            state = 2;
            if (this.best != null)
                acceptIfBest(this.best);
        } else {
            final LoadRequest task = new LoadRequest(selected) {
                @Override
                public void deliverResult(Report belsabex, AdError2 error) {
                    // Candidate load failed. Best is tried if one exists; otherwise the load ends
                    // only when groups are exhausted (-2) and no task is pending.
                    state = 2;
                    storeCached(PageLoader.this.selected, belsabex, error);
                    if (PageLoader.this.best != null) {
                        acceptIfBest(PageLoader.this.best);
                    } else if (activeTasks.isEmpty() && groupIndex == -2) {
                        finishOnEmpty(false);
                    }
                }

                @Override
                public void onStart(String path) {
                    activeTasks.remove(path);
                }

                @Override
                public void onComplete(ItemConfig best) {
                    // Attaches the loaded entry to the candidate before reporting, then weighs it
                    // against best.
                    state = 3;
                    selected.setEntry(best.getEntry());
                    sendResult(selected, false);
                    tryNextGroup();
                }
            };
            final String md5 = AdSettings.newFallbackId();
            // The task is registered before it runs, so acceptance checks see it as pending.
            activeTasks.put(md5, task);
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    request.params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), selected);
                    task.load(md5, request);
                }
            });
        }
    }

    private void loadGroup() {
        // retryCurrent may finish with what is already loaded, in which case no new group is
        // launched.
        if (this.cancelled) return;
        if (retryCurrent()) {
            this.phase = 12;
            this.groupIndex = -2;
            return;
        }

        // Flagged mode starts the deferred candidate fetch when loading reaches the candidate's
        // group.
        if (this.config.isFlagged() && lastGroup == groupIndex && lastGroup != -2) {
            startFetch();
        }

        // Counts are cumulative across groups, so doneCount is first brought level with
        // totalCount. For example, after 3 earlier tasks both are 3; launching 2 more makes
        // totalCount 5, and the group completes when doneCount reaches 5.
        this.doneCount = this.totalCount;
        List<ItemConfig> sources = null;
        String pool = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The bottom list has no pool id, so the default pool value is kept.
        if (this.groupIndex == -1) {
            this.phase = 12;
            sources = this.config.getBottomItems();
        } else {
            sources = this.config.getGroups().get(this.groupIndex).getItems();
            pool = this.config.getGroups().get(this.groupIndex).getPoolId() + "";
        }

        // An empty group moves on immediately, with no timeout posted.
        if (sources == null || sources.isEmpty()) {
            advanceGroup();
        } else {
            // If the group has not finished by the group timeout, message 3 advances to the next
            // group.
            handler.sendEmptyMessageDelayed(3, config.getGroupTimeout());

            for (final ItemConfig item : sources) {
                // Skips items that cannot strictly beat best or the loaded candidate. For example,
                // with best at priority 7 an item of priority 7 is skipped.
                if ((this.best != null && this.best.getPriority() >= item.getPriority()) || (state == 3 && selected.getPriority() >= item.getPriority())) {
                    continue;
                }

                item.setPoolId(pool);
                item.setGroupIndex(this.groupIndex);
                item.setGroupType((groupIndex == -1 ? ReportCodes.GroupType.BOTTOM : ReportCodes.GroupType.PRIORITY).value);
                // A pooled entry is used without a task. It is not added to totalCount and goes
                // straight to acceptance.
                CacheEntry itemCache = EntryPool.getInstance().acquire(item.getCacheKey());
                //命中本地缓存
                if (itemCache != null) {
                    itemCache.getRequest().setTitle(this.request.title);
                    item.setEntry(itemCache);
                    storeMeta(item, true);
                    tryAcceptPending(item);
                } else {
                    // Only network tasks are counted toward group completion.
                    this.totalCount++;
                    final LoadRequest task = new LoadRequest(item) {
                        @Override
                        public void deliverResult(Report belsabex, AdError2 error) {
                            storeTaskResult(item, belsabex, error);
                            onItemDone(item);
                        }

                        @Override
                        public void onStart(String path) {
                            activeTasks.remove(path);
                        }

                        @Override
                        public void onComplete(ItemConfig item_configs) {
                            storeMeta(item_configs, false);
                            tryAcceptPending(item_configs);
                            onItemDone(item_configs);
                        }
                    };
                    final String md5 = AdSettings.newTaskId();
                    activeTasks.put(md5, task);
                    TaskExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            task.reload(md5, PageLoader.this.request);
                        }
                    });
                }
            }
        }
    }

    /**
     * retry is true for the overall timeout and false when groups are exhausted. With best: a
     * loaded candidate wins ties, a pending candidate (1) is only overridden on timeout, and
     * otherwise best wins. Without best: a loaded candidate wins, a pending one fails only on
     * timeout, an unavailable one always fails, and state 0 fails only on timeout.
     */
    private void finishOnEmpty(boolean retry) {
        if (this.best != null) {
            if (state == 3) {
                if (this.best.getPriority() > this.selected.getPriority()) {
                    completeWith(this.best);
                } else {
                    finishWithCandidate(this.selected);
                }
            } else if (state == 1) {
                if (retry) {
                    completeWith(this.best);
                }
            } else {
                completeWith(this.best);
            }
        } else {
            if (state == 3) {
                finishWithCandidate(this.selected);
            } else if (state == 1) {
                if (retry) {
                    failWith(AdErrorFactory.createForKey(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            } else if (state == 2) {
                if (retry) {
                    failWith(AdErrorFactory.createForKey(StringDecoder.decode(new byte[]{}, new byte[]{})));
                } else {
                    failWith(AdErrorFactory.createForKey(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            } else {
                if (retry) {
                    failWith(AdErrorFactory.createForKey(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }
        }
    }

    /**
     * Keeps the strictly higher priority item and returns the loser's entry to EntryPool. On a tie
     * the new item is released.
     */
    private void keepBest(ItemConfig item) {
        if (best == null) {
            this.best = item;
        } else if (item.getPriority() > best.getPriority()) {
            EntryPool.getInstance().release(best.getCacheKey(), best.getEntry());
            this.best = item;
        } else {
            EntryPool.getInstance().release(item.getCacheKey(), item.getEntry());
        }
    }

    /**
     * 上报候选配置的加载结果
     */
    private void storeCached(AdConfig2 item, Report belsabex, AdError2 success) {
        // With a Report, it is filled from the page config. The message is the error's ad format,
        // or its ad key when the format is empty.
        if (belsabex != null) {
            belsabex.applyNetworkInfo(config);
            belsabex.setTitle(request.title);
            belsabex.applyConfig(item);
            belsabex.setErrorMessage(TextUtils.isEmpty(success.getAdFormat()) ? success.getAdKey() : success.getAdFormat());
            ReportManager reporter = ReportManager.getInstance();
            ReportRecord report = belsabex.getReporter();
            reporter.startReport(report);
            reporter.finishReport(report);
        } else {
            // Without a Report, a record is built from the page config and tagged with the
            // FALLBACK group type.
            ReportRecord report = new ReportRecord();
            report.setPageName(this.config.getPageName());
            report.setPolicyId(this.config.getPolicyId());
            report.setBucket(this.config.getBucket());
            report.setConfigId(this.config.getId());
            report.setSourceConfigId(this.config.getId());
            report.setSource(this.config.getSource());

            report.setTitle(this.request.title);
            report.setPriority(item.getPriority());
            report.setUnitId(item.getUnitId());
            report.setGroupType(ReportCodes.GroupType.FALLBACK.value);
            report.setMessage(success.getAdFormat());
            ReportManager reporter = ReportManager.getInstance();
            reporter.startReport(report);
            reporter.finishReport(report);
        }
    }

    /**
     * config may be null when the page config itself failed to load, so its fields are copied only
     * when present.
     */
    private void logFailure(AdError2 error) {
        ReportRecord report = new ReportRecord();
        report.setTitle(this.request.title);
        report.setPageName(this.pageName);
        report.setMessage(error.getAdKey());
        if (this.config != null) {
            report.setPolicyId(this.config.getPolicyId());
            report.setBucket(this.config.getBucket());
            report.setConfigId(this.config.getId());
            report.setSourceConfigId(this.config.getId());
            report.setSource(this.config.getSource());
        }
        ReportManager.getInstance().finishReport(report);
    }

    /**
     * 上报组内单项的加载结果
     */
    private void storeTaskResult(ItemConfig item, Report result, AdError2 success) {
        // Same two reporting branches as storeCached, for a group item; the fallback record takes
        // its group type and provider from the item.
        if (result != null) {
            result.applyNetworkInfo(config);
            result.setTitle(request.title);
            result.applyItemConfig(item);
            result.setErrorMessage(success.getAdFormat());
            ReportManager reporter = ReportManager.getInstance();
            ReportRecord report = result.getReporter();
            reporter.startReport(report);
            reporter.finishReport(report);
        } else {
            ReportRecord report = new ReportRecord();
            report.setPageName(this.config.getPageName());
            report.setPolicyId(this.config.getPolicyId());
            report.setBucket(this.config.getBucket());
            report.setConfigId(this.config.getId());
            report.setSourceConfigId(this.config.getId());
            report.setSource(this.config.getSource());

            report.setTitle(this.request.title);
            report.setProvider(item.getPlatformId());
            report.setPriority(item.getPriority());
            report.setUnitId(item.getUnitId());
            report.setGroupType(item.getGroupType());
            report.setMessage(success.getAdFormat());
            ReportManager reporter = ReportManager.getInstance();
            reporter.startReport(report);
            reporter.finishReport(report);
        }
    }

    /**
     * isSelected true means the entry came from EntryPool rather than the network.
     */
    private void storeMeta(ItemConfig item, boolean isSelected) {
        Report result = item.getEntry().getRequest();
        result.recordEvent((isSelected ? ReportCodes.LoadType.CACHE : ReportCodes.LoadType.NETWORK).value);//缓存/正常加载
        result.applyNetworkInfo(config);
        result.setTitle(request.title);
        result.applyItemConfig(item);
        result.setErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
        result.setCode((this.cancelled ? ReportCodes.Stage.FINISHED : ReportCodes.Stage.RUNNING).value);
        ReportManager reporter = ReportManager.getInstance();
        ReportRecord report = result.getReporter();
        reporter.startReport(report);
        reporter.finishReport(report);
    }

    //消息 0:总超时 1:候选配置同步超时 2:直接加载兜底组 3:组超时 4:加载候选配置
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so all timeout handling happens on the main thread.
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // A timeout that fires after a result was delivered is ignored.
                    if (cancelled) {
                        return;
                    }
                    // Overall timeout: finish with whatever is loaded, with retry set to true.
                    finishOnEmpty(true);
                    break;
                case 1:
                    // Candidate sync timed out. Flagged mode stops waiting and starts the groups,
                    // leaving the candidate state unchanged.
                    if (config.isFlagged() && phase == 10) {
                        startLoading();
                    }
                    break;
                case 2:
                    // Jumps straight to the bottom list, dropping the current group's timeout.
                    handler.removeMessages(3);
                    groupIndex = -1;
                    loadGroup();
                    break;
                case 3:
                    if (cancelled) {
                        return;
                    }
                    // Group timeout: move to the next group even though some tasks may still be
                    // pending.
                    advanceGroup();
                    break;
                case 4:
                    PageLoader.this.startFetch();
                    break;
            }
        }
    };

}
