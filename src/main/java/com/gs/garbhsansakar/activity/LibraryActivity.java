/*
 * Reads the category id and heading from the launching intent, then posts the user id and category
 * id with the saved bearer token. The returned items are split into two lists, books and material.
 * Only items whose language matches LibraryCategoryActivity.language of the saved "lan" preference
 * are kept. A single receiver, registered from onCreate to onDestroy, takes the "pdflink" extra
 * from either download event and passes it to download. The request goes out only when a
 * connection is reported; offline, a toast is shown and nothing loads.
 */
package com.gs.garbhsansakar.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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
import com.gs.garbhsansakar.adapter.LibraryAdapter;
import com.gs.garbhsansakar.adapter.MaterialAdapter;
import com.gs.garbhsansakar.comman.AppController;
import com.gs.garbhsansakar.comman.CommanClass;
import com.gs.garbhsansakar.comman.WSUrl;
import com.gs.garbhsansakar.model.PdfData;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The books (LibraryAdapter) and study material (MaterialAdapter, type "Material") of one library
 * category, in the user's language. The rows' downloads arrive as "custom-event-pdf" and
 * "custom-event-material" and go to the DownloadManager.
 */
public class LibraryActivity extends BaseActivity {

    ImageView iv_back;
    TextView tv_head;
    ProgressBar progress;
    LinearLayout ln_no_data;
    RecyclerView rc_library, rc_material;
    CommanClass cc;
    /**
     * token is read once at creation and reused for the request. cat_id comes from the "cat_id"
     * extra and is posted as category_id.
     */
    String token, cat_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.library_activity);
        cc = new CommanClass(this);
        token = cc.loadPrefString("token");
        cat_id = getIntent().getStringExtra("cat_id");
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_head = (TextView) findViewById(R.id.tv_head);
        progress = (ProgressBar) findViewById(R.id.progress);
        ln_no_data = (LinearLayout) findViewById(R.id.ln_no_data);
        rc_library = (RecyclerView) findViewById(R.id.rc_library);
        rc_material = (RecyclerView) findViewById(R.id.rc_material);
        rc_library.setLayoutManager(new LinearLayoutManager(this));
        rc_material.setLayoutManager(new LinearLayoutManager(this));
        tv_head.setText(getIntent().getStringExtra("cat_title"));
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // One receiver is registered for both actions, so book and material rows download the same
        // way. The single unregister in onDestroy removes both registrations, which keeps
        // downloads handled even while the screen is paused.
        LocalBroadcastManager.getInstance(this).registerReceiver(mDownloadReceiver, new IntentFilter("custom-event-pdf"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mDownloadReceiver, new IntentFilter("custom-event-material"));

        if (cc.isConnectingToInternet()) {
            getLibrary();
        } else {
            Toasty.error(this, "No Internet Connection").show();
        }
    }

    private BroadcastReceiver mDownloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the link from the "pdflink" extra, whichever of the two events carried it.
            download(LibraryActivity.this, intent.getStringExtra("pdflink"));
        }
    };

    /** Hands the link to the DownloadManager, saving it under Downloads by its file name. */
    static long download(Context context, String link) {
        // The file name is the link's last path segment. For example, a link ending in
        // /files/week1.pdf is titled and saved as week1.pdf in the public Downloads folder.
        String name = Uri.parse(link).getLastPathSegment();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(link));
        request.setTitle(name);
        request.setDescription("Downloading " + name);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
        Toasty.success(context, context.getString(R.string.downloading)).show();
        // The toast appears before the request is queued. The DownloadManager's id for the queued
        // download is returned, and the receiver above ignores it.
        return ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    private void getLibrary() {
        progress.setVisibility(View.VISIBLE);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, WSUrl.ServiceType.library,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progress.setVisibility(View.GONE);
                        // Both lists start empty on every reply. A non-200 status or a parse error
                        // therefore still ends with two adapters, holding whatever was gathered
                        // before the failure.
                        ArrayList<PdfData> books = new ArrayList<>();
                        ArrayList<PdfData> material = new ArrayList<>();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equals("200")) {
                                String pdf_url = jsonObject.getString("pdf_url");
                                // A saved language other than en, gu or hi maps to "". In that
                                // case only items whose language field is empty pass the filter.
                                String language = LibraryCategoryActivity.language(cc.loadPrefString_2("lan"));
                                JSONArray dataArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject item = dataArray.getJSONObject(i);
                                    if (item.getString("language").equals(language)) {
                                        // The link is the reply's pdf_url prefix followed directly
                                        // by the item's pdf value. The item goes to material when
                                        // its type is exactly "Material", and to books for any
                                        // other type.
                                        PdfData pdf = new PdfData(item.getString("title"), pdf_url + item.getString("pdf"));
                                        (item.getString("type").equals("Material") ? material : books).add(pdf);
                                    }
                                }
                            } else {
                                Toasty.error(LibraryActivity.this, jsonObject.getString("message")).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The no-data panel shows only when both lists come out empty.
                        ln_no_data.setVisibility(books.size() + material.size() == 0 ? View.VISIBLE : View.GONE);
                        rc_library.setAdapter(new LibraryAdapter(books, R.layout.rc_library_item, LibraryActivity.this));
                        rc_material.setAdapter(new MaterialAdapter(material, R.layout.rc_library_item, LibraryActivity.this));
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error only the spinner is hidden and a toast is shown. The lists
                // and the no-data panel keep their earlier state.
                progress.setVisibility(View.GONE);
                Toasty.error(LibraryActivity.this, getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", cc.loadPrefString("user_id"));
                params.put("category_id", cat_id);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mDownloadReceiver);
        super.onDestroy();
    }
}
