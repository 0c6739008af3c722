package com.jd.lib.jshop.jshop;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.weltetia.common.frame.IDestroyListener;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for a list paged by page number. Each page of functionId is asked for with the page number
 * under pageKey, parsed by the subclass on the network thread (parseResponse) and appended to items
 * on the main thread; the adapter comes from createAdapter. The loading view shows as the list's
 * footer while a page loads. The next page is asked for when the user scrolls (or taps) the list to
 * its end, or when the shown items do not fill the list. The last page is the one that reaches the
 * total the subclass sets (setTotalPage), or an empty one. A failed page calls showError.
 */
public abstract class SearchWordController implements HttpGroup.OnAllListener, IDestroyListener {
    private final IMyActivity activity;
    private final HttpGroup httpGroup = new HttpGroup();
    private final String functionId;
    private final JSONObject params;
    private String host;
    /** The request parameter (and more-params key of the answer) that carries the page number. */
    final String pageKey = "page";
    AdapterView listView;
    /** The loading view, shown as the list's footer while a page loads. */
    View footerView;
    /** The list the footer is on; null while it is on none. */
    ListView footerListView;
    MySimpleAdapter adapter;
    final ArrayList<Object> items = new ArrayList<>();
    SearchWordCallback callback;
    /** Told of every touch on the list before the paging logic, when set. */
    View.OnTouchListener touchListener;
    /** A finger is on the list. */
    boolean touchDown;
    /** The list has moved (dragged or flung) since it was last at rest. */
    boolean moved;
    boolean destroyed;
    /** A page request is out. */
    boolean loading;
    /** A page has been asked for and not yet shown; resetPage drops it. */
    boolean pending;
    /** Items were added that the adapter has not shown yet. */
    boolean dataChanged;
    /** For each page number shown, the mark current when it was shown. */
    final HashMap<Integer, Object> pageMarks = new HashMap<>();
    /** Replaced by resetPage, so that the pages after it count as new. */
    Object currentMark = new Object();
    private int pageNum;
    private int totalPage;
    private boolean lastPage;

    /**
     * The empty tip is the page's own to show (the list shows nothing when it has no items).
     */
    public SearchWordController(IMyActivity activity, AdapterView listView, View loadingView, String functionId,
                                JSONObject params, String emptyTip) {
        this.activity = activity;
        this.listView = listView;
        this.footerView = loadingView;
        this.functionId = functionId;
        this.params = params == null ? new JSONObject() : params;
        activity.addDestroyListener(this);
    }

    /** The items of one page of the answer; null when the answer can't be read. Runs off the main thread. */
    protected abstract ArrayList<?> parseResponse(HttpResponse httpResponse);

    protected abstract MySimpleAdapter createAdapter(ArrayList<?> list);

    /** A page could not be got or read. */
    protected abstract void showError();

    /** The list scrolled; position is its first visible item. */
    protected void onListScroll(AbsListView view, int position) {
    }

    protected void onScrollStateChanged(int scrollState) {
    }

    public void setHost(String host) {
        this.host = host;
    }

    /** The number of pages shown. */
    protected final int getPageNum() {
        return pageNum;
    }

    /** The number of pages there are; the page that reaches it is the last. */
    protected final void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public final boolean isLoading() {
        return loading;
    }

    /** Back to before page 1: an answer still awaited is dropped. */
    public final void resetPage() {
        pageNum = 0;
        totalPage = 0;
        lastPage = false;
        loading = false;
        pending = false;
        synchronized (pageMarks) {
            currentMark = new Object();
            pageMarks.clear();
        }
    }

    /** Empties the list and listens to its touches and scrolling. */
    public final void initList() {
        items.clear();
        adapter = null;
        dataChanged = false;
        if (listView instanceof ListView && footerView != null) {
            ((ListView) listView).removeFooterView(footerView);
        }
        footerListView = null;
        callback = new SearchWordLoadCallback(this);
        if (listView instanceof AbsListView) {
            listView.setOnTouchListener(new LoaderTouchListener(this, callback));
            ((AbsListView) listView).setOnScrollListener(callback);
        } else if (listView != null) {
            listView.setOnTouchListener(new NoopTouchListener(this));
        }
    }

    /** Asks for the first page. */
    public final void startLoad() {
        loadNextPage();
    }

    /** Asks for the page after those shown, unless one is loading or the last has come. */
    final void loadNextPage() {
        if (destroyed || loading || lastPage) {
            return;
        }
        loading = true;
        callback.markPending();
        if (footerView != null && footerListView == null && listView instanceof ListView) {
            footerListView = (ListView) listView;
            footerListView.addFooterView(footerView);
        }
        int page = pageNum + 1;
        try {
            params.put(pageKey, page);
        } catch (JSONException e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
        HashMap<String, Object> moreParams = new HashMap<>();
        moreParams.put(pageKey, page);
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId(functionId);
        setting.setHost(host);
        setting.setJsonParams(params);
        setting.setMoreParams(moreParams);
        setting.setUseFastJsonParser(true);
        setting.setNotifyUser(false);
        // Only page 1 shows the request's progress effect.
        setting.setEffect(page == 1 ? 1 : 0);
        setting.setListener(this);
        httpGroup.add(setting);
    }

    /** Makes the adapter for the items the first time, and sets it on the list. */
    final void refreshData() {
        dataChanged = false;
        if (adapter == null && listView != null) {
            adapter = createAdapter(items);
            listView.setAdapter(adapter);
        }
    }

    /** The items do not fill the list: the next page, if any, is asked for. */
    final void applyPendingShow() {
        if (!destroyed && !loading && !lastPage) {
            loadNextPage();
        }
    }

    /** No page came (a failed request or an unreadable answer). */
    final void showEmptyState() {
        loading = false;
        pending = false;
        new RemoveFooterTask(this).run();
        showError();
    }

    /** A page is shown only while it is awaited (resetPage drops one asked for before it). */
    static boolean isReadyToShow(SearchWordController controller) {
        return controller.pending && !controller.destroyed;
    }

    static void showNextPage(SearchWordController controller, ArrayList<?> list) {
        controller.items.addAll(list);
        controller.pageNum++;
        if (list.isEmpty() || (controller.totalPage > 0 && controller.pageNum >= controller.totalPage)) {
            controller.lastPage = true;
        }
        controller.dataChanged = true;
        controller.callback.onFinish();
    }

    /** The footer is off the list. */
    static void resetFooter(SearchWordController controller) {
        controller.footerListView = null;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int max, int progress) {
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        if (destroyed) {
            return;
        }
        ArrayList<?> list = null;
        try {
            list = parseResponse(httpResponse);
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
        activity.post(new ShowNextPageTask(this, list, httpResponse));
    }

    @Override
    public void onError(HttpError httpError) {
        if (!destroyed) {
            activity.post(new ShowNextPageTask(this, null, null));
        }
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        httpGroup.onDestroy();
    }

    /**
     * Follows the list: its scrolling (told on to onListScroll and onScrollStateChanged) and whether
     * its end is on screen. Reaching the end by moving the list, or tapping the list at its end, asks
     * for the next page (onRefresh).
     */
    public abstract class SearchWordCallback implements AbsListView.OnScrollListener {
        private boolean atEnd;

        /** The next page is wanted. */
        public abstract void onRefresh();

        /** A page has been asked for. */
        public abstract void markPending();

        /** A page has been added to the items. */
        public abstract void onFinish();

        /**
         * After a page: the loading footer goes, and a little later, once the list is laid out,
         * the next page is asked for if the items do not fill it.
         */
        public final void complete() {
            activity.post(new RemoveFooterTask(SearchWordController.this));
            if (!lastPage) {
                activity.post(new PendingShowTask(SearchWordController.this), 100);
            }
        }

        /** A touch that did not move the list. */
        public final void onTap() {
            touchDown = false;
            if (atEnd) {
                onRefresh();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            atEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
            onListScroll(view, firstVisibleItem);
            if (atEnd && moved) {
                onRefresh();
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == SCROLL_STATE_IDLE) {
                touchDown = false;
                moved = false;
            } else {
                moved = true;
            }
            SearchWordController.this.onScrollStateChanged(scrollState);
        }
    }
}
