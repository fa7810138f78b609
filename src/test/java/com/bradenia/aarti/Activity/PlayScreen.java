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
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

/** What the play-screen tests share: the screen opened as a user opens it, and its icons. */
final class PlayScreen {

    static final int AARTI_MS = 60_000;
    static final int BELL_MS = 2_000;

    /** Taps the launcher's third row, Durga's aarti, and returns the intent that it sends. */
    static Intent tapThirdRow() {
        // The device's decoder: each aarti lasts a minute, each bell two seconds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(
                source.equals(source(R.raw.temple_sound_first)) || source.equals(source(R.raw.temple_soubd_socond))
                        || source.equals(source(R.raw.temple_sound_thord)) ? BELL_MS : AARTI_MS, 0));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView list = (ListView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(list).performItemClick(2);
        return shadowOf(main).getNextStartedActivity();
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
