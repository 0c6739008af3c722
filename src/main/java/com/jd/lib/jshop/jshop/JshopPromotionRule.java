/*
 * Shows a promotion's name and rule text, read from the "name" and "ruleDetail" intent extras,
 * under a title bar labelled with the promotion-rule string. A Serializable "source" extra is kept
 * in the public source field when present and printed only when Log.D is on.
 */
package com.jd.lib.jshop.jshop;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.ui.JshopTitle;
import com.jd.lib.jshopcore.mall.utils.MyActivity;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.corelib.utils.Log;

public class JshopPromotionRule extends MyActivity {
    private TextView titleText, ruleText;
    public SourceEntity source;
    private JshopTitle titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to be called before setContentView, so the title bar is removed
        // ahead of any content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);


        // When the extra is absent, source stays null.
        if (getIntent() != null) {
            SourceEntity entity = (SourceEntity) getIntent().getSerializableExtra("source");
            if (entity != null) {
                source = entity;
                if (Log.D)
                    System.out.println(entity);
            } else {
                if (Log.D)
                    System.err.println("JshopPromotionRule SourceEntity = null");
            }
        }

        setContentView(R.layout.jshop_promotion_rule);
        titleText = (TextView) findViewById(R.id.jshop_rule_title_text);
        ruleText = (TextView) findViewById(R.id.jshop_rule_text);

        // A missing extra returns null, which TextView.setText shows as empty text.
        titleText.setText(getIntent().getStringExtra("name"));
        ruleText.setText(getIntent().getStringExtra("ruleDetail"));

        titleView = (JshopTitle) findViewById(R.id.rule_title);
        titleView.setTitle(R.string.jshop_promotion_rule);
        titleView.hideLeftSplitLine();
        titleView.setListener(new PromotionTitleListener(this));

    }

}
