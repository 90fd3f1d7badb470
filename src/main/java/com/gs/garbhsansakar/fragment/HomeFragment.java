/*
 * Builds the home screen's tile menu and keeps small count badges on the tiles current.
 * onCreateView inflates the layout and hands it to init. init looks up every tile and badge, hides
 * all nine badges, and wires each tile to start an activity, show a bottom sheet or open a dialog.
 * If the device is online at that moment, init also starts a repeating 15-second poll. Each tick
 * calls getNotification, which posts the stored user id and turns the returned counts into badge
 * text and visibility, and onDestroyView cancels the poll. Both network calls go through the
 * shared Volley queue held by AppController, and their callbacks run later, once a reply or error
 * arrives.
 */
package com.gs.garbhsansakar.fragment;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.activity.AudioCategoryActivity;
import com.gs.garbhsansakar.activity.GarbhRahshyaActivity;
import com.gs.garbhsansakar.activity.IntroSLider;
import com.gs.garbhsansakar.activity.LibraryCategoryActivity;
import com.gs.garbhsansakar.activity.QuizeActivity;
import com.gs.garbhsansakar.activity.QuotesActivity;
import com.gs.garbhsansakar.activity.TipsActivity;
import com.gs.garbhsansakar.activity.VideoCategoryActivity;
import com.gs.garbhsansakar.comman.AppController;
import com.gs.garbhsansakar.comman.CommanClass;
import com.gs.garbhsansakar.gamesactivity.MainActivity2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment{

    /**
     * Host activity, stored in onCreateView before init runs. The download tile casts it to
     * FragmentActivity to reach the support fragment manager, so a host of any other type throws
     * ClassCastException on that tap.
     */
    Context mContext;
    /**
     * Created in init. It serves the connectivity check that gates polling, reads the stored user
     * id sent with each request, and saves the ref_poin value from the count response.
     */
    CommanClass cc;
    LinearLayout ln_garbh,ln_tips,ln_library,ln_quotes,ln_videos,ln_audios,ln_download,ln_palan,ln_quize,ln_games;
    Dialog dialogQuiz,dialogGames;
    Dialog dialogUp;
    ImageView iv_logo_header;

    /**
     * Badge containers, one per tile. All start GONE in init, and getNotification toggles them.
     */
    LinearLayout ln_not_1,ln_not_2,ln_not_3,ln_not_4,ln_not_5,ln_not_6,ln_not_7,ln_not_8,ln_not_9;

    /**
     * Text views inside the badges; they receive the count strings exactly as the server sends
     * them.
     */
    TextView tv_not_1,tv_not_2,tv_not_3,tv_not_4,tv_not_5,tv_not_6,tv_not_7,tv_not_8,tv_not_9;

    /**
     * Last count strings received, kept as fields between polls; a value of "0" hides the matching
     * badge.
     */
    String c1,c2,c3,c4,c5,c6,c7,c8,c9;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment. The poll and its cancellation both go through this single instance.
     */
    final Handler handler = new Handler();

    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment after a
     * configuration change or process restore.
     */
    public HomeFragment(){};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate( R.layout.home_fragment,container,false);

        // Must be assigned before init, because the click listeners created there read mContext.
        mContext=getActivity();

        init(rootView);

        return rootView;
    }

    /**
     * None of the findViewById results is null-checked, so every id looked up here must exist in
     * home_fragment, or the setVisibility and setOnClickListener calls below throw
     * NullPointerException.
     */
    private void init(final View rootView) {
        cc=new CommanClass(getActivity());

        ln_garbh= (LinearLayout) rootView.findViewById(R.id.ln_garbh);
        ln_tips= (LinearLayout) rootView.findViewById(R.id.ln_tips);
        ln_library= (LinearLayout) rootView.findViewById(R.id.ln_library);
        ln_quotes= (LinearLayout) rootView.findViewById(R.id.ln_quotes);
        ln_download= (LinearLayout) rootView.findViewById(R.id.ln_download);
        ln_palan= (LinearLayout) rootView.findViewById(R.id.ln_palan);
        ln_videos= (LinearLayout) rootView.findViewById(R.id.ln_videos);
        ln_audios= (LinearLayout) rootView.findViewById(R.id.ln_audios);
        ln_quize= (LinearLayout) rootView.findViewById(R.id.ln_quize);

        ln_games= (LinearLayout) rootView.findViewById(R.id.ln_games);
        iv_logo_header= (ImageView) rootView.findViewById(R.id.iv_logo_header);

        ln_not_1=(LinearLayout)rootView.findViewById(R.id.ln_not_1);
        ln_not_2=(LinearLayout)rootView.findViewById(R.id.ln_not_2);
        ln_not_3=(LinearLayout)rootView.findViewById(R.id.ln_not_3);
        ln_not_4=(LinearLayout)rootView.findViewById(R.id.ln_not_4);
        ln_not_5=(LinearLayout)rootView.findViewById(R.id.ln_not_5);
        ln_not_6=(LinearLayout)rootView.findViewById(R.id.ln_not_6);
        ln_not_7=(LinearLayout)rootView.findViewById(R.id.ln_not_7);
        ln_not_8=(LinearLayout)rootView.findViewById(R.id.ln_not_8);
        ln_not_9=(LinearLayout)rootView.findViewById(R.id.ln_not_9);

        // Badges stay hidden until a poll returns a count other than "0", which is at least 15
        // seconds after the view is built.
        ln_not_1.setVisibility(View.GONE);
        ln_not_2.setVisibility(View.GONE);
        ln_not_3.setVisibility(View.GONE);
        ln_not_4.setVisibility(View.GONE);
        ln_not_5.setVisibility(View.GONE);
        ln_not_6.setVisibility(View.GONE);
        ln_not_7.setVisibility(View.GONE);
        ln_not_8.setVisibility(View.GONE);
        ln_not_9.setVisibility(View.GONE);

        tv_not_1=(TextView)rootView.findViewById(R.id.tv_not_1);
        tv_not_2=(TextView)rootView.findViewById(R.id.tv_not_2);
        tv_not_3=(TextView)rootView.findViewById(R.id.tv_not_3);
        tv_not_4=(TextView)rootView.findViewById(R.id.tv_not_4);
        tv_not_5=(TextView)rootView.findViewById(R.id.tv_not_5);
        tv_not_6=(TextView)rootView.findViewById(R.id.tv_not_6);
        tv_not_7=(TextView)rootView.findViewById(R.id.tv_not_7);
        tv_not_8=(TextView)rootView.findViewById(R.id.tv_not_8);
        tv_not_9=(TextView)rootView.findViewById(R.id.tv_not_9);

        // Glide ties this load to the fragment's lifecycle, so the request is stopped along with
        // the fragment.
        Glide.with(this).load(R.drawable.gs_child_two).into(iv_logo_header);

        // Every activity-launching tile calls overridePendingTransition right after startActivity,
        // the point at which it applies to that launch, giving all of them the same slide-in from
        // the right.
        ln_garbh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentGarbh = new Intent(getActivity(),GarbhRahshyaActivity.class);
                startActivity(intentGarbh);
                getActivity().overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
            }
        });

        ln_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentTips = new Intent(getActivity(),TipsActivity.class);
                startActivity(intentTips);
                getActivity().overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
            }
        });

        ln_library.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intentLibrary = new Intent(getActivity(),LibraryCategoryActivity.class);
                intentLibrary.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentLibrary.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentLibrary);
                getActivity().overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
            }
        });

        ln_quotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intentQuotes = new Intent(getActivity(),QuotesActivity.class);
                intentQuotes.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentQuotes.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentQuotes);
                getActivity().overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
            }
        });

        ln_videos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intentVideo = new Intent(getActivity(),VideoCategoryActivity.class);
                intentVideo.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentVideo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentVideo);
                getActivity().overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
            }
        });

        ln_audios.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intentAudio = new Intent(getActivity(),AudioCategoryActivity.class);
                intentAudio.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentAudio.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentAudio);
                getActivity().overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
            }
        });

        ln_quize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intentQuize = new Intent(getActivity(),QuizeActivity.class);
                intentQuize.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentQuize.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentQuize);
                getActivity().overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
            }
        });

        ln_games.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intentGames = new Intent(getActivity(),MainActivity2.class);
                startActivity(intentGames);
                getActivity().overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
            }
        });

        ln_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The read request is only queued here. The sheet opens immediately without
                // waiting for the reply, since Volley delivers the response later on its own.
                readNot();

                DownloadBottomSheetFrag bottomSheetFragment = new DownloadBottomSheetFrag();
                bottomSheetFragment.show(((FragmentActivity)mContext).getSupportFragmentManager(), bottomSheetFragment.getTag());
            }
        });

        ln_palan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the paid dialog, whose button leads to IntroSLider.
                upgradeDialog();
            }
        });

        // Poll the notification counts every 15 seconds while online
        if(cc.isConnectingToInternet()) {
            // The first poll runs 15 s after init, not at once. The runnable re-posts itself at
            // the end of each run, so polls continue every 15 s until onDestroyView clears the
            // handler. Connectivity is checked only here, so a view built offline never polls, and
            // one built online keeps polling if the connection drops.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getNotification();
                    handler.postDelayed(this, 15000);
                }
            }, 15000);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes every pending runnable and message of this handler. That stops the
        // self-reposting poll, so no later tick touches views of a destroyed layout.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Runs on each download-tile tap. It posts user_id and notification_type "content_count" to
     * the read endpoint; the reply is logged and its status parsed, but no view changes.
     */
    private void readNot() {
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "https://webservice.example/gswebserviceV2/read_notification.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("response:read data", response);
                        try {
                            JSONObject jsonObject= new JSONObject(response);
                            // getString throws JSONException when "status" is missing or the body
                            // isn't a JSON object; the catch below only prints the trace.
                            String status=jsonObject.getString("status");
                            status.equals("200");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            // Network and server errors end here with no log and no change on screen.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("user_id",cc.loadPrefString("user_id"));
                params.put("notification_type","content_count");

                return params;
            }



            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "YOUR_AUTH_TOKEN");
                Log.i("request header", headers.keySet().toString());
                return headers;
            }
        };
        // The arguments are initial timeout in ms, maximum retries and backoff multiplier; a
        // multiplier of 1.0 keeps the timeout unchanged for the single retry.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0,
                1,
                1.0f));
        // Queued through the app-wide controller under the tag "Temp", the same tag
        // getNotification uses.
        AppController.getInstance().addToRequestQueue(jsonObjReq,
                "Temp");
    }

    /**
     * Runs on each poll tick and posts only user_id. On status "200" it reads eight count strings
     * and ref_poin from the "data" object, saves ref_poin, then sets the first eight badges from
     * c1 to c8 in turn.
     */
    private void getNotification() {

        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "https://webservice.example/gswebserviceV2/test_notification_coun.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("response:not data", response);
                        try {
                            JSONObject jsonObject= new JSONObject(response);
                            String status=jsonObject.getString("status");
                            // Any other status leaves the badges, the count fields and the stored
                            // ref_poin as they were.
                            if(status.equals("200")) {
                                JSONObject jsonObject1=jsonObject.getJSONObject("data");
                                // Every getString call comes before any badge update. A missing
                                // key therefore makes the JSONException skip all badge changes
                                // below, though counts already read remain in their fields.
                                c1=jsonObject1.getString("divine_mystery_count");
                                c2=jsonObject1.getString("tipes_count");
                                c3=jsonObject1.getString("daily_quotes");
                                c4=jsonObject1.getString("library_count");
                                c5=jsonObject1.getString("content_count");
                                c6=jsonObject1.getString("videos_count");
                                c7=jsonObject1.getString("audios_count");
                                c8=jsonObject1.getString("quize_count");
                                String ref_poin=jsonObject1.getString("ref_poin");
                                // Saved before any badge is touched; if the ref_poin key is
                                // missing, the exception skips both this save and all badge
                                // updates.
                                cc.savePrefString("ref_poin",ref_poin);

                                // Exact string comparison: "0" hides the badge, and any other
                                // value, for example "3", shows the badge with that text. "00" or
                                // " 0" would therefore still show.
                                if(c1.equals("0")){
                                    ln_not_1.setVisibility(View.GONE);
                                }else {
                                    ln_not_1.setVisibility(View.VISIBLE);
                                    tv_not_1.setText(c1);

                                }

                                if(c2.equals("0")){
                                    ln_not_2.setVisibility(View.GONE);
                                }else {
                                    ln_not_2.setVisibility(View.VISIBLE);
                                    tv_not_2.setText(c2);

                                }

                                if(c3.equals("0")){
                                    ln_not_3.setVisibility(View.GONE);
                                }else {
                                    ln_not_3.setVisibility(View.VISIBLE);
                                    tv_not_3.setText(c3);

                                }

                                if(c4.equals("0")){
                                    ln_not_4.setVisibility(View.GONE);
                                }else {
                                    ln_not_4.setVisibility(View.VISIBLE);
                                    tv_not_4.setText(c4);

                                }
                                if(c5.equals("0")){
                                    ln_not_5.setVisibility(View.GONE);
                                }else {
                                    ln_not_5.setVisibility(View.VISIBLE);
                                    tv_not_5.setText(c5);

                                }

                                if(c6.equals("0")){
                                    ln_not_6.setVisibility(View.GONE);
                                }else {
                                    ln_not_6.setVisibility(View.VISIBLE);
                                    tv_not_6.setText(c6);

                                }

                                if(c7.equals("0")){
                                    ln_not_7.setVisibility(View.GONE);
                                }else {
                                    ln_not_7.setVisibility(View.VISIBLE);
                                    tv_not_7.setText(c7);

                                }

                                if(c8.equals("0")){
                                    ln_not_8.setVisibility(View.GONE);
                                }else {
                                    ln_not_8.setVisibility(View.VISIBLE);
                                    tv_not_8.setText(c8);

                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            // A failed poll changes nothing on screen; the next tick 15 s later sends a fresh
            // request.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("user_id",cc.loadPrefString("user_id"));

                return params;
            }



            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "YOUR_AUTH_TOKEN");
                Log.i("request header", headers.keySet().toString());
                return headers;
            }
        };
        // Same single-retry policy as readNot.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0,
                1,
                1.0f));
        AppController.getInstance().addToRequestQueue(jsonObjReq,
                "Temp");
    }

    /**
     * Builds a new titleless, cancelable dialog on each call; its button only dismisses it. The
     * transparent window background lets the layout's own background show through. Width is six
     * sevenths of the screen, for example 1080 px gives 6480 / 7 = 925 after integer division, and
     * height wraps the content.
     */
    private void dialogQuize() {
        dialogQuiz = new Dialog(getActivity());
        // requestWindowFeature must come before setContentView; Android throws if a feature is
        // requested after content is added.
        dialogQuiz.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogQuiz.setCancelable(true);
        dialogQuiz.setContentView(R.layout.quize_dialog);
        dialogQuiz.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        dialogQuiz.getWindow().setLayout((6 * width)/7, ViewGroup.LayoutParams.WRAP_CONTENT);

        Button btn_pay= (Button) dialogQuiz.findViewById(R.id.btn_pay);

        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogQuiz.dismiss();
            }
        });

        dialogQuiz.show();
    }
    /**
     * Same construction and sizing as dialogQuize, but with games_dialog as content; each call
     * replaces the dialogGames field with a new Dialog.
     */
    private void dialogGamess() {
        dialogGames = new Dialog(getActivity());
        dialogGames.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGames.setCancelable(true);
        dialogGames.setContentView(R.layout.games_dialog);
        dialogGames.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        dialogGames.getWindow().setLayout((6 * width)/7, ViewGroup.LayoutParams.WRAP_CONTENT);

        Button btn_pay= (Button) dialogGames.findViewById(R.id.btn_pay);

        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogGames.dismiss();
            }
        });

        dialogGames.show();
    }

    /**
     * Opened by the palan tile. It is built and sized the same way as the other two dialogs, with
     * paid_dialog as content.
     */
    private void upgradeDialog() {

        dialogUp = new Dialog(getActivity());
        dialogUp.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogUp.setCancelable(true);
        dialogUp.setContentView(R.layout.paid_dialog);
        dialogUp.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        dialogUp.getWindow().setLayout((6 * width)/7, ViewGroup.LayoutParams.WRAP_CONTENT);

        Button btn_pay= (Button) dialogUp.findViewById(R.id.btn_pay);

        // Launches IntroSLider with the shared slide transition, then closes the dialog.
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentHome = new Intent(getActivity(),IntroSLider.class);
                startActivity(intentHome);
                getActivity().overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                dialogUp.dismiss();
            }
        });

        dialogUp.show();
    }

}
