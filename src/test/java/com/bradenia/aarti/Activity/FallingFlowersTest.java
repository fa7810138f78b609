/*
 * Checks the flower button against a timer that runs in real time. Two taps set its icon to the
 * middle state and then to on. Flowers then appear above main_layout's top edge and move down, and
 * after the screen is destroyed no new flower is added.
 */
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
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * A class of its own: a flower timer runs until its screen is destroyed and would post flowers
 * into the other tests, so surefire gives each test class its own JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class FallingFlowersTest {

    @Test
    public void flowersFallFromTheTop() throws InterruptedException {
        ActivityController<AartiPlayActivity> controller =
                Robolectric.buildActivity(AartiPlayActivity.class, PlayScreen.tapThirdRow()).setup();
        AartiPlayActivity activity = controller.get();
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
        // A negative top margin puts the flower above the layout's top edge.
        assertTrue(((ViewGroup.MarginLayoutParams) flower.getLayoutParams()).topMargin < 0);
        // A second of looper time runs the fall far enough to move the flower down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(flower.getTranslationY() > 0);

        // Once the screen is destroyed, no flower falls.
        controller.pause().stop().destroy();
        // Flowers posted before the destroy are let in first, so only later ones could change the
        // count.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        views = mainLayout.getChildCount();
        Thread.sleep(1_100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(views, mainLayout.getChildCount());
    }
}
