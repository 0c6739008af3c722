/*
 * Applies a keyword or category passed in arguments to the product list: it fills the search box,
 * resets paging and filters, builds requestParams and loads the list.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;

final class ProductListArgumentsRunnable implements Runnable {
    final JshopProductListFrament owner;
    final Bundle arguments;

    ProductListArgumentsRunnable(JshopProductListFrament owner, Bundle arguments) {
        this.owner = owner;
        this.arguments = arguments;
    }

    @Override
    public void run() {
        String keyWord = null;
        try {
            String temp = arguments.getString("keyWord");
            keyWord = temp;
            owner.cateId = arguments.getString("id");
            owner.title = arguments.getString("title");
            // Nothing happens unless a keyword or a category id is given.
            if (!TextUtils.isEmpty(keyWord) || !TextUtils.isEmpty(owner.cateId)) {
                owner.searchType = arguments.getString("searchType");
                // The search box shows the keyword, else the title, else an empty string.
                if (!TextUtils.isEmpty(keyWord)) {
                    owner.showSearchText(keyWord);
                } else {
                    if (!TextUtils.isEmpty(owner.title)) {
                        owner.showSearchText(owner.title);
                    } else {
                        owner.showSearchText("");
                    }
                }
                owner.resetPageNumSwitch();
                owner.pageNumSwitch.setTopValue(1);
                owner.pageNumSwitch.changeToFrontScenes();
                // Paging restarts at page 1 with 20 per page. The two sku keys are dropped so a
                // new search does not carry them.
                owner.requestParams.put("pageIdx", 1);
                owner.requestParams.put("pageSize", 20);
                owner.requestParams.remove("clickSku");
                owner.requestParams.remove("skus");

                owner.clearRequesting();
                owner.resetFilterState();
                // The keyword path wins when both are given. Example: keyWord "bag", id "12" and
                // no searchType give searchType "4", keyWord "bag" and no cateId.
                if (!TextUtils.isEmpty(keyWord)) {
                    keyWord.equals(owner.searchEdit.getText());
                    owner.keyWord = keyWord;
                    if (!TextUtils.isEmpty(owner.searchType)) {
                        owner.requestParams.put("searchType", owner.searchType);
                    } else {
                        owner.requestParams.put("searchType", "4");
                    }
                    owner.requestParams.remove("cateId");
                    owner.requestParams.put("keyWord", owner.keyWord);
                    owner.loadProductList();
                } else if (!TextUtils.isEmpty(owner.cateId)) {
                    owner.requestParams.put("cateId", owner.cateId);
                    owner.requestParams.remove("keyWord");
                    if (!TextUtils.isEmpty(owner.searchType)) {
                        owner.requestParams.put("searchType", owner.searchType);
                    } else {
                        owner.requestParams.remove("searchType");
                    }
                    owner.loadProductList();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
