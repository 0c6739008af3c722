/*
 * Shows the new-products screen: it sets up the shared title bar with a back button and a title
 * string. It then adds JShopNewFragment to its container, passing the launching intent's extras as
 * the fragment's arguments.
 */
package com.jd.lib.bundle_jshop.jshop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.bundle_jshop.R;
import com.jd.lib.bundle_jshop.app.mall.utils.MyActivity;
import com.jd.lib.bundle_jshop.jshop.fragment.JShopNewFragment;
import com.jd.lib.bundle_jshop.jshop.utils.FragmentUtils;
import com.weltetia.corelib.utils.Log;

public class JShopNewActivity extends MyActivity {


    private Fragment contentFragment;
    private FragmentManager fragmentManager;
    private Bundle arguments;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getIntent() != null){
            // arguments stays null if there is no intent or the intent has no extras; that null is
            // passed to the fragment as is.
            arguments = getIntent().getExtras();
        }

        setContentView(R.layout.activity_jshop_new);
        // These ids come from the shared common library layout, and unlike the dynamic screen
        // there is no try/catch, so a missing view here stops onCreate.
        ImageView backButton = (ImageView)findViewById(com.weltetia.common.R.id.title_back);
        setTitleBack(backButton);
        TextView title = (TextView)findViewById(com.weltetia.common.R.id.titleText);
        title.setText(getResources().getString(R.string.jshop_new_title));

        initFragment();
    }

    // 初始化Fragment
    private void initFragment(){

        fragmentManager = getSupportFragmentManager();
        if(Log.D){
            Log.d("JShopNewActivity"," JShopNewFragment is added !!!");
        }
        // contentFragment is null on the first call, and the helper's return value replaces it.
        contentFragment = FragmentUtils.addFragment(fragmentManager, R.id.jshop_new_fragment_container, contentFragment, JShopNewFragment.class,arguments);
    }
}
