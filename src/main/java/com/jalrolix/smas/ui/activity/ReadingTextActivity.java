/*
 * Reads the ARG_CONTENT text aloud. The text is cut into chunks, and each chunk is sent to
 * SpeechPresenter. Each result string is treated as base64 MP3 data and played through one
 * MediaPlayer while VisualizerView draws its audio session. Two queues link the steps: textQueue
 * holds chunks not yet sent, and audioQueue holds results not yet played. One new text request is
 * started per result received, so chunks are requested in order, and the completion listener pulls
 * the next audio item, so clips play one after another.
 */
package com.jalrolix.smas.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrolix.smas.ui.widget.VisualizerView;
import com.jalrolix.smasplus.R;

import app.util.AppLogger;
import app.util.PermissionUtil;

import io.reactivex.Observable;

import app.presenter.SpeechPresenter;

import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.view.StringResultCallback;

public class ReadingTextActivity extends BaseActivity implements StringResultCallback {

    @BindView(R.id.vvVisualizer)
    VisualizerView visualizerView;
    @BindView(R.id.rootView)
    View rootView;

    private SpeechPresenter textSpeaker;
    private MediaPlayer mediaPlayer;
    private Disposable subscription;
    /**
     * textQueue holds chunks waiting to be sent to the speaker; audioQueue holds base64 results
     * waiting for the player.
     */
    private List<String> textQueue, audioQueue;
    /**
     * Every playback start checks this flag; it is set at creation and updated when the permission
     * request returns.
     */
    private boolean hasAudioPermission;

    /**
     * Stops the current clip but does not finish the activity or clear either queue, so a later
     * showMessage call can start playback again.
     */
    @OnClick({R.id.btnClose})
    public void onClose() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_reading_text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        textSpeaker = new SpeechPresenter();
        textSpeaker.attachView(this);
        audioQueue = new ArrayList<>();
        textQueue = new ArrayList<>();

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Playback starts only in startPlayback, once prepareAsync finishes; each completion
        // chains to the next queued clip.
        mediaPlayer.setOnPreparedListener(this::startPlayback);
        mediaPlayer.setOnCompletionListener(this::onPlaybackCompleted);

        hasAudioPermission = PermissionUtil.areAllPermissionsGranted(this, new String[]{Manifest.permission.RECORD_AUDIO});
        if (!hasAudioPermission) {
            // Request code 1134 must match the check in onRequestPermissionsResult.
            PermissionUtil.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1134, null);
        }

        String val = getIntent().getStringExtra("ARG_CONTENT");

        // Null or empty content starts nothing.
        if (!TextUtils.isEmpty(val)) {
            int totalLen = val.length();
            int textLimit = 350;
            // Texts up to 350 characters are spoken as one request. Longer ones are split on an io
            // thread into chunks of about 300 characters and handed back on the main thread.
            if (totalLen <= textLimit) {
                textQueue.add(val);
                textSpeaker.speak(textQueue.get(0));//speak first time
                textQueue.remove(0);
            } else {
                subscription = Observable
                        .fromCallable(() -> splitIntoChunks(totalLen, val))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(strings -> enqueueChunks(strings), e -> handleSplitError(e));
            }
        }
    }

    private void startPlayback(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        visualizerView.startVisualizer(mediaPlayer.getAudioSessionId());
    }

    private void onPlaybackCompleted(MediaPlayer mediaPlayer) {
        playNextChunk();
    }

    /**
     * Cuts val into pieces of about 300 characters, ending each at the period nearest the 300
     * mark. Take a chunk whose last period sits at index 250, 50 characters before the limit. If
     * the next period lies 20 characters into the rest, splitIdx becomes offset+320 and the piece
     * is val[offset, offset+321). If it lies 80 characters in, 50 ≤ 80 picks offset+250 instead.
     * With no period in the rest, indexOf gives −1 and the cut lands at exactly 300 characters.
     */
    private static List<String> splitIntoChunks(int totalLen, String val) throws Exception {
        List<String> queue = new ArrayList<>();
        int textLimit = 300;
        int textOffset = 0;
        while (textOffset < totalLen) {
            if (textOffset + textLimit > totalLen) {
                queue.add(val.substring(textOffset, totalLen));
                break;
            }
            String chunk = val.substring(textOffset, textOffset + textLimit);
            String rest = val.substring(textOffset + textLimit, totalLen);

            int charsAfterLastDot;
            int splitIdx;
            charsAfterLastDot = textLimit - chunk.lastIndexOf(".");
            splitIdx = rest.indexOf(".");

            if (charsAfterLastDot <= splitIdx) {
                splitIdx = textOffset + textLimit - charsAfterLastDot;
            } else {
                splitIdx = textOffset + textLimit + splitIdx;
            }

            queue.add(val.substring(textOffset, splitIdx + 1));
            textOffset = splitIdx + 1;
        }
        return queue;
    }

    /**
     * Errors from splitting are dropped, so a failed split speaks nothing.
     */
    private static void handleSplitError(Throwable throwable) throws Exception {
        // splitting errors are ignored
    }

    /**
     * Runs once with the whole chunk list. It sends the first chunk and disposes the subscription,
     * leaving the rest for showMessage to send one at a time.
     */
    private void enqueueChunks(List<String> audioFiles) throws Exception {
        textQueue.addAll(audioFiles);
        //now speak first time
        textSpeaker.speak(textQueue.get(0));
        textQueue.remove(0);
        subscription.dispose();
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Each speaker result is added to audioQueue when non-empty and triggers the next text chunk,
     * so an empty result still advances the text queue. Playback starts here only when the player
     * is idle; otherwise the completion listener picks up the new item.
     */
    @Override
    public void showMessage(String s) {
        //add new base64 item to audio queue
        if (!TextUtils.isEmpty(s)) {
            audioQueue.add(s);
        }

        //check and pop out the first item of text queue
        if (!textQueue.isEmpty()) {
            textSpeaker.speak(textQueue.get(0));
            textQueue.remove(0);
        }

        if (mediaPlayer == null)
            return;

        if (!mediaPlayer.isPlaying()) {
            playNextChunk();
        }
    }

    /**
     * Returns without change when the audio queue is empty, permission is missing, or the player
     * has been released. The head item is removed only after prepareAsync is issued, so an
     * IOException from setDataSource leaves it queued for the next call.
     */
    private synchronized void playNextChunk() {
        if (audioQueue.isEmpty())
            return;
        if (!hasAudioPermission)
            return;
        if (mediaPlayer == null)
            return;
        // Each item is played as a data URI, so a result string must be bare base64 MP3 content
        // without this prefix.
        String base = "data:audio/mp3;base64,";
        Uri uri = Uri.parse(base + audioQueue.get(0));
        try {
            //forcing every time so that we will have a new source
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
                // Idle player: nothing to stop, reset() below still applies.
            }
            mediaPlayer.reset();
            mediaPlayer.setDataSource(this, uri);
            mediaPlayer.prepareAsync();//playback starts in the prepared listener
            audioQueue.remove(0);
        } catch (IOException e) {
            AppLogger.logException(ReadingTextActivity.class.getSimpleName(), "playMedia", e);
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The flag ends true only when no permission is permanently denied and every grant result
        // is PERMISSION_GRANTED; an empty results array leaves it true. A permanent denial shows a
        // snackbar. Once permission is granted, any audio queued in the meantime starts playing.
        if (requestCode == 1134) {
            boolean deniedPermanently = PermissionUtil.hasPermanentlyDeniedAny(this, permissions);
            hasAudioPermission = true;
            if (!deniedPermanently) {
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        hasAudioPermission = false;
                        break;
                    }
                }
            } else {
                hasAudioPermission = false;
                PermissionUtil.showPermissionSnackbar(this, false);
            }
            if (hasAudioPermission) {
                playNextChunk();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
