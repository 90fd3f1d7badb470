package com.gs.garbhsansakar.utils;

/** Time texts and seek-bar progress for the music player. */
public class Utilities {

    /** Milliseconds as "m:ss", or "h:mm:ss" from one hour on. */
    public String milliSecondsToTimer(long milliseconds) {
        long hours = milliseconds / 3600000;
        long minutes = (milliseconds % 3600000) / 60000;
        long seconds = (milliseconds % 60000) / 1000;
        String secondsString = seconds < 10 ? "0" + seconds : "" + seconds;
        if (hours > 0) {
            return hours + ":" + (minutes < 10 ? "0" + minutes : "" + minutes) + ":" + secondsString;
        }
        return minutes + ":" + secondsString;
    }

    /** How far the current position is into the song, 0 to 100. */
    public int getProgressPercentage(long currentDuration, long totalDuration) {
        if (totalDuration <= 0) {
            return 0;
        }
        return (int) (currentDuration * 100 / totalDuration);
    }

    /** The position in milliseconds that a progress of 0 to 100 stands for. */
    public int progressToTimer(int progress, int totalDuration) {
        return (int) ((long) progress * totalDuration / 100);
    }
}
