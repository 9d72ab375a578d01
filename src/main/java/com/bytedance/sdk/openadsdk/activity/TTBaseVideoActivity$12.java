package com.bytedance.sdk.openadsdk.activity;

import android.webkit.DownloadListener;

import com.com.bytedance.overseas.sdk.a.c;

    /**
     * Any web download request notifies t.d_3 if it is set, then calls L(). The URL and other
     * download arguments are ignored.
     */
    class TTBaseVideoActivity$12 implements DownloadListener {

        public final TTBaseVideoActivity c;

        public TTBaseVideoActivity$12(TTBaseVideoActivity activity) {
            this.c = activity;
        }

        @Override // android.webkit.DownloadListener
        public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            c downloadListener = this.c.t.d_3;
            if (downloadListener != null) {
                downloadListener.d();
            }
            this.c.L();
        }
    }
