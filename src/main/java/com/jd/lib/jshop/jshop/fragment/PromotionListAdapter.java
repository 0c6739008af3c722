/*
 * Drives a paged promotion grid for JShopPromotionFragment. parseItemList takes each page's
 * HttpResponse, records the page number and, for type 10, the rule title and text, then calls
 * parseResponse to read wares, totalCount and the standby text before pairing the wares into rows.
 * parseResponse decides from totalCount whether the last page is reached and posts a footer
 * refresh. parseItemList, onLoadError and onLoadingChanged post runnables that switch the fragment
 * between list, no-content and network-error views. bindItem fills one row holder with two square
 * product cells of equal height, and the scroll callbacks report an estimated offset to the host
 * activity and reveal the top switch from row 12 on.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.text.Spannable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshop.jshop.NextPageLoader2;
import com.jd.lib.jshop.jshop.ui.JShopProRuleTextView;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.Entity.StockStatus;
import com.jd.lib.jshopcore.jshop.Entity.WareInfo2;
import com.jd.lib.jshopcore.jshop.Entity.WarePair;
import com.jd.lib.jshopcore.jshop.utils.ListScrollHelper;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.jd.lib.jshopcore.jshop.utils.ProductStatusViewUtils;
import com.jd.lib.jshopcore.jshop.utils.SpannableUtils;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Paged loader for the promotion list: parses the ware list, pairs products two per row
 * and switches between the list, the empty state and the network error state.
 */
final class PromotionListAdapter extends NextPageLoader2
{
    /**
     * Page number from the last response's page field, -1 when that field is missing;
     * onLoadingChanged shows the no-content view only while this is at most 1.
     */
    private int curPage = 0;
    final JShopPromotionFragment fragment;
    /**
     * First visible row saved by onListScrolled, so onListScrollStateChanged can repeat the
     * top-switch check when scrolling stops.
     */
    int firstVisibleItem;
    /**
     * ListScrollHelper offset from the previous onListScrolled call, passed to the activity on the
     * next call; -1 before the first call.
     */
    private int lastListIndex = -1;
    /**
     * Line limit for the rule text on row 0: 1 selects the up arrow, any other value the down
     * arrow. It lives on the adapter, not the view, so a recycled row 0 is rebound with the same
     * state.
     */
    int realLines = 1;
    /**
     * Item count from the last parsed response; 0 leaves showAll and the footer as they were.
     */
    int totalCount;
    /**
     * Rule title and text from otherMap, set only for type 10 responses and shown only on row 0.
     */
    String promTitle = "";
    String promRule = "";

    PromotionListAdapter(JShopPromotionFragment fragment, IMyActivity activity, HttpGroup httpGroup, AdapterView adapterView, String functionId, JSONObject params)
     {
        super(activity, httpGroup, adapterView, null, functionId, params);

        // Every bind step and every posted runnable reaches the fragment's views through this
        // reference.
        this.fragment = fragment;
    }

    /** Binds one list row: the promotion rule header on the first row and up to two products side by side. */
    final void bindItem(int position, JShopPromotionFragment.PromotionItemHolder holder, WarePair pair)
    {
        // Rows are recycled, so the header and rule block are hidden first. Without this, a
        // previous binding could leave them showing. With one promotion tab (size 1), whose title
        // the tab page shows, row 0 keeps both hidden.
        holder.headerView.setVisibility(View.GONE);
        holder.ruleLayout.setVisibility(View.GONE);
        // The rule block can only end up visible on row 0 of a type 10 list when size is not 1;
        // every other row leaves with it hidden, and the header is hidden in all cases.
        if(fragment.size != 1 || position != 0)
        {
            holder.headerView.setVisibility(View.GONE);
            holder.ruleLayout.setVisibility(View.VISIBLE);
            if(position == 0 && fragment.type == 10)
            {
                holder.ruleLayout.setVisibility(View.VISIBLE);
                holder.ruleTitle.setText(promTitle);
                holder.ruleText.setText(promRule);
                JShopProRuleTextView ruleText = holder.ruleText;
                // The line limit and the arrow drawable both come from realLines, so they always
                // agree when the row is bound.
                ruleText.maxLineCount = realLines;
                ImageView arrow = holder.ruleArrow;
                arrow.setBackgroundResource(realLines == 1 ? R.drawable.jshop_list_arrow_up : R.drawable.jshop_list_arrow_down);
                if(fragment.ruleExpandable)
                {
                    arrow.setVisibility(View.VISIBLE);
                    holder.ruleLayout.setOnClickListener(new RuleToggleListener(this, ruleText, arrow));
                } else
                {
                    arrow.setVisibility(View.GONE);
                }
                // The layout listener is registered after the text, line limit and arrow are set,
                // so it sees the rule view with these values; a new one is added on each bind of
                // row 0.
                ruleText.getViewTreeObserver().addOnGlobalLayoutListener(new RuleLayoutListener(this, ruleText, arrow, holder));
            } else
            {
                holder.ruleLayout.setVisibility(View.GONE);
            }
        }
        if(pair != null)
        {
            int leftHeight = 0;
            // INVISIBLE keeps each cell's space, so a row with only one product still lays it out
            // at half width on the left.
            holder.leftItem.setVisibility(View.INVISIBLE);
            holder.rightItem.setVisibility(View.INVISIBLE);
            // Example at density 3 on a 1080px-wide app: 30dp is 90px, so each cell is (1080 - 90)
            // / 2 = 495px wide.
            int itemWidth = (DPIUtil.getAppWidth(fragment.getActivity()) - DPIUtil.dip2px(30F)) / 2;
            // One square params object is shared by both images, so the two columns always match.
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
            // -1 marks an empty slot in the pair; with no first product leftHeight stays 0 and the
            // left cell's size is not set below.
            if(pair.firstWareId != -1L)
            {
                // The click index is position * 2 for the left cell and position * 2 + 1 for the
                // right, so row 3 reports products 6 and 7.
                bindProductClick(holder.leftItem, pair.firstWareId, pair.firstImgPath, pair.firstWareName, pair.firstJdPrice, position * 2);
                Log.d("JShopPromotionFragment", "position == : " + position + " , show first product !!!");
                holder.leftItem.setVisibility(View.VISIBLE);
                JDImageUtils.displayImage(pair.firstImgPath, holder.leftImage);
                holder.leftImage.setLayoutParams(imageParams);
                holder.leftImage.setStockStatus(pair.firstStockInfo);
                holder.leftName.setText(pair.firstWareName);
                ProductStatusViewUtils.setTextViewStatusWithColor(holder.leftName, pair.firstStockInfo, fragment.activity.getResources().getColor(R.color.jshop_category_title));
                PriceUtils.bindPromotionTag(holder.leftPromoTag, pair.firstPromFlag, pair.firstPromName, holder.leftSlogan, pair.firstPromDesc);
                ProductStatusViewUtils.setDrawableStatus(holder.leftPromoTag.getBackground(), pair.firstStockInfo, true);
                ProductStatusViewUtils.setTextViewStatusWithColor(holder.leftSlogan, pair.firstStockInfo, fragment.getResources().getColor(R.color.jshop_prmotion_kit_price_grey));
                // Price precedence: a member price (isSamsPrice) wins, then a non-empty fans
                // price, then the plain JD price; exactly one of the three price views is left
                // visible.
                if(PriceUtils.isSamsPrice(pair.firstSpPrice, pair.firstPpPrice))
                {
                    String memberPrice = PriceUtils.bindSamsPrice(holder.leftMemberPrice, pair.firstSpPrice, pair.firstPpPrice);
                    holder.leftPrice.setVisibility(View.GONE);
                    holder.leftSpecialPrice.setVisibility(View.GONE);
                    holder.leftMemberPrice.setVisibility(View.VISIBLE);
                    // If building the span fails, the error is printed and the cell still gets the
                    // stock-status styling below.
                    try
                    {
                        Spannable spannable = SpannableUtils.applySizeSpanDip(fragment.getString(R.string.product_jd_price_label) + pair.firstJdPrice, 14F);
                        holder.leftMemberPrice.setJdPrice(spannable);
                        holder.leftMemberPrice.setSamPrice(fragment.getString(R.string.product_jd_price_label) + memberPrice);
                    }
                    catch(Exception exception)
                    {
                        exception.printStackTrace();
                    }
                    ProductStatusViewUtils.setSamsPriceStatus(holder.leftMemberPrice, pair.firstStockInfo);
                    // Cell height is the image width plus room for the info block. The
                    // member-price layout needs 105dp instead of 90dp when its prices take two lines (columns).
                    leftHeight = DPIUtil.dip2px(fragment.columns == 1 ? 90 : 105) + itemWidth;
                } else if(!TextUtils.isEmpty(pair.firstSfpPrice))
                {
                    holder.leftPrice.setVisibility(View.GONE);
                    holder.leftMemberPrice.setVisibility(View.GONE);
                    holder.leftSpecialPrice.setVisibility(View.VISIBLE);
                    // The fans price gets the yen sign in front, and its JD price span is 13dip
                    // against 14dip in the member-price layout.
                    holder.leftSpecialPrice.setFansPrice("\u00a5" + pair.firstSfpPrice);
                    try
                    {
                        Spannable spannable = SpannableUtils.applySizeSpanDip(fragment.getString(R.string.product_jd_price_label) + pair.firstJdPrice, 13F);
                        holder.leftSpecialPrice.setJdPrice(spannable);
                    }
                    catch(Exception exception)
                    {
                        exception.printStackTrace();
                    }
                    // Fans and plain prices both reserve 90dp under the image, e.g. 270px + 495px
                    // = 765px at density 3.
                    leftHeight = DPIUtil.dip2px(90F) + itemWidth;
                } else
                {
                    holder.leftPrice.setVisibility(View.VISIBLE);
                    holder.leftSpecialPrice.setVisibility(View.GONE);
                    holder.leftMemberPrice.setVisibility(View.GONE);
                    leftHeight = DPIUtil.dip2px(90F) + itemWidth;
                    bindPriceText(holder.leftPrice, pair.firstJdPrice, pair.firstStockInfo);
                }
            }
            int rightHeight;
            // The right cell mirrors the left with its own stock status and price precedence; the
            // info-block margins are realigned only when this cell exists.
            if(pair.secondWareId != -1L)
            {
                bindProductClick(holder.rightItem, pair.secondWareId, pair.secondImgPath, pair.secondWareName, pair.secondJdPrice, position * 2 + 1);
                Log.d("JShopPromotionFragment", "position == : " + position + " , show second product !!!");
                holder.rightItem.setVisibility(View.VISIBLE);
                JDImageUtils.displayImage(pair.secondImgPath, holder.rightImage);
                holder.rightImage.setStockStatus(pair.secondStockInfo);
                holder.rightImage.setLayoutParams(imageParams);
                holder.rightName.setText(pair.secondWareName);
                ProductStatusViewUtils.setTextViewStatusWithColor(holder.rightName, pair.secondStockInfo, fragment.activity.getResources().getColor(R.color.jshop_category_title));
                PriceUtils.bindPromotionTag(holder.rightPromoTag, pair.secondPromFlag, pair.secondPromName, holder.rightSlogan, pair.secondPromDesc);
                ProductStatusViewUtils.setDrawableStatus(holder.rightPromoTag.getBackground(), pair.secondStockInfo, true);
                ProductStatusViewUtils.setTextViewStatusWithColor(holder.rightSlogan, pair.secondStockInfo, fragment.getResources().getColor(R.color.jshop_prmotion_kit_price_grey));
                if(PriceUtils.isSamsPrice(pair.secondSpPrice, pair.secondPpPrice))
                {
                    String memberPrice = PriceUtils.bindSamsPrice(holder.rightMemberPrice, pair.secondSpPrice, pair.secondPpPrice);
                    holder.rightPrice.setVisibility(View.GONE);
                    holder.rightSpecialPrice.setVisibility(View.GONE);
                    holder.rightMemberPrice.setVisibility(View.VISIBLE);
                    try
                    {
                        Spannable spannable = SpannableUtils.applySizeSpanDip(fragment.getString(R.string.product_jd_price_label) + pair.secondJdPrice, 14F);
                        holder.rightMemberPrice.setJdPrice(spannable);
                        holder.rightMemberPrice.setSamPrice(fragment.getString(R.string.product_jd_price_label) + memberPrice);
                    }
                    catch(Exception exception)
                    {
                        exception.printStackTrace();
                    }
                    ProductStatusViewUtils.setSamsPriceStatus(holder.rightMemberPrice, pair.secondStockInfo);
                    rightHeight = DPIUtil.dip2px(fragment.columns == 1 ? 90 : 105) + itemWidth;
                } else if(!TextUtils.isEmpty(pair.secondSfpPrice))
                {
                    holder.rightPrice.setVisibility(View.GONE);
                    holder.rightMemberPrice.setVisibility(View.GONE);
                    holder.rightSpecialPrice.setVisibility(View.VISIBLE);
                    holder.rightSpecialPrice.setFansPrice("\u00a5" + pair.secondSfpPrice);
                    try
                    {
                        Spannable spannable = SpannableUtils.applySizeSpanDip(fragment.getString(R.string.product_jd_price_label) + pair.secondJdPrice, 13F);
                        holder.rightSpecialPrice.setJdPrice(spannable);
                    }
                    catch(Exception exception)
                    {
                        exception.printStackTrace();
                    }
                    rightHeight = DPIUtil.dip2px(90F) + itemWidth;
                } else
                {
                    holder.rightPrice.setVisibility(View.VISIBLE);
                    holder.rightSpecialPrice.setVisibility(View.GONE);
                    holder.rightMemberPrice.setVisibility(View.GONE);
                    bindPriceText(holder.rightPrice, pair.secondJdPrice, pair.secondStockInfo);
                    rightHeight = DPIUtil.dip2px(90F) + itemWidth;
                }
                // Align the info blocks when only one side shows a member price
                if(!PriceUtils.isSamsPrice(pair.firstSpPrice, pair.firstPpPrice)
                        && PriceUtils.isSamsPrice(pair.secondSpPrice, pair.secondPpPrice))
                {
                    ((LinearLayout.LayoutParams) holder.rightInfoLayout.getLayoutParams()).topMargin = DPIUtil.dip2px(8F);
                } else if(PriceUtils.isSamsPrice(pair.firstSpPrice, pair.firstPpPrice)
                        && !PriceUtils.isSamsPrice(pair.secondSpPrice, pair.secondPpPrice))
                {
                    ((LinearLayout.LayoutParams) holder.leftInfoLayout.getLayoutParams()).topMargin = DPIUtil.dip2px(8F);
                } else
                {
                    // When both sides or neither side show a member price, both info blocks reset
                    // to 4dp, which clears an 8dp margin a recycled row may carry; any exception
                    // here is ignored.
                    try
                    {
                        ((LinearLayout.LayoutParams) holder.leftInfoLayout.getLayoutParams()).topMargin = DPIUtil.dip2px(4F);
                        ((LinearLayout.LayoutParams) holder.rightInfoLayout.getLayoutParams()).topMargin = DPIUtil.dip2px(4F);
                    }
                    catch(Exception exception)
                    {
                    }
                }
            } else
            {
                // No second product: a right height of 0 skips its layout params, and the max
                // below is just the left height.
                rightHeight = 0;
            }
            // Neither product has promotion tags or slogans: use the compact row height
            if(pair.firstWareId != -1L && pair.secondWareId != -1L && TextUtils.isEmpty(pair.firstPromName) && TextUtils.isEmpty(pair.secondPromName) && isDisplayableType(pair.firstPromFlag)
                    && isDisplayableType(pair.secondPromFlag) && TextUtils.isEmpty(pair.firstPromDesc) && TextUtils.isEmpty(pair.secondPromDesc))
            {
                // These heights replace the per-side heights computed above and give both sides
                // the same value. At density 3 with itemWidth 495, no member price gives 495 + 210
                // = 705px instead of 765px.
                if(!PriceUtils.isSamsPrice(pair.firstSpPrice, pair.firstPpPrice)
                        && !PriceUtils.isSamsPrice(pair.secondSpPrice, pair.secondPpPrice))
                {
                    rightHeight = itemWidth + DPIUtil.dip2px(70F);
                    leftHeight = rightHeight;
                } else
                {
                    Log.d("JShopPromotionFragment", "jshop sams price!! mRealLines = " + fragment.columns);
                    // With a member price on either side, the compact height adds 70dp for one
                    // column and 90dp otherwise.
                    rightHeight = itemWidth + DPIUtil.dip2px(fragment.columns == 1 ? 70 : 90);
                    leftHeight = rightHeight;
                }
            }
            // The same compaction applies to a row whose only product is on the left and has no
            // promotion name, no description and no excluded flag.
            if(pair.firstWareId != -1L && pair.secondWareId == -1L && TextUtils.isEmpty(pair.firstPromName) && isDisplayableType(pair.firstPromFlag) && TextUtils.isEmpty(pair.firstPromDesc))
            {
                if(PriceUtils.isSamsPrice(pair.firstSpPrice, pair.firstPpPrice))
                {
                    leftHeight = itemWidth + DPIUtil.dip2px(fragment.columns == 1 ? 70 : 90);
                    rightHeight = 0;
                    Log.d("JShopPromotionFragment", "jshop sams price!!");
                } else
                {
                    leftHeight = itemWidth + DPIUtil.dip2px(70F);
                    rightHeight = 0;
                }
            }
            // The taller side wins, so both cells share one height; e.g. a left member price with
            // columns 2 (105dp) beside a plain right (90dp) sizes both to 105dp + itemWidth.
            int height = Math.max(leftHeight, rightHeight);
            Log.d("JShopPromotionFragment",
                    "position = " + position + "leftHeight = " + leftHeight + " rightHeight = " + rightHeight + " height = " + height);
            if(leftHeight != 0)
            {
                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(itemWidth, height);
                // The 10dp left margin here, plus 10dp on each side of the right cell, adds up to
                // the 30dp subtracted when itemWidth was computed.
                itemParams.setMargins(DPIUtil.dip2px(10F), 0, 0, 0);
                holder.leftItem.setLayoutParams(itemParams);
            }
            if(rightHeight != 0)
            {
                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(itemWidth, height);
                itemParams.setMargins(DPIUtil.dip2px(10F), 0, DPIUtil.dip2px(10F), 0);
                holder.rightItem.setLayoutParams(itemParams);
            }
        }
    }

    @Override
    protected final void onListScrolled(AbsListView listView, int firstVisibleItem, int visibleItemCount)
    {
        boolean atTop = true;
        this.firstVisibleItem = firstVisibleItem;
        int scrollY;
        // Estimated offset = rows above × first child's height − that child's top, which assumes
        // equal row heights; e.g. position 3, height 400px and top −120 gives 1320. With no child
        // the list counts as at the top.
        if(fragment.listView.getChildAt(0) == null)
            scrollY = 0;
        else
            scrollY = (fragment.listView.getFirstVisiblePosition() * fragment.listView.getChildAt(0).getHeight()) - fragment.listView.getChildAt(0).getTop();
        // The shared ShopConfig.listAtTop is written only when the host is JShopBaseMainActivity,
        // and it is true only for an offset of 0.
        if(fragment.getActivity() instanceof JShopBaseMainActivity)
        {
            if(scrollY != 0)
                atTop = false;
            ShopConfig.getInstance().listAtTop = atTop;
        }
        // From row 12 on the top switch is shown; on its first change to the post scene it is
        // first made transparent by applyLoadedShow.
        if(firstVisibleItem >= 12)
        {
            if(!fragment.topSwitch.isPostScenes())
            {
                applyLoadedShow();
                fragment.topSwitch.changeToPostScenes();
            }
            fragment.topSwitch.setVisibility(View.VISIBLE);
        } else
        {
            fragment.topSwitch.setVisibility(View.INVISIBLE);
        }
        // listView here is the callback parameter, not the fragment's list.
        int listScrollY = ListScrollHelper.getScrollY(listView);
        // The activity gets this call's estimated offset together with the ListScrollHelper offset
        // stored on the previous call (-1 the first time); the current one is stored after that.
        if(fragment.getActivity() instanceof JShopBaseMainActivity)
            ((JShopBaseMainActivity)fragment.getActivity()).onListScrolled(scrollY, lastListIndex);
        lastListIndex = listScrollY;
    }

    @Override
    protected final void onListScrollStateChanged(AbsListView abslistview, int i)
    {
        // Repeats the top-switch check with the saved firstVisibleItem once scrolling is idle;
        // unlike onListScrolled, it does nothing when topSwitch is null.
        if(i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && fragment.topSwitch != null)
            if(firstVisibleItem >= 12)
            {
                if(!fragment.topSwitch.isPostScenes())
                {
                    applyLoadedShow();
                    fragment.topSwitch.changeToPostScenes();
                }
                fragment.topSwitch.setVisibility(View.VISIBLE);
            } else
            {
                fragment.topSwitch.setVisibility(View.INVISIBLE);
            }
    }

    private void applyLoadedShow()
    {
        // The switch stays transparent until RestoreAlphaRunnable, posted through the fragment
        // with 350 as the second argument, sets alpha back to 1.
        fragment.topSwitch.setAlpha(0);
        fragment.post(new RestoreAlphaRunnable(PromotionListAdapter.this), 350);
    }

    @Override
    protected final ArrayList<WareInfo2> parseResponse(HttpResponse httpresponse)
    {
        // A missing response or JSON body returns an empty list and leaves totalCount, curPage and
        // the fragment's fields as they were.
        ArrayList arraylist = new ArrayList();
        if(httpresponse != null && httpresponse.getFastJsonObject() != null)
        {
            JDJSONObject jdjsonobject = httpresponse.getFastJsonObject();
            if(fragment.type == 10)
            {
                // Type 10 reads its wares from otherMap.promList; without otherMap the list stays
                // empty, but the fields below are still read.
                JDJSONObject otherMap = jdjsonobject.optJSONObject("otherMap");
                if(otherMap != null)
                {
                    arraylist = WareInfo2.fromJsonArray(otherMap.optJSONArray("promList"));
                }
            } else
            {
                arraylist = WareInfo2.fromJsonArray(jdjsonobject.optJSONArray("wareList"));
            }
            // standbyText becomes the message ShowNoContentRunnable shows, and a missing page
            // field gives curPage -1.
            fragment.emptyText = jdjsonobject.optString("standbyText");
            totalCount = jdjsonobject.optInt("totalCount");
            curPage = jdjsonobject.optInt("page", -1);
            if(totalCount != 0)
            {
                // Ten items per page; everything is shown once the current page is the last one
                int fullPages = totalCount / 10;
                // isLastPage first records whether a partial last page exists, then whether
                // curPage equals the page count. totalCount 25 gives 2 + 1 = 3 pages, so showAll
                // is set only at curPage 3; totalCount 20 gives 2 pages.
                boolean isLastPage;
                if(totalCount % 10 == 0)
                    isLastPage = false;
                else
                    isLastPage = true;
                if(fullPages + (isLastPage ? 1 : 0) != curPage)
                    isLastPage = false;
                else
                    isLastPage = true;
                fragment.showAll = isLastPage;
                // The footer refresh is posted through the activity, and only when the list view
                // exists.
                if(fragment.listView != null)
                    fragment.activity.post(new UpdateCategoryRunnable(this));
            }
            Log.d("JShopPromotionFragment", (new StringBuilder()).append("  list  size  ==  ").append(arraylist.size()).toString());
        }
        return arraylist;
    }

    @Override
    protected final ArrayList<WarePair> parseItemList(HttpResponse httpresponse)
    {
        ArrayList arraylist = new ArrayList();
        if(httpresponse != null && httpresponse.getFastJsonObject() != null)
        {
            JDJSONObject jdjsonobject = httpresponse.getFastJsonObject();
            // curPage is read here and read again inside parseResponse from the same field.
            curPage = jdjsonobject.optInt("page", -1);
            Log.d("JShopPromotionFragment", (new StringBuilder()).append("curPageNum  ===   ").append(curPage).toString());
            if(fragment.type == 10)
            {
                JDJSONObject otherMap = jdjsonobject.optJSONObject("otherMap");
                if(otherMap != null)
                {
                    // The title and rule are replaced only when otherMap is present, so a type 10
                    // response without it keeps the previous rule and yields no rows.
                    promTitle = otherMap.optString("promTitle");
                    promRule = otherMap.optString("promRule");
                    arraylist = WarePair.buildPairs(parseResponse(httpresponse));
                }
            } else
            {
                arraylist = WarePair.buildPairs(parseResponse(httpresponse));
            }
            // A page with rows, or any response while pageNum is above 0, shows the list. An empty
            // response otherwise goes to onLoadingChanged(true), which shows no content only while
            // curPage is at most 1, including -1.
            if(arraylist.size() > 0 || pageNum.intValue() > 0)
                fragment.post(new ShowResultRunnable(this));
            else
                onLoadingChanged(true);
        }
        return arraylist;
    }

    @Override
    protected final void onLoadError()
    {
        Log.d("JShopPromotionFragment", (new StringBuilder()).append("  showError  ===   ").toString());
        // Only a failure while pageNum is at most 0 replaces the list with the network error view;
        // later failures leave the loaded rows in place.
        if(pageNum.intValue() <= 0)
            fragment.post(new ShowNetErrorRunnable(this));
    }

    @Override
    protected final void onLoadingChanged(boolean flag)
    {
        // Returns without change for false or when curPage is above 1, so an empty later page
        // never hides the loaded list.
        if(!flag || curPage > 1)
            return;
        else
            fragment.post(new ShowNoContentRunnable(this));
    }

    @Override
    protected final MySimpleAdapter createAdapter(ArrayList<?> arraylist)
    {
        // Rows use jshop_promotion_fragment_item with empty key and view-id arrays, and images are
        // shown through a rounded bitmap displayer.
        return new PromotionItemAdapter(this, fragment.activity, arraylist, R.layout.jshop_promotion_fragment_item, new String[0], new int[0], (new JDDisplayImageOptions()).displayer(new JDRoundedBitmapDisplayer(6)));
    }

    private static boolean isDisplayableType(int i)
    {
        boolean flag;
        // Returns false for the twelve listed promotion flags and true for every other value; a
        // false result for any present product keeps its row at the taller height.
        switch(i)
        {
        case 3:
        case 4:
        case 6:
        case 7:
        case 9:
        case 10:
        case 15:
        case 17:
        case 19:
        case 20:
        case 21:
        case 27:
            flag = false;
            break;

        default:
            flag = true;
            break;
        }
        return flag;
    }

    private void bindPriceText(TextView textview, String price, StockStatus stockstatus)
    {
        if(TextUtils.isEmpty(price))
        {
            // INVISIBLE rather than GONE keeps the price's space, so the cell layout does not
            // shift.
            textview.setVisibility(View.INVISIBLE);
        } else
        {
            textview.setVisibility(View.VISIBLE);
            // This sets 12dip as the base size before any span is applied.
            textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F);
            // A value that passes isPriceValue gets the price label in front and a 16dip span;
            // anything else is shown through formatPrice without the label.
            if(PriceUtils.isPriceValue(price))
                try
                {
                    textview.setText(SpannableUtils.applySizeSpanDip((new StringBuilder()).append(fragment.getString(R.string.product_jd_price_label)).append(price).toString(), 16F));
                }
                catch(Exception exception)
                {
                    exception.printStackTrace();
                }
            else
                textview.setText(PriceUtils.formatPrice(price));
            // The stock status then restyles the text, with the red promotion price colour passed
            // in.
            ProductStatusViewUtils.setTextViewStatusWithColor(textview, stockstatus, fragment.getResources().getColor(R.color.jshop_prmotion_kit_price_red));
        }
    }

    final void bindProductClick(View view, long wareId, String imgPath, String wareName, String jdPrice, int index)
    {
        // The listener keeps this adapter, the cell's index across rows and the product data
        // captured at bind time.
        view.setOnClickListener(new ProductClickListener(PromotionListAdapter.this, index, wareId, imgPath, wareName, jdPrice));
    }
}
