/*
 * Copies the title, desc, url and image strings from one JSON object into public fields; a null
 * object leaves all four null.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import com.jd.framework.json.JDJSONObject;

public final class TitleLink {
		public String title;
		public String desc;
		public String url;
		public String image;
		public TitleLink(JDJSONObject clickPk) {
			if(clickPk != null) {
				title = clickPk.optString("title");
				desc = clickPk.optString("desc");
				url = clickPk.optString("url");
				image = clickPk.optString("image");
			}
		}
	}
