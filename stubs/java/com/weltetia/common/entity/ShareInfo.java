// Stand-in for the host's share entity com.weltetia.common.entity.ShareInfo: what the host's
// share panel (ShareUtil) shares: page url, title, texts per channel, icon and where it came from.
package com.weltetia.common.entity;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ShareInfo implements Serializable {
    public final String url, title, summary, wxContent, wxMomentsContent, eventFrom, iconUrl;
    public final transient Bitmap shareLogo;

    public ShareInfo(String url, String title, String summary, String iconUrl, String eventFrom) {
        this(title, summary, summary, url, summary, eventFrom, iconUrl, null);
    }

    public ShareInfo(String title, String summary, String wxContent, String url, String wxMomentsContent,
                     String eventFrom, String iconUrl, Bitmap shareLogo) {
        this.title = title;
        this.summary = summary;
        this.wxContent = wxContent;
        this.url = url;
        this.wxMomentsContent = wxMomentsContent;
        this.eventFrom = eventFrom;
        this.iconUrl = iconUrl;
        this.shareLogo = shareLogo;
    }
}
