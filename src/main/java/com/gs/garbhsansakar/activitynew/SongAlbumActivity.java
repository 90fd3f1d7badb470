/*
 * Shows the songs of one category, fetched from a server and filtered by the app's saved language,
 * together with a bar for whatever is playing now. onCreate reads the category from the launching
 * intent, wires the views and registers a local receiver. onResume then, when online, posts a
 * request with the saved user id and bearer token, and rebuilds the static song list and its
 * RecyclerView adapter from the reply. Playback state comes from MediaPlayerSingleton and from
 * saved preferences, which both the list's playing marks and the now-playing bar read. Taps on the
 * two bars start TempPlayMusicActivity, and onDestroy unregisters the receiver and closes any open
 * dialog.
 */
package com.gs.garbhsansakar.activitynew;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.adapter.AlbumListAdapter;
import com.gs.garbhsansakar.comman.AppController;
import com.gs.garbhsansakar.comman.CommanClass;
import com.gs.garbhsansakar.comman.ConnectionURL;
import com.gs.garbhsansakar.model.AlbumSongsListItem;
import com.gs.garbhsansakar.utils.MediaPlayerSingleton;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SongAlbumActivity extends AppCompatActivity {
    /**
     * Public and static, so it outlives any one instance. Each response replaces it with a new
     * list before parsing, so a failed or non-200 reply leaves it empty rather than holding the
     * previous category's songs.
     */
    public static ArrayList<AlbumSongsListItem> AlbumSongList;
    /**
     * Set in onCreate from MediaPlayerSingleton.getInstance(); the response parser asks it whether
     * playback is running so it can mark the current song.
     */
    public static MediaPlayerSingleton mp;
    AlbumListAdapter albumListAdapter;
    /**
     * Holds image_url from the last 200 reply; it is prefixed to each song's file name to form the
     * song's audio URL.
     */
    String base_url;
    /**
     * Taken from the "catID" intent extra; it is sent as category_id and handed to the adapter.
     */
    String catID;
    String catName;
    CommanClass cc;
    TextView et_search;
    ImageView iv_back;
    LinearLayout ll_now_playing;
    LinearLayout ll_play_download;
    LinearLayout ll_playall;
    ProgressDialog pDialog;
    RecyclerView rv_musicList;
    /**
     * Loaded once in onCreate, so a token saved later is used only after the activity is created
     * again.
     */
    String token;
    TextView tv_no_songs_available;
    TextView tv_song_description;
    TextView tv_song_title;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_album);
        this.cc = new CommanClass(this);
        this.token = this.cc.loadPrefString("token");
        mp = MediaPlayerSingleton.getInstance();
        this.catID = getIntent().getStringExtra("catID");
        this.catName = getIntent().getStringExtra("catName");
        // Registered here and unregistered in onDestroy, so the receiver stays active for the
        // whole life of the activity, including while it is in the background.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.mNowPlayingDataReceiver, new IntentFilter("now_playing_change"));
        this.ll_play_download = (LinearLayout) findViewById(R.id.ll_play_download);
        this.ll_playall = (LinearLayout) findViewById(R.id.ll_playall);
        this.ll_playall.setVisibility(View.GONE);
        this.iv_back = (ImageView) findViewById(R.id.iv_back);
        this.et_search = (TextView) findViewById(R.id.et_search);
        this.tv_no_songs_available = (TextView) findViewById(R.id.tv_no_songs_available);
        this.rv_musicList = (RecyclerView) findViewById(R.id.rv_musicList);
        this.tv_song_title = (TextView) findViewById(R.id.tv_song_title);
        this.tv_song_description = (TextView) findViewById(R.id.tv_song_description);
        this.ll_now_playing = (LinearLayout) findViewById(R.id.tv_now_playing);
        // Stays hidden until onResume finds the player running on a track that is not tagged
        // offline.
        this.ll_now_playing.setVisibility(View.GONE);
        this.iv_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The same slide animation is set again in onBackPressed after super runs.
                SongAlbumActivity.this.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                SongAlbumActivity.this.onBackPressed();
            }
        });
        this.ll_playall.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Play-all opens the player at position 0 and passes this screen's category under
                // the key catId. When offline, it only shows an error toast.
                if (!SongAlbumActivity.this.cc.isConnectingToInternet()) {
                    Toasty.error(SongAlbumActivity.this, "No Internet Connection").show();
                    return;
                }
                Intent intent = new Intent(SongAlbumActivity.this, TempPlayMusicActivity.class);
                intent.putExtra("position", 0);
                intent.putExtra("catId", SongAlbumActivity.this.catID);
                SongAlbumActivity.this.startActivity(intent);
            }
        });
        this.ll_now_playing.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Unlike play-all, this passes the category saved as currentMusicCatId, which may
                // differ from this screen's category. It first sets the fromPlayingNow preference
                // to true.
                if (SongAlbumActivity.this.cc.isConnectingToInternet()) {
                    SongAlbumActivity.this.cc.savePrefBoolean("fromPlayingNow", true);
                    Intent intent = new Intent(SongAlbumActivity.this, TempPlayMusicActivity.class);
                    intent.putExtra("position", 0);
                    intent.putExtra("catId", SongAlbumActivity.this.cc.loadPrefString("currentMusicCatId"));
                    SongAlbumActivity.this.startActivity(intent);
                    return;
                }
                Toasty.error(SongAlbumActivity.this, "No Internet Connection").show();
            }
        });
    }

    /**
     * Fires on each local "now_playing_change" broadcast. It refreshes only the title and
     * description texts, not the bar's visibility or the list's playing marks.
     */
    private BroadcastReceiver mNowPlayingDataReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            SongAlbumActivity.this.setNowPlayingViewData();
        }
    };

    private void setNowPlayingViewData() {
        // Skips the update once the activity is finishing, since its views are about to go away.
        if (!isFinishing()) {
            this.tv_song_description.setText(this.cc.loadPrefString("currentMusicDesc"));
            this.tv_song_title.setText(this.cc.loadPrefString("currentMusicTitle"));
        }
    }

    /**
     * Shows a progress dialog that a touch outside cannot close, then queues a Volley POST. Volley
     * delivers both callbacks on the main thread, so they may touch views directly, and each one
     * dismisses the dialog first.
     */
    private void makeJsonCallForGetAlbum() {
        this.pDialog = new ProgressDialog(this);
        this.pDialog.setMessage("Please Wait...");
        this.pDialog.setCanceledOnTouchOutside(false);
        this.pDialog.show();
        // A POST, so the values from getParams are sent as a form body.
        StringRequest request = new StringRequest(Request.Method.POST, ConnectionURL.garbh_audio, new Response.Listener<String>() {
            public void onResponse(String response) {
                Log.e("getAudioList", response);
                SongAlbumActivity.this.pDialog.dismiss();
                try {
                    SongAlbumActivity.AlbumSongList = new ArrayList<>();
                    JSONObject obj = new JSONObject(response);
                    // The status is compared as a string. Any other value skips parsing and leaves
                    // the list empty, so the empty state shows. A missing key throws
                    // JSONException, which is caught below.
                    if (obj.getString("status").equals("200")) {
                        SongAlbumActivity.this.base_url = obj.getString("image_url");
                        JSONArray songArray = obj.getJSONArray("data");
                        // Only songs matching the selected app language are listed
                        for (int i = 0; i < songArray.length(); i++) {
                            JSONObject objectData = songArray.getJSONObject(i);
                            // The three branches each pair a server language name with a saved
                            // code: English with en, Gujarati with gu, Hindi with hi. Items in any
                            // other language, or for a saved code outside these pairs, are
                            // dropped. All three branches build the item the same way.
                            if (objectData.getString("language").equals("English") && SongAlbumActivity.this.cc.loadPrefString_2("lan").equals("en")) {
                                AlbumSongsListItem albumSongsList = new AlbumSongsListItem();
                                // For the "Simple" type the shown title is the image file name;
                                // other types use the title field.
                                if (objectData.getString("type").equals("Simple")) {
                                    albumSongsList.setTitle(objectData.getString("image"));
                                } else {
                                    albumSongsList.setTitle(objectData.getString("title"));
                                }
                                albumSongsList.setDescription("");
                                // Only spaces are encoded. For example, base "B" plus "a b.mp3"
                                // gives "Ba%20b.mp3"; no other character is escaped.
                                albumSongsList.setAudioName(SongAlbumActivity.this.base_url + objectData.getString("image").replace(" ", "%20"));
                                albumSongsList.setCatName("demo");
                                albumSongsList.setSong_type(objectData.getString("type"));
                                albumSongsList.setSong_id(objectData.getString("id"));
                                // The playing mark is true only when the id matches the saved
                                // currentMusicSongId and the player is running. A matching but
                                // paused song gets false, like every other song.
                                if (albumSongsList.getSong_id().equals(SongAlbumActivity.this.cc.loadPrefString("currentMusicSongId"))) {
                                    if (SongAlbumActivity.mp.isPlaying()) {
                                        albumSongsList.setImageChanged(true);
                                    } else {
                                        albumSongsList.setImageChanged(false);
                                    }
                                } else {
                                    albumSongsList.setImageChanged(false);
                                }
                                SongAlbumActivity.AlbumSongList.add(albumSongsList);
                            } else if (objectData.getString("language").equals("Gujarati") && SongAlbumActivity.this.cc.loadPrefString_2("lan").equals("gu")) {
                                AlbumSongsListItem albumSongsList = new AlbumSongsListItem();
                                if (objectData.getString("type").equals("Simple")) {
                                    albumSongsList.setTitle(objectData.getString("image"));
                                } else {
                                    albumSongsList.setTitle(objectData.getString("title"));
                                }
                                albumSongsList.setDescription("");
                                albumSongsList.setAudioName(SongAlbumActivity.this.base_url + objectData.getString("image").replace(" ", "%20"));
                                albumSongsList.setCatName("demo");
                                albumSongsList.setSong_type(objectData.getString("type"));
                                albumSongsList.setSong_id(objectData.getString("id"));
                                if (albumSongsList.getSong_id().equals(SongAlbumActivity.this.cc.loadPrefString("currentMusicSongId"))) {
                                    if (SongAlbumActivity.mp.isPlaying()) {
                                        albumSongsList.setImageChanged(true);
                                    } else {
                                        albumSongsList.setImageChanged(false);
                                    }
                                } else {
                                    albumSongsList.setImageChanged(false);
                                }
                                SongAlbumActivity.AlbumSongList.add(albumSongsList);
                            } else if (objectData.getString("language").equals("Hindi") && SongAlbumActivity.this.cc.loadPrefString_2("lan").equals("hi")) {
                                AlbumSongsListItem albumSongsList = new AlbumSongsListItem();
                                if (objectData.getString("type").equals("Simple")) {
                                    albumSongsList.setTitle(objectData.getString("image"));
                                } else {
                                    albumSongsList.setTitle(objectData.getString("title"));
                                }
                                albumSongsList.setDescription("");
                                albumSongsList.setAudioName(SongAlbumActivity.this.base_url + objectData.getString("image").replace(" ", "%20"));
                                albumSongsList.setCatName("demo");
                                albumSongsList.setSong_type(objectData.getString("type"));
                                albumSongsList.setSong_id(objectData.getString("id"));
                                if (albumSongsList.getSong_id().equals(SongAlbumActivity.this.cc.loadPrefString("currentMusicSongId"))) {
                                    if (SongAlbumActivity.mp.isPlaying()) {
                                        albumSongsList.setImageChanged(true);
                                    } else {
                                        albumSongsList.setImageChanged(false);
                                    }
                                } else {
                                    albumSongsList.setImageChanged(false);
                                }
                                SongAlbumActivity.AlbumSongList.add(albumSongsList);
                            }
                        }
                    }
                    // With no matching songs, the method returns before any adapter is attached and
                    // takes off an earlier one. The play/download bar is hidden and the empty-state
                    // text is shown.
                    if (!(SongAlbumActivity.AlbumSongList.size() > 0)) {
                        SongAlbumActivity.this.ll_play_download.setVisibility(View.GONE);
                        SongAlbumActivity.this.tv_no_songs_available.setVisibility(View.VISIBLE);
                        SongAlbumActivity.this.rv_musicList.setAdapter(null);
                        return;
                    }
                    // A new adapter and layout manager are attached on every successful load,
                    // since onResume reloads the list each time the screen returns.
                    SongAlbumActivity.this.albumListAdapter = new AlbumListAdapter(SongAlbumActivity.this, SongAlbumActivity.AlbumSongList, SongAlbumActivity.this.catID);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(SongAlbumActivity.this);
                    SongAlbumActivity.this.rv_musicList.setLayoutManager(mLayoutManager);
                    SongAlbumActivity.this.rv_musicList.setAdapter(SongAlbumActivity.this.albumListAdapter);
                    SongAlbumActivity.this.tv_no_songs_available.setVisibility(View.GONE);
                    SongAlbumActivity.this.ll_play_download.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    SongAlbumActivity.this.cc.showToast(SongAlbumActivity.this.getString(R.string.ws_error));
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                // Network errors, timeouts and non-2xx replies land here, and the toast shows
                // Volley's error text.
                SongAlbumActivity.this.pDialog.dismiss();
                SongAlbumActivity.this.cc.showToast(error.toString());
            }
        }) {
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // user_id comes from preferences and category_id from the intent extra; both are
                // sent as form fields.
                params.put("user_id", SongAlbumActivity.this.cc.loadPrefString("user_id"));
                params.put("category_id", SongAlbumActivity.this.catID);
                Log.e("params:AudioCat", params.toString());
                return params;
            }

            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + SongAlbumActivity.this.token);
                // Only the header names are logged, so the token value itself does not reach the
                // log.
                Log.i("request header", headers.keySet().toString());
                return headers;
            }
        };
        // Uses a 20000 ms timeout, one retry and a multiplier of 1.0. Volley grows the timeout by
        // the timeout times the multiplier, so the retry waits 40000 ms, about 60 s in the worst
        // case overall.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(request, "Temp");
    }

    /**
     * Reloads the list every time the activity resumes, but only when online. It then syncs the
     * now-playing bar with the player.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onResume() {
        super.onResume();
        if (this.cc.isConnectingToInternet()) {
            makeJsonCallForGetAlbum();
        } else {
            Toasty.error(this, "No Internet Connection").show();
        }
        MediaPlayerSingleton mp2 = MediaPlayerSingleton.getInstance();
        // When the player is not playing the bar is hidden, and the track details are logged only
        // for a playing online track.
        if (mp2 != null) {
            if (mp2.isPlaying()) {
                // When the track is tagged offline, the bar's visibility is left as it was; only
                // online tracks make it visible here.
                if (!this.cc.loadPrefString("MP_TAG").equals(CommanClass.TAG_OFFLINE)) {
                    Log.e("@@Track Info", mp2.getTrackInfo().toString());
                    Log.e("@@Current Position", "" + mp2.getCurrentPosition());
                    Log.e("@@Get Duration", "" + mp2.getDuration());
                    this.ll_now_playing.setVisibility(View.VISIBLE);
                    String desc = "";
                    // An empty online description falls back to the offline one saved under
                    // currentOfflineMusicDesc. The title below follows the same rule.
                    if (this.cc.loadPrefString("currentMusicDesc").equals("")) {
                        desc = this.cc.loadPrefString("currentOfflineMusicDesc");
                    } else {
                        desc = this.cc.loadPrefString("currentMusicDesc");
                    }
                    String sTitle = "";
                    if (this.cc.loadPrefString("currentMusicTitle").equals("")) {
                        sTitle = this.cc.loadPrefString("currentOfflineMusicTitle");
                    } else {
                        sTitle = this.cc.loadPrefString("currentMusicTitle");
                    }
                    this.tv_song_description.setText(desc);
                    this.tv_song_title.setText(sTitle);
                }
            } else {
                this.ll_now_playing.setVisibility(View.GONE);
            }
        }
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.et_search.getWindowToken(), 0);
    }

    /**
     * The slide-out animation is applied after the default back handling has finished the
     * activity.
     */
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so broadcasts stop reaching this destroyed
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.mNowPlayingDataReceiver);
        // Dismissing here keeps the dialog window from outliving the activity; a later reply's
        // dismiss then finds it closed.
        if (this.pDialog != null && this.pDialog.isShowing()) this.pDialog.dismiss();
    }
}
