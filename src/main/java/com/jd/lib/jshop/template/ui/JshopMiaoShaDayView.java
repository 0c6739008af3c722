/*
 * Two-tab switcher for flash-sale sessions built from the jshop_ms_day layout. setData fills the
 * tabs from the first one or two promotions of a PromotionList; each tab gets a title, then either
 * a running countdown or a tip text depending on isInPeriod. A single promotion is shown only in
 * the right tab, while two or more fill both tabs and select the left. Tab clicks move the
 * selection and the highlighted countdown colour before the outside tabClickListener is told. A
 * time-click listener is handed straight to both countdown views.
 */
package com.jd.lib.jshop.template.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.base.base.BasePluginApplication;
import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.jshop.Entity.JshopPromotionEntity;
import com.jd.lib.jshopcore.jshop.Entity.PromotionList;

/**
 * 秒杀左右两个场次的切换视图
 *
 */
public class JshopMiaoShaDayView extends RelativeLayout implements View.OnClickListener {
	private View rootView;
	private Context context;

	private LinearLayout leftTab;
	private LinearLayout rightTab;

	private JshopMiaoShaTimeView leftTimeView;
	private JshopMiaoShaTimeView rightTimeView;

	private TextView leftTitle;
	private TextView rightTitle;

	private TextView leftTips;
	private TextView rightTips;

	/**
	 * The last non-null list given to setData; countItems falls back to it when passed null.
	 */
	private PromotionList data;

	private View.OnClickListener tabClickListener = null;


	public JshopMiaoShaDayView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public JshopMiaoShaDayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		rootView = LayoutInflater.from(context).inflate(R.layout.jshop_ms_day, this, true);
		leftTitle = (TextView) rootView.findViewById(R.id.left_title);
		leftTips = (TextView) rootView.findViewById(R.id.left_tips);
		rightTitle = (TextView) rootView.findViewById(R.id.right_title);
		rightTips = (TextView) rootView.findViewById(R.id.right_tips);
		leftTab = (LinearLayout) rootView.findViewById(R.id.jshop_ms_left_tab);
		rightTab = (LinearLayout) rootView.findViewById(R.id.jshop_ms_right_tab);
		leftTimeView = (JshopMiaoShaTimeView) rootView.findViewById(R.id.left_time_view);
		rightTimeView = (JshopMiaoShaTimeView) rootView.findViewById(R.id.right_time_view);
		leftTab.setOnClickListener(this);
		rightTab.setOnClickListener(this);
	}

	public final void setData(PromotionList data) {
		if (data != null) {
			// Stored before counting, so a list with no items still replaces the previous data
			// while leaving the views as they were.
			this.data = data;
			int countItems = countItems(data);
			if (countItems > 0) {
				if (countItems == 1) {
					JshopPromotionEntity firstEntity = this.data.promotions.get(0);
					// INVISIBLE, not GONE, keeps the left tab's space, so the single session stays
					// in the right-hand position.
					leftTab.setVisibility(View.INVISIBLE);
					rightTab.setVisibility(View.VISIBLE);
					rightTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.jshop_seckill_tab_single_inactive));

					// An entity whose selected flag is true shows the jshop_have_ended string
					// instead of tabAboveText; the same rule applies to both tabs below.
					if (firstEntity.selected) {
						rightTitle.setText(BasePluginApplication.getInstance().getString(R.string.jshop_have_ended));
					} else {
						rightTitle.setText(firstEntity.tabAboveText);
					}

					// In period, the countdown runs from getRemainingMillis and replaces the tip.
					// Otherwise the countdown is hidden, countingDown is cleared and tabBelowText
					// is shown.
					if (firstEntity.isInPeriod()) {
						rightTimeView.countingDown = true;
						rightTimeView.startCountDown(firstEntity.getRemainingMillis());
						rightTimeView.setVisibility(View.VISIBLE);
						rightTips.setVisibility(View.GONE);
					} else {
						rightTimeView.countingDown = false;
						rightTimeView.setVisibility(View.GONE);
						rightTips.setVisibility(View.VISIBLE);
						rightTips.setText(firstEntity.tabBelowText);
					}

					selectRightTab();
				} else {
					leftTab.setVisibility(View.VISIBLE);
					rightTab.setVisibility(View.VISIBLE);
					leftTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.jshop_seckill_tab_left_selector));
					rightTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.jshop_seckill_tab_right_selector));
					// Only the first two promotions are read; any further entries are ignored.
					JshopPromotionEntity firstEntity = this.data.promotions.get(0);
					JshopPromotionEntity rightEntity = this.data.promotions.get(1);

					if (firstEntity.selected) {
						leftTitle.setText(BasePluginApplication.getInstance().getString(R.string.jshop_have_ended));
					} else {
						leftTitle.setText(firstEntity.tabAboveText);
					}

					if (rightEntity.selected) {
						rightTitle.setText(BasePluginApplication.getInstance().getString(R.string.jshop_have_ended));
					} else {
						rightTitle.setText(rightEntity.tabAboveText);
					}

					if (firstEntity.isInPeriod()) {
						leftTimeView.countingDown = true;
						leftTimeView.setVisibility(View.VISIBLE);
						leftTimeView.startCountDown(firstEntity.getRemainingMillis());
						leftTips.setVisibility(View.GONE);
					} else {
						leftTimeView.countingDown = false;
						leftTimeView.setVisibility(View.GONE);
						leftTips.setVisibility(View.VISIBLE);
						leftTips.setText(firstEntity.tabBelowText);
					}

					if (rightEntity.isInPeriod()) {
						rightTimeView.countingDown = true;
						rightTimeView.startCountDown(rightEntity.getRemainingMillis());
						rightTimeView.setVisibility(View.VISIBLE);
						rightTips.setVisibility(View.GONE);
					} else {
						rightTimeView.countingDown = false;
						rightTimeView.setVisibility(View.GONE);
						rightTips.setVisibility(View.VISIBLE);
						rightTips.setText(rightEntity.tabBelowText);
					}

					selectLeftTab();
				}
			}
		}
	}

	private int countItems(PromotionList promotionList) {
		// Any exception while reading the list, such as a null promotions field, is printed and
		// yields 0, which makes setData skip all view updates.
		int countItems = 0;
		try {
			if (promotionList != null) {
				countItems = promotionList.promotions.size();
			} else {
				countItems = data.promotions.size();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return countItems;
	}

	private void selectLeftTab() {
		if (leftTab != null) {
			// setSelected switches the tabs' selected state, and the selected side's countdown
			// gets the select colour resource.
			leftTab.setSelected(true);
		}
		if (rightTab != null) {
			rightTab.setSelected(false);
		}
		leftTimeView.setTimeTextColor(R.color.jshop_dynamic_tab_text_color_select);
		rightTimeView.setTimeTextColor(R.color.jshop_menu_group_text);
	}

	public final void selectRightTab() {
		if (rightTab != null) {
			rightTab.setSelected(true);
		}
		if (leftTab != null) {
			leftTab.setSelected(false);
		}
		rightTimeView.setTimeTextColor(R.color.jshop_dynamic_tab_text_color_select);
		leftTimeView.setTimeTextColor(R.color.jshop_menu_group_text);
	}

	/**
	 * Index 0 targets the left title and every other index the right one; for example,
	 * setTabTitle(2, t) changes the right title.
	 */
	public final void setTabTitle(int index, String title) {
		if (index == 0) {
			if (leftTitle != null) {
				leftTitle.setText(title);
			}
		} else {
			if (rightTitle != null) {
				rightTitle.setText(title);
			}
		}
	}

	@Override
	public void onClick(View view) {
		int id1 = view.getId();
		// Selection changes before tabClickListener runs, so it sees the new state. Only the two
		// tabs register this listener, but any view passed is forwarded.
		if (id1 == R.id.jshop_ms_left_tab) {
			selectLeftTab();
		} else if (id1 == R.id.jshop_ms_right_tab) {
			selectRightTab();
		}
		if (tabClickListener != null) {
			tabClickListener.onClick(view);
		}
	}

	public final void setTabClickListener(View.OnClickListener tabClickListener) {
		this.tabClickListener = tabClickListener;
	}

	public final void setTimeClickListener(JshopMiaoShaDayView.TimeClickListener timeClickListener) {
		// Assigns the listener field of both countdown views directly, replacing whatever was
		// there.
		if (leftTimeView != null) {
			leftTimeView.timeClickListener = timeClickListener;
		}
		if (rightTimeView != null) {
			rightTimeView.timeClickListener = timeClickListener;
		}

	}

	public interface TimeClickListener {
		void onTimeClick(View v);
	}
}
