/*
 * Plays a sound several times in a row on the music stream at full volume. Each overload saves the
 * current volume, raises it to the maximum and starts a MediaPlayer. Its completion callback
 * restarts playback until the count is reached, then restores the saved volume, releases the
 * player and calls onBeepsFinished.
 */
package com.ixrevo.managers;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.ixrevo.watcher.R;

import ixrevo.com.comutils.logger.Logger;

public class SoundManager {
    public interface IbeepListener {
        void onBeepsFinished();
    }

    /**
     * A null uri plays the bundled beep. Example with times 3: the first two completions restart
     * playback and the third finishes. A times of 0 or 1 plays once. If the player cannot be
     * created, the volume is restored and the listener is not called.
     */
    public static void makeSoundAtMaxVolume(Context context, final int times, final IbeepListener listener, String uri) {
        // A one-element array lets the anonymous callback change the count, because captured
        // locals must be effectively final.
        final int[] counter = {0};
        // setting volume to max:
        final AudioManager audioManager = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
        if (audioManager == null){
            return;
        }

        // Saved before raising the volume so that it can be restored after the last play.
        final int oldVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        // Flags 0 change the volume without showing the system volume UI.
        audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);

        MediaPlayer player;
        if (uri == null) {
            player = MediaPlayer.create(context, R.raw.beep);
        } else {
            player =  MediaPlayer.create(context, Uri.parse(uri));
        }
        if (player == null) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, oldVolume, 0);
            return;
        }

        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (++counter[0]  >= times) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, oldVolume, 0);
                    mp.release();
                    if (listener != null){
                        Logger.d("Finish beeping");
                        listener.onBeepsFinished();
                    }
                } else {
                    Logger.d("Making next beeep. Number "+counter[0]);
                    mp.start();
                }
            }
        });

        Logger.d("Staring first beep");
        player.start();
    }

    /**
     * Always plays the bundled beep and logs nothing.
     */
    public static void makeSoundAtMaxVolume(Context context, final int times, final IbeepListener listener) {
        final int[] counter = {0};
        // setting volume to max:
        final AudioManager audioManager = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
        if (audioManager == null){
            return;
        }

        final int oldVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);

        MediaPlayer player = MediaPlayer.create(context, R.raw.beep);

        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (++counter[0]  >= times) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, oldVolume, 0);
                    mp.release();
                    if (listener != null){
                        listener.onBeepsFinished();
                    }
                } else {
                    mp.start();
                }
            }
        });


        player.start();
    }
}
