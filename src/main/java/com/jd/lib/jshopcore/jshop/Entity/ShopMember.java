/*
 * Serializable holder for a shop member record parsed from one JSON object with member, shopRule
 * and userinfo sections. Each section is read independently. A missing member section clears
 * hasMemberInfo, a missing userinfo leaves the name and image fields empty, and rules are appended
 * in array order. The no-argument constructor keeps every default.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ShopMember implements Serializable{
	public ShopMember(JDJSONObject jsShopMember) {
		if(jsShopMember != null) {
			// Set first and cleared below when member is absent, so it is true only if both
			// objects exist.
			hasMemberInfo = true;
			JDJSONObject jsMember = jsShopMember.optJSONObject("member");
			if(jsMember != null) {
				tradeCount = jsMember.optString("tradeCount");
				venderId = jsMember.optLong("venderId");
				customerPin = jsMember.optString("customerPin");
				lastOrderDate = jsMember.optString("lastOrderDate");
				tradeAmount = jsMember.optString("tradeAmount");
				levelAtShop = jsMember.optInt("levelAtShop");
				discount = jsMember.optString("discount");
				orderPrice = jsMember.optString("orderPrice");
				orderCount = jsMember.optString("orderCount");
			} else {
				hasMemberInfo = false;
			}
			JDJSONArray jsShopRules = jsShopMember.optJSONArray("shopRule");
			if(jsShopRules != null && jsShopRules.size() > 0) {
				for(int i = 0; i < jsShopRules.size(); i++) {
					shopRules.add(new ShopRule(jsShopRules.optJSONObject(i)));
				}
			}


			JDJSONObject jsUserinfo = jsShopMember.optJSONObject("userinfo");
			if(jsUserinfo != null) {
				nickname = jsUserinfo.optString("nicknameShow");
				yunMidImageUrl = jsUserinfo.optString("yunMidImageUrl");
				yunBigImageUrl = jsUserinfo.optString("yunBigImageUrl");
				yunSmaImageUrl = jsUserinfo.optString("yunSmaImageUrl");
			}
		}
	}
	public ShopMember(){};


	public String tradeCount = "";
	public long venderId=0;
	public String customerPin = "";
	public String lastOrderDate = "";
	public String tradeAmount = "";
	public int levelAtShop= 0;
	public String discount = "";
	public String orderPrice = "";
	public String orderCount = "";
	public String nickname="";
	public String yunMidImageUrl="";
	public String yunBigImageUrl="";
	public String yunSmaImageUrl="";
	public boolean hasMemberInfo=false;

	/**
	 * Field initializers run before either constructor body, even though they are declared below
	 * it. This list therefore already exists when the parsing constructor appends rules.
	 */
	public List<ShopRule> shopRules =new ArrayList<ShopRule>();



}
