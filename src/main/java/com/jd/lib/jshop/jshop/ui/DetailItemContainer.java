/*
 * Fills a vertical LinearLayout with shop-detail rows built from JSON arrays. renderItems clears
 * the container, inflates one row per array entry of the chosen kind (score, contact or brief),
 * then binds each child to the entry at the same index. setRatingData runs the score rendering
 * and, when rank data is present, puts a star-rating row on top. The first time a
 * shared-preferences flag allows it, setRatingData also auto-shows that row's bubble tip.
 * showBubbleTip builds one popup per container on first use and queues a delayed dismiss task on
 * every call, and any exception while binding hides the whole container rather than leaving it
 * half filled.
 */
package com.jd.lib.jshop.jshop.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.mall.utils.JumpHelper;
import com.weltetia.common.DpiUtil;
import com.weltetia.common.ui.ShopRatingBar;
import com.weltetia.common.widget.popupwindow.JDPopupWindow;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 店铺详情信息项容器
 */
public class DetailItemContainer extends LinearLayout {
    /**
     * Created by the first showBubbleTip call and reused afterwards, so its width, background and
     * tip text are fixed by that first call.
     */
    JDPopupWindow popupWindow;//气泡提示

    /**
     * Context captured at construction and used for every inflation and dp conversion in this
     * class.
     */
    Context context;

    public DetailItemContainer(Context context) {
        this(context, null);
    }

    public DetailItemContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors funnel here, so context is set before any render method can run.
     */
    public DetailItemContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * 评分、排名信息项
     *
     * @param infos-评分数据
     * @param rankRate-评分排名描述
     */
    public final void setRatingData(JDJSONArray infos, JDJSONObject rankRate) {
        // Must run before the star row is added: renderItems calls removeAllViews, which would
        // drop a row inserted earlier. It may also hide the container for an empty infos array;
        // the setVisibility(VISIBLE) at the end overrides that when rankRate is present.
        renderItems(infos, 1);
        if (rankRate != null) {
            String title = rankRate.optString("title");//店铺评分、排名
            String scoreRankRateGrade = rankRate.optString("scoreRankRateGrade");//评分
            String tip = rankRate.optString("tip");//气泡提示

            //第一项店铺评分、排名信息条目
            View starItem = LayoutInflater.from(context).inflate(R.layout.jshop_detail_star_item, null);
            // Index 0 puts the star row above the score rows, at the same 27 dp height they use.
            addView(starItem, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(27)));
            TextView tipTv = starItem.findViewById(R.id.detail_star_tv);
            ShopRatingBar ratingBar = starItem.findViewById(R.id.detail_srb);
            LinearLayout tipLayout = starItem.findViewById(R.id.detail_buble_tip);
            // The row is shown only if the grade parses as a double; an empty or non-numeric grade
            // hides it while the score rows stay, and the bubble's click listener below is
            // attached either way.
            if (!TextUtils.isEmpty(scoreRankRateGrade)) {
                tipTv.setText(title);
                try {
                    ratingBar.setScore(Double.parseDouble(scoreRankRateGrade));
                    starItem.setVisibility(VISIBLE);
                } catch (Exception e) {
                    starItem.setVisibility(GONE);
                }
            } else {
                starItem.setVisibility(GONE);
            }
            // 显示气泡
            tipLayout.setOnClickListener(new DetailItemClickListener(this, tip));

            /**
             * 气泡提示只自动弹出一次
             */
            SharedPreferences shared = JumpHelper.getJdSharedPreferences();
            // The flag defaults to true when the key was never written, and commit() stores false
            // synchronously right after the first automatic show, so later calls only show the tip
            // on click.
            boolean bubblePermission = shared.getBoolean("shared_buble_tag", true);
            if (bubblePermission) {
                showBubbleTip(tipLayout, tip);
                shared.edit().putBoolean("shared_buble_tag", false).commit();
            }
            requestLayout();
            setVisibility(VISIBLE);
        }
    }

    /**
     * 显示气泡提示，5秒后执行关闭任务
     *
     * @param v   气泡锚点
     * @param tip 提示文案
     */
    synchronized void showBubbleTip(View v, String tip) {
        //气泡弹窗
        if (null == popupWindow) {
            // Size, background and content are set only here, so a different tip passed on a later
            // call does not change the text shown.
            popupWindow = new JDPopupWindow(context);
            popupWindow.setWidth(DpiUtil.dip2px(context,174));
            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.none));
            View inflate = LinearLayout.inflate(context, R.layout.jshop_detail_buble, null);
            TextView detailBubleTv = inflate.findViewById(R.id.detail_buble_tv);
            detailBubleTv.setText(tip);
            popupWindow.setContentView(inflate);
        }
        // Negative x and y offsets of 11 dp and 12 dp are passed to showOrClose, relative to the
        // anchor v.
        int xEnd = DpiUtil.dip2px(context,11);
        int yEnd = DpiUtil.dip2px(context,12);
        popupWindow.showOrClose(v, -xEnd, -yEnd);

        // Every call, including each click, queues its own 5000 ms dismiss task on this view's
        // message queue.
        postDelayed(new DialogDismissRunnable(this), 5000);
    }

    /**
     * 添加详细信息
     *
     * @param infos 信息列表
     * @param tag   信息类型
     */
    public final void renderItems(JDJSONArray infos, int tag) {
        // The whole body is guarded: a null entry from optJSONObject, or a scoreColor that
        // Color.parseColor cannot read, throws, and the catch at the end hides the container and
        // logs the message.
        try {
            // Clearing first means child i always matches infos[i], which the bind loops below
            // rely on when they walk getChildCount().
            this.removeAllViews();
            if (null != infos && infos.size() > 0) {
                // An unknown tag still leaves the container visible but empty, because
                // removeAllViews already ran and no branch adds rows.
                this.setVisibility(VISIBLE);
                // tag 1：评分信息，2：联系信息，3：简介信息
                if (1 == tag) {
                    //店铺评分信息
                    for (int i = 0; i < infos.size(); i++) {
                        // Rows are inflated without a parent and get a fixed 27 dp height from the
                        // layout params passed to addView.
                        View view = LayoutInflater.from(context).inflate(R.layout.jshop_detail_score_item, null);
                        this.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(27)));
                    }

                    for (int i = 0; i < this.getChildCount(); i++) {
                        View view = this.getChildAt(i);
                        JDJSONObject info = infos.optJSONObject(i);
                        String scoreTitle = info.optString("scoreTitle");
                        String scoreNumber = info.optString("scoreNumber");
                        String scorePercent = info.optString("scorePercent");
                        String scoreColor = info.optString("scoreColor");
                        TextView titleTv = view.findViewById(R.id.detail_score_title_tv);
                        TextView numberTv = view.findViewById(R.id.detail_score_number_tv);
                        TextView percentTv = view.findViewById(R.id.detail_score_percent_tv);
                        if (!TextUtils.isEmpty(scoreTitle)) {
                            titleTv.setVisibility(VISIBLE);
                            titleTv.setText(scoreTitle);
                        } else {
                            titleTv.setVisibility(GONE);
                        }
                        if (!TextUtils.isEmpty(scoreNumber)) {
                            numberTv.setVisibility(VISIBLE);
                            numberTv.setText(scoreNumber);
                            // The same scoreColor tints the number and the percentage; it is
                            // parsed only when the matching text is non-empty, so an empty color
                            // paired with an empty number and percent does not throw.
                            numberTv.setTextColor(Color.parseColor(scoreColor));
                        } else {
                            numberTv.setVisibility(GONE);
                        }
                        if (!TextUtils.isEmpty(scorePercent)) {
                            percentTv.setVisibility(VISIBLE);
                            percentTv.setText(scorePercent);
                            percentTv.setTextColor(Color.parseColor(scoreColor));
                        } else {
                            percentTv.setVisibility(GONE);
                        }
                    }
                } else if (2 == tag) {
                    //店铺联系信息
                    for (int i = 0; i < infos.size(); i++) {
                        View view = LayoutInflater.from(context).inflate(R.layout.jshop_detail_contact_item, null);
                        this.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(45)));
                    }

                    /**
                     * 最后一个item不显示分割线
                     */
                    for (int i = 0; i < this.getChildCount(); i++) {
                        View view = this.getChildAt(i);
                        JDJSONObject info = infos.optJSONObject(i);
                        // Only the final row hides its divider; for example, with three entries
                        // only i = 2 is the last.
                        boolean isLastItem = i == this.getChildCount() - 1;
                        String infoType = info.optString("infoType");//类型：1-C店、2-二维码、3-电话
                        String infoTitle = info.optString("infoTitle");//信息标题
                        RelativeLayout titleLayout = view.findViewById(R.id.detail_contact_title_layout);
                        TextView titleTv = view.findViewById(R.id.detail_contact_title_tv);
                        TextView contentTv = view.findViewById(R.id.detail_contact_content_tv);
                        SimpleDraweeView iconIv = view.findViewById(R.id.detail_contact_icon_img);
                        View lineView = view.findViewById(R.id.detail_contact_line);
                        if (isLastItem) {
                            lineView.setVisibility(GONE);
                        } else {
                            lineView.setVisibility(VISIBLE);
                        }
                        if (!TextUtils.isEmpty(infoTitle)) {
                            titleTv.setVisibility(VISIBLE);
                            titleTv.setText(infoTitle);
                        } else {
                            titleTv.setVisibility(GONE);
                        }
                        if ("1".equals(infoType)) {
                            //c店信息
                            iconIv.setImageResource(R.drawable.icon_info);
                            // A typeCShop of 2 shows infoDetail as plain text with no icon and
                            // marks the title not clickable; any other value shows the icon and
                            // hides the text.
                            int cShop = info.optInt("typeCShop");
                            String typeCShopUrl = info.optString("typeCShopUrl");
                            String infoDetail = info.optString("infoDetail");//信息详情
                            if (2 == cShop) {
                                iconIv.setVisibility(GONE);
                                if (!TextUtils.isEmpty(infoDetail)) {
                                    contentTv.setVisibility(VISIBLE);
                                    contentTv.setText(infoDetail);
                                } else {
                                    contentTv.setVisibility(GONE);
                                }
                                titleLayout.setClickable(false);
                            } else {
                                iconIv.setVisibility(VISIBLE);
                                contentTv.setVisibility(GONE);
                                titleLayout.setClickable(true);
                            }
                            titleLayout.setOnClickListener(new LicenceClickListener(this, cShop, typeCShopUrl));
                        } else if ("2".equals(infoType)) {
                            //二维码
                            iconIv.setImageResource(R.drawable.icon_qr_code);
                            String qrUrl = info.optString("qrCode");//二维码链接
                            titleLayout.setOnClickListener(new QrCodeClickListener(this, qrUrl));
                        } else if ("3".equals(infoType)) {
                            //电话拨打
                            iconIv.setImageResource(R.drawable.icon_call);
                            String infoTelephone = info.optString("infoTelephone");//信息联系电话
                            // An empty phone number hides the text, but the call listener is still
                            // attached with that empty value.
                            if (!TextUtils.isEmpty(infoTelephone)) {
                                contentTv.setVisibility(VISIBLE);
                                contentTv.setText(infoTelephone);
                            } else {
                                contentTv.setVisibility(GONE);
                            }
                            titleLayout.setOnClickListener(new CallPhoneClickListener(this, infoTelephone));
                        } else {
                            // An unrecognised infoType hides the whole title layout; the divider
                            // above still follows the last-item rule.
                            titleLayout.setVisibility(GONE);
                        }
                    }
                } else if (3 == tag) {
                    //店铺简介信息
                    for (int i = 0; i < infos.size(); i++) {
                        View view = LayoutInflater.from(context).inflate(R.layout.jshop_detail_brief_item, null);
                        // Brief rows wrap their content, unlike the fixed-height score and contact
                        // rows, so long detail text can grow the row.
                        this.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    }

                    /**
                     * 最后一个item不显示分割线
                     */
                    for (int i = 0; i < this.getChildCount(); i++) {
                        View view = this.getChildAt(i);
                        JDJSONObject info = infos.optJSONObject(i);
                        boolean isLastItem = i == this.getChildCount() - 1;
                        String infoTitle = info.optString("infoTitle");//信息标题
                        String infoDetail = info.optString("infoDetail");//信息详情
                        TextView titleTv = view.findViewById(R.id.detail_brief_title_tv);
                        TextView contentTv = view.findViewById(R.id.detail_brief_content_tv);
                        View lineView = view.findViewById(R.id.detail_brief_line);
                        if (isLastItem) {
                            lineView.setVisibility(GONE);
                        } else {
                            lineView.setVisibility(VISIBLE);
                        }
                        if (!TextUtils.isEmpty(infoTitle)) {
                            titleTv.setVisibility(VISIBLE);
                            titleTv.setText(infoTitle);
                        } else {
                            titleTv.setVisibility(GONE);
                        }
                        if (!TextUtils.isEmpty(infoDetail)) {
                            contentTv.setVisibility(VISIBLE);
                            contentTv.setText(infoDetail);
                        } else {
                            contentTv.setVisibility(GONE);
                        }
                    }
                }
                // Children were added after the last layout pass, so one relayout is requested for
                // the whole batch.
                requestLayout();
            } else {
                // A null or empty array hides the container; removeAllViews has already dropped
                // the old rows.
                this.setVisibility(GONE);
            }
        } catch (Exception e) {
            this.setVisibility(GONE);
            Log.e("DetailItemContainer", "setData -> error:" + e.getMessage());
        }
    }
}
