/*
 * Plays one devotional audio track picked by the "ID" intent extra, together with three
 * temple-bell players, a progress bar, falling-flower views and confetti effects, plus menu
 * actions for lyrics, ringtone and wallpaper. The strType value from that extra drives every
 * per-track choice: the audio resource and god image in playSong, the ringtone URI, the wallpaper
 * resource and the lyrics index. Playback progress flows through mUpdateTimeTask, which
 * mHandlerAudio re-posts every 100 ms to refresh the time labels and seek bar. Flower taps feed a
 * Timer whose tasks post messages to mHandler, so the flower views are created on the main thread.
 * onCreate must run Initilazation before playSong, because the player fields start as placeholder
 * instances that playSong and the playSongBellN methods release before replacing them. A
 * phone-state listener, a screen-dim wake lock and the Timer are set up in onCreate and torn down
 * in onDestroy.
 */
package com.bradenia.aarti.Activity;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import app.minimize.com.seek_bar_compat.SeekBarCompat;

import com.github.jinatonic.confetti.CommonConfetti;
import com.github.jinatonic.confetti.ConfettiManager;
import com.github.jinatonic.confetti.ConfettiSource;
import com.github.jinatonic.confetti.ConfettoGenerator;
import com.github.jinatonic.confetti.confetto.BitmapConfetto;
import com.github.jinatonic.confetti.confetto.Confetto;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.bradenia.aarti.R;
import com.bradenia.aarti.Utill.Utills;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implementing ConfettoGenerator lets the activity pass itself to ConfettiManager as the source of
 * stream pieces, which generateConfetto builds from the flower bitmap.
 */
public class AartiPlayActivity extends BaseDialogActivity implements ConfettoGenerator {

    /**
     * Only this code is matched in onRequestPermissionsResult; the codes 200 and 1 used with
     * startActivityForResult are separate.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    SeekBarCompat seekBarCompat;
    TextView tvAartitext, tvCurrentDuration, tvTotalDuration, tvPlay, tvAnim1, tvAnim2, tvBell, tvFlower;
    String strName, strType;
    String[] descriptionData;
    ImageView ivAartiPlayBack, imgbell1, imgbell2, imgbell3, imageView, imageViewGod;
    /**
     * bellType is 0 for off and 1 for on. flowerType steps 0, 1, 2 and then stays at 2. animType1
     * is only ever set to 1, while animType2 toggles between 0 and 1 to start and stop the stream.
     */
    int bellType = 0, flowerType = 0, animType1 = 0, animType2 = 0;
    int click = 1;
    /**
     * mediaPlayer holds the selected aarti track. The three bell players are handled separately so
     * the bells can be toggled without touching the track.
     */
    MediaPlayer mediaPlayer, mediaPlayerTempleBell1, mediaPlayerTempleBell2;
    MediaPlayer mediaPlayerTempleBell3;
    private Animation mPendulamAnimation;
    /**
     * Holds only the animator of the most recently spawned flower, because each call to
     * startFlowerAnimation overwrites it.
     */
    ValueAnimator animatorFlower;
    protected PowerManager.WakeLock mWakeLock;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    LinearLayout llBell;
    private Bitmap bitmap;
    /**
     * Drawable ids that the flower handler picks from uniformly, using nextInt over the array
     * length.
     */
    private int[] FLOWERS = {
            R.drawable.sunflower,
            R.drawable.lily,
            R.drawable.marigold,
            R.drawable.rose,
    };
    private RelativeLayout mRootLayout;
    /**
     * Filled by the flower button before any flower task is scheduled. startFlowerAnimation reads
     * its right edge for nextInt, which would throw on a zero width, and its bottom edge for the
     * fall distance.
     */
    private Rect mDisplaySize = new Rect();
    private ArrayList<View> mAllImageViews = new ArrayList<>(); // Track all active imageviews on the applications
    /**
     * Screen density, captured together with mDisplaySize. It converts the 150, 60 and -150
     * dp-like constants in the flower code to pixels.
     */
    private float mScale;
    private AdRequest adRequest;
    /**
     * Posts mUpdateTimeTask on the main thread. onStartTrackingTouch and onDestroy remove every
     * pending instance of that runnable from it.
     */
    private Handler mHandlerAudio;
    private Utills utils;
    private Timer flowerTimer = new Timer();
    private PhoneStateListener phoneStateListener;
    int length;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aarti_play);

        // The banner gets its own request here. The interstitial below loads with separate
        // requests.
        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // Must run first, since every view lookup and the placeholder players it creates are used
        // by the calls that follow.
        Initilazation();
        // If the intent has no extras, the exception is swallowed, and strType and the title stay
        // unset.
        try {
            Bundle bundle = getIntent().getExtras();
            strType = bundle.getString("ID");
            strName = bundle.getString("NAME");

            tvAartitext.setText(strName);
        } catch (Exception e) {

        }

        // Confetti dimensions are read before any confetti button can be tapped. size also serves
        // as the distance above the top edge where stream pieces start.
        final Resources res = getResources();
        size = res.getDimensionPixelSize(R.dimen.big_confetti_size);
        velocitySlow = res.getDimensionPixelOffset(R.dimen.default_velocity_slow);
        velocityNormal = res.getDimensionPixelOffset(R.dimen.default_velocity_normal);

        // The vector is rasterised once, and generateConfetto reuses this single bitmap for every
        // stream piece.
        bitmap = getBitmapFromVectorDrawable(this, R.drawable.ic_flower_anim);

        // The interstitial is loaded up front so onBackPressed can show it at once. This listener
        // reloads after each close until onBackPressed replaces the listener with one that
        // navigates away.
        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId(getResources().getString(R.string.instertitial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });


        // gold and goldLight read the same color resource, so the four-entry palette passed to the
        // explosions holds three distinct resources.
        goldDark = res.getColor(R.color.colorPrimary);
        goldMed = res.getColor(R.color.colorPrimaryDark);
        gold = res.getColor(R.color.colorAccent);
        goldLight = res.getColor(R.color.colorAccent);
        colors = new int[]{goldDark, goldMed, gold, goldLight};
        // One Animation instance is started on all three bell images, so they swing in step and
        // clearAnimation stops each one.
        mPendulamAnimation = AnimationUtils.loadAnimation(this, R.anim.swinging);


        seekBarCompat = findViewById(R.id.materialSeekBar);
        // The thumb alpha is on a 0 to 255 scale.
        seekBarCompat.setThumbColor(Color.RED);
        seekBarCompat.setProgressColor(Color.CYAN);
        seekBarCompat.setProgressBackgroundColor(Color.BLUE);
        seekBarCompat.setThumbAlpha(100);

        // The screen-dim wake lock is held from here until onDestroy releases it, so it spans the
        // whole playback screen.
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
        mWakeLock.acquire();


        // Must exist before playSong, because playSong ends by calling updateProgressBar, which
        // posts to this handler.
        mHandlerAudio = new Handler();

        // playSong already posts mUpdateTimeTask, so this call queues a second self-reposting
        // instance. Removing callbacks when a seek drag starts clears both, and the seek end
        // restarts a single instance.
        playSong();
        updateProgressBar();

        // openLyrics indexes this array with strType minus one.
        descriptionData = getResources().getStringArray(R.array.description);
        // The bell players are created here through playSongBellN, before bellType is ever set to
        // 1.
        playSongBell1();
        playSongBell2();
        playSongBell3();

        // Toggles the track between pause and resume. Pausing also forces the bell state off,
        // clears the swing animation and rebuilds the three bell players through playSongBellN.
        tvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer.isPlaying()) {
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                        tvPlay.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_play_music));
                        //Here length is an int and is declared globally
                        length = mediaPlayer.getCurrentPosition();
                        bellType = 0;
                        tvBell.setBackgroundResource(R.drawable.ic_bell_off);
                        imgbell1.clearAnimation();
                        imgbell2.clearAnimation();
                        imgbell3.clearAnimation();

                        mediaPlayerTempleBell1.reset();
                        mediaPlayerTempleBell1.stop();
                        mediaPlayerTempleBell2.reset();
                        mediaPlayerTempleBell2.stop();
                        mediaPlayerTempleBell3.reset();
                        mediaPlayerTempleBell3.stop();

                        playSongBell1();
                        playSongBell2();
                        playSongBell3();

                    }
                } else {
                    if (mediaPlayer != null) {
                        // start resumes from the paused position held by the player itself; the
                        // saved length value is not read here.
                        mediaPlayer.start();
                        tvPlay.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_pause_music));
                    }
                }

                // The listener is attached to whichever player instance exists at tap time and is
                // replaced on every tap. Because playSong swaps in a new instance, a later
                // completion is handled only if play has been tapped again.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // On completion the labels and seek bar are zeroed, and then playSong
                        // releases this player and starts a fresh instance of the same track from
                        // the beginning.
                        tvPlay.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_play_music));
                        click = 1;
                        mediaPlayer.reset();
                        mediaPlayer.stop();

                        tvCurrentDuration.setText("00:00");
                        tvTotalDuration.setText("00:00");
                        seekBarCompat.setProgress(0);
                        mediaPlayer.seekTo(0);


                        int totalDuration = mediaPlayer.getDuration();

                        utils.progressToTimer(0, totalDuration);
                        mediaPlayer.seekTo(0);
                        playSong();

                        // Mirrors the pause path: the bells are marked off and their players
                        // rebuilt, so a finished track also resets the bell state.
                        bellType = 0;
                        tvBell.setBackgroundResource(R.drawable.ic_bell_off);
                        imgbell1.clearAnimation();
                        imgbell2.clearAnimation();
                        imgbell3.clearAnimation();

                        mediaPlayerTempleBell1.reset();
                        mediaPlayerTempleBell1.stop();
                        mediaPlayerTempleBell2.reset();
                        mediaPlayerTempleBell2.stop();
                        mediaPlayerTempleBell3.reset();
                        mediaPlayerTempleBell3.stop();

                        playSongBell1();
                        playSongBell2();
                        playSongBell3();

                    }
                });
            }
        });

        // Progress is only acted on when a drag ends. The seek bar max is 100, set in playSong.
        seekBarCompat.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the periodic update so it does not move the thumb while the user drags it.
                mHandlerAudio.removeCallbacks(mUpdateTimeTask);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Converts the dropped thumb position into a playback position against the current
                // duration, seeks there, and then restarts the update loop with one instance.
                mHandlerAudio.removeCallbacks(mUpdateTimeTask);
                int totalDuration = mediaPlayer.getDuration();
                int currentPosition = utils.progressToTimer(seekBar.getProgress(), totalDuration);
                mediaPlayer.seekTo(currentPosition);
                updateProgressBar();
            }
        });

        // The icon changes only on the first two taps, but every tap schedules another flower
        // stream. For example, three taps give three streams, about six flowers per second.
        tvFlower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flowerType == 0) {
                    flowerType = 1;
                    tvFlower.setBackgroundResource(R.drawable.ic_flower_middle);
                } else if (flowerType == 1) {
                    flowerType = 2;
                    tvFlower.setBackgroundResource(R.drawable.ic_folower_on);
                }


                // Display size and density are captured before scheduling, because the flower
                // handler and startFlowerAnimation read mDisplaySize and mScale.
                Display display = getWindowManager().getDefaultDisplay();
                display.getRectSize(mDisplaySize);

                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                mScale = metrics.density;
                // One Timer serves every tap and is cancelled in onDestroy. Each tap adds another
                // stream that fires every 500 ms with no initial delay.
                flowerTimer.schedule(new ExeTimerTask(), 0, 500);
            }
        });

        // Toggles the bells using bellType. Turning them on starts the swing animation and each
        // bell player; turning them off resets and rebuilds the players.
        tvBell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bellType == 0) {


                    try {

                        bellType = 1;
                        tvBell.setBackgroundResource(R.drawable.ic_bell_on);

                        imgbell1.startAnimation(mPendulamAnimation);
                        imgbell2.startAnimation(mPendulamAnimation);
                        imgbell3.startAnimation(mPendulamAnimation);

                        // A bell that is already sounding is paused and replaced through
                        // playSongBellN, while an idle one is simply started.
                        if (mediaPlayerTempleBell1.isPlaying()) {
                            if (mediaPlayerTempleBell1 != null) {
                                mediaPlayerTempleBell1.pause();
                                playSongBell1();
                            }
                        } else {
                            if (mediaPlayerTempleBell1 != null) {
                                mediaPlayerTempleBell1.start();

                            }
                        }
                        if (mediaPlayerTempleBell2.isPlaying()) {
                            if (mediaPlayerTempleBell2 != null) {
                                mediaPlayerTempleBell2.pause();
                                playSongBell2();
                            }
                        } else {
                            if (mediaPlayerTempleBell2 != null) {
                                mediaPlayerTempleBell2.start();

                            }
                        }
                        if (mediaPlayerTempleBell3.isPlaying()) {
                            if (mediaPlayerTempleBell3 != null) {
                                mediaPlayerTempleBell3.pause();
                                playSongBell3();
                            }
                        } else {
                            if (mediaPlayerTempleBell3 != null) {
                                mediaPlayerTempleBell3.start();

                            }
                        }


                        // When a bell finishes, isPlaying is false, so the else branch starts it
                        // again. Each bell therefore repeats for as long as this listener stays on
                        // that instance.
                        mediaPlayerTempleBell1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                            @Override
                            public void onCompletion(MediaPlayer mp) {

                                if (mediaPlayerTempleBell1.isPlaying()) {
                                    if (mediaPlayerTempleBell1 != null) {
                                        mediaPlayerTempleBell1.pause();
                                        playSongBell1();
                                    }
                                } else {
                                    if (mediaPlayerTempleBell1 != null) {
                                        mediaPlayerTempleBell1.start();

                                    }
                                }

                            }
                        });

                        mediaPlayerTempleBell2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                            @Override
                            public void onCompletion(MediaPlayer mp) {

                                if (mediaPlayerTempleBell2.isPlaying()) {
                                    if (mediaPlayerTempleBell2 != null) {
                                        mediaPlayerTempleBell2.pause();
                                        playSongBell2();
                                    }
                                } else {
                                    if (mediaPlayerTempleBell2 != null) {
                                        mediaPlayerTempleBell2.start();

                                    }
                                }

                            }
                        });

                        mediaPlayerTempleBell3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                            @Override
                            public void onCompletion(MediaPlayer mp) {

                                if (mediaPlayerTempleBell3.isPlaying()) {
                                    if (mediaPlayerTempleBell3 != null) {
                                        mediaPlayerTempleBell3.pause();
                                        playSongBell3();
                                    }
                                } else {
                                    if (mediaPlayerTempleBell3 != null) {
                                        mediaPlayerTempleBell3.start();

                                    }
                                }

                            }
                        });

                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }


                } else {

                    // Each player is reset and stopped, and then replaced by playSongBellN. The
                    // new instances carry none of the completion listeners set above, so those
                    // repeats end here.
                    bellType = 0;
                    tvBell.setBackgroundResource(R.drawable.ic_bell_off);
                    imgbell1.clearAnimation();
                    imgbell2.clearAnimation();
                    imgbell3.clearAnimation();

                    mediaPlayerTempleBell1.reset();
                    mediaPlayerTempleBell1.stop();
                    mediaPlayerTempleBell2.reset();
                    mediaPlayerTempleBell2.stop();
                    mediaPlayerTempleBell3.reset();
                    mediaPlayerTempleBell3.stop();

                    playSongBell1();
                    playSongBell2();
                    playSongBell3();

                }
            }
        });

        // Navigates to MainActivity with no transition and finishes. The player teardown below
        // still runs, because finish only schedules the activity's end.
        ivAartiPlayBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iMain = new Intent(AartiPlayActivity.this, MainActivity.class);
                startActivity(iMain);
                overridePendingTransition(0, 0);
                finish();
                mediaPlayer.reset();
                mediaPlayer.stop();
                mediaPlayerTempleBell1.reset();
                mediaPlayerTempleBell1.stop();
                mediaPlayerTempleBell2.reset();
                mediaPlayerTempleBell2.stop();
                mediaPlayerTempleBell3.reset();
                mediaPlayerTempleBell3.stop();


            }
        });

        // Each tap starts another independent endless explosion. The manager is not stored, and no
        // branch here stops it.
        tvAnim1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvAnim1.setBackgroundResource(R.drawable.ic_star_anim_off);
                animType1 = 1;
                generateInfiniteExplosion();


            }
        });

        // The stream is created through getConfettiManager, which stores it in confettiManager.
        // terminate is reached only after a start, so the field is set by then.
        tvAnim2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (animType2 == 0) {
                    tvAnim2.setBackgroundResource(R.drawable.ic_start_straight_anim_off);
                    generateInfiniteStream();
                    animType2 = 1;
                } else {

                    animType2 = 0;
                    tvAnim2.setBackgroundResource(R.drawable.ic_start_straight_anim_on);
                    confettiManager.terminate();
                }

            }
        });

        // Only the ringing state acts: all four players pause and the UI returns to its stopped
        // look. Other call states pass straight to super.
        phoneStateListener = new PhoneStateListener() {

            @Override
            public void onCallStateChanged(int state, String incomingNumber) {

                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    mediaPlayer.pause();
                    mediaPlayerTempleBell1.pause();
                    mediaPlayerTempleBell2.pause();
                    mediaPlayerTempleBell3.pause();

                    tvPlay.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_play_music));
                    click = 1;

                    bellType = 0;
                    tvBell.setBackgroundResource(R.drawable.ic_bell_off);

                    imgbell1.clearAnimation();
                    imgbell2.clearAnimation();
                    imgbell3.clearAnimation();
                }

                super.onCallStateChanged(state, incomingNumber);
            }

        };

        // Registration is undone in onDestroy with LISTEN_NONE on the same listener instance.
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }


    }

    /**
     * mUpdateTimeTask re-posts itself, so a single call here starts a repeating 100 ms chain, and
     * each extra call adds another chain.
     */
    public void updateProgressBar() {
        mHandlerAudio.postDelayed(mUpdateTimeTask, 100);
    }

    private void Initilazation() {

        tvAartitext = findViewById(R.id.tvAartitext);
        tvPlay = findViewById(R.id.tvPlay);
        tvAnim1 = findViewById(R.id.tvAnim1);
        tvAnim2 = findViewById(R.id.tvAnim2);
        tvBell = findViewById(R.id.tvBell);
        tvCurrentDuration = findViewById(R.id.tvCurrentDuration);
        tvTotalDuration = findViewById(R.id.tvTotalDuration);
        // These are placeholder instances, so the first release() in playSong and playSongBellN has
        // an object to act on.
        mediaPlayer = new MediaPlayer();
        utils = new Utills();
        ivAartiPlayBack = findViewById(R.id.ivAartiPlayBack);
        tvFlower = findViewById(R.id.tvFlower);

        imgbell1 = findViewById(R.id.imgbell1);
        imgbell2 = findViewById(R.id.imgbell2);
        imgbell3 = findViewById(R.id.imgbell3);

        // The playSongBellN methods release these and then replace them.
        mediaPlayerTempleBell1 = new MediaPlayer();
        mediaPlayerTempleBell2 = new MediaPlayer();
        mediaPlayerTempleBell3 = new MediaPlayer();

        imageViewGod = findViewById(R.id.imageViewGod);

        llBell = findViewById(R.id.llBell);

        mRootLayout = findViewById(R.id.main_layout);

        // Installing the toolbar as the action bar is what lets onCreateOptionsMenu show the popup
        // menu. The action bar is used without a null check after this.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_right_dropdown);
        actionBar.setDisplayHomeAsUpEnabled(false);

    }

    /**
     * Releases the current player and creates the track matching strType: "1" through "5" pick
     * specific tracks, and any other value picks the Sai Baba track. For example, strType "3"
     * loads durga_maa_aarti and the durga_devi image. The track starts at once, with the seek bar
     * reset to 0 of 100.
     */
    public void playSong() {
        try {
            // The first call acts on the placeholder from Initilazation, and later calls act on
            // the previous track, so only one track player is held at a time.
            mediaPlayer.release();
            // Because the IDs are digits, equalsIgnoreCase behaves like equals. A null strType
            // throws here, and that exception is not one of the two caught below.
            if (strType.toString().equalsIgnoreCase("1")) {
                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.jai_ganesh_jai_ganesh);

                imageViewGod.setBackgroundResource(R.drawable.ganpati_bappa);
            } else if (strType.toString().equalsIgnoreCase("2")) {
                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.maha_dev_omkar_song);
                imageViewGod.setBackgroundResource(R.drawable.mahadev);
            } else if (strType.toString().equalsIgnoreCase("3")) {
                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.durga_maa_aarti);
                imageViewGod.setBackgroundResource(R.drawable.durga_devi);
            } else if (strType.toString().equalsIgnoreCase("4")) {
                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.mahalakshami_aarti);
                imageViewGod.setBackgroundResource(R.drawable.mahalakshami_mata);
            } else if (strType.toString().equalsIgnoreCase("5")) {
                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.shree_hanuman_chalisa);
                imageViewGod.setBackgroundResource(R.drawable.hanuman);
            } else {
                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sai_baba_aarti);
                imageViewGod.setBackgroundResource(R.drawable.sai_baba);

            }


            mediaPlayer.start();
            tvPlay.setBackgroundResource(R.drawable.ic_pause_music);

            seekBarCompat.setProgress(0);
            seekBarCompat.setMax(100);

            updateProgressBar();

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }


    }

    /**
     * Replaces bell 1's player with a new one for its raw resource and tries to start it. Any of
     * the three caught exceptions is printed, and the new instance still stays in the field.
     */
    public void playSongBell1() {
        try {

            mediaPlayerTempleBell1.release();
            mediaPlayerTempleBell1 = MediaPlayer.create(getApplicationContext(), R.raw.temple_sound_first);
            mediaPlayerTempleBell1.prepare();
            mediaPlayerTempleBell1.start();

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as playSongBell1 for the second bell resource and field.
     */
    public void playSongBell2() {
        try {

            mediaPlayerTempleBell2.release();
            mediaPlayerTempleBell2 = MediaPlayer.create(getApplicationContext(), R.raw.temple_soubd_socond);
            mediaPlayerTempleBell2.prepare();
            mediaPlayerTempleBell2.start();

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as playSongBell1 for the third bell resource and field.
     */
    public void playSongBell3() {
        try {

            mediaPlayerTempleBell3.release();
            mediaPlayerTempleBell3 = MediaPlayer.create(getApplicationContext(), R.raw.temple_sound_thord);
            mediaPlayerTempleBell3.prepare();
            mediaPlayerTempleBell3.start();

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    // Animate the flower across the screen in a random fashion
    public void startFlowerAnimation(final ImageView aniView) {

        // The pivot at the view's centre makes the rotation spin the flower in place instead of
        // around a corner.
        aniView.setPivotX(aniView.getWidth() / 2);
        aniView.setPivotY(aniView.getHeight() / 2);

        // nextInt(6) yields 0 to 5, used below as a start delay in milliseconds.
        long random = new Random().nextInt(6);

        // The value climbs from 0 to 10 over 10 s, and the accelerate interpolator makes early
        // motion slow. With the default factor the value is 10·t², so it reaches 1 at about 3.2 s.
        animatorFlower = ValueAnimator.ofFloat(0, 10f);
        animatorFlower.setDuration(10000);

        animatorFlower.setInterpolator(new AccelerateInterpolator());
        animatorFlower.setStartDelay(random);

        //On every movement let's change rotation and position..
        animatorFlower.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // angle is 50 plus an int from 0 to 100, giving 50 to 150 degrees per unit of value.
            // It and movex are fixed per listener, so each flower keeps its own spin and drift.
            int angle = 50 + (int) (Math.random() * (151 - 50));
            int movex = new Random().nextInt(mDisplaySize.right);

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {


                float val = (Float) animation.getAnimatedValue();

                // Every transform scales with val. With bottom 1920 and mScale 3, each unit moves
                // the flower 1920 + 450 = 2370 px down, so it leaves the screen before val reaches
                // 1. Over the same unit a movex of 300 drifts it 260 px right.
                aniView.setRotation(angle * val);
                aniView.setTranslationX((movex - 40) * val);
                aniView.setTranslationY((mDisplaySize.bottom + (150 * mScale)) * val);

            }
        });
        animatorFlower.start();
    }

    //Timer class to call The animation (like fall flower fall)
    private class ExeTimerTask extends TimerTask {
        /**
         * Runs on the Timer's background thread and only sends a message, so all view work happens
         * in mHandler on the main thread. The message value 1 is not inspected.
         */
        @Override
        public void run() {
            mHandler.sendEmptyMessage(1);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread. Each message adds one flower view to mRootLayout and starts its animation.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int random = new Random().nextInt(FLOWERS.length);
            Drawable mFlower = getResources().getDrawable(FLOWERS[random]);

            LayoutInflater inflator = LayoutInflater.from(AartiPlayActivity.this);
            // The view is inflated without a parent and gets its RelativeLayout params from
            // addView. That is why the cast of getLayoutParams below succeeds.
            imageView = (ImageView) inflator.inflate(R.layout.ani_image_view, null);
            imageView.setImageDrawable(mFlower);

            mRootLayout.addView(imageView);
            mAllImageViews.add(imageView);


            // Set's new flower part ..
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();

            //take devise height and width to measure it...
            final DisplayMetrics dimension = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dimension);
            // Each side margin is a quarter of the screen width. With 1080 px at density 3 this
            // gives margins of 270 px, a top margin of -450 px so the flower starts above the
            // screen, and a 180 px square view.
            int sideMargin = dimension.widthPixels / 4;

            params.setMargins(sideMargin, (int) (mScale * -150), sideMargin, 0);
            params.width = (int) (60 * mScale);
            params.height = (int) (60 * mScale);

            startFlowerAnimation(imageView);
        }
    };

    /**
     * Stops all four players when the screen is hidden. onRestart prepares them again so they can
     * be restarted.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mediaPlayer.stop();

        mediaPlayerTempleBell1.stop();
        mediaPlayerTempleBell2.stop();
        mediaPlayerTempleBell3.stop();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop stopped the players, so they are prepared again before play or a bell starts them.
        try {
            mediaPlayer.prepare();
            mediaPlayerTempleBell1.prepare();
            mediaPlayerTempleBell2.prepare();
            mediaPlayerTempleBell3.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the wake lock, stops the progress chain before the players are released, cancels
     * the Timer so no further flower tasks run, unregisters the call listener and frees all four
     * players.
     */
    @Override
    protected void onDestroy() {
        mWakeLock.release();
        super.onDestroy();
        mHandlerAudio.removeCallbacks(mUpdateTimeTask);
        flowerTimer.cancel();
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        mediaPlayer.pause();
        mediaPlayer.release();

        mediaPlayerTempleBell1.pause();
        mediaPlayerTempleBell1.release();
        mediaPlayerTempleBell2.pause();
        mediaPlayerTempleBell2.release();
        mediaPlayerTempleBell3.pause();
        mediaPlayerTempleBell3.release();
    }

    /**
     * Silences all players first. It then shows the interstitial if one is ready and navigates on
     * its close, replacing the reload listener from onCreate; otherwise it navigates immediately.
     * Leaving is done by finish, without super.
     */
    @Override
    public void onBackPressed() {
        mediaPlayer.reset();
        mediaPlayer.stop();

        mediaPlayerTempleBell1.reset();
        mediaPlayerTempleBell1.stop();
        mediaPlayerTempleBell2.reset();
        mediaPlayerTempleBell2.stop();
        mediaPlayerTempleBell3.reset();
        mediaPlayerTempleBell3.stop();

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                    Intent iMain = new Intent(AartiPlayActivity.this, MainActivity.class);
                    startActivity(iMain);
                    overridePendingTransition(0, 0);
                    finish();

                }

            });
        } else {
            Intent iMain = new Intent(AartiPlayActivity.this, MainActivity.class);
            startActivity(iMain);
            overridePendingTransition(0, 0);
            finish();
        }


    }

    /**
     * Inflates the popup menu, whose three items are routed by onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.popup, menu);
        return true;
    }

    /**
     * Every item id returns true, including ones not listed in the switch.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_Lyrics:
                openLyrics();
                break;

            case R.id.menu_ringtone:
                checkSetting();
                break;
            case R.id.menu_wallpaper:
                setWallpaper();
                break;
        }

        return true;
    }

    /**
     * On API 23 and above, setting the ringtone needs both the storage permission and the
     * write-settings grant. If only the grant is missing, the system screen opens and the user
     * must pick the menu item again afterwards. Below API 23 it sets the ringtone directly.
     */
    private void checkSetting() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermission()) {

                if (Settings.System.canWrite(this)) {

                    setRingtone();

                } else {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }

                // Logged after either inner branch, whether or not the ringtone was actually set.
                Log.e("value", "Permission already Granted, Now you can save image.");
            } else {

                requestPermission();

            }
        } else {
            setRingtone();
            Log.e("value", "Not required for requesting runtime permission");

        }
    }

    /**
     * Checks only the storage permission; the write-settings grant is checked separately with
     * canWrite.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Called only from the API 23 path in checkSetting. If a rationale is due, it opens the
     * write-settings screen or offers the app details screen. Otherwise it asks at runtime, and
     * the answer arrives in onRequestPermissionsResult.
     */
    private void requestPermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.System.canWrite(getApplicationContext())) {
                    Intent permIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                            Uri.parse("package:" + getPackageName()));
                    startActivityForResult(permIntent, 200);
                } else {
                    showMessageOKCancel("You need to grant this permission unless it will not work! Click on permission Enable location permission",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", AartiPlayActivity.this.getPackageName(), null);
                                    intent.setData(uri);
                                    startActivityForResult(intent, 1);
                                }
                            });
                }
            }


        } else {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * The Cancel button has no listener, so it only dismisses the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Handles only the runtime storage request. On a grant it repeats checkSetting's
     * write-settings step, and a denial or an empty result only logs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("value", "Permission Granted, Now you can save image .");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        if (Settings.System.canWrite(this)) {

                            setRingtone();

                        } else {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }


                    }

                } else {

                    Log.e("value", "Permission Denied, You cannot save image.");

                }
                break;
        }
    }

    /**
     * Builds an android.resource URI of the form package plus raw resource id for the same track
     * that playSong chose. Any exception, such as a missing write-settings grant, is caught, and
     * the user sees the failure toast.
     */
    private void setRingtone() {
        try {
            Uri mUri = null;
            if (strType.toString().equalsIgnoreCase("1")) {
                mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.jai_ganesh_jai_ganesh);
            } else if (strType.toString().equalsIgnoreCase("2")) {
                mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.maha_dev_omkar_song);
            } else if (strType.toString().equalsIgnoreCase("3")) {
                mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.durga_maa_aarti);
            } else if (strType.toString().equalsIgnoreCase("4")) {
                mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.mahalakshami_aarti);
            } else if (strType.toString().equalsIgnoreCase("5")) {
                mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.shree_hanuman_chalisa);
            } else {
                mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.sai_baba_aarti);
            }


            RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_RINGTONE, mUri);
            RingtoneManager.getRingtone(getApplicationContext(), mUri);
            Toast.makeText(this, "" + "Ringtone set successfully", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(this, "" + "Ringtone feature is not working", Toast.LENGTH_LONG).show();

        }


    }

    /**
     * The dialog comes from the base class; its last argument, "SET_WALLPAPER", is the tag that
     * onButtonYesClick matches on confirm.
     */
    private void setWallpaper() {
        showCustomDialog(AartiPlayActivity.this, "Aarti Alert !", "Are you sure to set Wallpaper?", "Ok", "Cancel", "SET_WALLPAPER");
    }


    /**
     * Dispatches the confirm button by tag. "GO_SETTING_APP" opens the write-settings screen when
     * the grant is missing, and "SET_WALLPAPER" applies the image chosen by strType.
     */
    @Override
    public void onButtonYesClick(String from) {
        super.onButtonYesClick(from);

        if (from.equalsIgnoreCase("GO_SETTING_APP")) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.System.canWrite(getApplicationContext())) {
                    Intent permIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                            Uri.parse("package:" + getPackageName()));
                    startActivityForResult(permIntent, 200);
                }
            }
        }

        if (from.equalsIgnoreCase("SET_WALLPAPER")) {
            WallpaperManager myWallpaperManager
                    = WallpaperManager.getInstance(getApplicationContext());
            try {

                // The fallback branch uses sai_baba_more_app, not the sai_baba image that playSong
                // shows for the same ID.
                if (strType.toString().equalsIgnoreCase("1")) {
                    myWallpaperManager.setResource(R.drawable.ganpati_bappa);
                } else if (strType.toString().equalsIgnoreCase("2")) {
                    myWallpaperManager.setResource(R.drawable.mahadev);
                } else if (strType.toString().equalsIgnoreCase("3")) {
                    myWallpaperManager.setResource(R.drawable.durga_devi);

                } else if (strType.toString().equalsIgnoreCase("4")) {
                    myWallpaperManager.setResource(R.drawable.mahalakshami_mata);
                } else if (strType.toString().equalsIgnoreCase("5")) {
                    myWallpaperManager.setResource(R.drawable.hanuman);
                } else {
                    myWallpaperManager.setResource(R.drawable.sai_baba_more_app);
                }

                Toast.makeText(this, "" + "Wallpaper set successfully", Toast.LENGTH_LONG).show();


            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {

            }
        }

    }

    /**
     * Shows the lyrics for the current ID in a title-less dialog that the cross image dismisses.
     */
    private void openLyrics() {
        final Dialog lyricsDialog = new Dialog(AartiPlayActivity.this);
        lyricsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        lyricsDialog.setContentView(R.layout.popup_lyrics);
        lyricsDialog.show();
        TextView tvLyrics = lyricsDialog.findViewById(R.id.tvLyrics);
        ImageView imgCross = lyricsDialog.findViewById(R.id.imgCross);

        tvLyrics.setTypeface(customFont.setOpenSansRegular());
        imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lyricsDialog.dismiss();
            }
        });

        // The ID maps to a zero-based index, so "4" reads descriptionData[3]. A non-numeric
        // strType throws NumberFormatException here, and the array needs an entry for each ID
        // used.
        tvLyrics.setText(descriptionData[Integer.parseInt(strType) - 1]);
    }

    /**
     * Reads the duration and position, writes both as formatted text, sets the seek bar from the
     * utility's percentage against the max of 100, and re-posts itself every 100 ms until its
     * callbacks are removed.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {
            long totalDuration = mediaPlayer.getDuration();
            long currentDuration = mediaPlayer.getCurrentPosition();

            tvTotalDuration.setText("" + utils.milliSecondsToTimer(totalDuration));
            tvCurrentDuration.setText("" + utils.milliSecondsToTimer(currentDuration));

            int progress = (int) (utils.getProgressPercentage(currentDuration, totalDuration));

            seekBarCompat.setProgress(progress);

            mHandlerAudio.postDelayed(this, 100);
        }
    };

    /**
     * Rasterises the drawable at its intrinsic size onto an ARGB_8888 bitmap. Before Lollipop it
     * wraps and mutates the drawable first. createBitmap rejects a zero width or height, so the
     * drawable needs a positive intrinsic size.
     */
    public static Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = AppCompatDrawableManager.get().getDrawable(context, drawableId);

        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            drawable = (DrawableCompat.wrap(drawable)).mutate();
        }

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }


    /**
     * Holds the last stream manager that getConfettiManager built. tvAnim2 uses it to terminate
     * the stream.
     */
    ConfettiManager confettiManager;

    /**
     * An endlessly-emitting confetti emitter from the top of the screen.
     */
    protected ConfettiManager generateInfiniteStream() {
        // Starts with no pieces and emits at rate 20. A Long.MAX_VALUE emission duration keeps it
        // going until terminate is called.
        return getConfettiManager()
                .setNumInitialCount(0)
                .setEmissionDuration(Long.MAX_VALUE)
                .setEmissionRate(20)
                .animate();
    }

    /**
     * These three dimensions are loaded in onCreate from resources before any confetti is created.
     */
    private int size;
    private int velocitySlow;
    private int velocityNormal;

    /**
     * Generates a confetto from the flower bitmap.
     */

    @Override
    public Confetto generateConfetto(Random random) {
        // Every piece reuses the one bitmap made in onCreate, and the Random argument is not used.
        return new BitmapConfetto(bitmap);
    }

    /**
     * The source is a line spanning the layout width, placed size pixels above the top edge so
     * pieces enter from off-screen. The width is read at call time, so the layout must already be
     * measured.
     */
    private ConfettiManager getConfettiManager() {
        final ConfettiSource confettiSource = new ConfettiSource(0, -size, mRootLayout.getWidth(), -size);
        return confettiManager = new ConfettiManager(this, this, confettiSource, mRootLayout)
                .setVelocityX(0, velocitySlow)
                .setVelocityY(velocityNormal, velocitySlow)
                .setRotationalVelocity(180, 90)
                .setTouchEnabled(true);
    }

    /**
     * An endless explosion from the upper middle of the layout.
     */
    protected ConfettiManager generateInfiniteExplosion() {
        // Each call builds a fresh explosion manager that is not kept in confettiManager, so
        // nothing here can terminate it.
        return getCommonConfetti()

                .infinite();
    }

    private CommonConfetti getCommonConfetti() {
        // Integer division runs before the multiply, so a height of 1600 gives 320 × 2 = 640, and
        // 1603 also gives 640.
        final int x = mRootLayout.getWidth() / 2;
        final int y = mRootLayout.getHeight() / 5 * 2;
        return CommonConfetti.explosion(mRootLayout, x, y, colors);
    }

    /**
     * A one-time explosion from the upper middle of the layout.
     */
    protected ConfettiManager generateOnce() {
        // A one-shot explosion from the same origin and palette as the endless one.
        return getCommonConfetti()
                .oneShot();
    }

    /**
     * Built in onCreate from the four color fields below and passed to every explosion.
     */
    protected int[] colors;

    protected int goldDark;
    protected int goldMed;
    protected int gold;
    protected int goldLight;

}
