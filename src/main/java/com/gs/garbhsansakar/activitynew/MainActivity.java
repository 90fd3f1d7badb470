/*
 * Shows a grid of music categories fetched from the server, plus a bar for the track that is
 * playing. onCreate starts MyService when it is not already running. If online, it then runs
 * LoadCategoriesTask, which queues a Volley GET; the response listener passes the body to
 * jsonParseAudioTrack, which fills albumList and binds it to the grid through CustomGridAdapter.
 * onResume reads the shared MediaPlayerSingleton and saved preferences to show or hide the
 * now-playing bar. Tapping that bar opens TempPlayMusicActivity for the saved category.
 */
package com.gs.garbhsansakar.activitynew;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.adapter.CustomGridAdapter;
import com.gs.garbhsansakar.comman.AppController;
import com.gs.garbhsansakar.comman.CommanClass;
import com.gs.garbhsansakar.comman.ConnectionURL;
import com.gs.garbhsansakar.model.AlbumItem;
import com.gs.garbhsansakar.receiver.MyService;
import com.gs.garbhsansakar.utils.MediaPlayerSingleton;
import com.gs.garbhsansakar.widget.ExpandableHeightGridView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    ExpandableHeightGridView gv_songs;
    /**
     * Created once in onCreate and only appended to by jsonParseAudioTrack, and the load runs once
     * per onCreate, so entries do not pile up across resumes.
     */
    ArrayList<AlbumItem> albumList;
    CustomGridAdapter customGridAdapter;
    RelativeLayout ll_main;
    String device_id;
    CommanClass cc;
    /**
     * Shared by LoadCategoriesTask: onPreExecute creates and shows it, and onPostExecute dismisses
     * it.
     */
    ProgressDialog pDialog;
    LinearLayout ll_now_playing;
    TextView tv_song_description, tv_song_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_1);

        cc = new CommanClass(this);
        device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // Checking first avoids calling startService on a service that is already running, which
        // would deliver another onStartCommand to it.
        if (!isMyServiceRunning(MyService.class, this)) {
            Intent mIntent = new Intent(this, MyService.class);
            startService(mIntent);
        }

        ll_main = (RelativeLayout) findViewById(R.id.ll_main);
        gv_songs = (ExpandableHeightGridView) findViewById(R.id.gv_songs);
        gv_songs.setExpanded(false);

        ll_now_playing = (LinearLayout) findViewById(R.id.tv_now_playing);
        tv_song_description = (TextView) findViewById(R.id.tv_song_description);
        tv_song_title = (TextView) findViewById(R.id.tv_song_title);

        // setNestedScrollingEnabled exists on View only from API 21 (Lollipop), hence the version
        // guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            gv_songs.setNestedScrollingEnabled(false);
        }

        albumList = new ArrayList<AlbumItem>();

        // The category list is requested only here, so when offline the grid stays empty and
        // nothing in this class retries on resume.
        if (cc.isConnectingToInternet()) {
            new LoadCategoriesTask().execute();
        } else {
            cc.showSnackbar(ll_main, "Internet Is Disconnected");
        }

        ll_now_playing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline taps do nothing. Online taps hand TempPlayMusicActivity the saved
                // fromPlayingNow flag, position 0 and the category id last stored as
                // currentMusicCatId.
                if (cc.isConnectingToInternet()) {
                    cc.savePrefBoolean("fromPlayingNow", true);
                    Intent intent = new Intent(MainActivity.this, TempPlayMusicActivity.class);
                    int cPosition = 0;
                    intent.putExtra("position", cPosition);
                    intent.putExtra("catId", cc.loadPrefString("currentMusicCatId"));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Scans the running-service list for an entry whose class name equals the full name of
     * serviceClass. From Android 8.0 on, getRunningServices reports only the caller's own
     * services, which still covers MyService because it is started from this app's own context.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    private class LoadCategoriesTask extends AsyncTask<Void, Integer, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(MainActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.show();
            // Not cancelable, so the back key cannot dismiss it while it is shown.
            pDialog.setCancelable(false);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // addToRequestQueue returns at once, so doInBackground finishes as soon as the request
            // is queued. Volley then delivers the response or error to the listeners in
            // makeJsonCallAudioTrack on the main thread.
            makeJsonCallAudioTrack();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            pDialog.dismiss();
        }
    }

    private void makeJsonCallAudioTrack() {
        StringRequest jsonObjReq = new StringRequest(Request.Method.GET, ConnectionURL.url_get_all_category,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        jsonParseAudioTrack(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                cc.showSnackbar(ll_main, getString(R.string.ws_error));
            }
        });

        // Each attempt waits up to 20000 ms (20 s) before timing out, with Volley's default retry
        // count and backoff multiplier.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request is tagged "Temp" in the app-wide queue held by AppController.
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");
    }

    /**
     * Expects an object with "message", "status" and a "data" array of category objects. A missing
     * key throws JSONException, which shows the error notice. Entries parsed before it stay in
     * albumList, but no adapter is set.
     */
    private void jsonParseAudioTrack(String response) {
        try {
            JSONObject jSonObject = new JSONObject(response);
            String message = jSonObject.getString("message");
            String status = jSonObject.getString("status");

            // status is read as a string and compared to "200" without regard to case. Any other
            // value shows the server's message instead of reading data.
            if (status.equalsIgnoreCase("200")) {
                JSONArray jSonArray = jSonObject.getJSONArray("data");

                for (int i = 0; i < jSonArray.length(); i++) {
                    AlbumItem albumItem = new AlbumItem();

                    JSONObject jSonObject1 = (JSONObject) jSonArray.get(i);
                    albumItem.setCatId(jSonObject1.getString("catId"));
                    albumItem.setCatImg(jSonObject1.getString("catImg"));
                    albumItem.setCatName(jSonObject1.getString("catName"));
                    albumItem.setStatus(jSonObject1.getString("status"));
                    albumList.add(albumItem);
                }
                // An empty data array leaves the grid without an adapter and shows a notice.
                if (albumList.size() > 0) {
                    customGridAdapter = new CustomGridAdapter(MainActivity.this, albumList);
                    gv_songs.setAdapter(customGridAdapter);
                } else {
                    cc.showSnackbar(ll_main, "No Data Available of Album List");
                }
            } else {
                cc.showSnackbar(ll_main, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            cc.showSnackbar(ll_main, getString(R.string.ws_error));
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onResume() {
        super.onResume();
        // Refreshes the now-playing bar each time the activity returns to the foreground. If a
        // track is playing but the MP_TAG preference equals CommanClass.TAG_OFFLINE, the bar keeps
        // whatever visibility it had.
        MediaPlayerSingleton mp = MediaPlayerSingleton.getInstance();
        if (mp != null) {
            if (mp.isPlaying()) {
                if (!cc.loadPrefString("MP_TAG").equals(CommanClass.TAG_OFFLINE)) {
                    ll_now_playing.setVisibility(View.VISIBLE);

                    String desc;
                    // The online description is preferred, and the offline one is used only when
                    // the online value is the empty string. For example, currentMusicDesc "" with
                    // currentOfflineMusicDesc "Track A" shows "Track A".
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
                // Hidden whenever the player exists but is not playing; a null singleton leaves
                // the bar untouched.
                ll_now_playing.setVisibility(View.GONE);
            }
        }
    }
}
