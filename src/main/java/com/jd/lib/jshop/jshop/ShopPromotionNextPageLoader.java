/*
 * Abstract loader that pages items from HTTP requests into an AdapterView, in single-column or
 * paired two-column form. loadNextPage writes the page index and size into the JSON parameters and
 * sends the request; onEnd clears the loading flag and posts a task carrying the response to the
 * activity's handler. tryShowNextPage passes a queued page in nextItemList or secondNextItemList
 * to showNextPage, which appends it, pairs items into rows in two-column mode, and creates or
 * notifies the adapter; with nothing queued it sets applyPending and, while preloading, requests a
 * page. Listeners installed by bindAdapter call tryShowNextPage again when the list nears its end.
 */
package com.jd.lib.jshop.jshop;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.jd.lib.jshopcore.jshop.Entity.WareInfo2;
import com.jd.lib.jshopcore.jshop.Entity.WarePair;
import com.weltetia.app.util.image.JDPauseOnScrollListener;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.frame.IDestroyListener;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.AddressUtil;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpRequest;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一个通用的下一页加载器。 需要使用fastjson解析，详见
 * {@link HttpSetting#setUseFastJsonParser(boolean)} 有两个列表。 itemList 实始列表。
 * nextItemList 将新加载的数据放到此列表。当用户滑到底部，或是选中列表最后一条，会转移到itemList。
 */
public abstract class ShopPromotionNextPageLoader implements IDestroyListener,
		HttpGroup.OnAllListener {
	/**
	 * Taken from the activity at construction; showNextPage posts the delayed DeferredShowTask to
	 * it and onEnd posts the response task.
	 */
	private Handler handler;
    protected HttpRequest request;
    protected HttpGroup httpGroup;
	protected AdapterView adapterView;
	/**
	 * Items shown in single-column mode; showNextPage clears it when pageNum is 0, and onDestroy
	 * sets it to null.
	 */
	protected ArrayList<Object> itemList = new ArrayList<Object>();
	/**
	 * Two-column rows rebuilt from secondItems each time a page is shown; this is the list handed
	 * to the two-column adapter.
	 */
	protected ArrayList<Object> rowList = new ArrayList<Object>();
	/**
	 * Every item shown so far in two-column mode, before pairing.
	 */
	protected ArrayList<Object> secondItems = new ArrayList<Object>();
	/**
	 * Two-column mode needs both this flag and useSecondList; see isSecondMode.
	 */
	public boolean secondEnabled = false;
	private Map<String, Object> moreParams;
	MySimpleAdapter adapter;
	MySimpleAdapter secondAdapter;
	private IMyActivity activity;
	boolean destroyed;
	protected String functionId;
	private boolean useSecondList = false;
	/**
	 * True from setLoading(true) in loadNextPage until onEnd or onError; loadNextPage does nothing
	 * while it is set.
	 */
	private boolean loading = false;
	// 新加载的数据，单列、双列
	ArrayList<?> nextItemList = null;
    ArrayList<?> secondNextItemList = null;
	// 标识是是否ui thread已应用好新加载的数据，可以转移到显示列表中。
	boolean applyPending = false;
	public boolean lastPage = false;
	/**
	 * When useEffect is on, selects effect 1 for the next request; loadNextPage clears it after
	 * building each request.
	 */
	private boolean firstLoad = true;
	public String host;
	public boolean useEffect = true;
	// 标识是否正在滚动
	boolean scrolling = false;
	boolean flinging = false;
	/**
	 * Makes showPageOne turn firstLoad back on even when a two-column adapter already exists.
	 */
	private boolean reloadOnShow = false;

	protected boolean autoLoad = true;
	public String pageIdxKey = "pageIdx";
	protected String pageSizeKey = "pageSize";
	protected JSONObject jsonParams;
	/**
	 * pageNum counts pages already shown. loadNextPage requests pageNum + 1, and showNextPage
	 * advances it.
	 */
	public Integer pageNum = 0;
	public Integer startPage = 0;
	public boolean pagingDisabled = false;
	public int totalPage;
	// 标识网络连接状态
	boolean wifi = NetUtils.isWifi();
	/**
	 * Set by every tryShowNextPage call; onScrollDragging reads it so only a drag before any
	 * next-page attempt starts a request.
	 */
	boolean tryShown = false;
	public boolean secondMode = false;

	// 分页大小
	protected Integer pageSize = Integer.valueOf(10);

	public boolean notifyUser = false;//请求是否返回提示语
	public boolean localCache = false;//是否使用本地文件缓存
	/**
	 * Highest page index put into request parameters; a request for an index not above it is
	 * logged but still sent.
	 */
	int lastRequestedPage = -1;
	HashMap<Integer, Boolean> loadedPages = new HashMap<Integer, Boolean>();

	public final void setJsonParams(JSONObject paramJSONObject) {
		jsonParams = paramJSONObject;
	}

	final Boolean trueValue = new Boolean(true);

	/**
	 * Registers the loader for the activity's destroy callback so onDestroy runs with the
	 * activity, and turns preloading on so a tryShowNextPage with nothing queued sends a request.
	 */
	private ShopPromotionNextPageLoader(IMyActivity activity,
                                        HttpGroup httpGroup, AdapterView paramAdapterView,
										View paramButton, String functionId) {
		this.activity = activity;
		this.handler = activity.getHandler();
		activity.addDestroyListener(this);
		this.httpGroup = httpGroup;
		this.adapterView = paramAdapterView;
		this.footerView = paramButton;
		this.functionId = functionId;
		preloading = true;
	}

	public ShopPromotionNextPageLoader(IMyActivity activity,
                                       HttpGroup httpGroup, AdapterView paramAdapterView,
									   View paramButton, String functionId, JSONObject json) {
		this(activity, httpGroup, paramAdapterView, paramButton, functionId);
		this.jsonParams = json;
		preloading = true;
	}

	/**
	 * Lets posted tasks reach the private showNextPage.
	 */
	static void showNextPage(ShopPromotionNextPageLoader loader, ArrayList list) {
		loader.showNextPage(list);
	}

	// 若ui thread已准备好应用新数据则清除该标识并返回true
	static boolean isReadyToShow(ShopPromotionNextPageLoader loader) {
		boolean ready = false;
		// Reading the flag also consumes it, so after applyLoadedShow only the first caller gets
		// true.
		if (loader.applyPending) {
			loader.applyPending = false;
			ready = true;
		}
		return ready;
	}

	@SuppressWarnings("rawtypes")
	public final void showPageOne() {
		if (Log.D) {
			Log.d("JShopPromotionNextPageLoader", "showPageOne() -->> ");
		}
		pageNum = 0;
		// Must be reset before the tryShowNextPage call below, which returns at once while
		// lastPage is true.
		lastPage = false;
		try {
			if (request != null && !request.isStop()) {
				request.stop();
			}
			httpGroup.onDestroy();
			// If stop or onDestroy throws, this line is skipped and loading keeps its old value.
			// While loading is true, loadNextPage returns early.
			loading = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		loadedPages.clear();

		// The loading effect is used only when no two-column adapter exists yet, or when
		// reloadOnShow forces it.
		if(secondAdapter == null) {
			firstLoad = true;
		} else {
			firstLoad = false;
		}
		if(reloadOnShow) {
			firstLoad = true;
		}

		applyLoadedShow();
		tryShowNextPage();
	}

	private void applyLoadedShow() {
		Log.d("JShopPromotionNextPageLoader", "applyLoadedShow");
		applyPending = true;
	}

	protected ArrayList<?> parseList(HttpResponse paramHttpResponse) {
		return null;
	}

	protected abstract ArrayList<?> parseResponse(HttpResponse response);

	protected void onDataUpdated() {}

	protected abstract void onLoadStateChanged(boolean paramBoolean);

	protected abstract void onLoadError();

	View footerView;
	private boolean emptyState;

	private void setEmptyState(boolean paramBoolean) {
		synchronized (this) {
			emptyState = paramBoolean;
		}
	}

	/**
	 * Updates the flag under the loader's lock, then posts a FooterUpdateTask to the activity so
	 * the footer change happens on its thread; after onDestroy the activity is null and nothing is
	 * posted.
	 */
	private void setLoading(boolean paramBoolean) {
		synchronized (this) {
			loading = paramBoolean;
		}
		if (activity != null) {
			activity.post(new FooterUpdateTask(this, paramBoolean));
		}
	}

	/**
	 * Default returns null; showNextPage stores the result as adapter or secondAdapter, passing
	 * itemList or rowList.
	 */
	protected MySimpleAdapter createAdapter(ArrayList<?> paramArrayList) {
		return null;
	}

	/**
	 * Raises the page size from the default 10 to 20 for requests built after this call.
	 */
	public final void useLargePageSize() {
		pageSize = Integer.valueOf(20);
	}

	/**
	 * Creates the parameter object lazily so loadNextPage can write page keys even when no
	 * parameters were supplied.
	 */
	private JSONObject getJsonParams() {
		if (jsonParams == null) {
			jsonParams = new JSONObject();
		}
		return jsonParams;
	}

	/**
	 * Appends a loaded page to the list for the current mode and advances pageNum; on a mode's
	 * first page it creates and binds the adapter, and on later pages it only notifies it.
	 */
	private void showNextPage(ArrayList<?> page) {
		if (Log.D) {
			Log.d("JShopPromotionNextPageLoader", "showNextPage() -->> ");
		}
		if (secondEnabled && isSecondMode()) {
			// Dropping the queued reference means the next tryShowNextPage finds nothing to show
			// and requests a page instead.
			secondNextItemList = null;
			// pageNum 0 means this is the first page after showPageOne, so earlier items are
			// discarded.
			if(pageNum==0) {
				secondItems.clear();
			}
			secondItems.addAll(page);
			ArrayList rows = new ArrayList();
			// 双列模式下每两个商品组成一行
			if (secondItems != null) {
				if(secondItems.size() > 0) {
					// Example: 5 items give pairCount 2 and oddItem 1, so size is 3; rows 0 and 1
					// pair items 0–1 and 2–3, and the last row holds item 4 with a null partner.
					// With 4 items, size is 2 and both rows are full pairs.
					int pairCount = secondItems.size() / 2;
					int oddItem = secondItems.size() % 2;
					if (oddItem != 0) {
						oddItem = 1;
					}
					int size = pairCount + oddItem;
					for (int i = 0; i < size; i++) {
						if (i < (size - 1)) {
							rows.add(new WarePair(
									(WareInfo2) secondItems.get(i * 2),
									(WareInfo2) secondItems.get(i * 2 + 1)));
						}else {
							if (oddItem == 0) {
								rows.add(new WarePair(
										(WareInfo2) secondItems.get(i * 2),
										(WareInfo2) secondItems.get(i * 2 + 1)));
							} else {
								rows.add(new WarePair(
										(WareInfo2) secondItems.get(i * 2), null));
							}
						}
					}
				}
			}
			// Rows are rebuilt from every item rather than only the new page, so a last row left
			// half-filled by the previous page is completed by the new page's first item.
			rowList.clear();
			rowList.addAll(rows);
		} else {
			nextItemList = null;
			if(pageNum==0) {
				itemList.clear();
			}
			itemList.addAll(page);
		}
		pageNum = pageNum + 1;
		if (Log.D) {
			Log.d("JShopPromotionNextPageLoader",
					"showItemList size = " + itemList.size());
		}
		if ((itemList.size() <= 0) && (adapterView instanceof ListView)) {
			adapterView.getAdapter();
		}
		if (!pagingDisabled) {
			lastPage = true;
		}
		if (Log.D) {
			Log.d("JShopPromotionNextPageLoader", "tryDoAdapter() -->> ");
		}

		if (isSecondMode()) {
			if (secondAdapter == null) {
				secondAdapter = createAdapter(rowList);
				bindAdapter();
			} else {
				secondAdapter.notifyDataSetChanged();
			}
		} else {
			if (adapter == null) {
				adapter = createAdapter(itemList);
				bindAdapter();
			} else {
				adapter.notifyDataSetChanged();
			}
		}

		// Half a second later, DeferredShowTask asks for another page if the loaded items do not
		// overflow the visible child views, which fills a screen that cannot scroll yet.
		handler.postDelayed(new DeferredShowTask(this), 500L);

	}

	/**
	 * Installs a fresh PromotionScrollListener and an idle touch listener, then sets the adapter
	 * in the form each view type needs: a ListView gets the header-wrapping adapter when one
	 * exists plus a pause-on-scroll wrapper around the scroll listener, a GridView gets the scroll
	 * listener directly, and a Gallery gets a last-item selection listener and a touch listener
	 * that replaces the idle one.
	 */
	private void bindAdapter() {
		if (Log.D) {
			Log.d("JShopPromotionNextPageLoader", "doAdapter() -->> ");
		}
		scrollListener = new PromotionScrollListener(this);
		adapterView.setOnTouchListener(new IdleTouchListener(this));

		if (adapterView instanceof ListView) {
			if (adapter != null) {
				if (isSecondMode()) {
                    HeaderViewListAdapter h2 = secondAdapter.getHeaderViewListAdapter();
                    adapterView.setAdapter(h2);
				} else {
                    HeaderViewListAdapter header = adapter.getHeaderViewListAdapter();
                    adapterView.setAdapter(header);
				}
			} else {
				if (isSecondMode()) {
					adapterView.setAdapter(secondAdapter);
				} else {
					adapterView.setAdapter(adapter);
				}
			}
			ListView listView = (ListView) adapterView;
			listView.setOnScrollListener(new JDPauseOnScrollListener(true, true, scrollListener));
		} else if (adapterView instanceof GridView) {
			adapterView.setAdapter(isSecondMode() ? secondAdapter : adapter);
			((GridView) adapterView).setOnScrollListener(scrollListener);
		} else if (adapterView instanceof Gallery) {
			adapterView.setAdapter(isSecondMode() ? secondAdapter : adapter);
			adapterView
					.setOnItemSelectedListener(new LastItemSelectionListener());
			adapterView.setOnTouchListener(new GalleryTouchListener(this));
		} else {
			adapterView.setAdapter(adapter);
		}
	}

    /**
     * Sends the request for page pageNum + 1 unless one is already in flight. pageNum is raised
     * only to fill the parameters and is restored afterwards, because showNextPage advances it
     * when the page is actually shown.
     */
    private synchronized void loadNextPage() {
        Log.d("pageTrace", "enter loadNextPage");
        if (Log.D) {
            Log.d("JShopPromotionNextPageLoader",
                    "loadNextPage() -->> isLoading = " + loading);
        }
        if (loading) {
            Log.d("pageTrace", "isLoading=true return");
            return;
        }

        setLoading(true);

        pageNum = pageNum + 1;
        try {
            // For this function the index and size go in as numbers, and the saved address adds
            // coordinates; every other function gets them as strings.
            if ("newWareList".equals(functionId)) {
                this.getJsonParams().put(pageIdxKey, pageNum);
                this.getJsonParams().put(pageSizeKey, pageSize);
                AddressGlobal addressGlobal = AddressUtil.getAddressGlobal();
                if (addressGlobal != null) {
                    this.getJsonParams()
                            .put("lng",
                                    addressGlobal.getLongitude()
                            );
                    this.getJsonParams()
                            .put("lat",
                                    addressGlobal.getLatitude()
                            );
                }
            } else {
                this.getJsonParams().put(pageIdxKey, "" + pageNum);
                this.getJsonParams().put(pageSizeKey, "" + pageSize);
            }
            if (lastRequestedPage >= pageNum) {
                Log.i("JShopPromotionNextPageLoader", "something wrong...");
            }
            lastRequestedPage = pageNum;
        } catch (JSONException localException) {
            if (Log.V) {
                Log.v("NextPageLoader", "JSONException -->> ", localException);
            }
        }

        pageNum = pageNum - 1;

        HttpSetting settings = new HttpSetting();
        settings.setFunctionId(functionId);
        settings.setJsonParams(this.getJsonParams());
        settings.setUseFastJsonParser(true);
        settings.setListener(this);
        if (localCache) {
            settings.setLocalFileCache(true);
            settings.setLocalFileCacheTime(10000L);
        }
        if (!TextUtils.isEmpty(host)) {
            settings.setHost(host);
        }
        Map<String, Object> map = getMoreParams();
        // Example: with pageNum 2, both the JSON parameters and moreParams carry page 3.
        map.put(pageIdxKey, pageNum + 1);
        settings.setMoreParams(map);
        settings.setNotifyUser(notifyUser);
        if (firstLoad && useEffect) {
            settings.setEffect(1);
        } else {
            settings.setEffect(0);
        }
        firstLoad = false;
        if (httpGroup != null) {
            request = httpGroup.add(settings);
        }
    }

    /**
     * Shows the queued page for the current mode if there is one; otherwise marks the UI ready
     * and, while preloading is on, requests the next page. Returns without doing anything once
     * lastPage is set.
     */
    final synchronized void tryShowNextPage() {
        Log.d("pageTrace", "tryShowNextPage() -->> ");
        tryShown = true;
		if (Log.D) {
			Log.d("JShopPromotionNextPageLoader", "tryShowNextPage() -->> ");
		}
		if (lastPage) {
			if (Log.D) {
				Log.v("JShopPromotionNextPageLoader", "loadedLast Page " + lastPage);
			}
			return;
		}
		if (isSecondMode()) {
			if (secondNextItemList == null || secondNextItemList.size() == 0) {
				Log.d("pageTrace", "secondNextItemList == null || secondNextItemList.size() == 0");
				applyLoadedShow();
				if (Log.V) {
					Log.v("JShopPromotionNextPageLoader", "isPreloading = " + preloading);
				}
				if (preloading) {
					Log.d("pageTrace", "isPreloading=true loadNextPage-->");
					loadNextPage();
				}
				return;
			} else {
				Log.d("pageTrace", "secondNextItemList == null || secondNextItemList.size() == 0 ---> else");
				Log.d("pageTrace", "call showNextPage");
				showNextPage(secondNextItemList);
			}
		} else {
			if (nextItemList == null || nextItemList.size() == 0) {
				if (Log.D) {
					Log.v("JShopPromotionNextPageLoader", "nextItemList == null isPreloading " + preloading);
				}
				applyLoadedShow();
				if (Log.V) {
					Log.v("JShopPromotionNextPageLoader", "isPreloading = " + preloading);
				}
				if (preloading) {
					loadNextPage();
				}
				return;
			} else {
				if (Log.D) {
					Log.d("JShopPromotionNextPageLoader", "tryShowNextPage() -->> showNextPage(nextItemList)");
				}
				showNextPage(nextItemList);
			}
		}
	}

	/**
	 * While scrolling, the refresh is held back through pendingRefresh and applied by
	 * onScrollIdle; otherwise the two-column adapter is notified at once, after its footer is
	 * removed when there are no rows.
	 */
	public final void refreshAdapter() {
		if (!scrolling) {
			if (secondAdapter != null) {
				try {
					if (rowList!=null && rowList.size()<=0) {
						secondAdapter.removeFooterView(footerView);
					}
				}catch (Throwable e) {
					if(Log.E) {
						e.printStackTrace();
					}
				}
				secondAdapter.notifyDataSetChanged();
			}
		} else {
			pendingRefresh = true;
		}
	}

	boolean pendingRefresh;
	ScrollGestureListener scrollListener;

	/**
	 * Records the latest scroll window and maps the three scroll states to onScrollIdle,
	 * onScrollDragging and onScrollFling, then passes each event to ScrollForwarder, which calls
	 * the loader's onListScroll and onListScrollState hooks.
	 */
	abstract class ScrollGestureListener extends ScrollForwarder {
		private int firstVisible;
		private int visibleCount;
		private int totalCount;

		private ScrollGestureListener() {
			super((byte) 0);
		}

		ScrollGestureListener(byte paramByte) {
			this();
		}

		public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			firstVisible = firstVisibleItem;
			this.visibleCount = visibleItemCount;
			totalCount = totalItemCount;
            // Middle visible position; for example, first 10 with 6 visible gives 13.
            ShopPromotionNextPageLoader.this.scrollCenter = firstVisibleItem + visibleItemCount / 2;

			if ((absListView.getAdapter() != null)
					&& (absListView.getAdapter().getCount() > 0)) {
				View view = absListView.getChildAt(0);
				if (view != null) {
					view.getTop();
				}
				if (view != null) {
					view.getBottom();
				}
				if (view != null) {
					view.getLeft();
				}
				if (view != null) {
					view.getRight();
				}
				absListView.getFirstVisiblePosition();
			}
			super.onScroll(absListView, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}

		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				onScrollIdle();
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				onScrollDragging();
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				onScrollFling();
			}
			super.onScrollStateChanged(view, scrollState);

		}


		public abstract void onScrollIdle();

		public abstract void onScrollFling();

		public abstract void onScrollDragging();

		/**
		 * Example: first visible 20, 5 visible and 25 in total meets the bottom. The figures come
		 * from the last onScroll call, so before any scroll all three are 0 and the check also
		 * passes.
		 */
		public final void checkBottomReached() {
			if (firstVisible + visibleCount == totalCount) {
				onReachBottom();
			}
		}

		public abstract void onReachBottom();
	}

	protected void onListScroll(AbsListView paramAbsListView,
			int paramInt) {
	}

	private class ScrollForwarder implements AbsListView.OnScrollListener
	{
		private ScrollForwarder()
		{
		}

		ScrollForwarder(byte paramByte)
		{
			this();
		}

		public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
		{
			ShopPromotionNextPageLoader.this.onListScroll(paramAbsListView, paramInt1);
		}

		public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
		{
			ShopPromotionNextPageLoader.this.onListScrollState(paramAbsListView, paramInt);
		}
	}

	protected void onListScrollState(AbsListView paramAbsListView, int paramInt) {
	}

	/**
	 * 标识当前状态下是否是双列模式。
	 */
	public final boolean isSecondMode() {
		return useSecondList && secondEnabled;
	}

	/**
	 * Drops both adapters so the next shown page creates and binds a new one; secondEnabled must
	 * also be true for isSecondMode to report two-column mode.
	 */
	public final void enableSecondMode() {
		useSecondList = true;
		adapter = null;
		secondAdapter = null;
	}

	/**
	 * Kept across requests. loadNextPage overwrites pageIdxKey on each request with the requested
	 * page.
	 */
	public final Map<String, Object> getMoreParams() {
		if (moreParams == null) {
			moreParams = new HashMap<String, Object>();
		}
		return moreParams;
	}

	private int scrollCenter;
	/**
	 * Private and set only by the constructors; it lets tryShowNextPage request a page when none
	 * is queued.
	 */
	private boolean preloading;

	/** call by http group */
	public void onStart() {
	}

	/** call by http group */
	public void onEnd(HttpResponse response) {


		setLoading(false);
		setEmptyState(false);

		handler.post(new PromotionNextPageTask(this, response));
	}

	/** call by http group */
	public void onProgress(int max, int progress) {

	}

    /** call by http group */
    public void onError(HttpError error) {
        // Empty state is reported only when nothing has been shown yet; the subclass hooks run
        // only if the loader has not been destroyed.
        if (!destroyed) {
            if (itemList != null && itemList.size() > 0) {
                setEmptyState(false);
            } else {
                setEmptyState(true);
            }
            setLoading(false);
            onLoadStateChanged(false);
            onLoadError();
        }
    }

	@Override
	public void onDestroy() {
		// Releases views, lists and the HTTP group; destroyed makes the bottom, idle, selection
		// and error callbacks return early if they still arrive.
		destroyed = true;
		activity = null;
		adapterView = null;
		adapter=null;
		footerView = null;
		itemList = null;
		nextItemList = null;
		rowList = null;
		secondItems = null;
		secondNextItemList = null;
		this.httpGroup = null;
		this.activity = null;
		this.jsonParams = null;
	}

	final class LastItemSelectionListener implements
			AdapterView.OnItemSelectedListener {

		@Override
		public final void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// Selecting the last shown item of a Gallery asks for the next page; position is
			// compared against itemList, the single-column list.
			if (!destroyed && (itemList.size() - 1 == position)) {
				if (!lastPage) {
					tryShowNextPage();
				}
			}
		}

		@Override
		public final void onNothingSelected(AdapterView<?> parent) {
		}
	}

	/**
	 * Empties the queued two-column page in place, so the next two-column tryShowNextPage requests
	 * a page instead of showing one.
	 */
	public final void clearSecondNextItems() {
		if(secondNextItemList != null && secondNextItemList.size() > 0) {
			secondNextItemList.clear();
		}
	}

}
