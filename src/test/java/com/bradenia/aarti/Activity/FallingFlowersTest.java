package com.bradenia.aarti.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bradenia.aarti.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * A class of its own: the flower timers are never cancelled and would post flowers into the other
 * tests, so surefire gives each test class its own JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class FallingFlowersTest {

    @Test
    public void flowersFallFromTheTop() throws InterruptedException {
        AartiPlayActivity activity = Robolectric.buildActivity(AartiPlayActivity.class, PlayScreen.tapThirdRow())
                .setup().get();
        ViewGroup mainLayout = activity.findViewById(R.id.main_layout);
        int views = mainLayout.getChildCount();

        activity.findViewById(R.id.tvFlower).performClick();
        assertEquals(R.drawable.ic_flower_middle, PlayScreen.icon(activity, R.id.tvFlower));
        activity.findViewById(R.id.tvFlower).performClick();
        assertEquals(R.drawable.ic_folower_on, PlayScreen.icon(activity, R.id.tvFlower));

        // The timer's thread posts the flowers; the main looper adds them.
        for (int wait = 0; wait < 500 && mainLayout.getChildCount() == views; wait++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(mainLayout.getChildCount() > views);
        View flower = mainLayout.getChildAt(views);
        assertTrue(((ViewGroup.MarginLayoutParams) flower.getLayoutParams()).topMargin < 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(flower.getTranslationY() > 0);
    }
}
