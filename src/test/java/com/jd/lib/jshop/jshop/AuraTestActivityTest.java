/*
 * Robolectric drives the test screen from its start, with the main looper idled by hand so that
 * posted toasts and animation frames run only when the test asks. It then checks that the three
 * buttons answer a click without adding a toast or starting a screen. Last, it checks that the
 * gift button grows the tip to full scale and then turns the button.
 */
package com.jd.lib.jshop.jshop;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.jd.lib.jshop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The test screen from its start: its toast, the three buttons that answer nothing, the gift button that pops the tip. */
@RunWith(RobolectricTestRunner.class)
public class AuraTestActivityTest {

    @Test
    public void startsAndAnswersEachButton() {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), AuraTestActivity.class.getName());
        AuraTestActivity activity = Robolectric.buildActivity(AuraTestActivity.class, intent).setup().get();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs what the start posted, so the start toast is the latest one when it is read.
        looper.idle();
        assertEquals("aura jshop home test start actiity", ShadowToast.getTextOfLatestToast());
        View tip = activity.findViewById(R.id.jshop_follow_gift_tip);
        // The tip starts collapsed at zero scale; only the gift click below grows it.
        assertEquals(0f, tip.getScaleX(), 0f);

        for (int id : new int[] {R.id.btnFavToast, R.id.btnUnFavToast, R.id.btnEntryJshop}) {
            assertTrue(activity.findViewById(id).performClick());
        }
        looper.idle();
        // The count still holds the start toast, so a total of one means the three clicks added
        // none.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(activity).getNextStartedActivity());

        View giftButton = activity.findViewById(R.id.jshop_follow_gift_btn);
        giftButton.performClick();
        // After 600 ms the tip's scale has reached 1; a further 250 ms lets the button's turn
        // begin, so its X rotation is past zero.
        looper.idleFor(Duration.ofMillis(600));
        assertEquals(1f, tip.getScaleX(), 0f);
        looper.idleFor(Duration.ofMillis(250));
        assertTrue(giftButton.getRotationX() > 0f);
    }
}
