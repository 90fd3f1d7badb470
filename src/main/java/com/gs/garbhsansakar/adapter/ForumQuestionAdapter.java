/*
 * Shows forum questions in a RecyclerView and lets the signed-in user open any question and edit
 * or delete the ones they posted. Each row binds a ForumQuestionData item. Tapping the row opens
 * ViewAllAnswer. The edit and delete icons appear only when the row's owner id matches the stored
 * user id, and each opens a dialog. Confirming a dialog sends a Volley POST with the user id, the
 * question id and a bearer token, and the reply's "status" field decides whether the dialog closes
 * and the list changes. The user id and token are read once in the constructor and shared by
 * binding and by both requests.
 */
package com.gs.garbhsansakar.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.activity.ViewAllAnswer;
import com.gs.garbhsansakar.comman.AppController;
import com.gs.garbhsansakar.model.ForumQuestionData;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForumQuestionAdapter extends RecyclerView.Adapter<ForumQuestionAdapter.ViewHolder> {

    /**
     * Each field holds only the dialog created last; the success callbacks dismiss whatever these
     * fields point to when the reply arrives.
     */
    Dialog dialog, dialogDelete;
    private Activity context;
    private ArrayList<ForumQuestionData> forumQuestions;
    /**
     * Loaded from preferences once per adapter instance, so a later change to the stored values is
     * not seen until a new adapter is built.
     */
    String user_id, token;

    /**
     * The list is stored by reference, so deleteQuestion's remove changes the caller's own list.
     */
    public ForumQuestionAdapter(Activity context, ArrayList<ForumQuestionData> forumQuestions) {
        this.forumQuestions = forumQuestions;
        this.context = context;
        // onBindViewHolder calls user_id.equals on every row, so this must yield a non-null
        // string.
        this.user_id = AppController.cc.loadPrefString("user_id");
        this.token = AppController.cc.loadPrefString("token");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the layout's own layout params take effect.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.forum_question_item_home, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ForumQuestionAdapter.ViewHolder viewHolder, final int i) {
        final ForumQuestionData card = forumQuestions.get(i);
        viewHolder.tv_user_name.setText(card.getUser_name());
        viewHolder.tv_question.setText("Q : " + card.getQuestion());
        viewHolder.tv_total_answer.setText("Total Answer : " + card.getTotal_answer());

        // Exact string match: an owner id of "12" shows the edit/delete bar for user "12" but
        // hides it for "12 " or "012".
        if (user_id.equals(card.getUser_id())) {
            viewHolder.ln_bottom_layout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ln_bottom_layout.setVisibility(View.GONE);
        }

        // Each listener reads getAdapterPosition at click time instead of the bound i, so after a
        // row above is removed, a tap still targets the row's current index.
        viewHolder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getEditInfo(viewHolder.getAdapterPosition());
            }
        });

        viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDeleteInfo(viewHolder.getAdapterPosition());
            }
        });

        viewHolder.ln_cat_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getQuestionInfo(viewHolder.getAdapterPosition());
            }
        });
    }

    /**
     * Looks the item up again by its current position. Only when a connection is available, it
     * starts ViewAllAnswer with the question id, text, author, answer count and the current user's
     * id as extras.
     */
    private void getQuestionInfo(int adapterPosition) {
        ForumQuestionData card = forumQuestions.get(adapterPosition);
        if (!AppController.cc.isConnectingToInternet()) {
            Toasty.error(context, "No Internet Connection").show();
        } else {
            Intent intentHome = new Intent(context, ViewAllAnswer.class);
            intentHome.putExtra("q_id", card.getQue_id());
            intentHome.putExtra("question_main", card.getQuestion());
            intentHome.putExtra("user_name", card.getUser_name());
            intentHome.putExtra("total_ans", card.getTotal_answer());
            intentHome.putExtra("user_id", user_id);
            intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intentHome);
            // This has to run right after startActivity so the slide animation applies to that
            // transition.
            context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
    }

    /**
     * The current question text is passed along so the edit box opens prefilled.
     */
    private void getEditInfo(int adapterPosition) {
        ForumQuestionData card = forumQuestions.get(adapterPosition);
        editQuestionDialog(card.getQuestion(), card.getQue_id());
    }

    /**
     * The position is forwarded so the success callback can remove that same index from the list.
     */
    private void getDeleteInfo(int adapterPosition) {
        ForumQuestionData card = forumQuestions.get(adapterPosition);
        deleteDialog(card.getQue_id(), adapterPosition);
    }

    /**
     * Builds the delete confirmation. "No" closes it. "Yes" checks connectivity and sends the
     * request, and the dialog stays open until the success callback dismisses it.
     */
    private void deleteDialog(final String que_id, final int position) {
        dialogDelete = new Dialog(context);
        dialogDelete.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps do not close it, so only the buttons or a successful reply
        // can.
        dialogDelete.setCancelable(false);
        dialogDelete.setContentView(R.layout.question_delete_dialog);
        // A transparent window background lets the layout's own shape and margins show instead of
        // the default dialog frame.
        dialogDelete.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Multiplying before dividing keeps precision: on a 1080 px wide screen, 6 * 1080 / 7 =
        // 925 px, while 1080 / 7 * 6 would give 924.
        dialogDelete.getWindow().setLayout(6 * width / 7, WindowManager.LayoutParams.WRAP_CONTENT);

        Button btn_yes = dialogDelete.findViewById(R.id.btn_yes);
        Button btn_no = dialogDelete.findViewById(R.id.btn_no);

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked at the moment of the tap, not when the dialog opened.
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(context, "No Internet Connection").show();
                } else {
                    deleteQuestion(que_id, position);
                }
            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDelete.dismiss();
            }
        });
        dialogDelete.show();
    }

    /**
     * Builds the edit dialog with the current text preloaded. Submit validates the text and sends
     * the update, and the dialog stays open until a success reply closes it.
     */
    private void editQuestionDialog(String question, final String que_id) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.edit_question_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        dialog.getWindow().setLayout(6 * width / 7, WindowManager.LayoutParams.WRAP_CONTENT);

        final EditText ed_question = dialog.findViewById(R.id.ed_question);
        Button btn_close = dialog.findViewById(R.id.btn_close);
        Button btn_submit = dialog.findViewById(R.id.btn_submit);

        ed_question.setText(question);

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input that is only whitespace count as empty and be rejected
                // below.
                String edquestion = ed_question.getText().toString().trim();
                // Connectivity is checked first, so with no connection an empty box still shows
                // the connection error rather than the empty-text prompt.
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(context, context.getString(R.string.no_internet)).show();
                } else if (edquestion.equals("")) {
                    Toasty.error(context, "Please enter question").show();
                    ed_question.requestFocus();
                } else {
                    editQuestion(edquestion, que_id);
                }
            }
        });
        dialog.show();
    }

    /**
     * Shows a blocking progress dialog, then POSTs the new text. On status "200" it closes both
     * dialogs, shows the server message and sends a local "edit_receiver" broadcast for a listener
     * to refresh. This adapter's own list is not updated, so the row keeps its old text until
     * whoever receives the broadcast reloads it.
     */
    private void editQuestion(final String edquestion, final String question_id) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, "https://forum-api.example/app/api/editquestion",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response:askquestion", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString turns a JSON number into a string, so both "status": "200"
                            // and "status": 200 match. A missing key throws and goes to the catch
                            // below.
                            if (jsonObject.getString("status").equals("200")) {
                                progressDialog.dismiss();
                                dialog.dismiss();
                                Toasty.success(context, jsonObject.getString("message")).show();
                                Intent intent = new Intent("edit_receiver");
                                intent.putExtra("message", "Success");
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                            } else {
                                progressDialog.dismiss();
                                Toasty.error(context, jsonObject.getString("message")).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            Toasty.error(context, context.getString(R.string.ws_error)).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // HTTP and network failures, including a failed retry, only close the
                        // progress dialog and leave the edit dialog open.
                        progressDialog.dismiss();
                        Toasty.error(context, context.getString(R.string.ws_error)).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Sent as form fields. user_id is reread from preferences here rather than taken
                // from the field loaded at construction.
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                params.put("question_id", question_id);
                params.put("question", edquestion);
                Log.e("request para", params.toString());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The token sent is the one captured in the constructor.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                // log only header names so the bearer token stays out of the log
                Log.i("request header", headers.keySet().toString());
                return headers;
            }
        };
        int socketTimeout = DefaultRetryPolicy.DEFAULT_TIMEOUT_MS;
        // One retry is allowed. Volley adds timeout times multiplier on each retry, so with the
        // 2500 ms default the first try waits 2500 ms and the retry waits 5000 ms.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        jsonObjReq.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");
    }

    /**
     * Same request flow as editQuestion. On success it removes the question at the position
     * captured when the delete icon was tapped, notifies the adapter and closes the confirmation.
     */
    private void deleteQuestion(final String question_id, final int position) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, "https://forum-api.example/app/api/deletequestion",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response:askquestion", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equals("200")) {
                                progressDialog.dismiss();

                                // The list is changed before notifyItemRemoved so the count
                                // RecyclerView reads matches. Only that row animates out, and the
                                // rows below shift up one index.
                                forumQuestions.remove(position);
                                notifyItemRemoved(position);
                                dialogDelete.dismiss();
                                Toasty.success(context, jsonObject.getString("message")).show();
                            } else {
                                progressDialog.dismiss();
                                Toasty.error(context, jsonObject.getString("message")).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            Toasty.error(context, context.getString(R.string.ws_error)).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        Toasty.error(context, context.getString(R.string.ws_error)).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                params.put("question_id", question_id);
                Log.e("request para", params.toString());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                // log only header names so the bearer token stays out of the log
                Log.i("request header", headers.keySet().toString());
                return headers;
            }
        };
        int socketTimeout = DefaultRetryPolicy.DEFAULT_TIMEOUT_MS;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        jsonObjReq.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");
    }

    @Override
    public int getItemCount() {
        return forumQuestions.size();
    }

    /**
     * Looks up each child view once per inflated row, so rebinding a recycled row does not search
     * the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_edit, iv_delete;
        LinearLayout ln_cat_click, ln_bottom_layout;
        TextView tv_user_name, tv_question, tv_total_answer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_edit = itemView.findViewById(R.id.iv_edit);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            ln_cat_click = itemView.findViewById(R.id.ln_cat_click);
            ln_bottom_layout = itemView.findViewById(R.id.ln_bottom_layout);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_question = itemView.findViewById(R.id.tv_question);
            tv_total_answer = itemView.findViewById(R.id.tv_total_answer);
        }
    }
}
