/*
 * Starts MainActivity by an explicit Intent and checks that the activity_main layout is the
 * content view.
 */
package com.jd.lib.jshop;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsByIntentAndShowsActivityMain() {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        View root = activity.findViewById(com.jd.lib.jshopcore.R.id.activity_main);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The layout root being the first child of android.R.id.content shows that this exact
        // layout was set as the content.
        assertSame(content.getChildAt(0), root);
    }
}
