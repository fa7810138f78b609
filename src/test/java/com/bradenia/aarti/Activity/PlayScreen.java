/*
 * Opens the play screen the way a user does, by tapping the launcher's third row. It fakes the
 * device's decoder, so each player's duration depends only on its raw resource.
 * checkStatesAsADevice also makes later players enforce the legal order of calls.
 */
package com.bradenia.aarti.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bradenia.aarti.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

/** What the play-screen tests share: the screen opened as a user opens it, and its icons. */
final class PlayScreen {

    static final int AARTI_MS = 60_000;
    static final int BELL_MS = 2_000;

    /** Taps the launcher's third row, Durga's aarti, and returns the intent that it sends. */
    static Intent tapThirdRow() {
        // Set before any player exists, since players ask the provider for their media info while
        // they prepare.
        ShadowMediaPlayer.setMediaInfoProvider(PlayScreen::decode);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView list = (ListView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(list).performItemClick(2);
        // The intent is only recorded, not started, so the tests build the play activity from it
        // themselves.
        return shadowOf(main).getNextStartedActivity();
    }

    /** The device's decoder: each aarti lasts a minute, each bell two seconds. */
    static MediaInfo decode(DataSource source) {
        // Any of the three bell sounds lasts BELL_MS and anything else lasts AARTI_MS. The second
        // argument, 0, is the preparation delay, so players prepare at once.
        return new MediaInfo(source.equals(source(R.raw.temple_sound_first)) || source.equals(source(R.raw.temple_soubd_socond))
                || source.equals(source(R.raw.temple_sound_thord)) ? BELL_MS : AARTI_MS, 0);
    }

    /** From now on each player that MediaPlayer.create makes checks its state as a device does. */
    static void checkStatesAsADevice() {
        // A one-element array lets the create listener's lambda store the shadow for the
        // provider's lambda to read.
        ShadowMediaPlayer[] created = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created[0] = shadow);
        // create() asks for the media info once its source is set, while it prepares.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            created[0].setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
            return decode(source);
        });
    }

    static Uri uri(int rawId) {
        return Uri.parse("android.resource://com.bradenia.aarti/" + rawId);
    }

    static DataSource source(int rawId) {
        return DataSource.toDataSource(uri(rawId).toString());
    }

    static int icon(Activity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }
}
