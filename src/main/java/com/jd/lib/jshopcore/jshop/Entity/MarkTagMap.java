/*
 * Collects product badge tags from JSON into one string-keyed map. isNew, isHot and jdDeliver each
 * map to a MarkTag, and promotionList maps to a list of small maps that hold short and longer
 * MarkTags. A key is present only when its JSON is, readers must cast each value according to its
 * key, and the object carries nothing through a Parcel.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarkTagMap implements Parcelable {

    /**
     * Values are MarkTag for the three flag keys and List<Map<String,MarkTag>> for promotionList.
     */
    public final Map<String,Object> tags;

    public MarkTagMap(JDJSONObject root){
        this.tags = new HashMap<>();
        if(root != null){
            JDJSONObject json = null;


            //新品
            json = root.optJSONObject("isNew");
            if(null != json){
                this.tags.put("isNew",new MarkTag(json));
            }

            //爆款
            json = root.optJSONObject("isHot");
            if(null != json){
                this.tags.put("isHot",new MarkTag(json));
            }

            //京东配送
            json = root.optJSONObject("jdDeliver");
            if(null != json){
                this.tags.put("jdDeliver",new MarkTag(json));
            }

            // Added only for a non-empty array. Null items are skipped, so list positions may
            // differ from the JSON's, and an item with neither short nor longer still adds an
            // empty map.
            JDJSONArray array = root.optJSONArray("promotionList");
            if(null != array && array.size() > 0){
                JDJSONObject item = null;
                List<Map<String,MarkTag>> promotionList = new ArrayList<>();
                for(int i = 0; i < array.size(); i++){
                    item = array.optJSONObject(i);
                    if(null != item){
                        MarkTag shortTag = null;
                        MarkTag longerTag = null;

                        Map<String,MarkTag> promotionItem = new HashMap<>();

                        json = item.optJSONObject("short");
                        if(null != json){
                            shortTag = new MarkTag(json);
                            promotionItem.put("short",shortTag);
                        }

                        json = item.optJSONObject("longer");
                        if(null != json){
                            longerTag = new MarkTag(json);
                            promotionItem.put("longer",longerTag);
                        }

                        promotionList.add(promotionItem);
                    }
                }
                this.tags.put("promotionList",promotionList);
            }

        }
    }

    /**
     * Gives an empty map with no tags.
     */
    protected MarkTagMap(){
        this.tags = new HashMap<>();
    }

    public static final Creator<MarkTagMap> CREATOR = new MarkTagMapCreator();


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 这个对象当前不用做序列化
     *
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
