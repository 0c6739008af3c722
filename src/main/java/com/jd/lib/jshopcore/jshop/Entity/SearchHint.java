/*
 * Holds one search suggestion and builds lists of them from a server JSON array. The private
 * constructor reads the key set chosen by type: 0 for input-box hints with cid and tags, 1 for
 * shop hints. parseList then rewrites searchWord on entries that have a cid, while displayName
 * keeps the received word for toString.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.util.ArrayList;
import java.util.List;

public final class SearchHint {
	// 通用
	private String searchWord;
	private int type;
	//0,1
	private String functionId;
	/**
	 * Boxed, so it stays null unless the type 0 or 1 branch sets it; getTipNumber maps null to 0.
	 */
	private Integer tipNumber;
    private String cid;
	private String displayName;
	private int hotQuery;
	// 1,
	private String tipShopId;
	private String tipShopShowQuery;
	private String tipShopName;

    public SearchHint() {
    }

	private SearchHint(JDJSONObject wordJs, int type) {
        switch (type) {
            case 0:
                searchWord = wordJs.optString("wname");
                tipNumber = wordJs.optInt("tipNumber");
                cid = wordJs.optString("cid");
				functionId = wordJs.optString("functionId", "");
                // Set here, before parseList can rewrite searchWord, so toString keeps showing the
                // word as received.
                if (cid!=null)
                {
                    displayName=searchWord;
                }
                hotQuery = wordJs.optInt("hotquery", 0);
				JDJSONArray tagList = wordJs.optJSONArray("tag");
				if(tagList != null) {
					tags = new ArrayList<SearchTag>();
					for(int i = 0; i < tagList.size(); i++) {
						SearchTag tag = new SearchTag();
						JDJSONObject js = tagList.optJSONObject(i);
						tag.tagSearchQuery = js.optString("tagsearchquery", "");
						tag.tagShowQuery = js.optString("tagshowquery", "");
						tags.add(tag);
					}
				}
                this.type = 0;
                break;
            case 1:
                searchWord = wordJs.optString("wname", "");
                tipNumber = wordJs.optInt("tipNumber", 0);
				functionId = wordJs.optString("functionId", "");
				tipShopId = wordJs.optString("tipShopId", "");
				tipShopShowQuery = wordJs.optString("tipShopShowQuery", "");
				tipShopName = wordJs.optString("tipShopName", "");
				this.type = 1;
                break;
        }
	}

	private List<SearchTag> tags;
    /**
     * Only the type 0 branch assigns cid. Type 1 hints therefore never have one, and parseList
     * never rewrites them.
     */
    private boolean hasCid()
    {
        return cid!=null;
    }
    /**
     * 服务端数据解析，0输入框提示,1店铺搜索输入提示
     **/
    public static ArrayList<SearchHint> parseList(JDJSONArray jsonArray, int type) {
        // Returns null for a null array. If an element throws outside the inner try, the loop
        // stops and the hints collected so far are returned.
        ArrayList<SearchHint> hints = null;
        try {
            if (jsonArray != null) {
                hints = new ArrayList<SearchHint>();
                String parentKey = null;
                for (int i = 0; i < jsonArray.size(); i++) {
                    SearchHint hint = new SearchHint(jsonArray.getJSONObject(i), type);
                    if (i == 0) {
                        parentKey = hint.searchWord;
                    }
                    // Example: the first word is "shoes" and a later hint has a cid and the word
                    // "shoes>running". That hint gets searchWord "shoes" but still displays
                    // "shoes>running".
                    if (hint.hasCid() && !TextUtils.isEmpty(parentKey)) {
                        hint.searchWord = parentKey;
                    } else if (hint.hasCid() && TextUtils.isEmpty(parentKey)) {
                            try {
                                // With an empty first word, spaces are removed and the segment
                                // after the first ">" is used: "shoes > running" becomes
                                // "running". A word without ">" stays unchanged.
                                String [] sArray= hint.searchWord.replace(" ","").split(">");
                                hint.searchWord = sArray[1];
                            } catch (Exception e) {
                            }
                    }

                    hints.add(hint);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hints;
    }

    /**
     * Changes only searchWord, so toString output stays the same whenever displayName is set.
     */
    public void setSearchWord(String word) {
        this.searchWord = word;
    }

    public Integer getTipNumber() {
        return tipNumber == null ? 0 : tipNumber;
    }

    /**
     * What the search input's drop-down shows and fills in: a ware hint's word as received, a shop
     * hint's search word.
     */
    @Override
    public String toString() {
        return displayName != null ? displayName : searchWord;
    }

}
