package com.gs.garbhsansakar.comman;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.danikula.videocache.HttpProxyCacheServer;

/**
 * The application: one Volley request queue for every screen, the shared CommanClass and the
 * video cache proxy. When the system property "backend" is set (scheme and host, e.g.
 * http://127.0.0.1:8080), each request's scheme and host are replaced by it; a phone has none.
 */
public class AppController extends Application {

    public static final String TAG = AppController.class.getSimpleName();
    public static CommanClass cc;

    private static AppController mInstance;
    private static HttpProxyCacheServer proxy;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        cc = new CommanClass(getApplicationContext());
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String originalUrl) {
                    String backend = System.getProperty("backend");
                    return backend == null ? originalUrl : originalUrl.replaceFirst("^[a-zA-Z]+://[^/]+", backend);
                }
            }));
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        if (proxy == null) {
            proxy = new HttpProxyCacheServer(context.getApplicationContext());
        }
        return proxy;
    }
}
