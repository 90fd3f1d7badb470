// Plain stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula), which no registry serves
// here: a local caching proxy would outgrow its one caller, so videos stream straight from their URL.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    /** The address the player should open: here the original URL, uncached. */
    public String getProxyUrl(String url) {
        return url;
    }
}
