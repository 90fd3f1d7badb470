/*
 * Posts the saved user id and a language name to the quiz endpoint. One inflated view per question
 * is built into ln_questions, each with a nested list of its options. getQuiz runs at creation
 * when online, and again on every quiz event. Each reply clears the container first, so a reload
 * replaces the questions rather than adding to them. The token is read from preferences on each
 * request.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.adapter.QuizeAdapter;
import com.gs.garbhsansakar.comman.AppController;
import com.gs.garbhsansakar.comman.CommanClass;
import com.gs.garbhsansakar.comman.WSUrl;
import com.gs.garbhsansakar.model.Quizedata;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The quiz in the user's language: each question with its options (QuizeAdapter, which posts the
 * answer) and a line once it is answered. QuizeAdapter's "custom-event-quiz" reloads the quiz.
 */
public class QuizeActivity extends BaseActivity {

    ImageView iv_back;
    TextView tv_head, tv_no_data;
    LinearLayout ln_questions;
    ProgressBar progress;
    CommanClass cc;

    /**
     * Each broadcast triggers a full refetch. Nothing from the earlier load survives once the new
     * reply arrives.
     */
    private BroadcastReceiver mQuizReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getQuiz();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quize_activity);
        cc = new CommanClass(this);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_head = (TextView) findViewById(R.id.tv_head);
        tv_no_data = (TextView) findViewById(R.id.tv_no_data);
        ln_questions = (LinearLayout) findViewById(R.id.ln_questions);
        progress = (ProgressBar) findViewById(R.id.progress);
        tv_head.setText(getIntent().hasExtra("head") ? getIntent().getStringExtra("head") : getString(R.string.tile_quize));
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        LocalBroadcastManager.getInstance(this).registerReceiver(mQuizReceiver, new IntentFilter("custom-event-quiz"));
        // When offline at start only a toast is shown. The receiver is already registered, so a
        // later quiz event still triggers a load.
        if (!cc.isConnectingToInternet())
            Toasty.error(this, getString(R.string.no_internet)).show();
        else
            getQuiz();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mQuizReceiver);
        super.onDestroy();
    }

    private void getQuiz() {
        progress.setVisibility(View.VISIBLE);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, WSUrl.ServiceType.quiz,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progress.setVisibility(View.GONE);
                        // Clearing before parsing means the container holds only the questions of
                        // the latest reply, however many times the quiz reloads.
                        ln_questions.removeAllViews();
                        try {
                            JSONObject jObj = new JSONObject(response);
                            if (jObj.getString("status").equals("200")) {
                                JSONArray jArray = jObj.getJSONArray("data");
                                for (int i = 0; i < jArray.length(); i++) {
                                    addQuestion(jArray.getJSONObject(i));
                                }
                            } else if (!jObj.getString("status").equals("404")) {
                                // Any status other than 200 or 404 shows the server's message. 404
                                // raises no toast and simply ends in the no-data text.
                                cc.showToast(jObj.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Based on the views actually added. If parsing stops partway, the
                        // questions already built stay and the text stays hidden.
                        tv_no_data.setVisibility(ln_questions.getChildCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progress.setVisibility(View.GONE);
                cc.showToast(getString(R.string.ws_error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                String lan = cc.loadPrefString_2("lan");
                params.put("user_id", cc.loadPrefString("user_id"));
                // Anything other than gu or hi is sent as English. Unlike
                // LibraryCategoryActivity.language, there is no empty fallback.
                params.put("language", lan.equals("gu") ? "Gujarati" : lan.equals("hi") ? "Hindi" : "English");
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

    /** One question: its text, the answered line, and its options as QuizeAdapter rows. */
    private void addQuestion(JSONObject question) throws JSONException {
        // Inflated against ln_questions to get its layout params but not attached yet. addView at
        // the end attaches it once its options are set.
        View item = getLayoutInflater().inflate(R.layout.quize_question_item, ln_questions, false);
        ((TextView) item.findViewById(R.id.tv_question)).setText(question.getString("question"));
        String is_answered = question.getString("is_answered");
        // Only the exact value "1" shows the answered line; any other value hides it.
        item.findViewById(R.id.tv_answered).setVisibility(is_answered.equals("1") ? View.VISIBLE : View.GONE);
        ArrayList<Quizedata> options = new ArrayList<>();
        JSONArray jArray = question.getJSONArray("options");
        for (int i = 0; i < jArray.length(); i++) {
            // Every option also copies its question's question_id, data_id, quize_answer and
            // is_answered. Each adapter row therefore carries its question's details along with
            // its own answer text and answer_id.
            Quizedata qd = new Quizedata(jArray.getJSONObject(i).getString("answer"));
            qd.setAnswer_id(jArray.getJSONObject(i).getString("answer_id"));
            qd.setQue_id(question.getString("question_id"));
            qd.setData_id(question.getString("data_id"));
            qd.setQuize_answer(question.getString("quize_answer"));
            qd.setIs_answered(is_answered);
            options.add(qd);
        }
        RecyclerView rc_options = (RecyclerView) item.findViewById(R.id.rc_options);
        rc_options.setLayoutManager(new LinearLayoutManager(this));
        rc_options.setNestedScrollingEnabled(false);
        rc_options.setAdapter(new QuizeAdapter(options, R.layout.rc_quize_item, this));
        ln_questions.addView(item);
    }
}
