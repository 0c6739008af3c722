// Stand-in for the host's product entity com.weltetia.common.entity.Product: a plain holder of
// the fields the module sets and reads.
package com.weltetia.common.entity;

import com.alibaba.fastjson.JSONArray;

import java.io.Serializable;
import java.util.List;

public class Product implements Serializable {
    public String samsPrice, plusPrice;
    public int stock, isUnderCarriage;
    protected WareRankInfo wareRank;
    private Long id;
    private Long shopId;
    private String name, imageUrl, longImageUrl, good, adWord, marketPrice, author, ebookUrl, logid, adEventId,
            shopName, priority, stockStateStr, promotionIconUrl, interlImgUrl, toMURL, targetUrl, customAttr,
            fullCut, diffMobilePrice, flags, p13nFlags;
    private boolean carBlocked, ebook, book, bookDisc, food, showNetcontent, promotionZeng, promotionJiang,
            promotionQuan, promotionDou, promotionShan, promotionTuan, availableInStore, haveProductLogTag, self,
            international, eche, booking, priceKeep, showMarketPrice = true;
    private int stockQuantity, totalCount, flashSale, flowOrder;
    private long averageScore, catId, startTime, endTime;
    private JSONArray customAttrList;
    private MultiSuppliers multiSuppliers;
    private List<String> mySearchProductTagInfos;
    private boolean isNew, isHot;
    private String promName;
    private int promFlag;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public Long getShopId() { return shopId; }
    public void setShopId(Long shopId) { this.shopId = shopId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getImageUrl() { return imageUrl; }
    /** The product's image: small is the list image, big the long one. */
    public Image getImage() { return new Image(imageUrl, longImageUrl); }
    public static class Image implements Serializable {
        public final String small, big;
        Image(String small, String big) { this.small = small; this.big = big; }
    }
    public void setImage(String imageUrl, String longImageUrl) { this.imageUrl = imageUrl; this.longImageUrl = longImageUrl; }
    public String getGood() { return good; }
    public void setGood(String good) { this.good = good; }
    public String getShopName() { return shopName; }
    public void setShopName(String shopName) { this.shopName = shopName; }
    public int getTotalCount() { return totalCount; }
    public void setTotalCount(Integer totalCount) { this.totalCount = totalCount == null ? 0 : totalCount; }
    public boolean getIsEbook() { return ebook; }
    public void setIsEbook(boolean ebook) { this.ebook = ebook; }
    public String getEbookUrl() { return ebookUrl; }
    public void setEbookUrl(String ebookUrl) { this.ebookUrl = ebookUrl; }
    public boolean isBook() { return book; }
    public void setBook(boolean book) { this.book = book; }
    public MultiSuppliers getMultiSuppliers() { return multiSuppliers; }
    public void setMultiSuppliers(MultiSuppliers multiSuppliers) { this.multiSuppliers = multiSuppliers; }
    public void setWareRank(WareRankInfo wareRank) { this.wareRank = wareRank; }
    public void setIsCarBlocked(boolean b) { carBlocked = b; }
    public void setStockQuantity(int n) { stockQuantity = n; }
    public void setAdWord(String s) { adWord = s; }
    public String getMarketPriceValues() { return marketPrice; }
    public void setMarketPrice(String s) { marketPrice = s; }
    public boolean isShowMarketPrice() { return showMarketPrice; }
    public void setShowMarketPrice(boolean b) { showMarketPrice = b; }
    public void setAuthor(String s) { author = s; }
    public void setIsBookDisc(Boolean b) { bookDisc = b; }
    public void setIsFood(Boolean b) { food = b; }
    public void setIsShowNetcontent(Boolean b) { showNetcontent = b; }
    public void setLogid(String s) { logid = s; }
    public void setAdEventId(String s) { adEventId = s; }
    public void setAverageScore(Long n) { averageScore = n == null ? 0 : n; }
    public void setIsPromotionZeng(boolean b) { promotionZeng = b; }
    public void setIsPromotionJiang(boolean b) { promotionJiang = b; }
    public void setIsPromotionQuan(boolean b) { promotionQuan = b; }
    public void setIsPromotionDou(boolean b) { promotionDou = b; }
    public void setIsFlashSale(int n) { flashSale = n; }
    public void setAvailableInStore(boolean b) { availableInStore = b; }
    public void setPriority(String s) { priority = s; }
    public void setStockStateStr(String s) { stockStateStr = s; }
    public void setIsHaveProductLogTag(boolean b) { haveProductLogTag = b; }
    public void setSelf(boolean b) { self = b; }
    public void setIsInternational(boolean b) { international = b; }
    public void setIsPromotionShan(boolean b) { promotionShan = b; }
    public void setIsPromotionTuan(boolean b) { promotionTuan = b; }
    public void setPromotionIconUrl(String s) { promotionIconUrl = s; }
    public void setInterlImgUrl(String s) { interlImgUrl = s; }
    public void setIsEche(boolean b) { eche = b; }
    public void setToMURL(String s) { toMURL = s; }
    public void setTargetUrl(String s) { targetUrl = s; }
    public void setFlowOrder(int n) { flowOrder = n; }
    public void setCustomAttr(String s) { customAttr = s; }
    public void setCustomAttrList(JSONArray a) { customAttrList = a; }
    public void setFullCut(String s) { fullCut = s; }
    public void setIsBooking(boolean b) { booking = b; }
    public void setDiffMobilePrice(String s) { diffMobilePrice = s; }
    public void setFlags(String s) { flags = s; }
    public void setP13nFlags(String s) { p13nFlags = s; }
    public void setCatId(long n) { catId = n; }
    public void setPriceKeep(boolean b) { priceKeep = b; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long t) { startTime = t; }
    public void setEndTime(long t) { endTime = t; }
    /**
     * Reads the product's tags from its JSON: new and hot (markTag's isNew, isHot), and the first
     * promotion's short name; promFlag counts the promotions (0: none).
     */
    public void addJshopIcon(com.alibaba.fastjson.JSONObject json) {
        com.alibaba.fastjson.JSONObject markTag = json.getJSONObject("markTag");
        isNew = markTag != null && markTag.get("isNew") != null;
        isHot = markTag != null && markTag.get("isHot") != null;
        JSONArray promotions = json.getJSONArray("promotionList");
        promFlag = promotions == null ? 0 : promotions.size();
        com.alibaba.fastjson.JSONObject first = promFlag == 0 ? null : promotions.getJSONObject(0);
        promName = first == null || first.getJSONObject("promName") == null ? null : first.getJSONObject("promName").getString("short");
    }
    public boolean isNew() { return isNew; }
    public boolean isHot() { return isHot; }
    public String getPromName() { return promName; }
    public int getPromFlag() { return promFlag; }
    public void setMySearchProductTagInfos(List<String> l) { mySearchProductTagInfos = l; }
}
