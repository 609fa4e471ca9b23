package com.garratra.hearing.model.network;

import com.loopj.android.http.AsyncHttpClient;

/**
 * Fixed headers are added in the constructor, so every request from this client carries them.
 * The Content-Type is left to each request's body.
 */
public class HeaderedHttpClient extends AsyncHttpClient {
    public HeaderedHttpClient() {
        setDefaultHeaders();
    }

    private void setDefaultHeaders() {
        this.addHeader("Accept-Encoding", "gzip, deflate");
        this.addHeader("Accept-Language", "zh-CN");
        this.addHeader("Accept", "application/json, application/xml, text/html, text/*, image/*, */*");
    }
}
