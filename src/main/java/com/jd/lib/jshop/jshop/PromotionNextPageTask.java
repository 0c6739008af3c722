/*
 * Processes one completed next-page response for a promotion list loader. The response is dropped
 * when the loader is destroyed or when its request parameters no longer match the loader's current
 * ones. Otherwise the task records the total page count and paging flag and marks the page index
 * as loaded, so a repeated response for that page returns early. Parsed items are then shown
 * directly or appended, depending on second mode. When secondEnabled is set, a second data
 * structure is handled first, and onDataUpdated closes every run that gets that far.
 */
package com.jd.lib.jshop.jshop;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshop.mvp.bean.PageInfo;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;
import java.util.Map;

final class PromotionNextPageTask implements Runnable {
    final ShopPromotionNextPageLoader loader;
    final HttpResponse response;

    PromotionNextPageTask(ShopPromotionNextPageLoader loader, HttpResponse response) {
        this.loader = loader;
        this.response = response;
    }

    @Override
    public void run() {
        // A destroyed loader ignores responses that arrive late.
        if (loader.destroyed) {
            Log.d("JShopPromotionNextPageLoader", "isFinishing==true return");
            return;
        }
        if (Log.D) {
            Log.d("JShopPromotionNextPageLoader", "onEnd -->> before handleReturn");
        }
        // Only handle the response if its request params still match the loader's current ones
        Map map = response.getMoreParams();
        Map paramsMap = loader.getMoreParams();
        boolean paramsMatch = false;
        // Maps of different size never match. With equal sizes, each response value must be null,
        // identical to, or equal to the current value under the same key.
        if (map.size() == paramsMap.size()) {
            paramsMatch = true;
            for (Object keyObject : map.keySet()) {
                String key = (String) keyObject;
                Object responseValue = map.get(key);
                Object currentValue = paramsMap.get(key);
                if (Log.D) {
                    Log.d("JShopPromotionNextPageLoader", "handleReturn() -->> moreKey = " + key);
                    Log.d("JShopPromotionNextPageLoader", "handleReturn() -->> moreValue = " + responseValue);
                    Log.d("JShopPromotionNextPageLoader", "handleReturn() -->> currentValue = " + currentValue);
                }
                if (!(responseValue == currentValue || responseValue == null || responseValue.equals(currentValue))) {
                    paramsMatch = false;
                    break;
                }
            }
        }
        if (!paramsMatch) {
            Log.d("JShopPromotionNextPageLoader", "handleReturn(httpResponse)==false return");
            return;
        }
        if (Log.D) {
            Log.d("JShopPromotionNextPageLoader", "onEnd -->> after handleReturn");
        }

        try {
            Map moreParams = response.getMoreParams();
            // num is the page index this request was made for, read from the response params under
            // the loader's pageIdxKey.
            Integer num = (Integer) moreParams.get(loader.pageIdxKey);
            JDJSONObject jsonObject = response.getFastJsonObject();

            if (jsonObject != null) {
                JDJSONObject resultObj = jsonObject.optJSONObject("result");
                if (resultObj != null) {
                    PageInfo pageInfo = PageInfo.parse(resultObj);
                    loader.totalPage = pageInfo.totalPage;
                    loader.pagingDisabled = pageInfo.pagingDisabled;
                }
            }
            // Checking and marking the page under the map's lock lets only the first response for
            // a page index go on, and a repeat returns here. The check compares by reference
            // against loader.trueValue.
            synchronized (loader.loadedPages) {
                if (loader.trueValue == loader.loadedPages.get(num)) {
                    Log.d("janedoe", "TRUE == loadedMap.get(currentPage) return");
                    return;
                }
                loader.loadedPages.put(num, loader.trueValue);
            }
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }

        // The first-structure items are parsed for every response that passed the checks above.
        ArrayList itemList = loader.parseList(response);

        Log.d("janedoe", "call handleSecondDataStruc(httpResponse)");
        PromotionNextPageTask task = this;
        Log.d("janedoe", "enter handleSecondDataStruc");
        // Second structure: when neither rowList nor the second parse has items, the loader is
        // told the result is empty. When only rowList has items, an error is reported, subject to
        // the page check below.
        if (loader.secondEnabled) {
            if(Log.D) {
                Log.d("JShopPromotionNextPageLoader","handleSecondDataStruc() -->> 使用了第二种数据结构 ");
            }

            Log.d("janedoe", "handleSecondDataStruc-->toSecondList");
            ArrayList secondItemList = loader.parseResponse(task.response);
            if ((loader.rowList != null && loader.rowList.size() > 0) || (secondItemList != null && secondItemList.size() > 0)) {
                loader.onLoadStateChanged(false);
                if (secondItemList != null && secondItemList.size() > 0) {
                    if (secondItemList.size() > 0) {
                        if (Log.D) {
                            Log.d("JShopPromotionNextPageLoader", "handleSecondDataStruc() -->> 使用了第二种数据结构，且还不为空哦");
                        }
                        loader.secondNextItemList = secondItemList;
                        // In second mode the items are shown now when isReadyToShow allows it.
                        // Otherwise they are appended to rowList.
                        if (loader.isSecondMode()) {
                            Log.d("janedoe", "isSencondDataStrucUsed()==true");
                            if (ShopPromotionNextPageLoader.isReadyToShow(loader)) {
                                Log.d("janedoe", "loadedShow()==true");
                                if(Log.D) {
                                    Log.d("JShopPromotionNextPageLoader","handleSecondDataStruc()  -->> show now -->> ");
                                }

                                Log.d("janedoe", "call showNextPage(secondItemList)");
                                ShopPromotionNextPageLoader.showNextPage(loader, secondItemList);
                            }
                        } else {
                            Log.d("janedoe", "isSencondDataStrucUsed()==false");
                            loader.rowList.addAll(secondItemList);
                        }
                    }

                } else {
                    Log.d("janedoe", "handleSecondDataStruc-->showError(true)-->return");
                    Log.i("JShopPromotionNextPageLoader", "handleSecondDataStruc() --->showError");
                    HttpResponse response = task.response;
                    int pageNum = 0;
                    int totalPage = 0;
                    // totalPage and pageIdx are read from the top level of the response JSON. When
                    // both are absent they are 0, and 0 <= 0 still reports the error.
                    if (response != null && response.getFastJsonObject() != null) {
                        JDJSONObject object = response.getFastJsonObject();
                        totalPage = object.optInt("totalPage");
                        pageNum = object.optInt("pageIdx");
                    }

                    Log.d("#############", "getPageNum  ==  " + pageNum);
                    Log.d("#############", "getTotalPage  ==  " + totalPage);

                    if (pageNum <= totalPage) {

                        loader.onLoadError();
                    }
                }
            } else {
                Log.d("janedoe", "handleSecondDataStruc-->showEmpty(true)-->return");
                loader.onLoadStateChanged(true);
            }
        }
        // nextItemList is replaced by the first-structure items even after the second-structure
        // branch has run.
        task.loader.nextItemList = itemList;
        // Outside second mode, the page is shown only when isReadyToShow allows it. In second mode
        // the items are appended to itemList, and the adapter refreshes only once pageNum is above
        // 1.
        if (!loader.isSecondMode()) {
            if (ShopPromotionNextPageLoader.isReadyToShow(loader)) {
                ShopPromotionNextPageLoader.showNextPage(loader, task.loader.nextItemList);
            }
        } else {
            Log.d("janedoe", "showItemList.addAll(itemList)");
            loader.itemList.addAll(task.loader.nextItemList);
            if (loader.pageNum.intValue() > 1) {
                loader.refreshAdapter();
            }
        }
        loader.onDataUpdated();
    }

}
