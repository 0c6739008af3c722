package com.jd.lib.jshop.mvp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.framework.json.JDJSONObject;

/**
 * The paging facts of a list answer, read from its "result": the last page number (maxPage,
 * totalPage, pageCount), whether more pages follow (hasNext) and whether the list pages at all.
 */
public final class PageInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new PageInfoCreator();
    public int maxPage, totalPage, pageCount;
    public boolean pagingDisabled, hasNext;

    private PageInfo() {
    }

    PageInfo(Parcel in) {
        maxPage = in.readInt();
        totalPage = in.readInt();
        pageCount = in.readInt();
        pagingDisabled = in.readInt() != 0;
        hasNext = in.readInt() != 0;
    }

    public static PageInfo parse(JDJSONObject result) {
        PageInfo info = new PageInfo();
        info.maxPage = result.optInt("maxPage");
        info.totalPage = result.optInt("totalPage");
        info.pageCount = result.optInt("pageCount");
        info.pagingDisabled = result.optBoolean("pagingDisabled");
        info.hasNext = result.optBoolean("hasNext");
        return info;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(maxPage);
        dest.writeInt(totalPage);
        dest.writeInt(pageCount);
        dest.writeInt(pagingDisabled ? 1 : 0);
        dest.writeInt(hasNext ? 1 : 0);
    }
}
