package com.weltetia.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpRequest;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Stand-in for the host app's paged list loader. {@link #showPageOne} asks for page 1 of the
 * functionId with the given parameters plus the page number (key "page", or the one set) and the
 * page size; each answer goes through {@link #toList} on the main thread and is appended to
 * {@link #showItemList}, which the adapter from {@link #createAdapter} shows. Scrolling to the end
 * of the list asks for the next page; a page shorter than the page size is the last one. A failed
 * request, or a list that toList could not make, calls {@link #showError}.
 */
public abstract class NextPageLoader {
    protected ArrayList<Object> showItemList = new ArrayList<>();
    protected Integer pageSize = 10;

    private final IMyActivity activity;
    private final HttpGroup httpGroup;
    private final AdapterView adapterView;
    private final View loadingView;
    private final String functionId;
    private final JSONObject params;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String host;
    private String pageNumKey = "page";
    private boolean notifyUser = true;
    private boolean needNoDataView = true;
    private Integer pageNum = 0;
    private boolean loading;
    private boolean lastPage;
    private HttpRequest request;
    /** Raised by showPageOne: answers to requests sent before it are dropped. */
    private int generation;
    private MySimpleAdapter adapter;

    public NextPageLoader(IMyActivity activity, AdapterView adapterView, View loadingView, String functionId, JSONObject params) {
        this(activity, new HttpGroup(), adapterView, loadingView, functionId, params);
    }

    protected NextPageLoader(IMyActivity activity, HttpGroup httpGroup, AdapterView adapterView, View loadingView,
                             String functionId, JSONObject params) {
        this.activity = activity;
        this.httpGroup = httpGroup;
        this.adapterView = adapterView;
        this.loadingView = loadingView;
        this.functionId = functionId;
        this.params = params == null ? new JSONObject() : params;
    }

    /** One page of items from an answer; null when the answer can't be read. */
    protected abstract ArrayList<?> toList(HttpResponse response);

    protected abstract void showError();

    protected abstract MySimpleAdapter createAdapter(IMyActivity activity, AdapterView adapterView, ArrayList<?> list);

    /** Told, when no-data views are wanted, whether the first page came back empty. */
    protected void showEmpty(boolean empty) {
    }

    protected void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    protected void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void setSelection(int position) {
        adapterView.setSelection(position);
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setHttpNotifyUser(boolean notifyUser) {
        this.notifyUser = notifyUser;
    }

    public void setNeedNoDateView(boolean needNoDataView) {
        this.needNoDataView = needNoDataView;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageNumParamKey(String key) {
        this.pageNumKey = key;
    }

    /** The number of pages shown so far. */
    public Integer getPageNum() {
        return pageNum;
    }

    /** Whether the last page has come (a page shorter than the page size). */
    public boolean isLoadedLastPage() {
        return lastPage;
    }

    /** Shows the list's items again (after one of them changed). */
    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public ArrayList<Object> getAllProductList() {
        return showItemList;
    }

    /** Starts again from page 1, dropping what was shown and any answer still awaited. */
    public void showPageOne(boolean effect) {
        if (request != null) {
            request.stop();
        }
        generation++;
        showItemList.clear();
        pageNum = 0;
        lastPage = false;
        loading = false;
        adapter = null;
        loadNextPage(effect);
    }

    private void loadNextPage(boolean effect) {
        if (loading || lastPage) {
            return;
        }
        loading = true;
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        try {
            params.put(pageNumKey, pageNum + 1);
            params.put("pageSize", pageSize);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId(functionId);
        setting.setHost(host);
        setting.setJsonParams(params);
        setting.setUseFastJsonParser(true);
        setting.setNotifyUser(notifyUser);
        setting.setEffect(effect ? 1 : 0);
        setting.setListener(new PageListener(generation));
        request = httpGroup.add(setting);
    }

    private void showPage(int sent, HttpResponse response) {
        if (sent != generation) {
            return;
        }
        ArrayList<?> list = toList(response);
        finishLoading();
        if (list == null) {
            showError();
            return;
        }
        if (pageNum == 0 && needNoDataView) {
            showEmpty(list.isEmpty());
        }
        showItemList.addAll(list);
        pageNum++;
        lastPage = list.size() < pageSize;
        if (adapter == null) {
            adapter = createAdapter(activity, adapterView, showItemList);
            adapterView.setAdapter(adapter);
            if (adapterView instanceof AbsListView) {
                ((AbsListView) adapterView).setOnScrollListener(new ScrollListener());
            }
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void finishLoading() {
        loading = false;
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /** Hands the answer to one request to the main thread. */
    private final class PageListener implements HttpGroup.OnAllListener {
        private final int sent;

        PageListener(int sent) {
            this.sent = sent;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(int max, int progress) {
        }

        @Override
        public void onEnd(HttpResponse response) {
            main.post(() -> showPage(sent, response));
        }

        @Override
        public void onError(HttpError error) {
            main.post(() -> {
                if (sent == generation) {
                    finishLoading();
                    showError();
                }
            });
        }
    }

    /** Asks for the next page once the last item is on screen, then hands the scroll on to the hooks. */
    private final class ScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            NextPageLoader.this.onScrollStateChanged(view, scrollState);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                loadNextPage(false);
            }
            NextPageLoader.this.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
