/*
 * Lists quiz answer options from Quizedata items in a caller-supplied row layout. Tapping an
 * option runs getID, which checks connectivity and whether the question was already answered, then
 * postAnswer. postAnswer sends the chosen answer as a Volley form POST, with a bearer token read
 * from preferences when the adapter was built. A non-cancelable progress dialog covers the
 * request. A "200" status shows the server's message and calls sendRequest, which broadcasts
 * "custom-event-quiz" locally so a listening screen can react.
 */
package com.gs.garbhsansakar.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.comman.AppController;
import com.gs.garbhsansakar.comman.CommanClass;
import com.gs.garbhsansakar.model.Quizedata;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QuizeAdapter
        extends RecyclerView.Adapter<QuizeAdapter.ViewHolder> {

    private List<Quizedata> quizelist;
    private int rowLayout;
    /**
     * The context this adapter was built with.
     */
    public Context mContext;
    CommanClass cc;
    /**
     * Read once in the constructor, so a token saved later is not seen by an existing adapter
     * instance.
     */
    String token;

    /**
     * Its own onClick does nothing; answer taps are handled by the listener that onBindViewHolder
     * sets on ln_gs_one.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_quize_title;
        LinearLayout ln_gs_one;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_quize_title = (TextView) itemView.findViewById(R.id.tv_quize_title);
            ln_gs_one = (LinearLayout) itemView.findViewById(R.id.ln_gs_one);
        }

        @Override
        public void onClick(View v) {
        }
    }


    public QuizeAdapter(List<Quizedata> quizelist, int rowLayout, Context context) {
        this.quizelist = quizelist;
        this.rowLayout = rowLayout;
        mContext = context;
        cc = new CommanClass(context);
        token = cc.loadPrefString("token");
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return quizelist == null ? 0 : quizelist.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {


        View v = LayoutInflater.from(viewGroup.getContext()).inflate(rowLayout, viewGroup, false);
        return new ViewHolder(v);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        final Quizedata myItem = quizelist.get(i);
        // The answer text is what each row shows as its title.
        viewHolder.tv_quize_title.setText(myItem.getAnswer());

        viewHolder.ln_gs_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the holder's position at click time rather than the bind-time index i, so
                // moved rows map to their current item.
                getID(viewHolder.getAdapterPosition());
            }
        });

    }

    /**
     * Order matters: no connection stops first, then an is_answered value of "1" shows a notice
     * and posts nothing; any other value submits the answer.
     */
    private void getID(int adapterPosition) {
        Quizedata qd = quizelist.get(adapterPosition);
        Log.e("a", qd.getAnswer_id());
        Log.e("b", qd.getQuize_answer());
        String question_id = qd.getQue_id();
        String quize_answer_id = qd.getAnswer_id();
        String data_id = qd.getData_id();
        if (!cc.isConnectingToInternet()) {
            Toasty.error(mContext, "No Intenet Connection").show();
        } else if (qd.getIs_answered().equals("1")) {
            Toasty.success(mContext, "You already answered").show();

        } else {
            postAnswer(question_id, quize_answer_id, data_id);

        }
    }

    /**
     * The dialog blocks the screen and is dismissed on every exit path: status 200, any other
     * status, unparsable JSON, and Volley errors.
     */
    private void postAnswer(final String que_id, final String answer_id, final String dataId) {
        final ProgressDialog progress = new ProgressDialog(mContext);
        progress.setMessage("Please wait...");
        progress.setCancelable(false);
        progress.show();
        String url = "https://webservice.example/app/api/checkaswer";
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("response:quize data", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Status is compared as the string "200"; only then is the server
                            // message shown and the quiz broadcast sent.
                            if (jsonObject.getString("status").equals("200")) {
                                progress.dismiss();
                                Toasty.error(mContext, jsonObject.getString("message")).show();
                                sendRequest();

                            } else {
                                progress.dismiss();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progress.dismiss();
                            Toasty.error(mContext, "Something went wrong").show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.dismiss();
                Toasty.error(mContext, "Something went wrong").show();
            }
        }) {

            // Form fields sent with the POST; user_id is read from preferences when Volley builds
            // the body, while the other three come from the tapped item.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", cc.loadPrefString("user_id"));
                params.put("question_id", que_id);
                params.put("quize_answer_id", answer_id);
                params.put("data_id", dataId);
                Log.e("REQUESTQUIZE", String.valueOf(params));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }

        };

        // Timeout, retries and backoff use Volley's defaults.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The "Temp" tag lets queued requests be cancelled as a group through Volley's
        // cancelAll(tag).
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");

    }

    /**
     * Broadcast carries action "custom-event-quiz" and extra message "yes"; it is sent only after
     * a successful answer post.
     */
    private void sendRequest() {
        Intent intent = new Intent("custom-event-quiz");
        // You can also include some extra data.
        intent.putExtra("message", "yes");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }


}
