/*
 * Runs a chat screen in which local canned replies and server answers appear as bubbles in one
 * RecyclerView. On start it adds a contact reply and checks connectivity. If online, it fetches
 * the list of known questions to back the autocomplete input. Picking a suggestion echoes it as a
 * "sender" bubble and posts its id to fetch answers, which are appended to the same adapter.
 * Typing free text and pressing send instead matches the text against fixed phrase lists on the
 * device and never calls the server. Both network calls share the progress spinner, the user id
 * and bearer token read from preferences, and the same error toast.
 */
package com.gs.garbhsansakar.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ChatBoatActivity extends BaseActivity {

    /**
     * ln_top holds the chat UI and ln_no_internet the offline notice; the code always shows one
     * and sets the other INVISIBLE, so both keep their layout space.
     */
    LinearLayout ln_top, ln_no_internet;
    ProgressBar progress;
    RecyclerView rc_article;
    ArrayList<ArticleData> articleList;
    ArticleAdapter aAdapter;
    TextView tv_artice_no;
    CommanClass cc;
    ImageView iv_back, img_send;
    AutoCompleteTextView edt_question;
    /**
     * Holds every bubble, both local replies and server answers, in the order AddItem/AddAll are
     * called.
     */
    ChatboatAdapter chatboatAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init looks up every view by id.
        setContentView(R.layout.chatboat_activity);
        init();
    }

    /**
     * Wires views, seeds the conversation, chooses online or offline mode and registers all
     * listeners.
     */
    private void init() {
        cc = new CommanClass(ChatBoatActivity.this);
        progress = (ProgressBar) findViewById(R.id.progress);
        ln_top = (LinearLayout) findViewById(R.id.ln_top);
        ln_no_internet = (LinearLayout) findViewById(R.id.ln_no_internet);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        img_send = (ImageView) findViewById(R.id.img_send);
        tv_artice_no = (TextView) findViewById(R.id.tv_artice_no);
        rc_article = (RecyclerView) findViewById(R.id.rc_article);
        edt_question = (AutoCompleteTextView) findViewById(R.id.edt_question);
        rc_article.setLayoutManager(new LinearLayoutManager(ChatBoatActivity.this));
        chatboatAdapter = new ChatboatAdapter(ChatBoatActivity.this);
        rc_article.setAdapter(chatboatAdapter);
        if (chatboatAdapter != null) {
            // Adds the first reply so the list is not empty when the screen opens; type "receive"
            // marks replies, while "sender" marks the user's own lines.
            ChatboatModel defaut = new ChatboatModel();
            defaut.setAnswer("Please call/WhatsApp us on 5550100199 \n or write us at support@helpdesk.example");
            defaut.setType("receive");
            chatboatAdapter.AddItem(defaut);
            rc_article.smoothScrollToPosition(chatboatAdapter.getItemCount());
        }
        // When offline, getQuestionsWS is skipped, so the autocomplete gets no adapter and offers
        // no suggestions.
        if (!cc.isConnectingToInternet()) {
            ln_top.setVisibility(View.INVISIBLE);
            ln_no_internet.setVisibility(View.VISIBLE);
        } else {
            ln_top.setVisibility(View.VISIBLE);
            ln_no_internet.setVisibility(View.INVISIBLE);
            getQuestionsWS();
        }
        // Registered in both branches, so free-text send still works offline because it produces
        // only local replies.
        clickListner();

        edt_question.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Suggestions come from the ArrayAdapter built in getQuestionsWS, so items are
                // ChatboatModel; the instanceof check ignores anything else.
                Object item = adapterView.getItemAtPosition(position);
                if (item instanceof ChatboatModel) {
                    ChatboatModel chatboatModel = (ChatboatModel) item;
                    Log.e("Id", chatboatModel.getId());
                    // Connectivity is re-checked on each pick because getAnswers needs the
                    // network; offline, the pick is dropped without echoing it.
                    if (!cc.isConnectingToInternet()) {
                        ln_top.setVisibility(View.INVISIBLE);
                        ln_no_internet.setVisibility(View.VISIBLE);
                    } else {
                        ln_top.setVisibility(View.VISIBLE);
                        ln_no_internet.setVisibility(View.INVISIBLE);
                        // The chosen question is stored through setAnswer, the same field replies
                        // use, and is distinguished only by its "sender" type.
                        ChatboatModel temp = new ChatboatModel();
                        temp.setAnswer(chatboatModel.getQuestion());
                        temp.setType("sender");
                        if (chatboatAdapter != null) {
                            chatboatAdapter.AddItem(temp);
                            edt_question.setText("");
                        }
                        // The id from the fetched question list is what the answer service
                        // receives; the question text itself is not sent.
                        getAnswers(chatboatModel.getId());
                    }
                }
            }
        });
    }

    /**
     * Sets up the back arrow and the send button.
     */
    private void clickListner() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the same slide pair as onBackPressed, which sets it again after
                // super.onBackPressed().
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                onBackPressed();
            }
        });

        img_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only input does nothing. Non-empty text is compared untrimmed below,
                // so "hello " with a trailing space does not match "hello".
                if (edt_question.getText().toString().trim().equals("")) {
                } else {
                    String q = edt_question.getText().toString();
                    ChatboatModel temp = new ChatboatModel();
                    temp.setAnswer(q);
                    temp.setType("sender");
                    // Canned local replies for greetings, thanks and farewells; anything else gets the contact message
                    if (chatboatAdapter != null && q.equals("Hello") || q.equals("Hey") || q.equals("Hi,Hiee") || q.equals("Good morning") || q.equals("Good afternoon") || q.equals("Good evening") ||
                            q.equals("Good evening") || q.equals("Hi,hiee") || q.equals("hello") || q.equals("hey") || q.equals("good morning") || q.equals("good afternoon")
                            || q.equals("good evening") || q.equals("HI,HIEE") || q.equals("HELLO") || q.equals("HEY") || q.equals("GOOD MORNING") || q.equals("GOOD AFTERNOON") ||  q.equals("GOOD EVENING")
                            || q.equals("Hi,Hiee") || q.equals("Hello") || q.equals("Hey") || q.equals("Good Morning") || q.equals("Good Afternoon") || q.equals("Good Evening")) {
                        // The comparisons are exact and case-sensitive, which is why case variants
                        // are listed separately; for example, "hello" gets the greeting reply,
                        // while "Hello there" falls through to the final branch.
                        chatboatAdapter.AddItem(temp);
                        edt_question.setText("");
                        ChatboatModel defaut = new ChatboatModel();
                        defaut.setAnswer("Hello, How may I Help you?");
                        defaut.setType("receive");
                        chatboatAdapter.AddItem(defaut);
                        // Each branch adds the user's line first, then the reply, and scrolls
                        // toward the end so the newest pair is in view.
                        rc_article.smoothScrollToPosition(chatboatAdapter.getItemCount());
                    } else if (chatboatAdapter != null && q.equals("Thanks") || q.equals("Thank you") || q.equals("Thxx") || q.equals("thanks") || q.equals("thank you") || q.equals("thankyou")
                            || q.equals("Welcome") || q.equals("welcome") || q.equals("thxx") || q.equals("thanxx") || q.equals("Thank you so much") || q.equals("Thanks for help")) {
                        chatboatAdapter.AddItem(temp);
                        edt_question.setText("");
                        ChatboatModel defaut = new ChatboatModel();
                        defaut.setAnswer("You are most Welcome..! \nHappyGarbhSanskar");
                        defaut.setType("receive");
                        chatboatAdapter.AddItem(defaut);
                        rc_article.smoothScrollToPosition(chatboatAdapter.getItemCount());
                    } else if (chatboatAdapter != null && q.equals("Bye") || q.equals("Bye bye") || q.equals("Bye Bye") || q.equals("bye") || q.equals("Bbye")
                            || q.equals("bbye") || q.equals("Have a good day") || q.equals("have a good day") || q.equals("cya") || q.equals("cyaa") || q.equals("Cya") || q.equals("Cyaa") || q.equals("Cu") || q.equals("cu")) {
                        chatboatAdapter.AddItem(temp);
                        edt_question.setText("");
                        ChatboatModel defaut = new ChatboatModel();
                        defaut.setAnswer("Bye..! Prayer's for your well being ...!");
                        defaut.setType("receive");
                        chatboatAdapter.AddItem(defaut);
                        rc_article.smoothScrollToPosition(chatboatAdapter.getItemCount());
                    } else if (chatboatAdapter != null) {
                        chatboatAdapter.AddItem(temp);
                        edt_question.setText("");
                        ChatboatModel defaut = new ChatboatModel();
                        defaut.setAnswer("Please call/WhatsApp us on 5550100199 \n or write us at support@helpdesk.example");
                        defaut.setType("receive");
                        chatboatAdapter.AddItem(defaut);
                        rc_article.smoothScrollToPosition(chatboatAdapter.getItemCount());
                    }
                }
            }
        });
    }

    /**
     * Loads the question list that feeds the autocomplete; it runs once per screen creation and
     * only when online.
     */
    private void getQuestionsWS() {
        FadingCircle doubleBounce2 = new FadingCircle();
        doubleBounce2.setBounds(100, 100, 100, 100);
        // A new spinner drawable is built per call; the listeners below capture it, so each
        // request stops its own spinner.
        doubleBounce2.setColor(Colors.colors[7]);

        progress.setIndeterminateDrawable(doubleBounce2);
        doubleBounce2.start();
        progress.setVisibility(View.VISIBLE);
        // Form POST; the body comes from getParams and the auth header from getHeaders below.
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://webservice.example/app/api/getchatquestion",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response:article data", response);
                        articleList = new ArrayList<>();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // status is compared as a string, so "200" passes; a missing status
                            // key throws JSONException and reaches the catch below.
                            if (jsonObject.getString("status").equals("200")) {
                                Gson gson = new Gson();
                                // The whole response is mapped onto ChatboatModel, whose getData()
                                // supplies the list of question models.
                                ChatboatModel chatboatModel = gson.fromJson(jsonObject.toString(), ChatboatModel.class);
                                doubleBounce2.stop();
                                progress.setVisibility(View.GONE);

                                // ArrayAdapter renders each model's toString() into
                                // R.id.autoCompleteItem and filters suggestions against it as the
                                // user types.
                                ArrayAdapter<ChatboatModel> arrayAdapter = new ArrayAdapter<ChatboatModel>(ChatBoatActivity.this, R.layout.chatboat_auto_iten, R.id.autoCompleteItem, chatboatModel.getData());
                                // Suggestions appear after the first typed character.
                                edt_question.setThreshold(1);
                                edt_question.setAdapter(arrayAdapter);
                                edt_question.setTextColor(getResources().getColor(R.color.pink));
                            } else {
                                // On a non-200 status the spinner is hidden without a toast, and
                                // the input is left without suggestions.
                                doubleBounce2.stop();
                                progress.setVisibility(View.GONE);
                                rc_article.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            doubleBounce2.stop();
                            progress.setVisibility(View.GONE);
                            // Malformed JSON is treated like a network error and shows the same
                            // ws_error toast.
                            Toasty.error(ChatBoatActivity.this, getString(R.string.ws_error)).show();
                        }

                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley failures, such as no response or an HTTP error, only hide the spinner and
                // toast; no retry is made beyond the policy set below.
                doubleBounce2.stop();
                progress.setVisibility(View.GONE);
                Toasty.error(ChatBoatActivity.this, getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // user_id and token are read from stored preferences at request time, so they
                // reflect whatever is saved when the call goes out.
                params.put("user_id", cc.loadPrefString("user_id"));
                // question_text is always sent empty here.
                params.put("question_text", "");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + cc.loadPrefString("token"));
                // Only the header names are logged, not the token value.
                Log.i("request header", headers.keySet().toString());
                return headers;
            }

        };
        // Arguments are initial timeout 0 ms, one retry and backoff multiplier 1.0.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(postRequest, "Temp");
    }

    /**
     * Adds the slide transition after the activity finishes, so hardware back and the back arrow
     * animate the same way.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    /**
     * Fetches the answers for one selected question and appends them to the chat; question_id is
     * final so the anonymous request can read it in getParams.
     */
    private void getAnswers(final String question_id) {
        FadingCircle doubleBounce2 = new FadingCircle();
        doubleBounce2.setBounds(100, 100, 100, 100);
        doubleBounce2.setColor(Colors.colors[7]);

        progress.setIndeterminateDrawable(doubleBounce2);
        doubleBounce2.start();
        progress.setVisibility(View.VISIBLE);
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://webservice.example/app/api/getchatanswer",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response:article data", response);
                        // articleList is reset on each response but is not read anywhere.
                        articleList = new ArrayList<>();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equals("200")) {
                                Gson gson = new Gson();
                                ChatboatModel chatboatModel = gson.fromJson(jsonObject.toString(), ChatboatModel.class);
                                doubleBounce2.stop();
                                progress.setVisibility(View.GONE);
                                // The list is made visible again in case a non-200 questions
                                // response changed its state earlier.
                                rc_article.setVisibility(View.VISIBLE);
                                if (chatboatAdapter != null && chatboatModel != null) {
                                    // Every model in data is appended after the echoed question
                                    // bubble, keeping the question-then-answers order.
                                    chatboatAdapter.AddAll(chatboatModel.getData());
                                    rc_article.smoothScrollToPosition(chatboatAdapter.getItemCount());
                                }
                            } else {
                                // Unlike the questions fetch, a non-200 status here shows the
                                // error toast, because the user is waiting for a reply.
                                doubleBounce2.stop();
                                progress.setVisibility(View.GONE);
                                rc_article.setVisibility(View.VISIBLE);
                                Toasty.error(ChatBoatActivity.this, getString(R.string.ws_error)).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            doubleBounce2.stop();
                            progress.setVisibility(View.GONE);
                            Toasty.error(ChatBoatActivity.this, getString(R.string.ws_error)).show();
                        }

                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the echoed question stays in the chat with no answer below it.
                doubleBounce2.stop();
                progress.setVisibility(View.GONE);
                Toasty.error(ChatBoatActivity.this, getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", cc.loadPrefString("user_id"));
                // The server identifies the question only by this id, alongside the user id.
                params.put("question_id", question_id);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // Uses the same bearer-token header as the questions request.
                headers.put("Authorization", "Bearer " + cc.loadPrefString("token"));
                Log.i("request header", headers.keySet().toString());
                return headers;
            }

        };
        // Uses the same retry settings as getQuestionsWS.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(postRequest, "Temp");
    }

}
