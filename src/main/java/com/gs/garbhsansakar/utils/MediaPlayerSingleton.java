package com.gs.garbhsansakar.utils;

import android.media.MediaPlayer;

/** The one MediaPlayer the music screens share, so a song plays on from screen to screen. */
public class MediaPlayerSingleton extends MediaPlayer {

    private static MediaPlayerSingleton instance;

    private MediaPlayerSingleton() {
    }

    public static synchronized MediaPlayerSingleton getInstance() {
        if (instance == null) {
            instance = new MediaPlayerSingleton();
        }
        return instance;
    }
}
