/*
 * Loads and shows a list page by page in an AdapterView. tryShowNextPage appends a page already
 * held or, when none is held, has loadNextPage send a request with the page number in its JSON
 * params. onEnd posts the response to NextPageResponseTask on the activity handler, and onError
 * reports failure through the abstract hooks. showNextPage appends the items, advances pageNum,
 * decides whether this was the last page and refreshes the adapter, creating and binding it with
 * scroll, touch or selection listeners the first time. A loading flag under the instance lock
 * keeps one request in flight, and each change to it posts FooterVisibilityRunnable.
 */
package com.jd.lib.jshop.jshop;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ListView;

import com.weltetia.app.util.image.JDPauseOnScrollListener;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.frame.IDestroyListener;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.AddressUtil;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply parseResponse, onLoadError and onLoadingChanged, and they override
 * createAdapter to get an adapter at all, since here it returns null. In secondary mode a parallel
 * pair of lists and a second adapter replace the primary ones.
 */
public abstract class NextPageLoader2 implements IDestroyListener, HttpGroup.OnAllListener {
    public String host;
    private IMyActivity activity;
    MySimpleAdapter adapter;
    /**
     * Items held for the next page but not yet shown; showNextPage sets this back to null once
     * they have been appended.
     */
    ArrayList<?> nextItemList = null;
    protected AdapterView adapterView;
    /**
     * Every item shown so far, in page order; this is the list handed to createAdapter for the
     * primary adapter.
     */
    protected ArrayList<Object> showItemList = new ArrayList<>();
    /**
     * The secondary adapter and its two lists take the place of adapter, nextItemList and
     * showItemList while isSecondaryMode is true.
     */
    MySimpleAdapter secondAdapter;
    ArrayList<?> secondNextItemList = null;
    protected ArrayList<Object> secondShowItemList = new ArrayList<>();
    public boolean useFadeEffect = true;
    HashMap<Integer, Boolean> loadedPages = new HashMap<>();
    private Handler handler;
    public boolean lastPage = false;
    /**
     * Decides whether the next request uses the fade effect; loadNextPage clears it after each
     * request and showPageOne sets it again.
     */
    private boolean firstLoad = true;
    protected HttpGroup httpGroup;
    private Map<String, Object> extraParams;
    View footerView;
    protected String functionId;
    protected JSONObject requestParams;
    /**
     * Both constructors set this; tryShowNextPage sends a request only while it is true.
     */
    private boolean preloading;
    protected boolean pagingEnabled = true;
    public String pageParam = "page";
    protected String pageSizeParam = "pageSize";
    public boolean secondaryActive = false;
    /**
     * Count of pages shown so far; loadNextPage requests pageNum + 1, and showNextPage increments
     * it when that page is appended.
     */
    public Integer pageNum = Integer.valueOf(0);
    /**
     * Consulted only for the newWareList function, where reaching it marks the last page.
     */
    public Integer maxPage = Integer.valueOf(0);
    boolean isWifi = NetUtils.isWifi();
    private boolean empty;
    /**
     * Guarded by the instance lock; true from loadNextPage until onEnd or onError.
     */
    private boolean loading = false;
    boolean pageShown = false;
    private boolean secondaryEnabled = false;
    /**
     * Page number of the most recent request, used only to log when a new request does not go past
     * it.
     */
    int lastRequestedPage = -1;
    /**
     * Set by applyLoadedShow and read and cleared once by canShowNextPage.
     */
    boolean loadedShowPending = false;
    boolean pendingReset = false;
    /**
     * While true, refreshFooter only records footerPending instead of touching the footer.
     */
    boolean footerBlocked = false;
    boolean footerPending;
    boolean destroyed;
    /**
     * Adapter position at the middle of the visible rows, updated on every scroll.
     */
    private int centerPosition;
    private boolean alwaysFirstLoad = false;
    public boolean notifyUser = false;
    public boolean localCache = false;
    final Boolean alwaysTrue = new Boolean(true);
    PagingScrollListener scrollListener;
    /**
     * Items per page: 10 by default and 20 after setLargePageSize. A page with fewer items than
     * this ends paging.
     */
    protected Integer pageSize = 10;

    protected abstract void onLoadError();

    protected abstract void onLoadingChanged(boolean z);

    protected abstract ArrayList<?> parseResponse(HttpResponse httpResponse);

    /**
     * Package-level entry point to the private showNextPage.
     */
    static void showNextPage(NextPageLoader2 loader, ArrayList list) {
        loader.showNextPage(list);
    }

    /**
     * Clears footerBlocked; the return value is always false and carries no state.
     */
    static boolean clearPending(NextPageLoader2 loader) {
        loader.footerBlocked = false;
        return false;
    }

    /**
     * Clears footerPending; the return value is always false.
     */
    static boolean syncFooter(NextPageLoader2 loader) {
        loader.footerPending = false;
        return false;
    }

    /**
     * Marks pageShown; the return value is always true.
     */
    static boolean prepareNextPage(NextPageLoader2 loader) {
        loader.pageShown = true;
        return true;
    }

    // Consumes the pending "loaded show" flag, returning whether it was set.
    static boolean canShowNextPage(NextPageLoader2 loader) {
        boolean shown = false;
        if (loader.loadedShowPending) {
            loader.loadedShowPending = false;
            shown = true;
        }
        return shown;
    }

    /**
     * Synchronized so the empty flag is written under the same lock as loading.
     */
    private synchronized void setEmpty(boolean empty) {
        this.empty = empty;
    }

    /**
     * Keeps the last scroll position so checkReachBottom can tell whether the end of the list is
     * visible. Subclasses, such as the PageLoadCallback created in bindAdapter, supply the four
     * hooks.
     */
    abstract class PagingScrollListener extends ScrollDelegate {
        private int firstVisibleItem;
        private int totalItemCount;
        private int visibleItemCount;

        public abstract void onReachBottom();

        public abstract void onScrollFling();

        public abstract void onScrollIdle();

        public abstract void onScrollTouch();

        /**
         * The byte argument only selects the constructor chain; its value is ignored.
         */
        private PagingScrollListener() {
            super((byte) 0);
        }

        PagingScrollListener(byte b) {
            this();
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            this.firstVisibleItem = firstVisibleItem;
            this.visibleItemCount = visibleItemCount;
            this.totalItemCount = totalItemCount;
            // For example, first visible 10 with 5 visible rows gives a center of 12, since
            // integer division rounds down.
            NextPageLoader2.this.centerPosition = (visibleItemCount / 2) + firstVisibleItem;
            if (absListView.getAdapter() != null && absListView.getAdapter().getCount() > 0) {
                View childAt = absListView.getChildAt(0);
                if (childAt != null) {
                    childAt.getTop();
                }
                if (childAt != null) {
                    childAt.getBottom();
                }
                if (childAt != null) {
                    childAt.getLeft();
                }
                if (childAt != null) {
                    childAt.getRight();
                }
                absListView.getFirstVisiblePosition();
            }
            super.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        /**
         * Each state runs its hook first; the base class then forwards the state to
         * onListScrollStateChanged.
         */
        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {
            switch (i) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    onScrollIdle();
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    onScrollTouch();
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    onScrollFling();
                    break;
            }
            super.onScrollStateChanged(absListView, i);
        }

        /**
         * Matches when the last visible row is the last item, for example first 15 plus visible 5
         * equals total 20. A short list whose items are all visible matches too.
         */
        public final void checkReachBottom() {
            if (this.firstVisibleItem + this.visibleItemCount == this.totalItemCount) {
                onReachBottom();
            }
        }
    }

    /**
     * Base scroll listener that forwards both callbacks to the loader's overridable onListScrolled
     * and onListScrollStateChanged, which do nothing here.
     */
    private class ScrollDelegate implements AbsListView.OnScrollListener {
        private ScrollDelegate() {
        }

        ScrollDelegate(byte b) {
            this();
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            NextPageLoader2.this.onListScrolled(absListView, firstVisibleItem, visibleItemCount);
        }

        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {
            NextPageLoader2.this.onListScrollStateChanged(absListView, i);
        }
    }

    /**
     * Registers this loader with the activity so its onDestroy runs when the activity is
     * destroyed. It also takes the activity handler, which is used to post response and check
     * tasks.
     */
    private NextPageLoader2(IMyActivity myActivity, HttpGroup httpGroup, AdapterView adapterView, View view, String functionId) {
        this.activity = myActivity;
        this.handler = myActivity.getHandler();
        myActivity.addDestroyListener(this);
        this.httpGroup = httpGroup;
        this.adapterView = adapterView;
        this.footerView = view;
        this.functionId = functionId;
        this.preloading = true;
    }

    /**
     * params becomes the request body, and loadNextPage writes the page fields into this same
     * object, so the caller's object is changed in place.
     */
    public NextPageLoader2(IMyActivity myActivity, HttpGroup httpGroup, AdapterView adapterView, View view, String functionId, JSONObject params) {
        this(myActivity, httpGroup, adapterView, view, functionId);
        this.requestParams = params;
        this.preloading = true;
    }

    @SuppressWarnings("unchecked")
    public final void showPageOne() {
        if (Log.D) {
            Log.d("JShopPromotionNextPageLoader", "showPageOne() -->> ");
        }
        this.loadedPages.clear();
        if (this.secondAdapter == null) {
            Log.d("alexkim", "this.firstLoad = true");
            firstLoad = true;
        } else {
            Log.d("alexkim", "this.firstLoad = false");
            firstLoad = false;
        }
        if (this.alwaysFirstLoad) {
            firstLoad = true;
        }
        // The pending-show flag is set before the attempt, so canShowNextPage can consume it once a
        // page arrives.
        applyLoadedShow();
        tryShowNextPage();
    }


    /**
     * Raises loadedShowPending, which canShowNextPage reports and clears.
     */
    private void applyLoadedShow() {
        Log.d("alexkim", "applyLoadedShow");
        this.loadedShowPending = true;
    }


    protected ArrayList<?> parseItemList(HttpResponse httpResponse) {
        return null;
    }

    /**
     * The flag is written under the lock, and the footer change is posted through the activity.
     * After onDestroy the activity is null, so nothing is posted.
     */
    private void setLoading(boolean loading) {
        synchronized (this) {
            this.loading = loading;
        }
        if (this.activity != null) {
            this.activity.post(new FooterVisibilityRunnable(this, loading));
        }
    }


    protected MySimpleAdapter createAdapter(ArrayList<?> arrayList) {
        return null;
    }

    @SuppressWarnings("unchecked")
    private void showNextPage(ArrayList<?> arrayList) {
        if (Log.D) {
            Log.d("JShopPromotionNextPageLoader", "showNextPage() -->> ");
        }

            // secondaryActive is already part of isSecondaryMode, so this branch is taken exactly
            // when secondary mode is on.
            if (this.secondaryActive && isSecondaryMode()) {
                Log.d("alexkim", "secondNextItemList = null");
                this.secondNextItemList = null;
                Log.d("alexkim", "secondDataStrucShowItemList.addAll(itemList)");
                this.secondShowItemList.addAll(arrayList);
            } else {
                // Clearing the held list makes the next tryShowNextPage send a request instead of
                // adding these items again.
                this.nextItemList = null;
                this.showItemList.addAll(arrayList);
            }
            this.pageNum = Integer.valueOf(this.pageNum.intValue() + 1);
            Log.d("alexkim", "pageNum++=" + this.pageNum);
            if (Log.D) {
                System.out.println("showItemList size = " + this.showItemList.size());
            }
            if (this.showItemList.size() <= 0 && (this.adapterView instanceof ListView)) {
                this.adapterView.getAdapter();
            }
            int size = arrayList == null ? 0 : arrayList.size();
            // A page is the last when it holds fewer than pageSize items (counted double in
            // secondary mode), when paging is off, or, for newWareList, when pageNum reaches
            // maxPage. For example, with pageSize 10 a page of 7 items ends paging, while 6 items
            // in secondary mode count as 12 and do not.
            boolean z = (isSecondaryMode() ? size * 2 : size) < this.pageSize.intValue() || !this.pagingEnabled || ("newWareList".equals(this.functionId) && this.pageNum.intValue() >= this.maxPage.intValue());
            if (z) {
                Log.d("alexkim", "judgeIsLastPage(itemList)==true");
                this.lastPage = true;
            }

            Log.d("alexkim", "call tryDoAdapter");
            refreshAdapter();
            // After 100 ms NextPageCheckRunnable asks for another page if every loaded item
            // already fits on screen, since no scroll would trigger one otherwise.
            this.handler.postDelayed(new NextPageCheckRunnable(this), 100);


    }

    /**
     * On first use it creates the adapter over the active list and binds it to the view; later
     * calls only notify the existing adapter of the appended items.
     */
    final void refreshAdapter() {

            if (isSecondaryMode()) {
                if (this.secondAdapter == null) {
                    Log.d("alexkim", "secondCreateAdapte");
                    this.secondAdapter = createAdapter(this.secondShowItemList);
                    bindAdapter();
                } else {
                    Log.d("alexkim", "secondAdapter.notifyDataSetChanged()");
                    this.secondAdapter.notifyDataSetChanged();
                }
            } else if (this.adapter == null) {
                this.adapter = createAdapter(this.showItemList);
                bindAdapter();
            } else {
                this.adapter.notifyDataSetChanged();

            }

    }

    @SuppressWarnings("deprecation")
    private void bindAdapter() {
        this.scrollListener = new PageLoadCallback(this);
        this.adapterView.setOnTouchListener(new TouchReleaseListener(this));
        // For a ListView, the adapter's getHeaderViewListAdapter result is set whenever the
        // primary adapter exists, and the paging scroll listener is wrapped in
        // JDPauseOnScrollListener.
        if (this.adapterView instanceof ListView) {
            if (this.adapter != null) {
                if (isSecondaryMode()) {
                    this.adapterView.setAdapter(this.secondAdapter.getHeaderViewListAdapter());
                } else {
                    this.adapterView.setAdapter(this.adapter.getHeaderViewListAdapter());
                }
            } else if (isSecondaryMode()) {
                this.adapterView.setAdapter(this.secondAdapter);
            } else {
                this.adapterView.setAdapter(this.adapter);
            }
            ((ListView) this.adapterView).setOnScrollListener(new JDPauseOnScrollListener(true, true, this.scrollListener));
        } else if (adapterView instanceof GridView) {
            this.adapterView.setAdapter(isSecondaryMode() ? this.secondAdapter : adapter);

            ((GridView) this.adapterView).setOnScrollListener(this.scrollListener);
        } else if (adapterView instanceof Gallery) {
            this.adapterView.setAdapter(isSecondaryMode() ? this.secondAdapter : adapter);
            this.adapterView.setOnItemSelectedListener(new ItemSelectedListener());
            this.adapterView.setOnTouchListener(new NoOpTouchListener(this));
        } else {
            this.adapterView.setAdapter(this.adapter);
        }
    }

    /**
     * Sends the request for page pageNum + 1 unless one is already in flight. The loading flag,
     * set here and cleared by onEnd or onError, is what blocks a second request.
     */
    private synchronized void loadNextPage() {
        if (Log.D) {
            Log.d("JShopPromotionNextPageLoader", "loadNextPage() -->> isLoading = " + this.loading);
        }
        if (!this.loading) {
            setLoading(true);
            // pageNum is raised only while the request fields are written and is lowered again
            // after the try block, so it keeps counting shown pages; showNextPage makes the
            // lasting increment.
            this.pageNum = Integer.valueOf(this.pageNum.intValue() + 1);
            try {
                // newWareList sends page and size as numbers, plus longitude and latitude when an
                // address is known; every other function sends them as strings.
                if ("newWareList".equals(this.functionId)) {
                    getRequestParams().put(this.pageParam, this.pageNum);
                    getRequestParams().put(this.pageSizeParam, this.pageSize);
                    AddressGlobal addressGlobal = AddressUtil.getAddressGlobal();
                    if (addressGlobal != null) {
                        getRequestParams().put("lng", addressGlobal.getLongitude());
                        getRequestParams().put("lat", addressGlobal.getLatitude());
                    }
                } else {
                    getRequestParams().put(this.pageParam, new StringBuilder().append(this.pageNum).toString());
                    getRequestParams().put(this.pageSizeParam, new StringBuilder().append(this.pageSize).toString());
                }
                if (this.lastRequestedPage >= this.pageNum.intValue()) {
                    Log.i("JShopPromotionNextPageLoader", "something wrong...");
                }
                this.lastRequestedPage = this.pageNum.intValue();
            } catch (JSONException e) {
                if (Log.V) {
                    Log.v("NextPageLoader", "JSONException -->> ", e);
                }
            }
            this.pageNum = Integer.valueOf(this.pageNum.intValue() - 1);
            HttpSetting httpSetting = new HttpSetting();
            httpSetting.setFunctionId(this.functionId);
            httpSetting.setJsonParams(getRequestParams());
            httpSetting.setUseFastJsonParser(true);
            httpSetting.setListener(this);
            // With localCache on, the request uses the HTTP layer's local file cache with a cache
            // time of 10000.
            if (this.localCache) {
                httpSetting.setLocalFileCache(true);
                httpSetting.setLocalFileCacheTime(10000L);
            }
            if (!TextUtils.isEmpty(this.host)) {
                httpSetting.setHost(this.host);
            }
            Map<String, Object> extraParams2 = getExtraParams();
            // The extra params map carries the same requested page number, for example 3 when two
            // pages have been shown.
            extraParams2.put(this.pageParam, Integer.valueOf(this.pageNum.intValue() + 1));
            httpSetting.setMoreParams(extraParams2);
            httpSetting.setNotifyUser(this.notifyUser);
            // Only the first request after construction or showPageOne uses the fade effect.
            // Every later request clears firstLoad.
            if (firstLoad && this.useFadeEffect) {
                httpSetting.setEffect(1);
            } else {
                httpSetting.setEffect(0);
            }
            Log.d("alexkim", "firstLoad = false");
            firstLoad = false;
            if (this.httpGroup != null) {
                this.httpGroup.add(httpSetting);
            }

        }
    }


    /**
     * Shows the page held in nextItemList (or secondNextItemList in secondary mode). When none is
     * held, it marks a pending show and requests a page if preloading is set. After the last page
     * it does nothing.
     */
    final synchronized void tryShowNextPage() {
        this.pageShown = true;
        if (Log.D) {
            Log.d("JShopPromotionNextPageLoader", "tryShowNextPage() -->> ");
        }
        // lastPage stays true until clearData, so no further pages are shown or requested.
        if (this.lastPage) {
            if (Log.D) {
                Log.v("JShopPromotionNextPageLoader", "loadedLast Page " + this.lastPage);
            }

        } else if (isSecondaryMode()) {
            if (this.secondNextItemList == null || this.secondNextItemList.size() == 0) {
                Log.d("alexkim", "secondNextItemList == null || secondNextItemList.size() == 0");
                applyLoadedShow();
                if (Log.V) {
                    Log.v("JShopPromotionNextPageLoader", "isPreloading = " + this.preloading);
                }
                if (this.preloading) {
                    Log.d("alexkim", "isPreloading=true loadNextPage-->");
                    loadNextPage();
                }

            } else {
                Log.d("alexkim", "secondNextItemList == null || secondNextItemList.size() == 0 ---> else");
                Log.d("alexkim", "call showNextPage");
                showNextPage(this.secondNextItemList);
            }
        } else if (this.nextItemList == null || this.nextItemList.size() == 0) {
            if (Log.D) {
                Log.v("JShopPromotionNextPageLoader", "nextItemList == null isPreloading " + this.preloading);
            }
            applyLoadedShow();
            if (Log.V) {
                Log.v("JShopPromotionNextPageLoader", "isPreloading = " + this.preloading);
            }
            if (this.preloading) {
                loadNextPage();
            }

        } else {
            if (Log.D) {
                Log.d("JShopPromotionNextPageLoader", "tryShowNextPage() -->> showNextPage(nextItemList)");
            }
            showNextPage(this.nextItemList);
        }
    }

    /**
     * Deferred while footerBlocked is set. Otherwise, once a secondary adapter exists, it removes
     * the footer from that adapter when its list is empty and then refreshes it.
     */
    public final void refreshFooter() {
        if (this.footerBlocked) {
            this.footerPending = true;
        } else if (this.secondAdapter != null) {
            try {
                // The condition holds only for a non-null, empty list; failures during removal are
                // printed only when error logging is on.
                if (!(this.secondShowItemList == null || this.secondShowItemList.size() > 0)) {
                    this.secondAdapter.removeFooterView(this.footerView);
                }
            } catch (Throwable th) {
                if (Log.E) {
                    th.printStackTrace();
                }
            }
            this.secondAdapter.notifyDataSetChanged();
        }
    }

    protected void onListScrolled(AbsListView absListView, int i, int i2) {
    }

    protected void onListScrollStateChanged(AbsListView absListView, int i) {
    }

    public final void setLargePageSize() {
        this.pageSize = Integer.valueOf(20);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        setLoading(false);
        setEmpty(false);
        this.handler.post(new NextPageResponseTask(this, httpResponse));
    }

    @Override
    public void onProgress(int i, int i2) {
    }

    @Override
    public void onError(HttpError httpError) {
        // Errors are ignored after onDestroy. Otherwise the empty flag records whether nothing has
        // been shown yet, loading is cleared, and the subclass is told through
        // onLoadingChanged(false) and onLoadError.
        if (!this.destroyed) {
            if (this.showItemList == null || this.showItemList.size() <= 0) {
                setEmpty(true);
            } else {
                setEmpty(false);
            }
            setLoading(false);


            onLoadingChanged(false);
            onLoadError();
        }
    }

    /**
     * Resets paging: both item lists and the held pages are emptied, and lastPage and pageNum go
     * back to false and 0. Both adapters are cleaned and dropped, so the next refreshAdapter
     * creates and binds new ones.
     */
    public final void clearData() {
        if (Log.D) {
            Log.d("JShopPromotionNextPageLoader", "clearData() -->> ");
        }
        loadedPages.clear();

        this.showItemList.clear();
        if (this.nextItemList != null && this.nextItemList.size() > 0) {
            this.nextItemList.clear();
        }
        this.secondShowItemList.clear();
        if (this.secondNextItemList != null && this.secondNextItemList.size() > 0) {
            this.secondNextItemList.clear();
        }
        if (this.lastPage) {
            this.lastPage = false;
        }

        try {
            if (this.adapter != null) {
                this.adapter.getAdapterHelper().clean();
            }
            if (this.secondAdapter != null) {
                this.secondAdapter.getAdapterHelper().clean();
            }
        } catch (Exception e) {

        }
        this.adapter = null;

        this.secondAdapter = null;


        this.pageNum = Integer.valueOf(0);
        setLoading(false);
    }


    /**
     * Created on first use, so a loader built without params still gets a body for the page
     * fields.
     */
    private JSONObject getRequestParams() {
        if (this.requestParams == null) {
            this.requestParams = new JSONObject();
        }
        return this.requestParams;
    }

    /**
     * Drops the references to the activity, views, primary adapter, lists, network group and
     * params. The destroyed flag makes onError and ItemSelectedListener stop acting.
     */
    public void onDestroy() {
        this.destroyed = true;
        this.activity = null;
        this.adapterView = null;
        this.adapter = null;
        this.footerView = null;


        this.showItemList = null;
        this.nextItemList = null;
        this.secondShowItemList = null;
        this.secondNextItemList = null;

        this.httpGroup = null;
        this.activity = null;
        this.requestParams = null;
    }

    /**
     * True only after enableSecondaryMode has been called and while secondaryActive is set; the
     * public flag then switches between the two list sets.
     */
    public final boolean isSecondaryMode() {
        return this.secondaryEnabled && this.secondaryActive;
    }

    /**
     * Dropping both adapters makes the next refreshAdapter build and bind a fresh one over
     * whichever list set is active.
     */
    public final void enableSecondaryMode() {
        this.secondaryEnabled = true;
        this.adapter = null;
        this.secondAdapter = null;
    }

    /**
     * Created lazily and reused; loadNextPage writes the requested page number into it before each
     * request.
     */
    public final Map<String, Object> getExtraParams() {
        if (this.extraParams == null) {
            this.extraParams = new HashMap<>();
        }
        return this.extraParams;
    }

    /**
     * Used for Gallery views. Selecting the last loaded item, for example index 19 of 20, asks for
     * the next page unless the last page was already reached or the loader has been destroyed.
     */
    final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public final void onNothingSelected(AdapterView<?> adapterView) {
        }

        ItemSelectedListener() {
        }

        @Override
        public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
            if (!NextPageLoader2.this.destroyed && NextPageLoader2.this.showItemList.size() - 1 == i && !NextPageLoader2.this.lastPage) {
                NextPageLoader2.this.tryShowNextPage();
            }
        }
    }
}
