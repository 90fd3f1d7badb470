package com.gs.garbhsansakar.activity;

/**
 * The player the "yoga" slides open; it plays the "playUrl" extra as YoutubeTransActivity does.
 */
public class YoutubeTransExoActivity extends YoutubeTransActivity {
}
