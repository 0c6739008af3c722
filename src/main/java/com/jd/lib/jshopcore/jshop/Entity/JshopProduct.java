/*
 * Holds one shop product parsed from server JSON, on top of the fields and setters inherited from
 * Product. The three-argument constructor fills this class's own fields and then calls the
 * inherited setters, and toShopProductList applies it to each element of an array. The price
 * getters turn raw price strings into two-decimal text, or fall back to the no-price string
 * resource, and the Spannable getters add the price label and a text size for display. Only a
 * subset of the state survives parceling, and writeToParcel and the Parcel constructor must handle
 * it in the same order.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.base.base.BasePluginApplication;
import com.jd.lib.jshopcore.R;
import com.jd.lib.jshopcore.jshop.utils.ButtonStatus;
import com.jd.lib.jshopcore.jshop.utils.SpannableUtils;
import com.weltetia.common.entity.MultiSuppliers;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.WareRankInfo;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class JshopProduct extends Product implements Parcelable {

    private static final long serialVersionUID = 3401579927537323475L;

    /**
     * Presale state codes are plain strings, the same type as preSellStatus, which the JSON
     * constructor reads from "presellStatus".
     */
    public static final String PRE_SELL_STATUS_UNKNOW = "-1";

    public static final String PRE_SELL_STATUS_BEFORE_PRESELL = "1";

    public static final String PRE_SELL_STATUS_PRESELLING = "2";

    public static final String PRE_SELL_STATUS_BEFORE_RUSH_PURCHASE = "3";

    public static final String PRE_SELL_STATUS_RUSH_PURCHASEING = "4";

    public static final String PRE_SELL_STATUS_RUSH_PURCHASE_END = "5";

    public String promotionId = "";
    public String promotionType;
    public String duration;
    public String imgUrl;
    public String videoUrl;
    public String vid;
    public String height;
    public String width;
    public boolean jdDeliver;
    public String jdDeliverDesc;
    public boolean addCart;
    public boolean leaseSku;
    public int stagesKinds;
    public String leasePrice;
    public int planStages;
    public int picType;
    public String squareImageUrl; //正方形图

    /**
     * The next five objects are built only when their JSON object is present, so each may be null.
     */
    public MarkTagMap markTagMap;
    public WbsInfo wbsInfo;
    public YgInfo ygInfo;
    public WbsAndYgInfo wbsAndYgInfo;
    public GroupBuy groupBuy;

    private JDJSONArray promotionList;

    private boolean isPresellSku;// 是否为预售sku true:是  false:不是

    private JDJSONArray floatLayersOnSku;
    private List<FloatLayerOnSku> floatLayerOnSkuList;

    /**
     * Raw price text as received. Read it through getJdPrice for display, and set it through
     * setJdPrice so that isValidPrice stays in step.
     */
    private String jdPrice = "";
    /**
     * Becomes false only when setJdPrice gets text that Double.valueOf rejects. The Parcel
     * constructor also restores it.
     */
    public boolean isValidPrice = true;
    private String sfpPrice = "";
    public int subStatus;
    public int position = 0;
    public int status ;
    public boolean isOver = false;
    public int isCalculatedinList = 0;
    public int isCalculatedinGrid = 0;
    /**
     * The button state code is written by createStauts from mHasStart, isOver, status and
     * subStatus.
     */
    public ButtonStatus mBtnStatus = new ButtonStatus();
    public boolean mHasStart = false;
    /**
     * Changed as a side effect of getStagesPrice, so it reflects the leasePrice seen by the most
     * recent call of that method.
     */
    public boolean isValidStagesPrice = true;
    public long serverTime;
    public String cid2;
    // 第三方标签
    public List<String> attrList = new ArrayList<>();
    public String preSellStatus;

    public JshopProduct() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so any change must be made in
     * both methods. Fields not read here, such as leasePrice, the tag lists and the inherited
     * Product data, keep their defaults after unparceling.
     */
    protected JshopProduct(Parcel in) {
        jdPrice = in.readString();
        status = in.readInt();
        subStatus = in.readInt();
        serverTime = in.readLong();
        mHasStart = in.readByte() != 0;
        promotionId = in.readString();
        position = in.readInt();
        isOver = in.readByte() != 0;
        mBtnStatus = in.readParcelable(ButtonStatus.class.getClassLoader());
        isValidPrice = in.readByte() != 0;
        preSellStatus = in.readString();
    }

    /**
     * Android rebuilds parceled instances through this static CREATOR field.
     */
    public static final Creator<JshopProduct> CREATOR = new JshopProductCreator() ;

    public void setPromotionList(JDJSONArray promotionList) {
        this.promotionList = promotionList;
    }

    public JDJSONArray getPromotionList() {
        return promotionList;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public String getSfpPrice() {
        return sfpPrice;
    }

    /**
     * 腰带与券码的埋点
     *
     * @return 上报数值
     * <p>
     * 0：两者都没有
     * 1：有腰带不带有券码
     * 2：无腰带带有券码
     * 3：两者都有
     */
    public String getBeltPriceEvent() {
        // Checks the belt first and the coupon second. For example, a valid wbsInfo with a null
        // ygInfo gives "1", and a valid ygInfo alone gives "2".
        String beltPriceEvent = "0";
        if (hasBelt() && hasYqInfo()) {
            beltPriceEvent = "3";
        } else if (hasBelt()) {
            beltPriceEvent = "1";
        } else if (hasYqInfo()) {
            beltPriceEvent = "2";
        }

        return beltPriceEvent;
    }

    /**
     * 获取拼购商品埋点
     *
     * @return 0:带有拼购标签
     * 1 :不带有带有拼购标签
     */
    public String getGroupBuyEvent() {
        // A null groupBuy counts the same as an invalid one and gives "1".
        if (groupBuy != null && groupBuy.isValid()) {
            return "0";
        } else {
            return "1";
        }
    }

    private boolean hasBelt() {
        return wbsInfo != null && wbsInfo.isValid();
    }

    private boolean hasYqInfo() {
        return ygInfo != null && ygInfo.isValid();
    }

    /**
     * Positive numbers are formatted with two decimals, for example "12.5" gives "12.50". Zero,
     * negative values and empty text leave result empty and produce the no-price string. Text that
     * Double.valueOf rejects, such as "abc", is returned as it is.
     */
    public String getJdPrice() {
        String result = "";
        try {
            if (!TextUtils.isEmpty(jdPrice)) {
                Double price = Double.valueOf(jdPrice);
                if (price != null) {
                    if (price > 0) {
                        result = new DecimalFormat("0.00").format(price);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Non-numeric price text, for example a status word, is shown unchanged instead of the
            // no-price fallback.
            result = jdPrice;
        }
        return TextUtils.isEmpty(result) ? BasePluginApplication.getInstance().getString(R.string.jshop_no_price) : result;
    }

    public void setJdPrice(String price) {
        // The price is stored even when it is invalid. Null text makes Double.valueOf throw, so
        // null and empty text both set isValidPrice to false. "0" counts as valid, even though
        // getJdPrice then shows the no-price string.
        this.jdPrice = price;
        try {
            Double.valueOf(jdPrice);
            isValidPrice = true;
        } catch (Exception ex) {
            isValidPrice = false;
            ex.printStackTrace();
        }
    }

    /**
     * 是否有第三方标签
     */
    public boolean hasAttr() {
        if (attrList != null && attrList.size() > 0) {
            return true;
        }
        return false;
    }

    /***
     * 商品列表解析
     */
    public static ArrayList<JshopProduct> toShopProductList(JDJSONArray dataListJson, int comeFromType) {
        // Returns null for a null array. If an element makes the constructor throw, for example a
        // non-object entry that optJSONObject turns into null, the exception is caught and the
        // list holds only the products built before it.
        ArrayList<JshopProduct> myProducts = null;
        try {
            if (dataListJson == null) {
                return null;
            }
            int length = dataListJson.size();
            myProducts = new ArrayList<JshopProduct>();
            for (int i = 0; i < length; i++) {
                // Passing null for the extra arguments skips the book, food and log fields that
                // the constructor would otherwise take from the array.
                JshopProduct product = new JshopProduct(dataListJson.optJSONObject(i), comeFromType, null);
                if (!TextUtils.isEmpty("" + String.valueOf(product.getId()))) {
                    myProducts.add(product);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return myProducts;
    }

    /**
     * Every key is read with opt accessors and defaults, except averageScore, totalCount and
     * promotionFlag. Own fields are set first and inherited Product fields after them. setJdPrice
     * is called before addJshopIcon so that isValidPrice is already set.
     */
    public JshopProduct(JDJSONObject json, int comeFromType, Object[] objects) {
        //普通促销检测
        setPromotionList(json.optJSONArray("promotionList"));
        samsPrice = json.optString("spPrice");
        plusPrice = json.optString("ppPrice");
        sfpPrice = json.optString("sfpPrice");
        // 库存
        stock = json.optInt("stock", -1);
        isUnderCarriage = json.optInt("isUnderCarriage", 0);
        //添加购物车按钮状态
        addCart = json.optBoolean("addCart");
        //是否显示京东配送文案
        jdDeliver = json.optBoolean("jdDeliver");
        // 京配文案
        jdDeliverDesc = json.optString("jdDeliverDesc");
        leaseSku = json.optBoolean("leaseSku", false);
        // stagesKinds, planStages and picType default to 1 when absent.
        stagesKinds = json.optInt("stagesKinds", 1);
        leasePrice = json.optString("leasePrice");
        planStages = json.optInt("planStages", 1);
        picType = json.optInt("picType", 1);
        // 品类id;
        cid2 = json.optString("cid2");
        // 预售状态
        preSellStatus = json.optString("presellStatus");// 预售状态 1|2|3|4|5

        isPresellSku = json.optBoolean("isPresellSku", false);

        floatLayersOnSku = json.optJSONArray("floatLayersOnSku");

        squareImageUrl = json.optString("squareImageUrl");

        try{
            // The list is created only for a non-empty array. If a FloatLayerOnSku constructor
            // throws, the list keeps the layers built before it, and otherwise it stays null.
            if(floatLayersOnSku != null && floatLayersOnSku.size() > 0) {
                int length = floatLayersOnSku.size();
                floatLayerOnSkuList = new ArrayList<>();
                for(int i = 0; i < length; i++) {
                    floatLayerOnSkuList.add(new FloatLayerOnSku(floatLayersOnSku.getJSONObject(i)));
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(cid2)) {
            // An empty category id is replaced by the literal text "null", so cid2 is never empty
            // after parsing.
            cid2 = "null";
        }

        //视频信息
        JDJSONObject videoInfo = json.optJSONObject("videoInfo");
        // The video fields stay null unless videoInfo has at least one key.
        if (videoInfo != null && videoInfo.size() > 0) {
            vid = videoInfo.optString("vid");
            videoUrl = videoInfo.optString("videoUrl");
            duration = videoInfo.optString("duration");
            imgUrl = videoInfo.optString("imgUrl");
            height = videoInfo.optString("height");
            width = videoInfo.optString("width");
        }
        // 腰图标签
        try {
            JDJSONObject tag = json.optJSONObject("markTag");
            if (tag != null && tag.size() > 0) {
                markTagMap = new MarkTagMap(tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 腰带信息
        JDJSONObject wbsInfoJson = json.optJSONObject("wbsInfo");
        if (wbsInfoJson != null) {
            // The object is built whenever the JSON key exists. Whether it counts is decided later
            // by isValid in hasBelt and in the event getters.
            this.wbsInfo = new WbsInfo(wbsInfoJson);
        }

        // 优惠券类型
        JDJSONObject ygInfoJson = json.optJSONObject("ygInfo");
        if (ygInfoJson != null) {
            this.ygInfo = new YgInfo(ygInfoJson);
        }

        // 腰带优惠券合并
        JDJSONObject wbsAndYgInfoJson = json.optJSONObject("wbsAndYgInfo");
        if (wbsAndYgInfoJson != null) {
            this.wbsAndYgInfo = new WbsAndYgInfo(wbsAndYgInfoJson);
        }

        // 拼购信息
        JDJSONObject groupJson = json.optJSONObject("pingou");
        if (groupJson != null) {
            this.groupBuy = new GroupBuy(groupJson);
        }

        // 第三方标签
        JDJSONArray attrListJson = json.optJSONArray("attrList");
        if (attrListJson != null && attrListJson.size() > 0) {
            int length = attrListJson.size();
            for (int i = 0; i < length; i++) {
                String attrname = attrListJson.getString(i);
                // Empty tag names are dropped, so attrList holds only non-empty strings.
                if (!TextUtils.isEmpty(attrname)) {
                    attrList.add(attrname);
                }
            }
        }

        //商品评语
        setGood(json.optString("good"));
        //屏蔽加入购物车
        setIsCarBlocked(json.optBoolean("needShield"));
        setIsEbook(json.optBoolean("eBookFlag"));
        setEbookUrl(json.optString("eBookUrl"));
        setId(json.optLong("wareId"));
        setImage(json.optString("imageurl"), json.optString("longImgUrl"));
        //库存
        setStockQuantity(json.optInt("stockQuantity", 0));
        setName(json.optString("wname"));
        //商品广告词
        setAdWord(json.optString("adword"));
        //商品的市场价
        setMarketPrice(json.optString("martPrice"));
        //商品的作者
        setAuthor(json.optString("author"));
        setBook(json.optBoolean("isbook"));
        // A non-empty array must hold at least five elements, in the order Boolean, Boolean,
        // Boolean, String, String. Otherwise a cast or index exception stops the constructor.
        if (objects != null && objects.length > 0) {
            setIsBookDisc((Boolean) objects[0]);
            setIsFood((Boolean) objects[1]);
            setIsShowNetcontent((Boolean) objects[2]);
            setLogid((String) objects[3]);
            setAdEventId((String) objects[4]);
        }
        //商品的特惠价
        setJdPrice(json.optString("jdPrice"));
        //商品上挂的一些tag
        addJshopIcon(json);
        //商品的评分，
        setAverageScore(json.getLong("averageScore"));
        setTotalCount(json.getInteger("totalCount"));
        try {
            // Only the first matching key in the order 5, 1, 3, 4, 100 sets a flag. For example,
            // keys {"1", "3"} set only setIsPromotionJiang. Failures here are caught so that
            // parsing continues.
            JDJSONObject promotionFlag = json.getJSONObject("promotionFlag");
            if (promotionFlag != null) {
                if (promotionFlag.containsKey("5")) {//赠品促销
                    setIsPromotionZeng(true);
                } else if (promotionFlag.containsKey("1")) { //满减促销
                    setIsPromotionJiang(true);
                } else if (promotionFlag.containsKey("3")) { //满赠促销
                    setIsPromotionQuan(true);
                } else if (promotionFlag.containsKey("4")) { //多买优惠
                    setIsPromotionDou(true);
                } else if (promotionFlag.containsKey("100")) {//闪降
                    setIsFlashSale(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        setMultiSuppliers(new MultiSuppliers(json));
        setShopName(json.optString("shopName"));
        setAvailableInStore(json.optBoolean("availableInStore"));
        setPriority(json.optString("priority"));
        setStockStateStr(json.optString("stockState"));
        JDJSONObject wareRankjSon = json.optJSONObject("wareRank");
        if (wareRankjSon != null) {
            // The inherited wareRank field is assigned directly and also passed to the setter.
            wareRank = new WareRankInfo(wareRankjSon);
            setWareRank(wareRank);
        }

        setIsHaveProductLogTag(json.optBoolean("loc", false));
        setSelf(json.optBoolean("self", false));
        //商品是否为国际物流
        setIsInternational(json.optBoolean("international"));
        //狂秒杀标签
        setIsPromotionShan(json.optBoolean("flashBuy"));
        setIsPromotionTuan(json.optBoolean("groupBuyFlag", false));

        setPromotionIconUrl(json.optString("promotionIconUrl"));
        setInterlImgUrl(json.optString("interlImgUrl"));
        setIsEche(json.optBoolean("eche"));

        //获取M站链接
        setToMURL(json.optString("toMURL"));
        setTargetUrl(json.optString("targetUrl"));
        setFlowOrder(json.optInt("flow_order"));
        setCustomAttr(json.optString("customAttr"));
        setCustomAttrList(json.optJSONArray("customAttrList"));

        //满减
        setFullCut(json.optString("upToSaving"));

        setIsBooking(json.optBoolean("isBooking"));
        setDiffMobilePrice(json.optString("diffMobilePrice"));
        setFlags(json.optString("flags"));
        setP13nFlags(json.optString("p13nFlags"));
        setCatId(json.optLong("catid"));
        setPriceKeep(json.optBoolean("priceKeep"));
        //为搜索服务解析字段
        JDJSONArray myProductTagInfoJson = json.optJSONArray("mySearchWareTags");
        if (myProductTagInfoJson != null) {
            try {
                if (!TextUtils.isEmpty(myProductTagInfoJson.toString())) {
                    // The tag array is parsed again from its JSON text into a List of String. A
                    // parse failure is caught and leaves the tag list unset.
                    List<String> myProductTagInfos = JDJSON.parseArray(myProductTagInfoJson.toString(), String.class);
                    setMySearchProductTagInfos(myProductTagInfos);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void createStauts() {
        // A started item gets 11004 when status is 0 and 11005 otherwise. An item that has not
        // started but is over gets 11005. Otherwise subStatus 1 gives 11003 and any other value
        // gives 11002. For example, mHasStart false, isOver false and subStatus 0 give 11002. The
        // method overwrites mBtnStatus, so call it after those fields are set.
        if (mHasStart) {
            if (status == 0) {
                mBtnStatus.setStatus(11004);
            } else {
                mBtnStatus.setStatus(11005);
            }
        } else if (isOver) {
            mBtnStatus.setStatus(11005);
        } else {
            if (subStatus == 1) {
                mBtnStatus.setStatus(11003);
            } else {
                mBtnStatus.setStatus(11002);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the reads in the Parcel constructor exactly. The inherited
        // Product fields are not written.
        dest.writeString(jdPrice);
        dest.writeInt(status);
        dest.writeInt(subStatus);
        dest.writeLong(serverTime);
        dest.writeByte((byte) (mHasStart ? 1 : 0));
        dest.writeString(promotionId);
        dest.writeInt(position);
        dest.writeByte((byte) (isOver ? 1 : 0));
        dest.writeParcelable(mBtnStatus, flags);
        dest.writeByte((byte) (isValidPrice ? 1 : 0));
        dest.writeString(preSellStatus);
    }

    public Spannable getFormatJdPrice() {
        Spannable spannable = null;
        // A valid price is shown as the label plus getJdPrice at 18dp. Invalid text is shown at
        // 15dp, with the label prefixed only when it equals the jshop_prepare_sign resource, and
        // without it otherwise. A valid "0" shows the label followed by the no-price string.
        try {
            String priceStr = BasePluginApplication.getInstance().getString(R.string.product_jd_price_label);
            if (isValidPrice) {
                spannable = SpannableUtils.applySizeSpan(priceStr + getJdPrice(), DPIUtil.dip2px(18f));

            } else {
                String data = getJdPrice();
                if (BasePluginApplication.getInstance().getString(R.string.jshop_prepare_sign).equals(data)) {
                    spannable = SpannableUtils.applySizeSpan(priceStr + getJdPrice(), DPIUtil.dip2px(15f));
                } else {
                    spannable = SpannableUtils.applySizeSpan(data, DPIUtil.dip2px(15f));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception above leaves spannable null, and this block then shows the no-price string
        // alone at 15dp, spanning its whole length.
        if (spannable == null) {
            spannable = new SpannableString(BasePluginApplication.getInstance().getString(R.string.jshop_no_price));
            spannable.setSpan(new AbsoluteSizeSpan(DPIUtil.dip2px(15f)), 0,
                    BasePluginApplication.getInstance().getString(R.string.jshop_no_price).length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public Spannable getFormatStagesPrice() {
        Spannable spannable = null;
        // Mirrors getFormatJdPrice, with 17dp for valid prices.
        try {
            String priceStr = BasePluginApplication.getInstance().getString(R.string.product_jd_price_label);
            // Must run before isValidStagesPrice is tested, because getStagesPrice updates that
            // flag for the current leasePrice.
            String price = getStagesPrice();
            if (isValidStagesPrice) {
                spannable = SpannableUtils.applySizeSpan(priceStr + price, DPIUtil.dip2px(17f));

            } else {
                if (BasePluginApplication.getInstance().getString(R.string.jshop_prepare_sign).equals(price)) {
                    // Calls getStagesPrice a second time. The result is the same as price, because
                    // leasePrice has not changed.
                    spannable = SpannableUtils.applySizeSpan(priceStr + getStagesPrice(), DPIUtil.dip2px(15f));
                } else {
                    spannable = SpannableUtils.applySizeSpan(price, DPIUtil.dip2px(15f));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (spannable == null) {
            spannable = new SpannableString(BasePluginApplication.getInstance().getString(R.string.jshop_no_price));
            spannable.setSpan(new AbsoluteSizeSpan(DPIUtil.dip2px(15f)), 0,
                    BasePluginApplication.getInstance().getString(R.string.jshop_no_price).length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public String getStagesPrice() {
        // Formats leasePrice the same way getJdPrice formats the JD price. For example, "99" gives
        // "99.00", and unparsable text is returned as it is with isValidStagesPrice set to false.
        // Empty leasePrice leaves the flag at its previous value.
        String result = "";
        try {
            if (!TextUtils.isEmpty(leasePrice)) {
                Double price = Double.valueOf(leasePrice);
                isValidStagesPrice = true;
                if (price != null) {
                    if (price > 0) {
                        result = new DecimalFormat("0.00").format(price);
                    }
                }
            }
        } catch (Exception e) {
            isValidStagesPrice = false;
            e.printStackTrace();
            result = leasePrice;
        }
        return TextUtils.isEmpty(result) ? BasePluginApplication.getInstance().getString(R.string.jshop_no_price) : result;
    }

    public boolean getIsPresellSku() {
        return isPresellSku;
    }

    public List<FloatLayerOnSku> getFloatLayerOnSkuList() {
        return floatLayerOnSkuList;
    }

    public FloatLayerOnSku getFloatLayerOnSku() {
        // Only the first floating layer is used. The method returns null when the list is absent,
        // empty or starts with a null entry.
        if(floatLayerOnSkuList == null || floatLayerOnSkuList.size() <= 0 || floatLayerOnSkuList.get(0) == null) {
            return null;
        }
        return floatLayerOnSkuList.get(0);
    }

    public String getFloatStatus() {
        // Returns an empty string, not null, when there is no floating layer.
        return getFloatLayerOnSku() != null ? getFloatLayerOnSku().status : "";
    }
}
