/*
 * Builds the home dashboard: onCreateView inflates the layout, fills three horizontal lists with
 * fixed tiles picked by the saved language, wires the social and navigation buttons, and calls
 * getAds when online. getAds posts the user id with a bearer token and turns home-screen entries
 * from the response into ImageModel pages for a ViewPager with a circle indicator. A Timer then
 * posts page changes to a main-thread Handler every five seconds, stepping the static currentPage
 * counter, which the page listener also writes. The timer is cancelled before a new one starts and
 * in onDestroyView.
 */
package com.gs.garbhsansakar.fragment;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneNumberUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.activity.AppBenefitActivity;
import com.gs.garbhsansakar.activity.FollowGarbhsanskarActivity;
import com.gs.garbhsansakar.adapter.BasicInfoAdapter;
import com.gs.garbhsansakar.adapter.FollowProcessAdapter;
import com.gs.garbhsansakar.adapter.GarbhsanskarLitratureAdapter;
import com.gs.garbhsansakar.advertise.ImageModel;
import com.gs.garbhsansakar.advertise.SlidingImage_Adapter;
import com.gs.garbhsansakar.comman.AppController;
import com.gs.garbhsansakar.comman.CommanClass;
import com.gs.garbhsansakar.model.BasicInfoData;
import com.viewpagerindicator.CirclePageIndicator;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewDashboardFragment extends Fragment {

    ImageView iv_facebook, iv_instagram, iv_website, iv_wts, iv_how_follow, iv_follow_gs;
    RecyclerView rc_basic_info, rc_litrature, rc_follow_process;
    /**
     * Static, so the pager, counter and page count are shared by every instance of this fragment;
     * each getAds response rebinds them.
     */
    private static ViewPager mPager;
    /**
     * Index of the next page the auto-swipe task will show; the timer increments it and the page
     * listener overwrites it.
     */
    private static int currentPage = 0;
    /**
     * Set to the number of loaded ads; the auto-swipe wraps currentPage to 0 when it reaches this
     * value.
     */
    private static int NUM_PAGES = 0;
    private ArrayList<ImageModel> imageModelArrayList;
    private ArrayList<ImageModel> imageModelArrayListReorder;
    CirclePageIndicator indicator;
    CommanClass cc;
    public static String FACEBOOK_URL = "https://www.facebook.com/ExamplePage/";
    public static String FACEBOOK_PAGE_ID = "000000000000000";
    /**
     * token is read once when the view is created and is sent as the bearer header by both
     * requests.
     */
    String token, main_image_url, thumbnail_image_url;
    /**
     * Static so a later response, or onDestroyView, can cancel the timer started by an earlier
     * response.
     */
    public static Timer swipeTimer;
    BasicInfoAdapter bAdapter;
    GarbhsanskarLitratureAdapter gAdapter;
    FollowProcessAdapter fAdapter;
    ArrayList<BasicInfoData> bList, gList, fList;
    int count_ads = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.new_dashboard, container, false);
        cc=new CommanClass(getActivity());
        token = cc.loadPrefString("token");
        iv_facebook = (ImageView) rootView.findViewById(R.id.iv_facebook);
        iv_instagram = (ImageView) rootView.findViewById(R.id.iv_instagram);
        iv_website = (ImageView) rootView.findViewById(R.id.iv_website);
        iv_wts = (ImageView) rootView.findViewById(R.id.iv_wts);
        iv_how_follow = (ImageView) rootView.findViewById(R.id.iv_how_follow);
        iv_follow_gs = (ImageView) rootView.findViewById(R.id.iv_follow_gs);

        rc_basic_info = (RecyclerView) rootView.findViewById(R.id.rc_basic_info);
        // Fixed size is declared for each list because the tiles are set once here and never
        // change while the view exists.
        rc_basic_info.setHasFixedSize(true);
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rc_basic_info.setLayoutManager(horizontalLayoutManagaer);

        rc_litrature = (RecyclerView) rootView.findViewById(R.id.rc_litrature);
        rc_litrature.setHasFixedSize(true);
        LinearLayoutManager horizontalLayoutManagaer2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rc_litrature.setLayoutManager(horizontalLayoutManagaer2);

        rc_follow_process = (RecyclerView) rootView.findViewById(R.id.rc_follow_process);
        rc_follow_process.setHasFixedSize(true);
        LinearLayoutManager horizontalLayoutManagaer3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rc_follow_process.setLayoutManager(horizontalLayoutManagaer3);

        bList = new ArrayList<>();
        gList = new ArrayList<>();
        fList = new ArrayList<>();
        // The saved language code picks which tile lists are built; if it is none of en, gu or hi,
        // all three lists stay empty and no adapters are attached.
        if (cc.loadPrefString_2("lan").equals("en")) {
            bList.add(new BasicInfoData(R.drawable.c_1, "1", "Garbhsanskar"));
            bList.add(new BasicInfoData(R.drawable.c_2, "2", "Daily Quotes"));
            bList.add(new BasicInfoData(R.drawable.c_3, "3", "Audio"));
            bList.add(new BasicInfoData(R.drawable.c_4, "4", "Video"));
            bList.add(new BasicInfoData(R.drawable.c_5, "5", "Tips"));
            bList.add(new BasicInfoData(R.drawable.c_6, "6", "Quize"));
            bList.add(new BasicInfoData(R.drawable.c_7, "7", "Games"));
            bAdapter = new BasicInfoAdapter(getActivity(), bList);
            rc_basic_info.setAdapter(bAdapter);

            gList.add(new BasicInfoData(R.drawable.c_8, "1", "Library"));
            gList.add(new BasicInfoData(R.drawable.c_9, "2", "Calender"));
            gList.add(new BasicInfoData(R.drawable.c_10, "3", "Article"));
            gList.add(new BasicInfoData(R.drawable.c_11, "4", "Poster"));
            gList.add(new BasicInfoData(R.drawable.c_5, "6", "Halrada"));
            gList.add(new BasicInfoData(R.drawable.c_13, "7", "shlokas"));
            gAdapter = new GarbhsanskarLitratureAdapter(getActivity(), gList);
            rc_litrature.setAdapter(gAdapter);

            fList.add(new BasicInfoData(R.drawable.f_one, "1", "Garbhsanskar – A Divine Mystery"));
            fList.add(new BasicInfoData(R.drawable.f_two, "2", "Benefits of the App"));
            fAdapter = new FollowProcessAdapter(getActivity(), fList);
            rc_follow_process.setAdapter(fAdapter);
        } else if (cc.loadPrefString_2("lan").equals("gu")) {
            bList.add(new BasicInfoData(R.drawable.c_1, "1", "Garbhsanskar"));
            bList.add(new BasicInfoData(R.drawable.c_2, "2", "Daily Quotes"));
            bList.add(new BasicInfoData(R.drawable.c_3, "3", "Audio"));
            bList.add(new BasicInfoData(R.drawable.c_4, "4", "Video"));
            bList.add(new BasicInfoData(R.drawable.c_5, "5", "Tips"));
            bList.add(new BasicInfoData(R.drawable.c_6, "6", "Quize"));
            bList.add(new BasicInfoData(R.drawable.c_7, "7", "Games"));
            bAdapter = new BasicInfoAdapter(getActivity(), bList);
            rc_basic_info.setAdapter(bAdapter);

            gList.add(new BasicInfoData(R.drawable.c_8, "1", "Library"));
            gList.add(new BasicInfoData(R.drawable.c_9, "2", "Calender"));
            gList.add(new BasicInfoData(R.drawable.c_10, "3", "Article"));
            gList.add(new BasicInfoData(R.drawable.c_11, "4", "Poster"));
            gList.add(new BasicInfoData(R.drawable.c_5, "6", "Halrada"));
            gList.add(new BasicInfoData(R.drawable.c_13, "7", "shlokas"));
            gAdapter = new GarbhsanskarLitratureAdapter(getActivity(), gList);
            rc_litrature.setAdapter(gAdapter);

            fList.add(new BasicInfoData(R.drawable.f_one, "1", "Garbhsanskar – A Divine Mystery"));
            fList.add(new BasicInfoData(R.drawable.f_two, "2", "Benefits of the App"));
            fAdapter = new FollowProcessAdapter(getActivity(), fList);
            rc_follow_process.setAdapter(fAdapter);
        } else if (cc.loadPrefString_2("lan").equals("hi")) {
            bList.add(new BasicInfoData(R.drawable.c_1, "1", "Garbhsanskar"));
            bList.add(new BasicInfoData(R.drawable.c_2, "2", "Daily Quotes"));
            bList.add(new BasicInfoData(R.drawable.c_3, "3", "Audio"));
            bList.add(new BasicInfoData(R.drawable.c_4, "4", "Video"));
            bList.add(new BasicInfoData(R.drawable.c_5, "5", "Tips"));
            bList.add(new BasicInfoData(R.drawable.c_6, "6", "Quize"));
            bList.add(new BasicInfoData(R.drawable.c_7, "7", "Games"));
            bAdapter = new BasicInfoAdapter(getActivity(), bList);
            rc_basic_info.setAdapter(bAdapter);

            gList.add(new BasicInfoData(R.drawable.c_8, "1", "Library"));
            gList.add(new BasicInfoData(R.drawable.c_9, "2", "Calender"));
            gList.add(new BasicInfoData(R.drawable.c_10, "3", "Article"));
            gList.add(new BasicInfoData(R.drawable.c_11, "4", "Poster"));
            gList.add(new BasicInfoData(R.drawable.c_5, "6", "Halrada"));
            gList.add(new BasicInfoData(R.drawable.c_13, "7", "shlokas"));
            gAdapter = new GarbhsanskarLitratureAdapter(getActivity(), gList);
            rc_litrature.setAdapter(gAdapter);

            fList.add(new BasicInfoData(R.drawable.f_one, "1", "How to follow Garbhsanskar"));
            fList.add(new BasicInfoData(R.drawable.f_two, "2", "Follow Garbhsanskar"));
            fAdapter = new FollowProcessAdapter(getActivity(), fList);
            rc_follow_process.setAdapter(fAdapter);
        }
        count_ads = cc.loadPrefIntHomeScreen("home_ads");
        Log.e("FromFinalAds", String.valueOf(count_ads));
        // ADS VIEWPAGER
        mPager = (ViewPager) rootView.findViewById(R.id.pager);
        indicator = (CirclePageIndicator) rootView.findViewById(R.id.indicator);

        // Ads are requested only when a connection is present; otherwise the pager is left without
        // an adapter and the auto-swipe timer never starts.
        if (cc.isConnectingToInternet()) {
            getAds();
        }

        iv_how_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentHome = new Intent(NewDashboardFragment.this.getActivity(), AppBenefitActivity.class);
                intentHome.putExtra("head", "How to follow Garbhsanskar");
                intentHome.putExtra("contentfrom", "d_info");
                // The new-task flag starts the activity in its own task; the slide animation is
                // applied straight after startActivity so it affects this transition.
                intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentHome);
                getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

            }
        });
        iv_follow_gs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentHome = new Intent(NewDashboardFragment.this.getActivity(), FollowGarbhsanskarActivity.class);
                // Unlike the other button, no contentfrom extra is passed here, only the heading.
                intentHome.putExtra("head", "Follow Garbhsanskar");
                intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentHome);
                getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

            }
        });

        iv_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
                // The URL comes from getFacebookPageURL, so the same ACTION_VIEW intent opens the
                // Facebook app when installed and a browser otherwise.
                String facebookUrl = getFacebookPageURL(getContext());
                facebookIntent.setData(Uri.parse(facebookUrl));
                startActivity(facebookIntent);
            }
        });

        iv_instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("http://instagram.com/_u/exampleaccount");
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                // Restricting the intent to the Instagram package makes startActivity throw
                // ActivityNotFoundException when that app is missing, which triggers the plain web
                // fallback below.
                likeIng.setPackage("com.instagram.android");
                try {
                    startActivity(likeIng);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/exampleaccount")));
                }
            }
        });

        iv_website.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uses the raw ACTION_VIEW action string, so any browser can handle the site link.
                Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.app-site.example"));
                startActivity(viewIntent);

            }
        });
        iv_wts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWhatsApp2();
            }
        });
        return rootView;
    }

    //Method to get the Facebook page URL
    public String getFacebookPageURL(Context context) {
        // Picks a link format by probing the Facebook app: getPackageInfo throws
        // NameNotFoundException when the app is not installed, which falls through to the plain
        // web URL.
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else { //older versions of fb app
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL; //normal web url
        }
    }

    /**
     * Opens a chat with a fixed number when WhatsApp is installed; otherwise shows a toast and
     * sends the user to the store listing for WhatsApp.
     */
    private void openWhatsApp2() {
        String smsNumber = "910000000000";
        boolean isWhatsappInstalled = whatsappInstalledOrNot("com.whatsapp");
        if (isWhatsappInstalled) {

            Intent sendIntent = new Intent("android.intent.action.MAIN");
            // Targets the WhatsApp conversation activity directly by component name instead of
            // letting the system resolve the intent.
            sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
            // The jid is the number without a plus sign followed by the WhatsApp suffix;
            // stripSeparators drops separator characters, so a number already made only of digits
            // is unchanged.
            sendIntent.putExtra("jid", PhoneNumberUtils.stripSeparators(smsNumber) + "@s.whatsapp.net");//phone number without "+" prefix

            startActivity(sendIntent);
        } else {
            Uri uri = Uri.parse("market://details?id=com.whatsapp");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            cc.showToast("WhatsApp not Installed");
            startActivity(goToMarket);
        }
    }

    /**
     * Reports whether any package with the given name is installed: getPackageInfo either
     * succeeds, giving true, or throws NameNotFoundException, giving false.
     */
    private boolean whatsappInstalledOrNot(String uri) {
        PackageManager pm = getActivity().getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
    // Get AdvertiseMents

    private void getAds() {

        // Posts form parameters and expects a JSON string with status, the two base image URLs and
        // a data array of ad entries.
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, "https://api.app-site.example/app/api/advertisement",

                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // Volley may deliver after the fragment is detached; getActivity and
                        // getResources below need an attached fragment, so the response is dropped
                        // then.
                        if (!isAdded()) return;

                        Log.e("response:ads", response);
                        // Fresh lists for every response, so ads from an earlier call are not
                        // carried into this one.
                        imageModelArrayList = new ArrayList<>();
                        imageModelArrayListReorder = new ArrayList<>();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            // The status is compared as a string; any other value leaves the pager
                            // untouched and shows no message.
                            if (status.equals("200")) {
                                main_image_url = jsonObject.getString("main_image_url");
                                thumbnail_image_url = jsonObject.getString("thumbnail_image_url");
                                JSONArray array = jsonObject.getJSONArray("data");
                                // An entry is kept when set_priority is Custom or Default and
                                // show_screen is Home Screen; both branches build it the same way,
                                // and any other entry is skipped. A missing key throws
                                // JSONException, which abandons the whole parse before the pager
                                // is bound.
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    String set_priority = object.getString("set_priority");
                                    if (set_priority.equals("Custom")) {
                                        String show_screen = object.getString("show_screen");
                                        if (show_screen.equals("Home Screen")) {
                                            ImageModel imageModel = new ImageModel();
                                            imageModel.setImage_id(object.getString("id"));
                                            imageModel.setImage_url(thumbnail_image_url + object.getString("thumbnail_image"));
                                            imageModel.setMain_image(main_image_url + object.getString("image_name"));
                                            imageModel.setLink(object.getString("link"));
                                            // show_second must be an integer in the JSON, or
                                            // getInt throws and parsing stops.
                                            imageModel.setPriority(object.getInt("show_second"));
                                            imageModelArrayList.add(imageModel);
                                        }
                                    } else if (set_priority.equals("Default")) {
                                        String show_screen = object.getString("show_screen");
                                        if (show_screen.equals("Home Screen")) {
                                            ImageModel imageModel = new ImageModel();
                                            imageModel.setImage_id(object.getString("id"));
                                            imageModel.setImage_url(thumbnail_image_url + object.getString("thumbnail_image"));
                                            imageModel.setMain_image(main_image_url + object.getString("image_name"));
                                            imageModel.setLink(object.getString("link"));
                                            imageModel.setPriority(object.getInt("show_second"));
                                            imageModelArrayList.add(imageModel);

                                        }
                                    }


                                }

                                // The adapter is bound before the indicator is attached, since the
                                // indicator reads its page count from the pager's adapter.
                                mPager.setAdapter(new SlidingImage_Adapter(getActivity(), imageModelArrayList));

                                indicator.setViewPager(mPager);
                                // The radius is given in pixels, so 5 is scaled by screen density;
                                // at density 3 the dots get a radius of 15 px.
                                final float density = getResources().getDisplayMetrics().density;

                                //Set circle indicator radius
                                indicator.setRadius(5 * density);

                                // With three ads, NUM_PAGES is 3 and the timer shows pages 0, 1,
                                // 2, then wraps to 0.
                                NUM_PAGES = imageModelArrayList.size();

                                // Auto start of viewpager
                                final Handler handler = new Handler();
                                // The Handler was created on the main thread, where Volley
                                // delivers responses, so this Runnable runs there and may change
                                // the ViewPager.
                                final Runnable Update = new Runnable() {
                                    public void run() {
                                        // Wraps before showing, so currentPage never passes the
                                        // last index; with zero ads it resets to 0 on every tick.
                                        if (currentPage >= NUM_PAGES) {
                                            currentPage = 0;
                                        }
                                        // Post-increment shows the current value and leaves the
                                        // counter on the next page for the following tick.
                                        mPager.setCurrentItem(currentPage++, true);
                                    }
                                };

                                // A new Timer is created on every successful response; the
                                // earlier one is cancelled first.
                                if (swipeTimer != null) swipeTimer.cancel();
                                swipeTimer = new Timer();
                                // Fires first after five seconds and then every five seconds on
                                // the Timer's own thread, which is why the page change is posted
                                // to the handler instead of done here.
                                swipeTimer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        handler.post(Update);
                                        for (int i = 0; i < imageModelArrayList.size(); i++) {
                                            ImageModel imageModel = imageModelArrayList.get(i);
                                            if (currentPage == i) {
                                            }
                                        }
                                    }
                                }, 5000, 5000);

                                // Pager listener over indicator
                                indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                                    @Override
                                    public void onPageSelected(int position) {
                                        // A page chosen by a swipe or by the timer is written back
                                        // into the shared counter, so the auto-swipe continues
                                        // from the page on screen.
                                        currentPage = position;
                                        for (int i = 0; i < imageModelArrayList.size(); i++) {
                                            ImageModel imageModel = imageModelArrayList.get(i);
                                            if (currentPage == i) {
                                            }
                                        }

                                    }

                                    @Override
                                    public void onPageScrolled(int pos, float arg1, int arg2) {

                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int pos) {

                                    }
                                });

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Same detachment guard as the success path, since the toast needs the activity
                // and getString needs an attached fragment.
                if (!isAdded()) return;
                // Every Volley failure while the fragment is added, including a timeout after the
                // last retry, shows the same ws_error toast.
                Toasty.error(getActivity(), getString(R.string.ws_error)).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The only form field is the stored user id.
                Map<String, String> params = new HashMap<>();
                params.put("user_id", cc.loadPrefString("user_id"));
                Log.e("request email", params.toString());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // The server authenticates the ad request with the token stored at login, sent as
                // a bearer token.
                headers.put("Authorization", "Bearer " + token);

                Log.i("request header", headers.keySet().toString());
                return headers;
            }

        };
        // Each attempt times out after 5000 ms; with a backoff multiplier of 1 the timeout does
        // not grow across the library's default number of retries.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");
    }

    // Read Ads Service
    private void readAds(final String image_id) {

        // Reports one ad view to the server for the given ad id; the response is only parsed as
        // JSON and errors are ignored.
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, "https://api.app-site.example/app/api/clickuseradvertisement",

                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        Log.e("response:readads", response);
                        try {
                            // The parsed object is discarded; a malformed body only prints a stack
                            // trace.
                            new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Form fields are the stored user id, the ad id passed in, and the fixed status
                // view.
                Map<String, String> params = new HashMap<>();
                params.put("user_id", cc.loadPrefString("user_id"));
                params.put("ad_id", image_id);
                params.put("status", "view");
                Log.e("request email", params.toString());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);

                Log.i("request header", headers.keySet().toString());
                return headers;
            }

        };
        // Same timeout and retry settings as getAds.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");
    }


    @Override
    public void onDestroyView() {
        // Cancelling the timer stops further page-change posts once the pager's view is gone; the
        // static timer would otherwise keep firing.
        super.onDestroyView();
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
    }
}
