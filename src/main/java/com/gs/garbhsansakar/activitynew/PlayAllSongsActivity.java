/*
 * Lists every song returned by the server and marks the one that is playing. onCreate only binds
 * views and click handlers and hides the now-playing bar. On each onResume, when online, it queues
 * a Volley GET; jsonParseAudioTrack turns the response into a fresh list of AlbumSongsListItem and
 * binds it to the RecyclerView through PlayAllSongsListAdapter. The same onResume then updates the
 * now-playing bar from MediaPlayerSingleton and saved preferences, and tapping the bar opens
 * TempPlayMusicActivity for the saved category.
 */
package com.gs.garbhsansakar.activitynew;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.adapter.PlayAllSongsListAdapter;
import com.gs.garbhsansakar.adapter.PlayListAdapter;
import com.gs.garbhsansakar.comman.AppController;
import com.gs.garbhsansakar.comman.CommanClass;
import com.gs.garbhsansakar.comman.ConnectionURL;
import com.gs.garbhsansakar.model.AlbumSongsListItem;
import com.gs.garbhsansakar.utils.MediaPlayerSingleton;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayAllSongsActivity extends AppCompatActivity {
    TextView tv_song_description, tv_song_title;
    private LinearLayout llMain;
    private TextView etSearch;
    private TextView tvNoSongsAvailable;
    private RecyclerView rvAllsongs;
    CommanClass cc;
    PlayListAdapter playListAdapter;
    ArrayList<AlbumSongsListItem> albumList;
    LinearLayout ll_now_playing;
    ImageView iv_back;
    /**
     * Obtained once in onCreate and used by jsonParseAudioTrack to tell whether the saved current
     * song is actually playing. onResume reads its own local copy instead.
     */
    MediaPlayerSingleton mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_all_songs);

        cc = new CommanClass(this);
        mp = MediaPlayerSingleton.getInstance();

        iv_back = (ImageView) findViewById(R.id.iv_back);
        llMain = (LinearLayout) findViewById(R.id.ll_main);
        etSearch = (TextView) findViewById(R.id.et_search);
        tvNoSongsAvailable = (TextView) findViewById(R.id.tv_no_songs_available);
        rvAllsongs = (RecyclerView) findViewById(R.id.rv_allsongs);
        tv_song_title = (TextView) findViewById(R.id.tv_song_title);
        tv_song_description = (TextView) findViewById(R.id.tv_song_description);
        ll_now_playing = (LinearLayout) findViewById(R.id.tv_now_playing);

        // Stays hidden until onResume finds a playing online track.
        ll_now_playing.setVisibility(View.GONE);

        ll_now_playing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands TempPlayMusicActivity the fromPlayingNow flag, position 0 and the saved
                // currentMusicCatId. When offline, an error toast is shown instead.
                if (cc.isConnectingToInternet()) {
                    cc.savePrefBoolean("fromPlayingNow", true);
                    Intent intent = new Intent(PlayAllSongsActivity.this, TempPlayMusicActivity.class);
                    int cPosition = 0;
                    intent.putExtra("position", cPosition);
                    intent.putExtra("catId", cc.loadPrefString("currentMusicCatId"));
                    startActivity(intent);
                } else {
                    Toasty.error(PlayAllSongsActivity.this, "No Internet Connection").show();
                }
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void makeJsonCallAudioTrack() {
        StringRequest jsonObjReq = new StringRequest(Request.Method.GET, ConnectionURL.url_play_all_song,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("@AudioTrack", response);
                        jsonParseAudioTrack(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                cc.showSnackbar(llMain, getString(R.string.ws_error));
            }
        });

        // Each attempt times out after 20000 ms, with Volley's default retries and backoff. The
        // request shares the "Temp" tag in AppController's queue.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");
    }

    private void jsonParseAudioTrack(String response) {
        // A new list is built on every call, so repeated resumes replace the songs rather than
        // adding duplicates.
        albumList = new ArrayList<AlbumSongsListItem>();

        try {
            JSONObject jSonObject = new JSONObject(response);
            String message = jSonObject.getString("message");
            String status = jSonObject.getString("status");

            // Only the status string "200" (in any case) leads to parsing; any other value shows
            // the server message.
            if (status.equalsIgnoreCase("200")) {
                JSONArray jSonArray = jSonObject.getJSONArray("data");
                for (int i = 0; i < jSonArray.length(); i++) {
                    AlbumSongsListItem albumItem = new AlbumSongsListItem();
                    JSONObject jSonObject1 = (JSONObject) jSonArray.get(i);

                    albumItem.setTitle(jSonObject1.getString("title"));
                    albumItem.setDescription(jSonObject1.getString("description"));
                    albumItem.setAudioName(jSonObject1.getString("audioName"));
                    albumItem.setCatName(jSonObject1.getString("catName"));
                    albumItem.setCatImage(jSonObject1.getString("catImage"));
                    // audioTrackId is stored as the song id, and that is the value the
                    // currently-playing check compares against.
                    albumItem.setSong_id(jSonObject1.getString("audioTrackId"));
                    albumItem.setCatId(jSonObject1.getString("catId"));

                    // Mark the track that is currently playing
                    if (albumItem.getSong_id().equals(cc.loadPrefString("currentMusicSongId"))) {
                        // An item is flagged only when its id equals the saved currentMusicSongId
                        // and the player is playing now. For example, saved id "7" with a paused
                        // player leaves track "7" unflagged, and every non-matching track is
                        // unflagged.
                        if (mp.isPlaying()) {
                            albumItem.setImageChanged(true);
                        } else {
                            albumItem.setImageChanged(false);
                        }
                    } else {
                        albumItem.setImageChanged(false);
                    }
                    albumList.add(albumItem);
                }
                if (albumList.size() > 0) {
                    // A new adapter and LinearLayoutManager are set on every successful load, so
                    // each resume redraws the whole list.
                    PlayAllSongsListAdapter playAllSongsListAdapter = new PlayAllSongsListAdapter(this, albumList, false);
                    LinearLayoutManager llm = new LinearLayoutManager(this);
                    rvAllsongs.setLayoutManager(llm);
                    rvAllsongs.setAdapter(playAllSongsListAdapter);
                } else {
                    cc.showSnackbar(llMain, "No Data Available of Album List");
                }
            } else {
                cc.showSnackbar(llMain, message);
            }
        } catch (JSONException e) {
            // A malformed response is only logged; unlike the Volley error path, no notice is
            // shown to the user.
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The song list is reloaded on every resume while online, so the playing mark is
        // recomputed when the user returns from another screen.
        if (cc.isConnectingToInternet()) {
            makeJsonCallAudioTrack();
        } else {
            Toasty.error(this, "No Internet Connection").show();
        }

        // The bar is updated right away from preferences, before the song request's response
        // arrives. If a track is playing but MP_TAG equals CommanClass.TAG_OFFLINE, the bar stays
        // as it is, which after onCreate means hidden.
        MediaPlayerSingleton mp = MediaPlayerSingleton.getInstance();
        if (mp != null) {
            if (mp.isPlaying()) {
                if (!cc.loadPrefString("MP_TAG").equals(CommanClass.TAG_OFFLINE)) {
                    ll_now_playing.setVisibility(View.VISIBLE);

                    String desc;
                    // The online title and description win; the offline values are used only when
                    // the online preference is the empty string.
                    if (cc.loadPrefString("currentMusicDesc").equals("")) {
                        desc = cc.loadPrefString("currentOfflineMusicDesc");
                    } else {
                        desc = cc.loadPrefString("currentMusicDesc");
                    }

                    String title;
                    if (cc.loadPrefString("currentMusicTitle").equals("")) {
                        title = cc.loadPrefString("currentOfflineMusicTitle");
                    } else {
                        title = cc.loadPrefString("currentMusicTitle");
                    }

                    tv_song_description.setText(desc);
                    tv_song_title.setText(title);
                }
            } else {
                // Hidden when the player is not playing; if getInstance returns null, nothing
                // changes.
                ll_now_playing.setVisibility(View.GONE);
            }
        }
    }
}
