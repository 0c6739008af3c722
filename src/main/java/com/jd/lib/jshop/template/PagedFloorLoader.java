/*
 * Loads a shop's product rows page by page and feeds them, together with the shop floors, to a
 * HomeFloorsAdapter on an AdapterView. bindData supplies the row list, the floor list and the
 * adapter; showFirstPage resets paging and starts the first request. loadNextPage sends a request
 * through HttpGroup, and onEnd posts a PageResultTask to the activity handler, which pairs
 * products into rows and either shows them or leaves them in nextItems. showNextPage appends rows,
 * pauses when the server reports no next page, and posts a ChildCountCheckTask that fetches more
 * while the rows do not fill the screen. The flags loading, paused and resetPending are shared
 * with those tasks and gate each step.
 */
package com.jd.lib.jshop.template;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jd.lib.jshop.mvp.bean.PageInfo;
import com.jd.lib.jshop.template.react.ShopReactInstance;
import com.jd.lib.jshop.template.ui.FloorViewFactory;
import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItem;
import com.jd.lib.jshopcore.jshop.utils.ViewResultCallback;
import com.weltetia.common.frame.IDestroyListener;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.http.MultiRequestTokenHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpRequest;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public abstract class PagedFloorLoader implements IDestroyListener, HttpGroup.OnAllListener {
    /**
     * Sent as the function id of every page request.
     */
    protected String functionId = "search";
    /**
     * Gates whether tryShowNextPage sends a request when no rows are waiting.
     */
    private boolean autoLoad = true;
    /**
     * This is 0 before any request. loadNextPage increments it before sending, so the first
     * request carries 1 and "pageNumber == 1" means first page.
     */
    protected Integer pageNumber = 0;
    /**
     * Copied from the server's page info by PageResultTask.
     */
    protected Integer pageCount = 0;
    /**
     * JSON keys under which loadNextPage puts the page index and the page size.
     */
    protected String pageIndexKey = "pageIdx";
    protected String pageSizeKey = "pageSize";
    /**
     * Products asked for per request: 10, or 20 after enlargePageSize.
     */
    protected Integer pageSize = 10;
    /**
     * Null until a response carries a result object, and reset by showFirstPage; while null,
     * showNextPage assumes more pages follow.
     */
    PageInfo pageInfo = null;
    private boolean refreshing = false;
    /**
     * Binds a token to each request; onEnd checks it against the response for page one.
     */
    private MultiRequestTokenHelper tokenHelper = new MultiRequestTokenHelper();
    /**
     * When true the adapter is built without the row list, so only the floors are shown.
     */
    private boolean emptyListMode = false;
    private String functionBackparams;
    /**
     * Index of the last row given to bindData, or -1 when that list is empty.
     */
    private int lastIndex;
    protected HttpRequest currentRequest;

    protected HttpGroup httpGroup;
    protected AdapterView listView;
    protected JSONObject requestParams;
    /**
     * The rows on screen. bindData hands this list to the adapter, so rows appended here appear
     * after notifyDataSetChanged.
     */
    ArrayList<JshopFloorItem> items = new ArrayList<>();
    /**
     * Rows parsed from the last response but not yet shown; showNextPage sets it back to null once
     * they are appended.
     */
    ArrayList<JshopFloorItem> nextItems = null;
    private ArrayList<JshopFloorItem> cachedItems = null;

    /**
     * Makes the first request use effect 1 when useEffect is set; showFirstPage resets it to true
     * only while no adapter exists.
     */
    private boolean firstRequest = true;
    private List<JshopFloorItem> floorItems;
    public boolean paused = false;
    /**
     * Set when a request goes out so that PageResultTask shows its rows immediately instead of
     * leaving them in nextItems.
     */
    boolean resetPending = false;
    protected boolean enabled = true;
    /**
     * True from loadNextPage until onEnd or onError, so that only one page request is in flight at
     * a time.
     */
    public boolean loading = false;
    private boolean useEffect = false;
    private boolean notifyUser = false;
    private boolean localCache = false;
    /**
     * Taken from the activity; PageResultTask and ChildCountCheckTask run on it, and onEnd posts
     * nothing while it is null.
     */
    private Handler handler;
    private IMyActivity activity;
    /**
     * Used as the request host only when it is not empty.
     */
    public String searchHost = Configuration.getSearchHost();

    /**
     * The open page's key (the host activity's hashCode): the adapter's floors find their template
     * views and stats under it.
     */
    private String pageKey;
    private ShopReactInstance reactInstance;


    /**
     * Cleared by showFirstPage.
     */
    private HashMap<Integer, Boolean> pageStates = new HashMap<Integer, Boolean>();
    private final Boolean lock = new Boolean(true);

    private HomeFloorsAdapter adapter;

    private ViewResultCallback adapterCallback;

    private View loadingView;
    /**
     * Keeps prepare from adding the footer twice and removeLoadingView from removing one that is
     * not there.
     */
    private boolean loadingViewShown = false;

    /**
     * Registers with the activity as a destroy listener and borrows its handler; with a null
     * activity no handler is set, so responses are never posted.
     */
    public PagedFloorLoader(IMyActivity activity, HttpGroup httpGroup, AdapterView listView, View loadingView,
                            JSONObject requestParams, boolean onlyUseListHeaderView, ShopReactInstance reactInstance) {
        this.activity = activity;
        if (activity != null) {
            this.handler = activity.getHandler();
            activity.addDestroyListener(this);
        }
        this.httpGroup = httpGroup;
        this.listView = listView;
        this.loadingView = loadingView;
        emptyListMode = onlyUseListHeaderView;
        this.requestParams = requestParams;
        this.reactInstance = reactInstance;
    }

    public final void setAdapterCallback(ViewResultCallback adapterCallback) {
        this.adapterCallback = adapterCallback;
    }

    public final void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    /**
     * Puts the loading view below the list, where it shows while pages follow. It leaves when the
     * last page is in and comes back with showFirstPage.
     */
    public final void prepare() {
        // Only a ListView takes footer views, so other AdapterViews get no loading view.
        if (!loadingViewShown && listView instanceof ListView && loadingView != null) {
            ((ListView) listView).addFooterView(loadingView, null, false);
            loadingViewShown = true;
        }
    }

    private void removeLoadingView() {
        if (loadingViewShown) {
            ((ListView) listView).removeFooterView(loadingView);
            loadingViewShown = false;
        }
    }

    /**
     * This setter and the two below do nothing until bindData has created the adapter.
     */
    public final void setAdapterMtest(String mtest) {
        if (adapter != null) {
            adapter.setMtestTag(mtest);
        }
    }

    public final void setAdapterLogId(String logId) {
        if (adapter != null) {
            adapter.setLogId(logId);
        }
    }

    public final void setAdapterSortType(int sortType) {
        if (adapter != null) {
            adapter.setSortType(sortType);
        }
    }


    /**
     * The adapter is created only on the first call; later calls keep it and just refresh it,
     * while the list passed here replaces items for paging.
     */
    public final void bindData(ArrayList<JshopFloorItem> obj, List<JshopFloorItem> fList, String shopId, FloorViewFactory floorViewFactories) {
        items = obj;
        lastIndex = items.size() - 1;
        floorItems = fList;
        if (adapter == null) {
            if (emptyListMode) {
                adapter = new HomeFloorsAdapter(activity, fList, null, shopId, reactInstance, floorViewFactories);
            } else {
                adapter = new HomeFloorsAdapter(activity, fList, items, shopId, reactInstance, floorViewFactories);
            }

            adapter.setFloorListener(adapterCallback);
            adapter.setPageKey(pageKey);
            listView.setAdapter(adapter);
        } else {
            refreshAdapterView();
        }
    }

    public final void showFirstPage() {
        if (Log.D) {
            Log.d("NextPageLoader4Main", "showPageOne() ===>> ");
        }
        // Forgets page states and server paging info so the new sequence starts from scratch.
        pageStates.clear();
        pageInfo = null;
        try {
            firstRequest = (adapter == null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With pageNumber at 0, the next loadNextPage sends page 1.
        pageNumber = 0;
        paused = false;
        try {
            if (currentRequest != null && !currentRequest.isStop()) {
                // The in-flight request is stopped so its response is not mixed into the new
                // sequence.
                currentRequest.stop();
            }

            httpGroup.onDestroy();

            // Cleared here so loadNextPage can send at once, even though the stopped request never
            // reached onEnd or onError.
            loading = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // tryShowNextPage also sets this, but only when not paused; paused was cleared just
        // above.
        resetPending = true;
        // Adds the loading footer back, since it was removed when the last page arrived.
        prepare();
        tryShowNextPage();
    }


    public final void setRequestParams(JSONObject obj) {
        requestParams = obj;
    }

    public final void enlargePageSize() {
        pageSize = 20;
    }

    /**
     * Synchronized with tryShowNextPage; while a request is in flight, further calls do nothing.
     */
    private synchronized void loadNextPage() {
        if (Log.D) {
            Log.d("NextPageLoader4Main", "loadNextPage() ====>> isLoading = " + loading);
        }

        if (!loading) {
            // Incremented before sending, so the request carries the new page number.
            pageNumber++;
            loading = true;
            final HttpSetting setting = new HttpSetting();
            setting.setFunctionId(functionId);
            setting.setUseFastJsonParser(true);
            setting.setJsonParams(requestParams);
            setting.putJsonParam(pageSizeKey, pageSize);
            setting.putJsonParam(pageIndexKey, pageNumber);
            setting.putJsonParam("moduleId", 1);
            setting.putJsonParam("sourceRpc", "shop_app_home_bottom");

            setting.setListener(this);
            if (localCache) {
                setting.setLocalFileCache(true);
                setting.setLocalFileCacheTime(10000);
            }
            if (!TextUtils.isEmpty(searchHost)) {
                setting.setHost(searchHost);
            }
            tokenHelper.bindToken(setting);
            setting.setNotifyUser(notifyUser);
            // Only the first request after binding can use effect 1; every later one uses 0.
            if (firstRequest && useEffect) {
                setting.setEffect(1);
            } else {
                setting.setEffect(0);
            }
            firstRequest = false;

            if (httpGroup != null)
                currentRequest = httpGroup.add(setting);

        }

    }

    /**
     * Called from PageResultTask on a reset and from tryShowNextPage when rows are waiting.
     */
    void showNextPage(ArrayList<JshopFloorItem> list) {
        if (Log.D) {
            Log.d("NextPageLoader4Main", "showNextPage() ===>> itemList.size()=" + ((list == null) ? 0 : list.size()));
        }
        // An empty first page removes the floor whose type is 8969 (the last match if there are
        // several), drops the footer and returns without pausing or posting a check.
        if (pageNumber == 1 && (list == null || list.isEmpty())) {
            JshopFloorItem floorItem = null;
            for (JshopFloorItem item : floorItems) {
                if (item.floorType == 8969) {
                    floorItem = item;
                }
            }
            floorItems.remove(floorItem);
            removeLoadingView();
            refreshAdapter();
        } else {
            // Row count before appending, used to tell whether any rows were already shown.
            int removeIndex = items.size();
            if (list != null) {
                items.addAll(list);
            }
            refreshAdapter();
            // On page one the list scrolls past the floors: with 3 floors and 1 header view the
            // target is position 4; with no floor list, it uses the current selection plus
            // headers.
            if (pageNumber == 1) {
                if (removeIndex > 0 && listView != null) {//首页
                    int selected = listView.getSelectedItemPosition();
                    if (floorItems != null) {
                        selected = floorItems.size();
                    }
                    if (listView instanceof ListView) {
                        selected += ((ListView) listView).getHeaderViewsCount();
                    }
                    if (listView instanceof ListView)
                        ((ListView) listView).smoothScrollToPosition(selected);
                    else
                        listView.setSelection(selected);
                }
            }

            // Clearing the rows makes the next tryShowNextPage send a request instead of showing
            // them again.
            nextItems = null;
            if (Log.D) {
                Log.d("NextPageLoader4Main", "showItemList size = " + items.size());
            }

            // A missing pageInfo is treated as "more pages". Once paused, tryShowNextPage does
            // nothing until showFirstPage.
            final boolean hasNextPage = pageInfo == null || pageInfo.hasNext;
            if (!hasNextPage) {
                paused = true;
                removeLoadingView();
            }
            // The 500 ms delay lets the list lay out the new rows before ChildCountCheckTask
            // compares the row count with the child count.
            handler.postDelayed(new ChildCountCheckTask(this), 500);
        }
    }

    /**
     * Shows waiting rows if there are any, otherwise marks a reset pending and requests the next
     * page; does nothing once paused.
     */
    public final synchronized void tryShowNextPage() {
        if (Log.D) {
            Log.d("NextPageLoader4Main", "tryShowNextPage() ===> mNextList.size()=" + ((nextItems == null) ? 0 : nextItems.size()));
        }
        if (!paused) {
            if (nextItems == null || nextItems.size() == 0) {
                resetPending = true;
                if (autoLoad) {
                    loadNextPage();
                }

            } else {
                showNextPage(nextItems);

            }
        }
    }

    private void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * When updateFloorTypes returns true the adapter is set again, which makes the list read its
     * view types afresh; otherwise a plain notify is enough.
     */
    public final void refreshAdapterView() {
        if (adapter != null) {
            if (adapter.updateFloorTypes()) {
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Parses the products of one page from the response.
     */
    protected abstract ArrayList<?> parseResponse(HttpResponse response);

    @Override
    public void onStart() {

    }

    @Override
    public void onEnd(HttpResponse response) {
        // On page one, a response that fails the permission check returns before loading is
        // cleared, and nothing is posted.
        if ((pageNumber == 1) && !tokenHelper.hasPermission(response)) {
            Log.d("NextPageLoader4Main", "onend no Permission!!!");
            return;
        }
        loading = false;
        if (handler != null) {
            // Parsing and display run on the handler, where PageResultTask works with the list
            // views.
            handler.post(new PageResultTask(this, response));
        }

    }

    @Override
    public void onProgress(int progress, int max) {

    }

    @Override
    public void onError(HttpError error) {
        // Clears only loading, so a later tryShowNextPage can send again; nextItems and
        // resetPending keep their values.
        loading = false;
    }

    public final String getAdapterTag() {
        // Returns the literal text "null" before the adapter exists.
        return adapter != null ? adapter.floorTitles : "null";
    }

    public final void setAdapterTag(String tag) {
        if (adapter != null) {
            adapter.floorTitles = tag;
        }
    }
    public final List<JshopFloorItem> getItems() {
        return items;
    }

}
