/*
 * Header with two session tabs, filled from the first one or two entries of a session's promotion
 * list. Each tab shows a status line and either a running countdown view or a hint text. bindData
 * decides how many tabs show and which one is selected. Tab clicks change the selection and are
 * then passed on to an optional outer listener. Selecting a tab also hands matching colour
 * resources to the two countdown views, and initViews, which both constructors call, looks up
 * every child view once before any other method runs.
 */
package com.jd.lib.bundle_jshop.jshop.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.bundle_jshop.R;
import com.jd.lib.bundle_jshop.jshop.Entity.JshopPromotionEntity;
import com.jd.lib.bundle_jshop.jshop.Entity.MiaoShaSession;

/**
 * 秒杀专区时间头部
 */
public class JshopMiaoShaDayView extends RelativeLayout implements View.OnClickListener {

    private View rootView;
    private TextView firstStatusText;
    private TextView firstHintText;
    private TextView secondStatusText;
    private TextView secondHintText;
    private LinearLayout firstTab;
    private LinearLayout secondTab;
    private JshopMiaoShaTimeView secondTimeView;
    private JshopMiaoShaTimeView firstTimeView;
    private Context context;
    /**
     * The last session bound. It stays null until bindData receives a non-null one.
     */
    private MiaoShaSession session;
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
        // With attachToRoot true, the layout's children are added to this view and inflate returns
        // this view, so the lookups below search those new children.
        rootView = LayoutInflater.from(context).inflate(R.layout.jshop_miaosha_day_view, this, true);
        firstStatusText = (TextView) rootView.findViewById(R.id.miaosha_first_status_text);
        firstHintText = (TextView) rootView.findViewById(R.id.miaosha_first_hint_text);
        secondStatusText = (TextView) rootView.findViewById(R.id.miaosha_second_status_text);
        secondHintText = (TextView) rootView.findViewById(R.id.miaosha_second_hint_text);
        firstTab = (LinearLayout) rootView.findViewById(R.id.miaosha_first_tab);
        secondTab = (LinearLayout) rootView.findViewById(R.id.miaosha_second_tab);
        firstTimeView = (JshopMiaoShaTimeView)rootView.findViewById(R.id.miaosha_first_time_view);
        secondTimeView = (JshopMiaoShaTimeView)rootView.findViewById(R.id.miaosha_second_time_view);

        // This view handles clicks on both tabs itself, in onClick.
        firstTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);
    }

    public final void bindData(MiaoShaSession session) {
        // A null session leaves the current display and the stored session unchanged. An empty or
        // unreadable list changes nothing either, because len is then 0.
        if (session == null) {
            return;
        }
        this.session = session;
        int len = getItemCount(session);
        if (len > 0) {
            // With one entry, the entry goes into the second tab with a single-tab background. The
            // first tab is INVISIBLE rather than GONE, so it still takes up its space in the
            // layout.
            if (len == 1) {
                JshopPromotionEntity entity = this.session.promotionList.get(0);
                firstTab.setVisibility(View.INVISIBLE);
                secondTab.setVisibility(View.VISIBLE);
                secondTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.miaosha_tab_single_bg));
                // An ended entry shows a fixed ended label instead of its statusText.
                if (entity.ended) {
                    secondStatusText.setText("已结束");
                } else {
                    secondStatusText.setText(entity.statusText);
                }
                // Exactly one of the countdown and the hint is visible. isActive is set to match
                // before the countdown starts.
                if (entity.hasCountDown()) {
                    secondTimeView.isActive = true;
                    secondTimeView.startCountDown(entity.getCountDownTime());
                    secondTimeView.setVisibility(View.VISIBLE);
                    secondHintText.setVisibility(View.GONE);
                } else {
                    secondTimeView.isActive = false;
                    secondTimeView.setVisibility(View.GONE);
                    secondHintText.setVisibility(View.VISIBLE);
                    secondHintText.setText(entity.hintText);
                }
                selectSecondTab();
            } else {
                firstTab.setVisibility(View.VISIBLE);
                secondTab.setVisibility(View.VISIBLE);
                firstTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.miaosha_tab_first_bg));
                secondTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.miaosha_tab_second_bg));

                // With two or more entries, only the first two are shown and any further entries
                // are ignored. The first tab ends up selected.
                JshopPromotionEntity fEntity = this.session.promotionList.get(0);
                JshopPromotionEntity sEntity = this.session.promotionList.get(1);
                if (fEntity.ended) {
                    firstStatusText.setText("已结束");
                } else {
                    firstStatusText.setText(fEntity.statusText);
                }
                if (sEntity.ended) {
                    secondStatusText.setText("已结束");
                } else {
                    secondStatusText.setText(sEntity.statusText);
                }
                if (fEntity.hasCountDown()) {
                    firstTimeView.isActive = true;
                    firstTimeView.setVisibility(View.VISIBLE);
                    firstTimeView.startCountDown(fEntity.getCountDownTime());
                    firstHintText.setVisibility(View.GONE);
                } else {
                    firstTimeView.isActive = false;
                    firstTimeView.setVisibility(View.GONE);
                    firstHintText.setVisibility(View.VISIBLE);
                    firstHintText.setText(fEntity.hintText);
                }
                if (sEntity.hasCountDown()) {
                    secondTimeView.isActive = true;
                    secondTimeView.startCountDown(sEntity.getCountDownTime());
                    secondTimeView.setVisibility(View.VISIBLE);
                    secondHintText.setVisibility(View.GONE);
                } else {
                    secondTimeView.isActive = false;
                    secondTimeView.setVisibility(View.GONE);
                    secondHintText.setVisibility(View.VISIBLE);
                    secondHintText.setText(sEntity.hintText);
                }

                selectFirstTab();
            }
        }
    }


    /**
     * Counts the entries of the given session, or of the stored one when the argument is null. Any
     * exception, such as a null list, is printed and gives 0, which bindData treats as nothing to
     * show.
     */
    private int getItemCount(MiaoShaSession session) {
        int len = 0;
        try {
            len = session != null ? session.promotionList.size() : this.session.promotionList.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return len;
    }

    /**
     * Marks the first tab selected and the second not. The first countdown view gets the selected
     * colour resource id and the second gets the normal one.
     */
    private void selectFirstTab() {
        if (firstTab != null) {
            firstTab.setSelected(true);
        }
        if (secondTab != null) {
            secondTab.setSelected(false);
        }
        firstTimeView.setColor(R.color.miaosha_time_selected);
        secondTimeView.setColor(R.color.miaosha_time_normal);
    }

    /**
     * The mirror of selectFirstTab. bindData calls it when there is a single entry.
     */
    public final void selectSecondTab() {
        if (secondTab != null) {
            secondTab.setSelected(true);
        }
        if (firstTab != null) {
            firstTab.setSelected(false);
        }
        secondTimeView.setColor(R.color.miaosha_time_selected);
        firstTimeView.setColor(R.color.miaosha_time_normal);
    }

    /**
     * 设置场次状态文字
     * @param position 0 为第一个场次，其余为第二个场次
     */
    public final void setStatusText(int position, String text) {
        // Any position other than 0, negative ones included, updates the second tab. The next
        // bindData call overwrites either text.
        if (position == 0) {
            if (firstStatusText != null) {
                firstStatusText.setText(text);
            }
        } else {
            if (secondStatusText != null) {
                secondStatusText.setText(text);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two tab ids change the selection. The selection is updated before the outer
        // listener runs, so the listener sees the new state; clicks on other views are only passed
        // on.
        int id = v.getId();
        if (id == R.id.miaosha_first_tab) {
            selectFirstTab();
        } else if (id == R.id.miaosha_second_tab) {
            selectSecondTab();
        }
        if (tabClickListener != null) {
            tabClickListener.onClick(v);
        }
    }

    /**
     * Passing null removes the listener. The listener receives the clicked tab view.
     */
    public final void setOnTabClickListener(View.OnClickListener listener) {
        this.tabClickListener = listener;
    }

    /**
     * 设置倒计时回调
     */
    public final void setTimeClickListener(OnTimeClickListener listener) {
        // The same listener is stored on both countdown views, and passing null clears it on both.
        if (firstTimeView != null) {
            firstTimeView.listener = listener;
        }
        if (secondTimeView != null) {
            secondTimeView.listener = listener;
        }
    }

    /**
     * The callback type held in JshopMiaoShaTimeView's listener field. The code here only stores
     * it.
     */
    public interface OnTimeClickListener {
        void onTimeClick(View view);
    }
}
