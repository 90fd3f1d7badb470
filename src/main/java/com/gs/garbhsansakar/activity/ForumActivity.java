/*
 * getQuestions loads the question list from three places: onResume, which also covers the first
 * start; the "edit_receiver" local broadcast; and a successful ask. Each load rebuilds the list
 * from scratch and sets a new ForumQuestionAdapter, showing the empty text when nothing came back.
 * askQuestion posts the trimmed text with the stored user id. Both requests authenticate with the
 * bearer token from preferences. The receiver is registered in onCreate and removed in onDestroy,
 * so it also reloads while the screen sits in the background.
 */
package com.gs.garbhsansakar.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.adapter.ForumQuestionAdapter;
import com.gs.garbhsansakar.comman.AppController;
import com.gs.garbhsansakar.comman.CommanClass;
import com.gs.garbhsansakar.comman.WSUrl;
import com.gs.garbhsansakar.model.ForumQuestionData;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The forum: every question (ForumQuestionAdapter, which edits and deletes one's own and opens its
 * answers) and a box to ask a new one. Reloaded on every return and on "edit_receiver".
 */
public class ForumActivity extends BaseActivity {

    ImageView iv_back;
    TextView tv_head, tv_no_data;
    EditText ed_question;
    Button btn_ask;
    RecyclerView rc_list;
    ProgressBar progress;
    CommanClass cc;

    /**
     * Any "edit_receiver" broadcast triggers a full reload; the intent's extras are not read.
     */
    private BroadcastReceiver mEditReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getQuestions();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_activity);
        cc = new CommanClass(this);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_head = (TextView) findViewById(R.id.tv_head);
        tv_no_data = (TextView) findViewById(R.id.tv_no_data);
        ed_question = (EditText) findViewById(R.id.ed_question);
        btn_ask = (Button) findViewById(R.id.btn_ask);
        rc_list = (RecyclerView) findViewById(R.id.rc_list);
        progress = (ProgressBar) findViewById(R.id.progress);
        rc_list.setLayoutManager(new LinearLayoutManager(this));
        tv_head.setText(R.string.forum_title);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        btn_ask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed once and used for both the blank check and the request, so spaces around
                // the text are never sent.
                String question = ed_question.getText().toString().trim();
                if (!cc.isConnectingToInternet()) {
                    Toasty.error(ForumActivity.this, getString(R.string.no_internet)).show();
                } else if (question.equals("")) {
                    Toasty.error(ForumActivity.this, "Please enter question").show();
                    ed_question.requestFocus();
                } else {
                    askQuestion(question);
                }
            }
        });
        // Must stay paired with the unregister in onDestroy; registering anywhere else could leave
        // a second registration or a leaked receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mEditReceiver, new IntentFilter("edit_receiver"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When offline this only toasts; the list from the last load stays on screen.
        if (!cc.isConnectingToInternet())
            Toasty.error(this, getString(R.string.no_internet)).show();
        else
            getQuestions();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mEditReceiver);
        super.onDestroy();
    }

    /**
     * Each call replaces the adapter with a new one, so the last response to arrive decides what
     * is shown.
     */
    private void getQuestions() {
        // Hidden again by whichever listener runs.
        progress.setVisibility(View.VISIBLE);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, WSUrl.ServiceType.getquestion,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progress.setVisibility(View.GONE);
                        ArrayList<ForumQuestionData> questions = new ArrayList<>();
                        try {
                            JSONObject jObj = new JSONObject(response);
                            if (jObj.getString("status").equals("200")) {
                                JSONArray jArray = jObj.getJSONArray("data");
                                for (int i = 0; i < jArray.length(); i++) {
                                    JSONObject jObj2 = jArray.getJSONObject(i);
                                    ForumQuestionData fd = new ForumQuestionData();
                                    fd.setQue_id(jObj2.getString("question_id"));
                                    fd.setUser_id(jObj2.getString("user_id"));
                                    fd.setUser_name(jObj2.getString("user_name"));
                                    fd.setQuestion(jObj2.getString("question"));
                                    fd.setTotal_answer(jObj2.getString("total_answer"));
                                    questions.add(fd);
                                }
                            } else if (!jObj.getString("status").equals("404")) {
                                cc.showToast(jObj.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs for every body, parsed or not, so the empty text always matches the
                        // list set on the next line.
                        tv_no_data.setVisibility(questions.isEmpty() ? View.VISIBLE : View.GONE);
                        rc_list.setAdapter(new ForumQuestionAdapter(ForumActivity.this, questions));
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network error only the bar is hidden; the list and the empty text stay as
                // they were.
                progress.setVisibility(View.GONE);
                cc.showToast(getString(R.string.ws_error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", cc.loadPrefString("user_id"));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + cc.loadPrefString("token"));
                return headers;
            }
        };
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");
    }

    /**
     * Shows no progress bar; the typed text stays in the box until the server accepts it.
     */
    private void askQuestion(final String question) {
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, WSUrl.ServiceType.askquestion,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jObj = new JSONObject(response);
                            if (jObj.getString("status").equals("200")) {
                                Toasty.success(ForumActivity.this, jObj.getString("message")).show();
                                // Cleared only on a 200 status, so rejected text stays for another
                                // try.
                                ed_question.setText("");
                                // Reloads from the server so the new question appears in the list
                                // the server returns.
                                getQuestions();
                            } else {
                                Toasty.error(ForumActivity.this, jObj.getString("message")).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toasty.error(ForumActivity.this, getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", cc.loadPrefString("user_id"));
                params.put("question", question);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + cc.loadPrefString("token"));
                return headers;
            }
        };
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");
    }
}
