/*
 * A chat screen that mixes a canned-reply bot with questions loaded from the server. On creation
 * it shows a contact message, then, if online, POSTs for the list of known questions and sets them
 * as autocomplete suggestions on the question box. Picking a suggestion adds it to the chat list
 * as a sender entry and POSTs its id to fetch answers, which are appended to the same
 * ChatboatAdapter. Typed text sent with the button never reaches the server: it is matched against
 * fixed greeting, thanks and farewell phrases, and anything else gets the contact message. Both
 * requests share the progress bar, send the stored user_id and token, and ignore their result once
 * the fragment is detached.
 */
package com.gs.garbhsansakar.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.google.gson.Gson;
import com.gs.garbhsansakar.Colors;
import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.adapter.ArticleAdapter;
import com.gs.garbhsansakar.adapter.ChatboatAdapter;
import com.gs.garbhsansakar.comman.AppController;
import com.gs.garbhsansakar.comman.CommanClass;
import com.gs.garbhsansakar.model.ArticleData;
import com.gs.garbhsansakar.model.ChatboatModel;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the platform android.app.Fragment, so getActivity() is the host Activity and becomes
 * null after detach; that is why each network callback checks isAdded() before it touches the
 * activity or resources.
 */
public class ChatFragment extends Fragment {

    /**
     * Question input whose dropdown, once getQuestionsWS succeeds, offers ChatboatModel entries
     * from the server.
     */
    AutoCompleteTextView edt_question;
    ImageView img_send;
    TextView tv_artice_no;
    RecyclerView rc_article;
    ArticleAdapter aAdapter;
    ArrayList<ArticleData> articleList;
    /**
     * Gives the connectivity checks, toasts and the stored user_id and token strings that both
     * requests read.
     */
    CommanClass cc;
    /**
     * Shared by both requests, and each call installs its own FadingCircle, so when requests
     * overlap the first response to arrive hides the bar.
     */
    ProgressBar progress;
    /**
     * Conversation list that the send button, suggestion clicks and answer responses all append
     * to; nothing in this class removes entries.
     */
    ChatboatAdapter chatboatAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.chatbot_fragment, container, false);
        init(rootView);
        return rootView;
    }

    /**
     * Finds the views, seeds the conversation, starts the question download and registers both
     * input paths. cc must be built first because the connectivity check and the listeners use it.
     */
    private void init(View rootView) {

        cc = new CommanClass(getActivity());
        progress = (ProgressBar) rootView.findViewById(R.id.progress);
        img_send = (ImageView) rootView.findViewById(R.id.img_send);
        tv_artice_no = (TextView) rootView.findViewById(R.id.tv_artice_no);
        rc_article = (RecyclerView) rootView.findViewById(R.id.rc_article);
        edt_question = (AutoCompleteTextView) rootView.findViewById(R.id.edt_question);
        // A default LinearLayoutManager lists the messages vertically in the order they were
        // added.
        rc_article.setLayoutManager(new LinearLayoutManager(getActivity()));
        chatboatAdapter = new ChatboatAdapter(getActivity());
        rc_article.setAdapter(chatboatAdapter);

        // The adapter was created just above, so this block always runs and seeds the chat with
        // the contact message as a received entry.
        if (chatboatAdapter != null) {
            ChatboatModel defaut =new ChatboatModel();
            defaut.setAnswer("Please call/WhatsApp us on 5550100200 \n or write us at contact@mail.example");
            defaut.setType("receive");
            chatboatAdapter.AddItem(defaut);
            // Scrolls toward the end so the newest entry is in view.
            rc_article.smoothScrollToPosition(chatboatAdapter.getItemCount());
        }
        // getQuestionsWS is called only here, so if the device is offline at this point the view
        // never gets suggestions.
        if (cc.isConnectingToInternet()) {
            getQuestionsWS();
        }
        clickListner();

        // Fires only when a dropdown suggestion is chosen; typed text goes through the send button
        // set up in clickListner.
        edt_question.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                Object item = adapterView.getItemAtPosition(position);
                // Guards the cast; the adapter set in getQuestionsWS holds ChatboatModel items.
                if (item instanceof ChatboatModel) {
                    ChatboatModel chatboatModel = (ChatboatModel) item;
                    Log.e("Id", chatboatModel.getId());
                    // When offline, the choice is neither added to the chat nor sent, and the box
                    // keeps its text.
                    if (cc.isConnectingToInternet()){
                        ChatboatModel chatboatModel1=new ChatboatModel();
                        // The question text goes into the answer field, the same field every entry
                        // in this file uses, and type sender marks it as the user's message.
                        chatboatModel1.setAnswer(chatboatModel.getQuestion());
                        chatboatModel1.setType("sender");
                        if (chatboatAdapter != null) {
                            chatboatAdapter.AddItem(chatboatModel1);
                            edt_question.setText("");
                        }

                        // Runs after the question is added, so the question sits above the answers
                        // that getAnswers appends.
                        getAnswers(chatboatModel.getId());
                    }
                    else{
                        cc.showToast("No Internet Connection");
                    }

                }

            }
        });
    }

    /**
     * Handles the send button. Free text is answered on the device by exact string match and is
     * never sent to the server.
     */
    private void clickListner() {

        img_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank or whitespace-only input is ignored and left in the box.
                if (!edt_question.getText().toString().trim().equals("")) {

                    // The untrimmed text is what gets matched, so "Hello " with a trailing space
                    // falls through to the contact reply.
                    String question=edt_question.getText().toString();
                    ChatboatModel chatboatModel=new ChatboatModel();
                    chatboatModel.setAnswer(question);
                    chatboatModel.setType("sender");

                    // Matching is exact and case-sensitive: "Hello", "hello" and "HELLO" are
                    // listed but "HeLLo" is not. Each branch adds the input as a sender entry,
                    // clears the box and appends one fixed received reply.
                    if (chatboatAdapter != null && question.equals("Hello")
                            || question.equals("Hey") || question.equals("Hi,Hiee")
                            || question.equals("Good morning") || question.equals("Good afternoon")
                            || question.equals("Good evening") ||question.equals("Good evening")
                            || question.equals("Hi,hiee")||question.equals("hello") || question.equals("hey")
                            ||question.equals("good morning") || question.equals("good afternoon")
                            || question.equals("good evening") || question.equals("HI,HIEE")
                            || question.equals("HELLO") || question.equals("HEY") || question.equals("GOOD MORNING")
                            || question.equals("GOOD AFTERNOON") || question.equals("GOOD EVENING") || question.equals("Hi,Hiee")
                            || question.equals("Hello") || question.equals("Hey")|| question.equals("Good Morning")
                            || question.equals("Good Afternoon") || question.equals("Good Evening")) {

                        chatboatAdapter.AddItem(chatboatModel);
                        edt_question.setText("");

                        ChatboatModel defaut =new ChatboatModel();
                        defaut.setAnswer("Hello, How may I Help you?");
                        defaut.setType("receive");
                        chatboatAdapter.AddItem(defaut);
                        rc_article.smoothScrollToPosition(chatboatAdapter.getItemCount());
                    }
                    else if(chatboatAdapter != null && question.equals("Thanks")
                            || question.equals("Thank you") || question.equals("Thxx")
                            || question.equals("thanks") || question.equals("thank you")
                            || question.equals("thankyou") ||question.equals("Welcome")
                            || question.equals("welcome")||question.equals("thxx") || question.equals("thanxx")
                            || question.equals("Thank you so much")|| question.equals("Thanks for help")){

                        chatboatAdapter.AddItem(chatboatModel);
                        edt_question.setText("");

                        ChatboatModel defaut =new ChatboatModel();
                        defaut.setAnswer("You are most Welcome..! \nHappyGarbhSanskar");
                        defaut.setType("receive");
                        chatboatAdapter.AddItem(defaut);
                        rc_article.smoothScrollToPosition(chatboatAdapter.getItemCount());

                    }
                    else if(chatboatAdapter != null && question.equals("Bye")
                            || question.equals("Bye bye") || question.equals("Bye Bye")
                            || question.equals("bye") || question.equals("Bbye")
                            || question.equals("bbye") ||question.equals("Have a good day")
                            || question.equals("have a good day")||question.equals("cya")
                            || question.equals("cyaa") || question.equals("Cya")
                            || question.equals("Cyaa")|| question.equals("Cu")
                            || question.equals("cu")){

                        chatboatAdapter.AddItem(chatboatModel);
                        edt_question.setText("");

                        ChatboatModel defaut =new ChatboatModel();
                        defaut.setAnswer("Bye..! Prayer's for your well being ...!");
                        defaut.setType("receive");
                        chatboatAdapter.AddItem(defaut);
                        rc_article.smoothScrollToPosition(chatboatAdapter.getItemCount());

                    }

                    else if (chatboatAdapter != null) {

                        // Any other text, real questions included, gets the same contact message
                        // that is shown at start.
                        chatboatAdapter.AddItem(chatboatModel);
                        edt_question.setText("");

                        ChatboatModel defaut =new ChatboatModel();
                        defaut.setAnswer("Please call/WhatsApp us on 5550100200 \n or write us at contact@mail.example");
                        defaut.setType("receive");
                        chatboatAdapter.AddItem(defaut);
                        rc_article.smoothScrollToPosition(chatboatAdapter.getItemCount());
                    }

                }
            }
        });
    }


    /**
     * Downloads the known questions once and sets them as the input's autocomplete suggestions;
     * question_text is always sent empty from here.
     */
    private void getQuestionsWS() {

        final FadingCircle doubleBounce = new FadingCircle();
        doubleBounce.setBounds(100, 100, 100, 100);
        // The spinner colour is entry 7 of the shared Colors palette.
        doubleBounce.setColor(Colors.colors[7]);
        progress.setIndeterminateDrawable(doubleBounce);
        doubleBounce.start();
        progress.setVisibility(View.VISIBLE);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, "https://webservice.example/api/getchatquestion",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Volley still delivers responses after the user leaves; returning when
                        // the fragment is not added avoids getActivity() returning null and
                        // getString() throwing without an attached activity.
                        if (!isAdded()) return;
                        Log.e("response:article data", response);
                        articleList = new ArrayList<ArticleData>();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Success is the JSON status string "200", whatever the HTTP code. Any
                            // other status hides the spinner and shows the generic error toast.
                            if (jsonObject.getString("status").equals("200")) {
                                // Gson maps the whole body onto ChatboatModel, and its data list
                                // supplies the suggestions.
                                ChatboatModel chatboatModel=new Gson().fromJson(jsonObject.toString(),ChatboatModel.class);
                                doubleBounce.stop();
                                progress.setVisibility(View.GONE);

                                // ArrayAdapter shows and filters each suggestion by its
                                // toString(), placed in autoCompleteItem of the chatboat_auto_iten
                                // row layout.
                                ArrayAdapter<ChatboatModel> adapter = new ArrayAdapter<ChatboatModel>(getActivity(), R.layout.chatboat_auto_iten,R.id.autoCompleteItem, chatboatModel.getData());
                                // Suggestions appear after a single typed character.
                                edt_question.setThreshold(1);
                                edt_question.setAdapter(adapter);

                                // The text colour is set only after the suggestions load.
                                edt_question.setTextColor(getResources().getColor(R.color.pink));
                            } else {
                                doubleBounce.stop();
                                progress.setVisibility(View.GONE);
                                Toasty.error(getActivity(), getString(R.string.ws_error)).show();

                            }
                        } catch (JSONException e1) {
                            // Malformed JSON or a missing status key lands here and is handled the
                            // same way as a failed status.
                            e1.printStackTrace();
                            doubleBounce.stop();
                            progress.setVisibility(View.GONE);
                            Toasty.error(getActivity(), getString(R.string.ws_error)).show();

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Same detach guard as the success path; any network or HTTP error shows the
                // generic toast.
                if (!isAdded()) return;
                doubleBounce.stop();
                progress.setVisibility(View.GONE);
                Toasty.error(getActivity(), getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // user_id and token are read from stored preferences each time Volley builds the
                // body and headers.
                params.put("user_id", cc.loadPrefString("user_id"));
                params.put("question_text","");
                return params;
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // Only the header names are logged, not the token value.
                headers.put("Authorization","Bearer "+cc.loadPrefString("token"));
                Log.i("request header",""+headers.keySet().toString());
                return headers;
            }

        };

        // Adding request to request queue
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0,1,1.0f));
        // The policy above sets a 0 ms initial timeout, one retry and a backoff multiplier of 1.0;
        // the request is queued under the tag Temp.
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");
    }

    /**
     * Fetches the answers for one question id and appends them to the conversation. It shares the
     * spinner and error handling of getQuestionsWS but changes the list rather than the input box.
     */
    private void getAnswers(final String question_id) {
        final FadingCircle doubleBounce = new FadingCircle();
        doubleBounce.setBounds(100, 100, 100, 100);
        doubleBounce.setColor(Colors.colors[7]);
        progress.setIndeterminateDrawable(doubleBounce);
        doubleBounce.start();
        progress.setVisibility(View.VISIBLE);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, "https://webservice.example/api/getchatanswer",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (!isAdded()) return;
                        Log.e("response:article data", response);
                        articleList = new ArrayList<ArticleData>();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equals("200")) {
                                ChatboatModel chatboatModel=new Gson().fromJson(jsonObject.toString(),ChatboatModel.class);
                                doubleBounce.stop();
                                progress.setVisibility(View.GONE);
                                // The list is made visible before the answers are added.
                                rc_article.setVisibility(View.VISIBLE);
                                // The null check guards the Gson result; the whole data list is
                                // handed to the adapter in one AddAll call.
                                if (chatboatAdapter != null && chatboatModel!=null){
                                    chatboatAdapter.AddAll(chatboatModel.getData());
                                    rc_article.smoothScrollToPosition(chatboatAdapter.getItemCount());
                                }
                            } else {
                                doubleBounce.stop();
                                progress.setVisibility(View.GONE);
                                // A non-200 status adds nothing, so the question stays in the chat
                                // without an answer.
                                Toasty.error(getActivity(), getString(R.string.ws_error)).show();
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            doubleBounce.stop();
                            progress.setVisibility(View.GONE);
                            Toasty.error(getActivity(), getString(R.string.ws_error)).show();

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) return;
                doubleBounce.stop();
                progress.setVisibility(View.GONE);
                Toasty.error(getActivity(), getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", cc.loadPrefString("user_id"));
                // question_id is the id of the suggestion chosen in the dropdown.
                params.put("question_id",question_id);
                return params;
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization","Bearer "+cc.loadPrefString("token"));
                Log.i("request header",""+headers.keySet().toString());
                return headers;
            }

        };

        // Adding request to request queue
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0,1,1.0f));
        // Uses the same retry policy and tag as the questions request.
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");
    }
}
