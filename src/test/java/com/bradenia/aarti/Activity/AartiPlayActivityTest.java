/*
 * Robolectric tests of the play screen. Each test runs on a fresh AartiPlayActivity that
 * openPlayScreen builds from the intent the launcher really sends for its third row. PlayScreen's
 * fake decoder makes the aarti last 60,000 ms and each bell 2,000 ms. Tests drive the screen by
 * tapping its views and menu items and by reading its package-private players and wake lock. They
 * also advance the paused main looper's clock with idle, so that posted refresh work runs.
 */
package com.bradenia.aarti.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bradenia.aarti.R;
import com.github.jinatonic.confetti.ConfettiView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AartiPlayActivityTest {

    /**
     * Kept so that a test can build a second screen with the same ID and NAME extras.
     */
    private Intent play;
    private ActivityController<AartiPlayActivity> controller;
    private AartiPlayActivity activity;

    @Before
    public void openPlayScreen() {
        play = PlayScreen.tapThirdRow();
        // setup() runs create, start and resume, so the aarti is already playing when a test
        // starts.
        controller = Robolectric.buildActivity(AartiPlayActivity.class, play).setup();
        activity = controller.get();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Compares the resource ID the background drawable was made from, so a test sees which icon
     * was set.
     */
    private int icon(int id) {
        return PlayScreen.icon(activity, id);
    }

    private boolean bellsSwing() {
        return activity.findViewById(R.id.imgbell1).getAnimation() != null
                && activity.findViewById(R.id.imgbell2).getAnimation() != null
                && activity.findViewById(R.id.imgbell3).getAnimation() != null;
    }

    private boolean bellsPlay() {
        return activity.mediaPlayerTempleBell1.isPlaying() && activity.mediaPlayerTempleBell2.isPlaying()
                && activity.mediaPlayerTempleBell3.isPlaying();
    }

    /**
     * Moves the main looper's clock forward and runs every task that falls due, as the screen's
     * posted refreshes would run on a device.
     */
    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void launcherRowOpensItsAarti() {
        assertEquals(AartiPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("3", play.getStringExtra("ID"));
        assertEquals("Durga Aarti", play.getStringExtra("NAME"));
        assertEquals("Durga Aarti", text(R.id.tvAartitext));
        assertEquals(R.drawable.durga_devi, icon(R.id.imageViewGod));
        assertEquals(PlayScreen.source(R.raw.durga_maa_aarti), shadowOf(activity.mediaPlayer).getDataSource());
    }

    @Test
    public void timesAndBarFollowTheAarti() {
        idle(15_500);
        // 15,500 of 60,000 ms is 25.8 per cent, which the bar holds as 25.
        assertEquals("01:00", text(R.id.tvTotalDuration));
        assertEquals("00:15", text(R.id.tvCurrentDuration));
        assertEquals(25, ((SeekBar) activity.findViewById(R.id.materialSeekBar)).getProgress());
    }

    @Test
    public void droppingTheThumbAtHalfSeeksToHalfTheAarti() {
        SeekBar bar = activity.findViewById(R.id.materialSeekBar);
        // This is the middle of the track inside the padding, so a down and an up there, with no
        // move between them, land on 50.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
        assertEquals(50, bar.getProgress());
        idle(0); // the player's seek completes
        // Half of 60,000 is 30,000 ms.
        assertEquals(PlayScreen.AARTI_MS / 2, activity.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void playTogglesTheAartiAndItsIcon() {
        assertTrue(activity.mediaPlayer.isPlaying());
        tap(R.id.tvPlay);
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play_music, icon(R.id.tvPlay));
        tap(R.id.tvPlay);
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause_music, icon(R.id.tvPlay));
    }

    @Test
    public void onADeviceTheAartiPlaysAtOnceAndAgainWhenTheScreenComesBack() {
        // Installed before this second screen is built, because each player gets device-like state
        // checks when it is created. A call made in the wrong state then fails as it would on a
        // device instead of passing.
        PlayScreen.checkStatesAsADevice();
        controller = Robolectric.buildActivity(AartiPlayActivity.class, play).setup();
        activity = controller.get();
        assertTrue(activity.mediaPlayer.isPlaying());

        // Leaving and coming back leaves the aarti paused, and one tap on play must start it again
        // without a state error.
        controller.pause().stop().restart().resume();
        tap(R.id.tvPlay);
        assertTrue(activity.mediaPlayer.isPlaying());
        tap(R.id.tvBell);
        assertTrue(bellsPlay());
    }

    @Test
    public void atTheEndTheTimesResetAndAFreshPlayerWaitsAtTheStart() {
        // A pause and a resume through the play button come first, so the end is reached by a
        // player that the button restarted.
        tap(R.id.tvPlay);
        tap(R.id.tvPlay);
        MediaPlayer finished = activity.mediaPlayer;
        // Runs to a second before the end, then one task at a time. The asserts therefore see the
        // screen just after the finished player is replaced, before later refreshes run.
        idle(PlayScreen.AARTI_MS - 1_000);
        while (activity.mediaPlayer == finished) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals("00:00", text(R.id.tvCurrentDuration));
        assertEquals("00:00", text(R.id.tvTotalDuration));
        assertEquals(0, ((SeekBar) activity.findViewById(R.id.materialSeekBar)).getProgress());
        assertNotSame(finished, activity.mediaPlayer);
        assertEquals(0, activity.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void bellsSwingAndRingUntilTurnedOff() {
        tap(R.id.tvBell);
        assertTrue(bellsSwing());
        assertTrue(bellsPlay());
        assertEquals(R.drawable.ic_bell_on, icon(R.id.tvBell));
        // Three bell lengths make 6,000 ms, so the bells must repeat rather than ring once.
        idle(PlayScreen.BELL_MS * 3);
        assertTrue(bellsPlay());

        tap(R.id.tvBell);
        assertNull(activity.findViewById(R.id.imgbell1).getAnimation());
        assertEquals(R.drawable.ic_bell_off, icon(R.id.tvBell));
    }

    @Test
    public void afterAPauseOneBellTapRingsTheBells() {
        // The aarti is paused first; one bell tap must still turn the bells on.
        tap(R.id.tvPlay);
        tap(R.id.tvBell);
        assertTrue(bellsSwing());
        assertTrue(bellsPlay());
        assertEquals(R.drawable.ic_bell_on, icon(R.id.tvBell));
    }

    @Test
    public void starExplodesConfetti() {
        tap(R.id.tvAnim1);
        assertEquals(R.drawable.ic_star_anim_off, icon(R.id.tvAnim1));
        // The burst is added as the last child of main_layout.
        assertTrue(lastChild() instanceof ConfettiView);
    }

    @Test
    public void streamTogglesTheFlowerConfetti() {
        tap(R.id.tvAnim2);
        View stream = lastChild();
        assertTrue(stream instanceof ConfettiView);
        tap(R.id.tvAnim2);
        // idle(0) runs what the second tap posted before the stream's parent is checked.
        idle(0);
        assertNull(stream.getParent());
        assertEquals(R.drawable.ic_start_straight_anim_on, icon(R.id.tvAnim2));
    }

    private View lastChild() {
        ViewGroup mainLayout = activity.findViewById(R.id.main_layout);
        return mainLayout.getChildAt(mainLayout.getChildCount() - 1);
    }

    @Test
    public void lyricsShowTheAartisVersesUntilClosed() {
        shadowOf(activity).clickMenuItem(R.id.menu_Lyrics);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView lyrics = dialog.findViewById(R.id.tvLyrics);
        // Index 2 matches ID "3". The text must be that aarti's verses, and it must use
        // CustomFont's typeface.
        assertEquals(activity.getResources().getStringArray(R.array.description)[2], lyrics.getText().toString());
        assertEquals("OpenSans-Regular.ttf", shadowOf(lyrics.getTypeface()).getFontDescription().getFamilyName());
        dialog.findViewById(R.id.imgCross).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void ringtoneIsSetOnlyOnceStorageIsGranted() {
        shadowOf(activity).clickMenuItem(R.id.menu_ringtone);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // The first tap only asks for storage; the answers are then fed in by hand, denial first.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);

        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));

        // The grant is also recorded on the application, so a later permission check agrees with
        // the GRANTED result.
        shadowOf(activity.getApplication()).grantPermissions(asked);
        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        // The ringtone must point at the aarti's raw resource, in the android.resource form that
        // PlayScreen.uri builds.
        assertEquals(PlayScreen.uri(R.raw.durga_maa_aarti),
                RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
        assertEquals("Ringtone set successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wallpaperIsSetOnlyOnOk() {
        WallpaperManager wallpaper = WallpaperManager.getInstance(activity);
        shadowOf(activity).clickMenuItem(R.id.menu_wallpaper);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // idle(0) runs what the button click posted before the wallpaper is checked.
        idle(0);
        // Cancel must leave the god image's drawable unset; only the positive button sets it.
        assertFalse(wallpaper.hasResourceWallpaper(R.drawable.durga_devi));

        shadowOf(activity).clickMenuItem(R.id.menu_wallpaper);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(wallpaper.hasResourceWallpaper(R.drawable.durga_devi));
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backKeyAndBackImageStopTheSoundAndGoHome() {
        // Both down and up are sent because the framework calls onBackPressed when the back key is
        // released.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A fresh screen replaces activity and controller for the back-image half of the test.
        openPlayScreen();
        tap(R.id.ivAartiPlayBack);
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRingingCallPausesTheAartiAndTheBells() {
        tap(R.id.tvBell);
        TelephonyManager telephony = activity.getSystemService(TelephonyManager.class);
        // Setting the call state notifies the listener that the screen registered with the
        // telephony service.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "123");
        assertFalse(activity.mediaPlayer.isPlaying());
        assertFalse(activity.mediaPlayerTempleBell1.isPlaying());
        assertNull(activity.findViewById(R.id.imgbell1).getAnimation());
        assertEquals(R.drawable.ic_play_music, icon(R.id.tvPlay));
        assertEquals(R.drawable.ic_bell_off, icon(R.id.tvBell));
    }

    @Test
    public void wakeLockLivesWithTheScreenAndSoundStopsWithIt() {
        // The screen's wake lock is the latest one made, and it is held while the screen lives.
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertSame(activity.mWakeLock, wakeLock);
        assertTrue(wakeLock.isHeld());
        controller.pause().stop();
        assertFalse(activity.mediaPlayer.isPlaying());
        assertFalse(activity.mediaPlayerTempleBell1.isPlaying());
        controller.destroy();
        assertFalse(wakeLock.isHeld());
        ((TextView) activity.findViewById(R.id.tvCurrentDuration)).setText("");
        idle(1_000);
        assertEquals("", text(R.id.tvCurrentDuration));
    }
}

