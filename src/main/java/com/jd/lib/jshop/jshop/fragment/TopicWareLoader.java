/*
 * Pages topic products into JShopTopicWareFragment's grid. The base next-page loader fetches each
 * page. toList parses the response into JshopTopicWareItem rows, adding title, empty and padding
 * marker rows for the "new" topic type, and createAdapter hands the rows to TopicWareAdapter.
 * Scroll callbacks update the fragment's page counter and to-top view, and they report scroll
 * value and idleness to a JShopBaseMainActivity host. Error and empty results go back to the
 * fragment as posted runnables, and the adapter keeps its cell heights in two fields here.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshop.jshop.JshopTopicWareItem;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.utils.ListScrollHelper;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.FastJsonNextPageLoader4ProductList;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;

import org.json.JSONObject;

final class TopicWareLoader extends FastJsonNextPageLoader4ProductList {
    /**
     * The scroll value from the previous onScroll, compared with the new value to detect movement.
     * -1 means no onScroll has run yet.
     */
    private int lastPageIndex = -1;
    final JShopTopicWareFragment fragment;
    /**
     * The latest state from onScrollStateChanged. onScroll reads it to report idleness only while
     * the list is idle.
     */
    private int scrollState = 0;
    /**
     * The page count from the last response, used to cap the counter. It stays 0 until a response
     * is parsed.
     */
    private int totalPage = 0;
    /**
     * The tallest wrapper height seen, written by TopicWareAdapter. It stays -1 until a measured
     * cell is bound.
     */
    int maxItemHeight = -1;
    /**
     * The wrapper height TopicWareAdapter read on its last bind; a value of 0 means that wrapper
     * had not been measured yet.
     */
    int measuredItemHeight = -1;
    /**
     * Set on each onScroll and read by onScrollStateChanged to decide whether the to-top view
     * shows.
     */
    int firstVisibleItem;

    TopicWareLoader(JShopTopicWareFragment fragment, IMyActivity activity, HttpGroup httpGroup, AdapterView<?> lv, View loadingView, String functionId, JSONObject params) {
        super(activity, httpGroup, lv, loadingView, functionId, params);
        this.fragment = fragment;
    }

    protected final MySimpleAdapter createAdapter(IMyActivity activity, HttpGroup httpGroup, AdapterView<?> adapterView, ArrayList<?> showItemList) {
        // The empty from/to arrays map no columns, because TopicWareAdapter binds every view
        // itself in getView.
        return new TopicWareAdapter(this, activity, showItemList, R.layout.jshop_topicgrid_item, new String[0], new int[0]);
    }

    @Override
    protected final void onScroll(AbsListView listV, int firstVisibleIndex, int visibleItemCount, int allItemCount) {
        super.onScroll(listV, firstVisibleIndex, visibleItemCount, allItemCount);
        this.firstVisibleItem = firstVisibleIndex;
        // The page counter updates only once the fragment has a pageLoader.
        if (this.fragment.pageLoader != null) {
            // First visible plus visible count is the number of rows through the last visible one.
            // With pageSize 20, 40 gives page 2, 41 gives page 3, and 0 gives page 1 rather than
            // 0.
            int lastVisibleIndex = this.firstVisibleItem + visibleItemCount;
            int currentPage;
            if (lastVisibleIndex % pageSize.intValue() == 0) {
                if (lastVisibleIndex / pageSize.intValue() == 0)
                    currentPage = 1;
                else
                    currentPage = lastVisibleIndex / pageSize.intValue();
            } else
                currentPage = 1 + lastVisibleIndex / pageSize.intValue();

            // Before any response totalPage is 0, so the counter reads 0 of 0.
            if (currentPage > totalPage)
                currentPage = totalPage;
            this.fragment.toTopView.setTopValue(currentPage);
            this.fragment.toTopView.setBottomValue(totalPage);
        }

        // The value from ListScrollHelper.getScrollY is compared with the previous call's value to
        // tell movement from rest.
        int curPageIndex = ListScrollHelper.getScrollY(listV);
        // An unchanged value reports idle to the host, but only when the scroll state is idle too.
        if (curPageIndex == lastPageIndex) {
            if (((this.fragment.getActivity() instanceof JShopBaseMainActivity)) && (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)) {
                ((JShopBaseMainActivity) this.fragment.getActivity()).setScrollIdle(true);
            }
        } else if (!((lastPageIndex == -1) && (curPageIndex == 0))) {
            if ((this.fragment.getActivity() instanceof JShopBaseMainActivity)) {
                ((JShopBaseMainActivity) this.fragment.getActivity()).setScrollIdle(false);
            }
        }

        // The host gets both values; on the first call the previous value is -1.
        if ((this.fragment.getActivity() instanceof JShopBaseMainActivity)) {
            ((JShopBaseMainActivity) this.fragment.getActivity()).onListScrolled(curPageIndex, lastPageIndex);
        }

        // The value is stored before listAtTop is derived from it. The shared ShopConfig flag is
        // written only for a JShopBaseMainActivity host.
        this.lastPageIndex = curPageIndex;
        if ((this.fragment.getActivity() instanceof JShopBaseMainActivity)) {
            ShopConfig.getInstance().listAtTop = this.lastPageIndex == 0;
        }
    }

    @Override
    protected final void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        this.scrollState = scrollState;
        // When scrolling stops, the to-top view shows only once the first visible item is 12 or
        // beyond. While scrolling it always shows, in the front scene.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (fragment.toTopView != null) {
                if (firstVisibleItem >= 12) {
                    fragment.toTopView.setVisibility(View.VISIBLE);
                    fragment.toTopView.changeToPostScenes();
                } else {
                    fragment.toTopView.setVisibility(View.INVISIBLE);
                }
            }
        } else if (fragment.toTopView != null) {
            fragment.toTopView.setVisibility(View.VISIBLE);
            fragment.toTopView.changeToFrontScenes();
        }
        // Idle is also reported here directly, because onScroll reports idle only when the scroll
        // value repeats.
        if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) && ((this.fragment.getActivity() instanceof JShopBaseMainActivity))) {
            ((JShopBaseMainActivity) this.fragment.getActivity()).setScrollIdle(true);
        }
    }

    /**
     * The posted check changes the fragment only when no products are loaded, so a failure on a
     * later page leaves the shown items alone.
     */
    protected final void showError() {
        this.fragment.post(new EmptyCheckRunnable(this));
    }

    /**
     * true shows the tip only when nothing is loaded; false hides it.
     */
    protected final void showEmpty(boolean paramBoolean) {
        this.fragment.post(new EmptyStateRunnable2(this, paramBoolean));
    }

    protected final ArrayList<?> toList(HttpResponse response) {
        JDJSONObject json = response.getFastJsonObject();
        // totalPage and standbyText are read before the try block, so they update even when
        // parsing the list fails below.
        this.totalPage = json.optInt("totalPage");
        this.fragment.extraParam = json.optString("standbyText");
        try {
            ArrayList list = new ArrayList();
            // The hot type reads a flat array at result. Other types read sections at
            // result.result, and each section holds a wareList.
            if ((this.fragment.topicType.equals("hot")))
            {
                JDJSONArray wares = json.getJSONArray("result");
                for (int j = 0; j < wares.size(); ++j) {
                    JDJSONObject item = wares.optJSONObject(j);
                    // Null entries in the hot list are skipped.
                    if (item != null)
                        list.add(new JshopTopicWareItem(item));
                }
            } else {
                JDJSONArray sections = json.optJSONObject("result").getJSONArray("result");
                for (int i = 0; i < sections.size(); ++i) {
                    String title = "";
                    // Only the "new" type gets title rows. For other types the title stays empty,
                    // and each section's wares are appended directly.
                    if ((this.fragment.topicType.equals("new"))) {
                        JDJSONObject section = sections.optJSONObject(i);
                        if (section != null) {
                            title = section.optString("title");
                        }
                        if (!TextUtils.isEmpty(title)) {
                            // Pad with a placeholder so the title starts on a new grid row
                            if (i != 0) {

                                // Parity counts rows shown from earlier pages plus rows added from
                                // this response. For example, 5 shown plus 2 added is 7, so a "-3"
                                // cell takes index 7 and the title starts at index 8.
                                if ((this.showItemList.size() + list.size()) % 2 != 0) {
                                    JshopTopicWareItem wareItem = new JshopTopicWareItem();
                                    wareItem.wareName = "end";
                                    wareItem.winsDate = "";
                                    wareItem.promotion = false;
                                    wareItem.imgPath = "";
                                    wareItem.mPrice = "";
                                    wareItem.jdPrice = "";
                                    wareItem.flashSale = 0;
                                    wareItem.wareId = "-3";
                                    list.add(wareItem);
                                }
                            } else if (this.showItemList.size() % 2 != 0) {
                                JshopTopicWareItem wareItem = new JshopTopicWareItem();
                                wareItem.wareName = "end";
                                wareItem.winsDate = "";
                                wareItem.promotion = false;
                                wareItem.imgPath = "";
                                wareItem.mPrice = "";
                                wareItem.jdPrice = "";
                                wareItem.flashSale = 0;
                                wareItem.wareId = "-3";
                                list.add(wareItem);
                            }


                            // The title row "-1" takes an even index and the empty row "-2" the
                            // odd one after it, so the section's wares begin at the next even
                            // index.
                            JshopTopicWareItem item = new JshopTopicWareItem();
                            item.wareName = title;
                            item.winsDate = "";
                            item.promotion = false;
                            item.imgPath = "";
                            item.mPrice = "";
                            item.jdPrice = "";
                            item.flashSale = 0;
                            item.wareId = "-1";
                            list.add(item);

                            item = new JshopTopicWareItem();
                            item.wareName = "empty";
                            item.winsDate = "";
                            item.promotion = false;
                            item.imgPath = "";
                            item.mPrice = "";
                            item.jdPrice = "";
                            item.flashSale = 0;
                            item.wareId = "-2";
                            list.add(item);
                        }
                    }

                    // A section without a wareList adds nothing beyond its title rows.
                    JDJSONArray wares = sections.optJSONObject(i).optJSONArray("wareList");
                    if (wares != null) {
                        for (int k = 0; k < wares.size(); ++k) {
                            JDJSONObject ware = wares.optJSONObject(k);
                            list.add(new JshopTopicWareItem(ware));
                        }
                    }
                }
            }

            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final void setSelection(int position) {
    }
}
