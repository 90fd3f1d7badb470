/*
 * Shows one forum question with its answers and lets the user post, edit or delete answers. Every
 * server call goes through post, which adds the user's id to the parameters, adds a bearer token
 * header and queues a Volley POST. send wraps post for the three write actions. On a 200 status it
 * clears the input box, closes any dialog and calls getAnswers. getAnswers refills the shared
 * answers list and tells AnswerAdapter, which reads that list directly, to redraw.
 */
package com.gs.garbhsansakar.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.gs.garbhsansakar.comman.AppController;
import com.gs.garbhsansakar.comman.CommanClass;
import com.gs.garbhsansakar.comman.WSUrl;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One forum question (the extras ForumQuestionAdapter sends: q_id, question_main, user_name,
 * total_ans, user_id) with its answers from getanswer. The user answers it, and edits or deletes
 * their own answers.
 */
public class ViewAllAnswer extends BaseActivity {

    ImageView iv_back;
    TextView tv_question, tv_user_name, tv_total_answer, tv_no_data;
    EditText ed_answer;
    Button btn_answer;
    RecyclerView rc_list;
    ProgressBar progress;
    CommanClass cc;
    /**
     * q_id and user_id come from the intent; post sends user_id with every request, and
     * AnswerAdapter compares it with each answer's owner to decide which rows get edit and delete
     * controls.
     */
    String q_id, user_id;
    /**
     * Raw answer objects from getanswer, shared with AnswerAdapter; cleared and refilled on each
     * reload.
     */
    ArrayList<JSONObject> answers = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_all_answer);
        cc = new CommanClass(this);
        q_id = getIntent().getStringExtra("q_id");
        user_id = getIntent().getStringExtra("user_id");
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_question = (TextView) findViewById(R.id.tv_question);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_total_answer = (TextView) findViewById(R.id.tv_total_answer);
        tv_no_data = (TextView) findViewById(R.id.tv_no_data);
        ed_answer = (EditText) findViewById(R.id.ed_answer);
        btn_answer = (Button) findViewById(R.id.btn_answer);
        rc_list = (RecyclerView) findViewById(R.id.rc_list);
        progress = (ProgressBar) findViewById(R.id.progress);
        tv_question.setText("Q : " + getIntent().getStringExtra("question_main"));
        tv_user_name.setText(getIntent().getStringExtra("user_name"));
        // This count comes from the intent and is replaced by the number of loaded answers once
        // getAnswers gets a reply.
        tv_total_answer.setText("Total Answer : " + getIntent().getStringExtra("total_ans"));
        rc_list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached while the list is still empty; rows appear only after getAnswers
        // fills answers and calls notifyDataSetChanged.
        rc_list.setAdapter(new AnswerAdapter());
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        btn_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No dialog is passed, so on success send just clears this box and reloads. The
                // text is trimmed, so an entry of only spaces reaches send as empty and is refused
                // there.
                Map<String, String> params = new HashMap<String, String>();
                params.put("question_id", q_id);
                params.put("answer", ed_answer.getText().toString().trim());
                send(WSUrl.ServiceType.answer, params, null);
            }
        });
        // Offline, only a toast shows; the list stays empty and nothing retries later.
        if (!cc.isConnectingToInternet())
            Toasty.error(this, getString(R.string.no_internet)).show();
        else
            getAnswers();
    }

    /**
     * Shows the spinner and posts the question id (plus user_id, added by post) to getanswer. The
     * reply rebuilds answers from its data array.
     */
    private void getAnswers() {
        progress.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<String, String>();
        params.put("question_id", q_id);
        post(WSUrl.ServiceType.getanswer, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progress.setVisibility(View.GONE);
                // The list is cleared before parsing, so a non-200 status or malformed JSON leaves
                // it empty and the empty-state text shows.
                answers.clear();
                try {
                    JSONObject jObj = new JSONObject(response);
                    if (jObj.getString("status").equals("200")) {
                        JSONArray jArray = jObj.getJSONArray("data");
                        for (int i = 0; i < jArray.length(); i++) {
                            answers.add(jArray.getJSONObject(i));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the try block whatever was parsed, so the total and the empty-state
                // text match the list; a reply with three items sets the total to 3 and hides that
                // text.
                tv_total_answer.setText("Total Answer : " + answers.size());
                tv_no_data.setVisibility(answers.isEmpty() ? View.VISIBLE : View.GONE);
                rc_list.getAdapter().notifyDataSetChanged();
            }
        });
    }

    /**
     * Answers, edits or deletes an answer. An empty answer is refused here; on success the dialog
     * (if any) closes and the answers reload; otherwise the server's message shows.
     */
    private void send(String url, Map<String, String> params, final Dialog dialog) {
        if (!cc.isConnectingToInternet()) {
            Toasty.error(this, getString(R.string.no_internet)).show();
            return;
        }
        // A delete carries only answer_id and skips this check. An answer or edit whose trimmed
        // text is empty stops here before any request.
        if (params.containsKey("answer") && params.get("answer").equals("")) {
            Toasty.error(this, "Please enter answer").show();
            return;
        }
        post(url, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    if (jObj.getString("status").equals("200")) {
                        Toasty.success(ViewAllAnswer.this, jObj.getString("message")).show();
                        // The main answer box is cleared on every success, including edits and
                        // deletes made from a dialog.
                        ed_answer.setText("");
                        if (dialog != null)
                            dialog.dismiss();
                        // The list is reloaded from the server rather than updated in place.
                        getAnswers();
                    } else {
                        Toasty.error(ViewAllAnswer.this, jObj.getString("message")).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Puts user_id into the caller's map itself before queuing, and getParams returns that same
     * map as the form body. Failures hide the spinner and show a generic error; success goes to
     * the caller's listener.
     */
    private void post(String url, final Map<String, String> params, Response.Listener<String> listener) {
        params.put("user_id", user_id);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progress.setVisibility(View.GONE);
                Toasty.error(ViewAllAnswer.this, getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // The token is read from preferences when Volley asks for the headers and is sent
                // with the Bearer prefix.
                headers.put("Authorization", "Bearer " + cc.loadPrefString("token"));
                return headers;
            }
        };
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");
    }

    /**
     * Reuses the question-edit layout, prefilled with the current answer. Submit sends answer_id
     * and the trimmed text to editanswer. send dismisses the dialog only on a 200 reply, so a
     * refused edit keeps it open for another try.
     */
    private void editDialog(final String answer_id, String answer) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.edit_question_dialog);
        final EditText ed_question = dialog.findViewById(R.id.ed_question);
        ed_question.setText(answer);
        dialog.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("answer_id", answer_id);
                params.put("answer", ed_question.getText().toString().trim());
                send(WSUrl.ServiceType.editanswer, params, dialog);
            }
        });
        dialog.show();
    }

    /**
     * Asks for confirmation; yes posts the answer_id to deleteanswer. As with editing, the dialog
     * stays open if the server refuses.
     */
    private void deleteDialog(final String answer_id) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.question_delete_dialog);
        dialog.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("answer_id", answer_id);
                send(WSUrl.ServiceType.deleteanswer, params, dialog);
            }
        });
        dialog.show();
    }

    /** The answers: who wrote each and its text; one's own have edit and delete. */
    class AnswerAdapter extends RecyclerView.Adapter<AnswerAdapter.ViewHolder> {

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_user_name, tv_answer;
            LinearLayout ln_bottom_layout;
            ImageView iv_edit, iv_delete;

            ViewHolder(View itemView) {
                super(itemView);
                tv_user_name = itemView.findViewById(R.id.tv_user_name);
                tv_answer = itemView.findViewById(R.id.tv_answer);
                ln_bottom_layout = itemView.findViewById(R.id.ln_bottom_layout);
                iv_edit = itemView.findViewById(R.id.iv_edit);
                iv_delete = itemView.findViewById(R.id.iv_delete);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.answer_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            // Both click listeners capture this row's JSONObject, so edit and delete act on the
            // answer bound here.
            final JSONObject answer = answers.get(i);
            viewHolder.tv_user_name.setText(answer.optString("user_name"));
            viewHolder.tv_answer.setText(answer.optString("answer"));
            // optString turns the owner id into a string, so a numeric user_id in the JSON still
            // matches the viewer's string id.
            viewHolder.ln_bottom_layout.setVisibility(user_id.equals(answer.optString("user_id")) ? View.VISIBLE : View.GONE);
            viewHolder.iv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editDialog(answer.optString("answer_id"), answer.optString("answer"));
                }
            });
            viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteDialog(answer.optString("answer_id"));
                }
            });
        }

        @Override
        public int getItemCount() {
            return answers.size();
        }
    }
}
