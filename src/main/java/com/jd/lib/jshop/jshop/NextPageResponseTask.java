/*
 * Processes one paged network response for NextPageLoader2. It drops the response if the loader is
 * destroyed or if the response's request parameters no longer match the loader's current ones.
 * Otherwise it marks the page as loaded, so a repeated page is ignored, and updates maxPage from
 * the result. It then parses the main item list, plus a second list when the secondary structure
 * is active, and either shows each list as the next page or appends it to the shown items,
 * depending on secondary mode.
 */
package com.jd.lib.jshop.jshop;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshop.mvp.bean.PageInfo;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

final class NextPageResponseTask implements Runnable {
    final NextPageLoader2 loader;
    final HttpResponse response;

    NextPageResponseTask(NextPageLoader2 loader, HttpResponse httpResponse) {
        this.loader = loader;
        this.response = httpResponse;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int totalPage = 0;
        if (this.loader.destroyed) {
            Log.d("samlin", "isFinishing==true return");
            return;
        }
        if (Log.D) {
            Log.d("JShopPromotionNextPageLoader", "onEnd -->> ");
        }
        // Only handle a response whose request parameters still match the loader's current ones
        Map moreParams = this.response.getMoreParams();
        Map<String, Object> requestParams = this.loader.getExtraParams();
        boolean paramsMatch;
        // Sizes must be equal first. Each response key then matches when its value is the same
        // object as the current value, equals it, or is null.
        if (moreParams.size() == requestParams.size()) {
            paramsMatch = true;
            Iterator iterator = moreParams.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                Object value = moreParams.get(key);
                Object currentValue = requestParams.get(key);
                if (value != currentValue && value != null && !value.equals(currentValue)) {
                    paramsMatch = false;
                    break;
                }
            }
        } else {
            paramsMatch = false;
        }
        if (!paramsMatch) {
            Log.d("samlin", "handleReturn(httpResponse)==false return");
            return;
        }
        try {
            // The page number is read from the response parameters under the loader's pageParam
            // key.
            Integer num = (Integer) this.response.getMoreParams().get(this.loader.pageParam);
            JDJSONObject fastJsonObject = this.response.getFastJsonObject();
            if (fastJsonObject != null) {
                JDJSONObject optJSONObject = fastJsonObject.optJSONObject("result");
                if (optJSONObject != null) {
                    PageInfo pageInfo = PageInfo.parse(optJSONObject);
                    this.loader.maxPage = pageInfo.maxPage;
                }
            }
            // Access is synchronized on loadedPages. A page already mapped to the same object as
            // alwaysTrue is a duplicate, and the whole response is dropped.
            synchronized (this.loader.loadedPages) {
                if (this.loader.alwaysTrue == this.loader.loadedPages.get(num)) {
                    Log.d("samlin", "TRUE == loadedMap.get(currentPage) return");
                    return;
                }
                this.loader.loadedPages.put(num, this.loader.alwaysTrue);
            }
        } catch (Exception e2) {
            // Any failure above is only printed, and processing still goes on to parse the
            // response.
            if (Log.E) {
                e2.printStackTrace();
            }
        }
        ArrayList parseResponse = this.loader.parseResponse(this.response);
        Log.d("samlin", "call handleSecondDataStruc(httpResponse)");
        HttpResponse httpResponse = this.response;
        Log.d("samlin", "enter handleSecondDataStruc");
        if (this.loader.secondaryActive) {
            ArrayList parseItemList = this.loader.parseItemList(httpResponse);
            if (Log.D) {
                StringBuilder sb = new StringBuilder("handleSecondDataStruc -->> secondItemListSize=");
                sb.append(parseItemList != null ? parseItemList.size() : 0);
                Log.d("JShopPromotionNextPageLoader", sb.toString());
            }
            // Empty means both the already shown secondary list and the new one are null or empty;
            // that case reports the empty state and skips the rest of this block.
            if ((this.loader.secondShowItemList == null || this.loader.secondShowItemList.size() <= 0) && (parseItemList == null || parseItemList.size() <= 0)) {
                Log.d("samlin", "handleSecondDataStruc-->showEmpty(true)-->return");
                this.loader.onLoadingChanged(true);
            } else {
                this.loader.onLoadingChanged(false);
                this.loader.secondNextItemList = parseItemList;
                // In secondary mode the second list goes through showNextPage; otherwise it is
                // appended to secondShowItemList directly.
                if (this.loader.isSecondaryMode()) {
                    if (NextPageLoader2.canShowNextPage(this.loader)) {
                        NextPageLoader2.showNextPage(this.loader, parseItemList);
                    }
                } else if (parseItemList != null) {
                    this.loader.secondShowItemList.addAll(parseItemList);
                }
                if (parseItemList == null || parseItemList.size() <= 0) {
                    Log.d("samlin", "handleSecondDataStruc-->showError(true)-->return");
                    int pageIdx = 0;
                    if (httpResponse != null) {
                        JDJSONObject json = httpResponse.getFastJsonObject();
                        if (json != null) {
                            totalPage = json.optInt("totalPage");
                            pageIdx = json.optInt("pageIdx");
                        }
                    }
                    Log.d("#############", "getPageNum  ==  " + pageIdx);
                    Log.d("#############", "getTotalPage  ==  " + totalPage);
                    // An error is reported only while the page index has not passed the total. For
                    // example, pageIdx 3 of totalPage 5 reports and 6 of 5 does not; missing
                    // fields read as 0 and still report.
                    if (pageIdx <= totalPage) {
                        this.loader.onLoadError();
                    }
                    this.loader.refreshAdapter();
                }
            }
        }
        this.loader.nextItemList = parseResponse;
        // Outside secondary mode the main list is shown as the next page when allowed. In
        // secondary mode it is appended, and the footer is refreshed only past the first page.
        if (!this.loader.isSecondaryMode()) {
            if (NextPageLoader2.canShowNextPage(this.loader)) {
                NextPageLoader2.showNextPage(this.loader, parseResponse);
            }
            return;
        }
        Log.d("samlin", "showItemList.addAll(itemList)");
        this.loader.showItemList.addAll(parseResponse);
        if (this.loader.pageNum.intValue() > 1) {
            this.loader.refreshFooter();
        }
    }
}
