/*
 * Streams a playlist of audio tracks from a web service through the player returned by
 * MediaPlayerSingleton.getInstance(), and shows the title, elapsed and total time and a seek bar.
 * The user can step forward and back, pick a track from a list, or queue a download of the current
 * track. onCreate picks a start index from the intent, or from saved preferences when opened from
 * the now-playing entry. init then fetches the list with one of two requests, and both parsers
 * fill AlbumSongsList, build the adapter and hand off to prepareMusicPlayer. That method shows a
 * dialog, schedules startMediaPlayer and saves the current track to preferences, and onPrepared
 * starts playback and the progress ticker, while onCompletion moves the cursor on with wraparound.
 */
package com.gs.garbhsansakar.activitynew;

import android.app.DownloadManager;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.adapter.PlayListAdapter;
import com.gs.garbhsansakar.comman.AppController;
import com.gs.garbhsansakar.comman.CommanClass;
import com.gs.garbhsansakar.comman.ConnectionURL;
import com.gs.garbhsansakar.model.AlbumSongsListItem;
import com.gs.garbhsansakar.receiver.MusicPlayerNotificationReceiver;
import com.gs.garbhsansakar.utils.MediaPlayerSingleton;
import com.gs.garbhsansakar.utils.Utilities;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, seek-bar and player listener, so the prepared, completion, buffering and
 * error callbacks land here once startMediaPlayer registers this instance on the player.
 */
public class TempPlayMusicActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {

    ImageView iv_scroll_down, iv_scrollUp, iv_download, iv_next, iv_play, iv_pause, iv_previous, iv_back;
    RoundedImageView iv_album_image;
    TextView tv_song_title, tv_song_description, tv_start_time, tv_end_time;
    SeekBar seekBar_music;

    /**
     * token is sent as a Bearer header by the album request; catID comes from the intent, selects
     * which request init makes, and is compared with the saved currentMusicCatId to decide whether
     * playback resumes or restarts.
     */
    String token, catID = "";
    /**
     * position is the index the list starts on when it loads; playListCursorPos is the index of
     * the current track, moved by next, previous, list taps and track completion.
     */
    int playListCursorPos, position;
    CommanClass cc;
    CardView cv_pb;
    RecyclerView rv_musicList;
    Animation slide_down, slide_up;
    LinearLayout ll_list, ll_detail;
    ProgressDialog pDialog;

    PlayListAdapter playListAdapter;
    /**
     * Stays null until a response is parsed, and is replaced by a new list on each parse; every
     * button that indexes into it checks for null or empty first.
     */
    ArrayList<AlbumSongsListItem> AlbumSongsList;
    MediaPlayerSingleton mp;


    private DownloadManager downloadManager;

    /**
     * Set when the screen is opened from the now-playing entry; the first prepareMusicPlayer call
     * clears it, so only that first call can resume the track already playing.
     */
    boolean fromNowPlaying = false;

    //Audio Receiver
    MusicPlayerNotificationReceiver musicPlayerNotificationReceiver;
    IntentFilter intentFilter;

    // Handler to utilities class to get Time formats
    private Utilities utils;
    boolean firstTime = true;

    //Global Variable
    public static String folderPath, mainFolderPath;
    /**
     * Cleared before each enqueue, so it holds at most the id of the latest download.
     */
    ArrayList<Long> list = new ArrayList<>();
    /**
     * folderPath, mainFolderPath and refid are static and are also written to preferences under
     * the br_ keys when a download is queued.
     */
    public static long refid;
    String base_url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_music);
        Log.e("TAG","TempPlayMusicActivity");
        cc = new CommanClass(this);
        token = cc.loadPrefString("token");

        // Taps in the playlist arrive as local "rv-click-event" broadcasts carrying a "position"
        // extra, which mMessageReceiver passes to recyclerViewItemClickCall; onDestroy unregisters
        // this.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("rv-click-event"));

        //DownloadManager
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        // The flag is consumed at once, so a later normal open uses the intent's position instead.
        // The saved position is written by prepareMusicPlayer as pos + "", and an empty value
        // (nothing saved yet) falls back to 0.
        if (cc.loadPrefBoolean("fromPlayingNow")) {
            fromNowPlaying = true;
            cc.savePrefBoolean("fromPlayingNow", false);
            if (cc.loadPrefString("currentMusicPos").equals(""))
                position = 0;
            else
                position = Integer.parseInt(cc.loadPrefString("currentMusicPos"));
        } else {


            position = getIntent().getIntExtra("position", 0);

        }
        catID = getIntent().getStringExtra("catId");
        // The cursor begins on the start index; a parser may reset both to 0 if the index is past
        // the end of the loaded list.
        playListCursorPos = position;

        init();
    }


    private void init() {
        ll_list = findViewById(R.id.ll_list);
        cv_pb = findViewById(R.id.cv_pb);
        ll_detail = findViewById(R.id.ll_detail);
        // Opens on the detail panel with the playlist hidden; the scroll buttons swap the two.
        ll_detail.setVisibility(View.VISIBLE);
        ll_list.setVisibility(View.GONE);
        iv_scroll_down = findViewById(R.id.iv_scroll_down);
        iv_back = findViewById(R.id.iv_back);
        iv_album_image = findViewById(R.id.iv_album_image);
        iv_scrollUp = findViewById(R.id.iv_scrollUp);
        iv_download = findViewById(R.id.iv_download);

        iv_previous = findViewById(R.id.iv_previous);
        iv_play = findViewById(R.id.iv_play);
        iv_pause = findViewById(R.id.iv_pause);
        iv_next = findViewById(R.id.iv_next);

        tv_song_title = findViewById(R.id.tv_song_title);
        tv_song_description = findViewById(R.id.tv_song_description);
        tv_start_time = findViewById(R.id.tv_start_time);
        tv_end_time = findViewById(R.id.tv_end_time);
        seekBar_music = findViewById(R.id.seekBar_music);

        rv_musicList = findViewById(R.id.rv_musicList);

        Picasso.with(this).load(R.drawable.gs_child).into(iv_album_image);
        cv_pb.setVisibility(View.GONE);

        iv_scroll_down.setOnClickListener(this);
        iv_scrollUp.setOnClickListener(this);
        iv_download.setOnClickListener(this);
        iv_previous.setOnClickListener(this);
        iv_play.setOnClickListener(this);
        iv_next.setOnClickListener(this);
        iv_pause.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        cv_pb.setVisibility(View.GONE);

        // load the animation
        slide_down = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_down);
        slide_up = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_up);
        utils = new Utilities();

        // Listeners are attached before any track is loaded, so callbacks from a track still
        // playing in the player reach this screen too.
        if (mp == null) {
            mp = MediaPlayerSingleton.getInstance();
        }
        mp.setOnPreparedListener(this);
        mp.setOnCompletionListener(this);
        mp.setOnBufferingUpdateListener(this);

        // From now-playing, a playing player is reset only when the saved category differs; in the
        // same category it keeps playing and prepareMusicPlayer later resumes the display.
        // Otherwise, a playing player is reset here, and startMediaPlayer resets it again before
        // loading.
        if (fromNowPlaying) {
            if (!cc.loadPrefString("currentMusicCatId").equals(catID)) {
                if (mp != null) {
                    if (mp.isPlaying())
                        mp.reset();
                } else
                    Log.e("IF_FomNowPlaying", "Mp-Null");
            }

            Log.e("FomNowPLaying", "True");
        } else {
            if (mp != null) {
                if (mp.isPlaying())
                    mp.reset();
                else
                    Log.e("ELSE_FomNowPlaying", "Mp-Null");
            }
            Log.e("FomNowPLaying", "False");
        }


        // Seekbar Listeners
        seekBar_music.setOnSeekBarChangeListener(this);

        // Without a connection no request is made, so AlbumSongsList stays null and the track
        // buttons do nothing.
        if (cc.isConnectingToInternet()) {
            // The "allSongs" category loads every song (get_all_audio) instead of one album.
            if (!catID.equalsIgnoreCase("allSongs")) {
                makeJsonCallForGetAlbum();
            } else {
                makeJsonCallAudioTrack();
            }
        } else Toasty.error(this, "No Internet Connection").show();

    }

    @Override
    public void onClick(View v) {
        // Each track button checks connectivity first, since tracks are streamed from URLs.
        switch (v.getId()) {
            case R.id.iv_back:
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                onBackPressed();
                break;
            case R.id.iv_scrollUp:
                // The list is made visible as the slide starts so it animates in over the detail
                // panel, and the detail panel is hidden only when the slide ends.
                slide_up.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                        ll_list.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        ll_detail.setVisibility(View.GONE);
                    }
                });
                ll_list.startAnimation(slide_up);

                break;
            case R.id.iv_scroll_down:
                // Detail is shown and the list hidden immediately, without waiting for the
                // slide-down animation to finish.
                ll_list.startAnimation(slide_down);
                ll_detail.setVisibility(View.VISIBLE);
                ll_list.setVisibility(View.GONE);
                break;
            case R.id.iv_download:

                // Uses the track under the cursor, so it does nothing until the list has loaded.
                // Spaces become underscores and ".mp3" is added, so "Morning Raga" is saved as
                // "Morning_Raga.mp3".
                if (AlbumSongsList == null || AlbumSongsList.size() == 0) break;
                String title = AlbumSongsList.get(playListCursorPos).getTitle().replace(" ", "_");


                title = title + ".mp3";
                cc.showToast("Downloading Initiated");
                folderPath = title;

                // The download source is the same URL that is streamed for this track.
                String fileUrl = AlbumSongsList.get(playListCursorPos).getAudioName();
                String fileName = title;


                list.clear();
                // For tracks from the album request catName is always "Same", so those downloads
                // all land in a folder named "Same"; in the all-songs list each category gets its
                // own folder.
                String AlbumName = AlbumSongsList.get(playListCursorPos).getCatName().replace(" ", "_");
                String extStorageDirectory = Environment.getExternalStorageDirectory().toString() + "/Android/data/com.wappnet.savitrimission/" + CommanClass.folderName + "/";
                File albumFolder = new File(extStorageDirectory, AlbumName);

                // mkdirs creates any missing parent folders as well as the album folder.
                if (!albumFolder.exists()) {
                    albumFolder.mkdirs();
                    Log.e("@SongFolderPath", "" + albumFolder.getAbsolutePath());
                }
                mainFolderPath = albumFolder.getAbsolutePath();

                Uri Download_Uri = Uri.parse(fileUrl);
                DownloadManager.Request request = new DownloadManager.Request(Download_Uri);


                // Allows Wi-Fi or mobile data but not roaming, and lists the download in the
                // system downloads UI.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                request.setAllowedOverRoaming(false);
                request.setTitle(fileName + " Downloading");
                request.setDescription("Downloading " + fileName);
                request.setVisibleInDownloadsUi(true);

                File file = new File(mainFolderPath, fileName);
                Uri sUri = Uri.fromFile(file);
                request.setDestinationUri(sUri);
                // enqueue returns the id the DownloadManager uses for this download; it is kept in
                // memory and in preferences with the folder paths.
                refid = downloadManager.enqueue(request);

                cc.savePrefString("br_refId",""+refid);
                cc.savePrefString("br_folderPath",""+folderPath);
                cc.savePrefString("br_mainFolderPath",""+mainFolderPath);

                Log.e("OUT", "" + refid);
                list.add(refid);


                break;
            case R.id.iv_previous:

                if (!cc.isConnectingToInternet()) {
                    Toasty.error(this, "No Internet Connection").show();
                } else if (AlbumSongsList != null && AlbumSongsList.size() != 0) {
                    // Wraps at the start: from index 0 in a list of 5 the cursor moves to index 4.
                    // The ticker is stopped and player listeners are detached before loading, so
                    // neither touches the player while it is reset.
                    if (playListCursorPos > 0) {
                        playListCursorPos--;
                        mHandler.removeCallbacks(mUpdateTimeTask);
                        if (mp != null)
                            removeAllCallBacks();
                        prepareMusicPlayer(AlbumSongsList.get(playListCursorPos).getAudioName(), playListCursorPos);
                        setAdapterUp(playListCursorPos);
                        Log.e("@@@", "if_previous");
                    } else {
                        playListCursorPos = AlbumSongsList.size() - 1;
                        mHandler.removeCallbacks(mUpdateTimeTask);
                        if (mp != null)
                            removeAllCallBacks();
                        prepareMusicPlayer(AlbumSongsList.get(playListCursorPos).getAudioName(), playListCursorPos);
                        setAdapterUp(playListCursorPos);
                        Log.e("@@@", "else_previous");
                    }
                }

                break;
            case R.id.iv_play:
                if (!cc.isConnectingToInternet()) {
                    Toasty.error(this, "No Internet Connection").show();
                } else if (mp != null) {
                    // Toggles between pause and start; the icon then shows the action the next tap
                    // will take. Pausing cancels the player notification, and starting sends the
                    // USER_ACTION broadcast that the receiver registered in onResume listens for.
                    if (mp.isPlaying()) {
                        mp.pause();
                        clearNotification();
                        iv_play.setImageResource(R.mipmap.ic_play);
                    } else {
                        Intent intnet = new Intent("com.wappnet.savitrimission.USER_ACTION");
                        sendBroadcast(intnet);
                        mp.start();
                        iv_play.setImageResource(R.mipmap.ic_pause);
                    }
                }
                break;
            case R.id.iv_next:


                if (!cc.isConnectingToInternet()) {
                    Toasty.error(this, "No Internet Connection").show();
                } else if (AlbumSongsList != null && AlbumSongsList.size() != 0) {
                    // Wraps at the end: from index 4 in a list of 5 the cursor returns to 0; the
                    // same stop, detach and load steps as in previous apply.
                    if (playListCursorPos < AlbumSongsList.size() - 1) {
                        playListCursorPos++;
                        mHandler.removeCallbacks(mUpdateTimeTask);
                        if (mp != null)
                            removeAllCallBacks();
                        prepareMusicPlayer(AlbumSongsList.get(playListCursorPos).getAudioName(), playListCursorPos);
                        setAdapterUp(playListCursorPos);
                        Log.e("@@@", "if_next");
                    } else {
                        playListCursorPos = 0;
                        mHandler.removeCallbacks(mUpdateTimeTask);
                        if (mp != null)
                            removeAllCallBacks();
                        prepareMusicPlayer(AlbumSongsList.get(0).getAudioName(), 0);
                        setAdapterUp(playListCursorPos);
                        Log.e("@@@", "else_next");
                    }
                }
                break;
            default:
                break;
        }
    }
    /**
     * Detaches this screen from the player so callbacks from a track being replaced do not reach
     * it; startMediaPlayer re-registers all four after reset and prepareAsync.
     */
    private void removeAllCallBacks() {
        mp.setOnPreparedListener(null);
        mp.setOnErrorListener(null);
        mp.setOnCompletionListener(null);
        mp.setOnBufferingUpdateListener(null);
    }


    /**
     * Loads every song with a GET request that sends no parameters or headers. The dialog is
     * dismissed on both success and error.
     */
    private void makeJsonCallAudioTrack() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pDialog = new ProgressDialog(TempPlayMusicActivity.this);
                pDialog.setMessage("Please Wait...");
                pDialog.setCanceledOnTouchOutside(true);
                pDialog.show();
            }
        });
        StringRequest jsonObjReq = new StringRequest(Request.Method.GET,
                ConnectionURL.url_play_all_song, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("@AudioTrack", response);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        pDialog.dismiss();
                    }
                });
                jsonParseAudioTrack(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                cc.showToast(getString(R.string.ws_error));
            }
        });
        // 5000 ms timeout, one retry, backoff multiplier 1.0; the request is tagged "Temp" in the
        // app's shared queue.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered once, so the now-playing notification follows the songs while the screen is
        // in the background; onDestroy lets go of it.
        if (musicPlayerNotificationReceiver == null) {
            musicPlayerNotificationReceiver = new MusicPlayerNotificationReceiver();
            // This is the same action sent by the play button and by
            // sendNotificationToChangeNowPlaying.
            intentFilter = new IntentFilter("com.wappnet.savitrimission.USER_ACTION");
            registerReceiver(musicPlayerNotificationReceiver, intentFilter);
        }
    }

    /**
     * Parses the all-songs response; a status other than "200" (compared case-insensitively) shows
     * the server's message, and a missing key aborts with the ws_error toast.
     */
    private void jsonParseAudioTrack(String response) {
        AlbumSongsList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(response);
            String message = object.getString("message");
            String status = object.getString("status");

            if (status.equalsIgnoreCase("200")) {

                JSONArray jsonArray = object.getJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {
                    AlbumSongsListItem albumItem = new AlbumSongsListItem();

                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    albumItem.setTitle(jsonObject.getString("title"));
                    albumItem.setDescription(jsonObject.getString("description"));
                    albumItem.setAudioName(jsonObject.getString("audioName"));
                    albumItem.setCatName(jsonObject.getString("catName"));
                    albumItem.setSong_id(jsonObject.getString("audioTrackId"));
                    String catImage = jsonObject.getString("catImage");
                    // The value is not kept, but getString throws JSONException when the key is
                    // absent, so an entry without catId ends the parse.
                    jsonObject.getString("catId");
                    // Spaces in the image URL are escaped, so "my pic.jpg" becomes "my%20pic.jpg".
                    catImage = catImage.replace(" ", "%20");
                    albumItem.setCatImage(catImage);


                    // Marks the entry matching the last saved song id only if the player is
                    // playing now; the start index is marked below in either case.
                    if (albumItem.getSong_id().equals(cc.loadPrefString("currentMusicSongId"))) {
                        if (mp.isPlaying()) {
                            albumItem.setImageChanged(true);
                        } else
                            albumItem.setImageChanged(false);
                    } else
                        albumItem.setImageChanged(false);

                    AlbumSongsList.add(albumItem);
                }


                // An empty list builds no adapter and starts nothing.
                if (AlbumSongsList.size() > 0) {

                    // A saved position from a longer list starts this list at its first track.
                    if (position >= AlbumSongsList.size()) position = playListCursorPos = 0;
                    AlbumSongsList.get(position).setImageChanged(true);

                    playListAdapter = new PlayListAdapter(this, AlbumSongsList, position);
                    LinearLayoutManager llm = new LinearLayoutManager(this);
                    rv_musicList.setLayoutManager(llm);
                    rv_musicList.setAdapter(playListAdapter);

                    setUpMusicPlayer();
                }
            } else {
                cc.showToast(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            cc.showToast(getString(R.string.ws_error));
        }
    }


    /**
     * Requests the tracks of one category with a POST carrying user_id and category_id and a
     * Bearer header, then keeps only the entries this screen can play.
     */
    private void makeJsonCallForGetAlbum() {
        pDialog = new ProgressDialog(this);

        pDialog.setMessage("Please Wait...");
        pDialog.setCanceledOnTouchOutside(true);


        pDialog.show();
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, ConnectionURL.garbh_audio, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("getAudioList", response);
                pDialog.dismiss();
                try {
                    AlbumSongsList = new ArrayList<>();
                    JSONObject object = new JSONObject(response);
                    String status = object.getString("status");
                    // Unlike the all-songs parser this compares status case-sensitively; any other
                    // status leaves the list empty, so nothing is shown and nothing plays.
                    if (status.equals("200")) {


                        base_url = object.getString("image_url");
                        JSONArray jsonArray = object.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            // Keeps only entries of type "Simple" whose language matches the saved
                            // "lan" preference: English with "en", Gujarati with "gu", Hindi with
                            // "hi". Every other entry is skipped.
                            if ((jsonObject.getString("language").equals("English"))
                                    && (cc.loadPrefString_2("lan").equals("en"))
                                    && (jsonObject.getString("type").equals("Simple"))) {

                                AlbumSongsListItem albumSongsListItem = new AlbumSongsListItem();

                                // The "image" field is the track's file name, used both as the
                                // title and as the end of the stream URL: base_url + "song
                                // one.mp3" becomes base_url + "song%20one.mp3".
                                albumSongsListItem.setTitle(jsonObject.getString("image"));
                                albumSongsListItem.setDescription("Nothing");
                                albumSongsListItem.setAudioName(base_url + jsonObject.getString("image").replace(" ", "%20"));
                                albumSongsListItem.setCatName("Same");
                                albumSongsListItem.setSong_type(jsonObject.getString("type"));
                                albumSongsListItem.setSong_id(jsonObject.getString("id"));

                                AlbumSongsList.add(albumSongsListItem);

                            } else if ((jsonObject.getString("language").equals("Gujarati"))
                                    && (cc.loadPrefString_2("lan").equals("gu"))
                                    && (jsonObject.getString("type").equals("Simple"))) {
                                AlbumSongsListItem albumSongsListItem = new AlbumSongsListItem();

                                albumSongsListItem.setTitle(jsonObject.getString("image"));
                                albumSongsListItem.setDescription("Nothing");
                                albumSongsListItem.setAudioName(base_url + jsonObject.getString("image").replace(" ", "%20"));
                                albumSongsListItem.setCatName("Same");
                                albumSongsListItem.setSong_type(jsonObject.getString("type"));
                                albumSongsListItem.setSong_id(jsonObject.getString("id"));

                                AlbumSongsList.add(albumSongsListItem);

                            } else if (jsonObject.getString("language").equals("Hindi")
                                    && (cc.loadPrefString_2("lan").equals("hi"))
                                    && (jsonObject.getString("type").equals("Simple"))) {

                                AlbumSongsListItem albumSongsListItem = new AlbumSongsListItem();

                                albumSongsListItem.setTitle(jsonObject.getString("image"));
                                albumSongsListItem.setDescription("Nothing");
                                albumSongsListItem.setAudioName(base_url + jsonObject.getString("image").replace(" ", "%20"));
                                albumSongsListItem.setCatName("Same");
                                albumSongsListItem.setSong_type(jsonObject.getString("type"));
                                albumSongsListItem.setSong_id(jsonObject.getString("id"));

                                AlbumSongsList.add(albumSongsListItem);

                            }

                        }


                    }
                    if (AlbumSongsList.size() > 0) {

                        // position comes from the intent or the saved preference; one saved from a
                        // longer list starts this filtered list at its first track.
                        if (position >= AlbumSongsList.size()) position = playListCursorPos = 0;
                        AlbumSongsList.get(position).setImageChanged(true);

                        playListAdapter = new PlayListAdapter(TempPlayMusicActivity.this, AlbumSongsList, position);
                        LinearLayoutManager llm = new LinearLayoutManager(TempPlayMusicActivity.this);
                        rv_musicList.setLayoutManager(llm);
                        rv_musicList.setAdapter(playListAdapter);

                        setUpMusicPlayer();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    cc.showToast("Something went wrong");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();

                cc.showToast("Something went wrong");


            }
        }) {
            // Volley sends these as the form body of the POST.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", cc.loadPrefString("user_id"));
                params.put("category_id", catID);
                Log.e("params:AudioCat", params.toString());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // token was read from preferences in onCreate; an empty value still sends "Bearer
                // " with nothing after it.
                headers.put("Authorization", "Bearer " + token);
                Log.i("request header", headers.keySet().toString());
                return headers;
            }
        };
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "Temp");
    }

    /**
     * Called only after a parser has checked that the list is non-empty and that position is
     * within it.
     */
    private void setUpMusicPlayer() {
        Log.e("@@@", "setup_musicPlayer");
        prepareMusicPlayer(AlbumSongsList.get(position).getAudioName(), position);
    }


    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra selects index 0.
            int p = intent.getIntExtra("position", 0);

            Log.d("@@receiver", "Got message: " + p);
            recyclerViewItemClickCall(p);
        }
    };

    /**
     * Clearing fromNowPlaying makes prepareMusicPlayer restart playback even when the tapped track
     * belongs to the category already playing. The highlight is moved before the null check;
     * setAdapterUp checks for null itself.
     */
    public void recyclerViewItemClickCall(int pos) {
        fromNowPlaying = false;
        playListCursorPos = pos;
        setAdapterUp(playListCursorPos);
        Log.e("@@@", "rv_itemClick");
        if (AlbumSongsList != null) {
            prepareMusicPlayer(AlbumSongsList.get(pos).getAudioName(), pos);
        }

    }

    private void prepareMusicPlayer(String audioName, int pos) {
        // The try only guards the log read of pDialog, which throws if no dialog has been created
        // yet.
        try {
            Log.e("%%pDialogMusic_Status", "" + pDialog.isShowing());
            Log.e("@@DialogLoads", "yes");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("@@AudioName", "" + audioName);
        Log.e("@@@pos", "" + pos);
        String songTitle = "";
        String songDescription = "";
        // First call after opening from now-playing: if the saved category differs, the chosen
        // track is loaded fresh. In the same category the running track is left alone, its saved
        // title and description are shown, and the ticker is restarted to follow it.
        if (fromNowPlaying) {
            fromNowPlaying = false;
            if (!cc.loadPrefString("currentMusicCatId").equals(catID)) {
                songTitle = AlbumSongsList.get(pos).getTitle();
                songDescription = AlbumSongsList.get(pos).getDescription();
                seekBar_music.setProgress(0);
                seekBar_music.setMax(100);
                // Skips the dialog while the screen is finishing. onPrepared dismisses it, or
                // startMediaPlayer does when loading fails.
                if (!isFinishing()) {
                    pDialog = new ProgressDialog(this);

                    pDialog.setMessage("Please Wait...");
                    pDialog.setCanceledOnTouchOutside(true);
                    pDialog.show();
                }
                startMediaPlayer(audioName);
            } else {
                songTitle = cc.loadPrefString("currentMusicTitle");
                songDescription = cc.loadPrefString("currentMusicDesc");
                Log.e("@@Phase1", "prepareMusicPlayer");
                mHandler.removeCallbacks(mUpdateTimeTask);
                updateProgressBar();
            }
        } else {
            songTitle = AlbumSongsList.get(pos).getTitle();
            songDescription = AlbumSongsList.get(pos).getDescription();
            seekBar_music.setProgress(0);
            seekBar_music.setMax(100);
            if (!isFinishing()) {
                pDialog = new ProgressDialog(this);

                pDialog.setMessage("Please Wait...");
                pDialog.setCanceledOnTouchOutside(true);
                pDialog.show();
            }
            startMediaPlayer(audioName);
        }
        tv_song_title.setText(songTitle);
        tv_song_description.setText(songDescription);
        // Shows the pause icon because playback is either starting or continuing.
        iv_play.setImageResource(R.mipmap.ic_pause);
        // These values are read back elsewhere: the category by init and by this method, the song
        // id by jsonParseAudioTrack, the position by onCreate, and the title and description by
        // the same-category resume path above.
        cc.savePrefString("currentMusicCatId", catID);
        cc.savePrefString("currentMusicSongId", AlbumSongsList.get(pos).getSong_id());
        cc.savePrefString("currentMusicPos", pos + "");
        cc.savePrefString("currentMusicTitle", AlbumSongsList.get(pos).getTitle());
        cc.savePrefString("currentMusicDesc", AlbumSongsList.get(pos).getDescription());

        sendNotificationToChangeNowPlaying();
    }

    /**
     * Sends the app-wide USER_ACTION broadcast, which the receiver registered in onResume listens
     * for, and a local "now_playing_change" broadcast for listeners inside the app.
     */
    private void sendNotificationToChangeNowPlaying() {
        Intent intnet = new Intent("com.wappnet.savitrimission.USER_ACTION");
        sendBroadcast(intnet);
        Intent intent = new Intent("now_playing_change");
        //send broadcast
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Posts the load 100 ms later on myHandler and marks the player source as TAG_ONLINE in
     * preferences. The order is detach listeners, reset, set stream type and source, prepare
     * asynchronously, and re-attach, so onPrepared starts playback and onCompletion moves to the
     * next track.
     */
    private void startMediaPlayer(final String audioName) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                cc.savePrefString("MP_TAG", CommanClass.TAG_ONLINE);
                if (mp == null) {
                    mp = MediaPlayerSingleton.getInstance();
                }

                //Loading music on mediplayer
                Log.e("%%pDialogMusic_Status_1", "" + pDialog.isShowing());
                try {
                    removeAllCallBacks();
                    mp.reset();
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.setDataSource(audioName);
                    mp.prepareAsync();
                    mp.setOnPreparedListener(TempPlayMusicActivity.this);
                    mp.setOnCompletionListener(TempPlayMusicActivity.this);
                    mp.setOnBufferingUpdateListener(TempPlayMusicActivity.this);
                    mp.setOnErrorListener(TempPlayMusicActivity.this);

                } catch (IllegalStateException | IOException e1) {
                    e1.printStackTrace();
                    if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();
                    cc.showToast("Something went wrong");
                }
            }
        };
        myHandler.postDelayed(runnable, 100);
    }

    /**
     * Created during construction on the main thread, so runnables posted here run on the UI
     * thread.
     */
    Handler myHandler = new Handler();


    /**
     * Update timer on seekbar
     */
    public void updateProgressBar() {
        // A closed screen keeps its listeners on the shared player, so its next track must not
        // start the ticker again.
        if (mp != null && !isDestroyed()) {
            // The first tick runs 100 ms after this call; callers remove any pending tick first so
            // only one chain runs.
            mHandler.postDelayed(mUpdateTimeTask, 100);

        } else {
            mHandler.removeCallbacks(mUpdateTimeTask);

        }
    }

    /**
     * Background Runnable thread
     */
    private Handler mHandler = new Handler();
    /**
     * Reschedules itself every 100 ms for as long as mp is non-null, even while paused, until the
     * screen is destroyed, and only refreshes the UI while playing. Each caller removes pending
     * callbacks before posting, so only one chain of ticks runs at a time.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        // Duration and position are in milliseconds and Utilities formats them for the two labels.
        // The bar's maximum is set to 100 in prepareMusicPlayer, and the value from
        // getProgressPercentage is passed to it unchanged.
        public void run() {
            if (mp != null) {
                if (mp.isPlaying()) {
                    long totalDuration = mp.getDuration();
                    long currentDuration = mp.getCurrentPosition();

                    // Displaying Total Duration time
                    tv_end_time.setText("" + utils.milliSecondsToTimer(totalDuration));
                    // Displaying time completed playing
                    tv_start_time.setText("" + utils.milliSecondsToTimer(currentDuration));

                    // Updating progress bar
                    int progress = utils.getProgressPercentage(currentDuration, totalDuration);
                    seekBar_music.setProgress(progress);

                    // Running this thread after 100 milliseconds
                }
                // Reposts even while paused, so the display picks up again as soon as playback
                // resumes.
                mHandler.postDelayed(this, 100);
            } else
                mHandler.removeCallbacks(mUpdateTimeTask);
        }
    };

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.e("@@@", "onCompletion");
        mHandler.removeCallbacks(mUpdateTimeTask);
        removeAllCallBacks();
        clearNotification();
        if (mp != null) {
            if (AlbumSongsList != null) {
                // Advances with wraparound: after the last of 5 tracks (index 4) playback returns
                // to index 0. Nothing plays when no adapter has been built.
                if (playListCursorPos < AlbumSongsList.size() - 1) {
                    playListCursorPos++;
                    setAdapterUp(playListCursorPos);
                    if (playListAdapter != null) {
                        Log.e("@@@", "if_onCompletion");
                        prepareMusicPlayer(AlbumSongsList.get(playListCursorPos).getAudioName(), playListCursorPos);
                    }
                } else {
                    playListCursorPos = 0;
                    setAdapterUp(playListCursorPos);
                    if (playListAdapter != null) {
                        Log.e("@@@", "else_onCompletion");
                        prepareMusicPlayer(AlbumSongsList.get(0).getAudioName(), 0);
                    }
                }
            }
        }
    }

    /**
     * Cancels this app's notification with id 2; it is called on pause and when a track completes.
     */
    private void clearNotification() {
        NotificationManager nm = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(2);

    }


    @Override
    public void onPrepared(final MediaPlayer mp) {
        // Starts playback as soon as buffering allows, then restarts the single ticker chain and
        // closes the loading dialog.
        mp.start();

        mHandler.removeCallbacks(mUpdateTimeTask);

        updateProgressBar();
        if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();


    }

    // Handle progress bar buffer view while streaming from url
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // percent is how much of the stream has buffered, drawn as the bar's secondary progress on
        // the same 0 to 100 scale.
        seekBar_music.setSecondaryProgress(percent);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e("&&In Error", what + ", " + extra);
        // Returning false means the error is not handled here, so MediaPlayer then calls
        // onCompletion, which moves on to the next track.
        return false;
    }

    public void setAdapterUp(int finalpos) {
        // Marks only finalpos as current and clears every other entry; an index outside the list
        // clears them all. notifyDataSetChanged redraws the list.
        if (AlbumSongsList != null && playListAdapter != null && AlbumSongsList.size() > 0) {
            for (int i = 0; i < AlbumSongsList.size(); i++) {
                if (i == finalpos) {
                    AlbumSongsList.get(i).setImageChanged(true);
                } else {
                    AlbumSongsList.get(i).setImageChanged(false);
                }
            }
            playListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the ticker so it does not pull the thumb back while the user drags.
        mHandler.removeCallbacks(mUpdateTimeTask);

    }

    /**
     * When user stops moving the progress handler
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Converts the thumb's 0 to 100 value into milliseconds of the track with progressToTimer,
        // seeks there, and restarts the ticker.
        Log.e("@@Phase3", "onStopTrackingTouch");
        mHandler.removeCallbacks(mUpdateTimeTask);
        int totalDuration = mp.getDuration();
        int currentPosition = utils.progressToTimer(seekBar.getProgress(), totalDuration);

        // forward or backward to certain seconds
        if (mp != null) {
            mp.seekTo(currentPosition);

            // update timer progress again
            updateProgressBar();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide transition is applied after the back press finishes this screen; iv_back also
        // requests it before calling here.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    protected void onDestroy() {
        // Releases the receivers, the ticker and the dialog, but neither resets nor releases the
        // player, so the current track keeps playing after this screen closes.
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        mHandler.removeCallbacks(mUpdateTimeTask);
        if (musicPlayerNotificationReceiver != null) unregisterReceiver(musicPlayerNotificationReceiver);
        if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();
    }
}
