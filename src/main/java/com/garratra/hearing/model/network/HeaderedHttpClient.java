package com.garratra.hearing.model.network;

import com.loopj.android.http.AsyncHttpClient;

/**
 * Fixed headers are added in the constructor, so every request from this client carries them,
 * including the multipart Content-Type.
 */
public class HeaderedHttpClient extends AsyncHttpClient {
    public HeaderedHttpClient() {
        setDefaultHeaders();
    }

    private void setDefaultHeaders() {
        this.addHeader("Accept-Encoding", "gzip, deflate");
        this.addHeader("Accept-Language", "zh-CN");
        this.addHeader("Accept", "application/json, application/xml, text/html, text/*, image/*, */*");
        this.addHeader("Content-Type", "multipart/form-data; boundary=---------------------------7de383267909a2");
    }
}
