/*
 * A slide-up panel that plays a queue of base64 MP3 clips one after another and shows a visualizer
 * while each one plays. enqueueAudio adds a clip and starts the player if it is idle. Each
 * prepared clip starts and attaches the visualizer, and each completion pulls the next clip from
 * the head of the queue. When the queue runs dry, a hide is posted half a second later; any hide,
 * once its animation ends, stops the player and empties the queue. Window visibility pauses and
 * resumes playback, and detaching releases the player, which enqueueAudio builds again when it is
 * next needed.
 */
package com.jalrolix.smas.ui.custom;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.jalrolix.smas.ui.widget.VisualizerView;
import com.jalrolix.smasplus.R;

import app.util.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class CustomReadingTextView extends FrameLayout {


    /**
     * Created in setupViews with no looper argument, so it posts to the looper of the thread that
     * built the view; it only carries the delayed hide.
     */
    private Handler handler;

    public interface VisibilityListener {
        void onShown();

        void onHidden();
    }

    private VisualizerView visualizer;
    private MediaPlayer mediaPlayer;
    /**
     * Pending clips as base64 strings, played first in, first out; playNextAudio removes a clip
     * only once its data source has been set.
     */
    private List<String> audioQueue = new ArrayList<>();

    private VisibilityListener listener;

    /**
     * Logical panel state; setShown ignores a call that does not change it, so repeated calls do
     * not restart the animation.
     */
    private boolean shown;
    /**
     * Zero until a measure pass stores the measured height; hiding shifts the panel down by
     * exactly this much.
     */
    private int panelHeight;

    private boolean paused;
    /**
     * Position in milliseconds read right after pausing, used by seekTo when the window becomes
     * visible again.
     */
    private int pausedPosition;

    public CustomReadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    private void setupViews() {
        // Inflated with attachToRoot false and added at the end of setup, after the click
        // listener, player and handler exist.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_reading_text, this, false);
        view.findViewById(R.id.btnClose).setOnClickListener(this::onCloseClicked);
        visualizer = view.findViewById(R.id.vvVisualizer);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // This first player gets the onFirst callbacks; a player rebuilt by enqueueAudio after
        // detach gets onPrepared and onCompletion, which do the same work.
        mediaPlayer.setOnPreparedListener(this::onFirstPrepared);
        mediaPlayer.setOnCompletionListener(this::onFirstCompletion);
        handler = new Handler();
        addView(view);
    }

    private void onCloseClicked(View v) {
        // Besides hiding the panel, this stops playback and drops queued clips once the hide
        // animation ends.
        setShown(false);
        if(listener != null)listener.onHidden();
    }

    /**
     * Runs once prepareAsync finishes. Playback starts first, so the clip is heard even if the
     * visualizer cannot attach to the audio session; in that case the visualizer is hidden and the
     * error logged.
     */
    private void onFirstPrepared(MediaPlayer mp) {
        mp.start();
        try {
            visualizer.setVisibility(VISIBLE);
            visualizer.startVisualizer(mp.getAudioSessionId());
        }catch (Exception e){
            visualizer.setVisibility(GONE);
            AppLogger.logException(CustomReadingTextView.class.getSimpleName(), "init", e);
        }
    }

    private void onFirstCompletion(MediaPlayer mp) {
        // The visualizer is stopped before the next clip resets the player and gives it a new
        // session.
        visualizer.stop();
        playNextAudio();
    }

    private void hidePanel() {
        setShown(false);
    }

    /**
     * Kept in a field so the same instance can be posted here and removed in onDetachedFromWindow.
     */
    private Runnable hideRunnable = this::hidePanel;

    private void onPrepared(MediaPlayer mp) {
        mp.start();
        try {
            visualizer.setVisibility(VISIBLE);
            visualizer.startVisualizer(mp.getAudioSessionId());
        }catch (Exception e){
            visualizer.setVisibility(GONE);
            AppLogger.logException(CustomReadingTextView.class.getSimpleName(), "init", e);
        }
    }

    private void onCompletion(MediaPlayer mp) {
        visualizer.stop();
        playNextAudio();
    }

    /**
     * paused is set only after pause() returns, so if pause throws, including when the player is
     * null after detach, the flag stays false and no resume is tried later.
     */
    private void pausePlayback() {
        try {
            mediaPlayer.pause();
            paused = true;
            pausedPosition = mediaPlayer.getCurrentPosition();
        } catch (Exception e) {
            AppLogger.logException(CustomReadingTextView.class.getSimpleName(), "playMedia", e);
        }
    }


    /**
     * Synchronized because it is reached from enqueueAudio, completion callbacks and window
     * visibility changes. Example: with queue [A, B], A becomes the data source and is removed,
     * leaving [B]; A's completion then loads B, and B's completion finds the queue empty and posts
     * the hide.
     */
    private synchronized void playNextAudio() {
        if (!audioQueue.isEmpty() && mediaPlayer != null) {
            // The clip is handed over as a data URI, so the player decodes the base64 text itself
            // and no file is written.
            Uri testUri = Uri.parse("data:audio/mp3;base64," + audioQueue.get(0));
            try {
                try {
                    mediaPlayer.stop();
                } catch (IllegalStateException ignored) {
                    // Idle player: nothing to stop, reset() below still applies.
                }
                // reset puts the player into the idle state that setDataSource needs, whatever
                // state the previous clip left it in.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(getContext(), testUri);
                mediaPlayer.prepareAsync();
                // Removed last, so a clip whose data source throws stays at the head of the queue
                // and is tried again on the next call.
                audioQueue.remove(0);
            } catch (Exception e) {
                AppLogger.logException(CustomReadingTextView.class.getSimpleName(), "playMedia", e);
                e.printStackTrace();
            }
        } else if (handler != null) handler.postDelayed(hideRunnable, 500); // queue is empty: hide the panel shortly
    }

    private void stopAndClear() {
        try {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
                // Idle player: nothing to stop, reset() below still applies.
            }
            mediaPlayer.reset();
            // The queue is cleared only if stop and reset did not throw.
            audioQueue.clear();
        } catch (Exception e) {
            AppLogger.logException(CustomReadingTextView.class.getSimpleName(), "playMedia", e);
            e.printStackTrace();
        }
    }

    private void animateVisibility(boolean visible, boolean instant) {
        // Shown means translationY 0 and hidden means shifted down by the full panel height;
        // showing slides over 200 ms, while hiding jumps at once. Example: with a 300 px panel,
        // showing moves it from 300 to 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", visible ? 0 : panelHeight);
        animator.setDuration(visible ? 200 : 0);

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (visible) {
                    setVisibility(VISIBLE);
                    if (listener != null && !instant) listener.onShown();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!visible) {
                    // Every finished hide, including the instant one from the first measure, stops
                    // the player and discards the queued clips.
                    stopAndClear();
                    setVisibility(GONE);
                    // instant is true only for the hide started from onMeasure, so the listener
                    // hears only about hides asked for through setShown.
                    if (listener != null && !instant) listener.onHidden();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    public void setShown(boolean show) {
        if (shown == show) return;
        shown = show;
        animateVisibility(show, false);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The player is released and set to null, so later calls skip it and enqueueAudio creates
        // a fresh one.
        if(mediaPlayer!=null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
                // Idle player: nothing to stop, reset() below still applies.
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if(visualizer!=null) visualizer.stop();
        // Drops a hide still pending from an emptied queue, so it cannot run after detach.
        if(handler!=null)handler.removeCallbacks(hideRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    synchronized protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int originalWidth = MeasureSpec.getSize(widthMeasureSpec);
        int originalHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Repeats until a pass stores a nonzero height; the panel then starts hidden, with no
        // listener callback and with the player and queue cleared.
        if (panelHeight == 0) {
            panelHeight = originalHeight;
            animateVisibility(false, true);
        }
        setMeasuredDimension(originalWidth, originalHeight);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            if (mediaPlayer != null) {
                // Resumes a clip that was paused when the window was hidden: start again, then
                // seek to the stored position.
                if (paused) {
                    paused = false;
                    try {
                        mediaPlayer.start();
                        mediaPlayer.seekTo(pausedPosition);
                    } catch (Exception e) {
                        AppLogger.logException(CustomReadingTextView.class.getSimpleName(), "onWindowVisibilityChanged", e);
                    }
                    pausedPosition = 0;
                } else if (!audioQueue.isEmpty() && !mediaPlayer.isPlaying()) playNextAudio();
            }
        } else {
            // Any visibility other than VISIBLE, such as INVISIBLE or GONE, pauses playback.
            pausePlayback();
        }
    }

    /**
     * Listen to panel visibility change events
     * @param listener Listener
     */
    public void setListener(VisibilityListener listener) {
        this.listener = listener;
    }

    /**
     * A null or empty clip is not queued, but the call still goes on to playNextAudio unless the
     * player is busy. Example: if the player exists and is not playing, the clip starts loading at
     * once; if one is playing, the clip waits for that completion callback; if there is no player,
     * one is built and the clip starts.
     */
    public void enqueueAudio(String strBase64) {
        if (!TextUtils.isEmpty(strBase64)) audioQueue.add(strBase64);
        if(mediaPlayer==null||mediaPlayer.isPlaying()){
            if(mediaPlayer!=null)return;
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(this::onPrepared);
            mediaPlayer.setOnCompletionListener(this::onCompletion);
        }
        playNextAudio();
    }

    /**
     * Same as setShown.
     */
    public void setShowing(boolean show) {
        setShown(show);
    }

    /**
     * Reads out a base64 MP3 clip of the text, as enqueueAudio does.
     */
    public void showText(String strBase64) {
        enqueueAudio(strBase64);
    }

    /**
     * A visibility listener told in terms of reading: the panel shows while a text is read out and
     * hides when reading stops. Implement either pair.
     */
    public interface ReadingStateListener extends VisibilityListener {

        default void onReadingStarted() {
        }

        default void onReadingStopped() {
        }

        /**
         * These defaults route the panel callbacks to the reading callbacks, so an implementer
         * overrides one pair; overriding onShown or onHidden bypasses the reading callbacks.
         */
        @Override
        default void onShown() {
            onReadingStarted();
        }

        @Override
        default void onHidden() {
            onReadingStopped();
        }
    }
}
