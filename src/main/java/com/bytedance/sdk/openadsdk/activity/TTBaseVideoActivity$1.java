package com.bytedance.sdk.openadsdk.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import com.bykv.vk.openvk.component.video.api.c.b;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.c.c_2;
import com.bytedance.sdk.openadsdk.common.g_2;
import com.bytedance.sdk.openadsdk.common.i;
import com.bytedance.sdk.openadsdk.component.reward.a.f_2;
import com.bytedance.sdk.openadsdk.core.m;
import com.bytedance.sdk.openadsdk.core.model.n;
import com.bytedance.sdk.openadsdk.core.model.p_2;
import com.bytedance.sdk.openadsdk.core.widget.PlayableLoadingView;
import com.bytedance.sdk.openadsdk.l.z_2;

    /**
     * Callbacks from the playable web helper. Each one reads state from the owning activity and
     * posts timed work to its handler w.
     */
    class TTBaseVideoActivity$1 implements f_2.a_2 {

        public final TTBaseVideoActivity a;

        public TTBaseVideoActivity$1(TTBaseVideoActivity activity) {
            this.a = activity;
        }

        @Override // com.bytedance.sdk.openadsdk.component.reward.a.f_2.a_2
        public final void a() {
            // The two try blocks are separate, so a failure while scheduling the delayed message
            // still lets the loading-success path below run.
            try {
                if (p_2.e(this.a.e) && !this.a.isFinishing()) {
                    TTBaseVideoActivity activity = this.a;
                    n model = activity.e;
                    b video = model.E;
                    // Message 800 with arg1 0 is posted after 1000 ms. It is skipped when the
                    // video info has m == 1 or p_2.d(model) is true.
                    if ((video == null || video.m != 1) && !p_2.d(model)) {
                        Handler handler = activity.w;
                        Message message = Message.obtain();
                        message.what = 800;
                        message.arg1 = 0;
                        handler.sendMessageDelayed(message, 1000L);
                    }
                }
            } catch (Throwable unused) {
            }
            // This runs only when u.p is set and p_2.e holds for the model. Any throwable is
            // swallowed.
            try {
                if (this.a.u.p.get() && p_2.e(this.a.e)) {
                    com.bytedance.sdk.openadsdk.component.reward.a.b playable = this.a.v;
                    // getAndSet makes the web view swap happen at most once per playable object,
                    // even if a() fires again.
                    if (!playable.g.getAndSet(true)) {
                        f_2 webHelper = playable.c;
                        SSWebView webView = webHelper.h;
                        if (webView != null && webHelper.i != null) {
                            // Shows the web view (0) and hides i (8). It only does this when both
                            // views exist.
                            z_2.f(webView, 0);
                            z_2.f(playable.c.i, 8);
                        }
                    }
                    f_2 current = this.a.u;
                    if (current.j_3 != null) {
                        Activity hostActivity = current.a;
                        if (hostActivity != null && !hostActivity.isFinishing()) {
                            // E is set only while the host activity exists and is not finishing.
                            try {
                                current.j_3.E = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    this.a.u.i(true);
                    TTBaseVideoActivity activity = this.a;
                    // The success event is reported after the views and helper state have been
                    // updated.
                    c_2.c(activity.d_3, activity.e, activity.c, "py_loading_success", null);
                }
            } catch (Throwable unused) {
            }
        }

        @Override // com.bytedance.sdk.openadsdk.component.reward.a.f_2.a_2
        public final void t() {
            TTBaseVideoActivity activity = this.a;
            // R makes the rest of t() run once. A second call, or a model where p_2.e is false,
            // returns here.
            if (activity.R || !p_2.e(activity.e)) {
                return;
            }
            TTBaseVideoActivity host = this.a;
            host.R = true;
            com.bytedance.sdk.openadsdk.component.reward.a.b playable = host.v;
            int key = host.z;
            n model = host.e;
            boolean flag = host.h();
            if (model != null) {
                int seconds = model.i0;
                // A duration of zero or less falls back to 20 seconds. For example, i0 = 0 gives o
                // = 20, so message 600 fires after 20000 ms.
                if (seconds <= 0) {
                    seconds = 20;
                }
                playable.o = seconds;
                playable.p = m.d().g(String.valueOf(key), flag);
            }
            TTBaseVideoActivity timerHost = this.a;
            // When the model is null, v.o keeps whatever value it already had.
            timerHost.w.sendEmptyMessageDelayed(600, timerHost.v.o * 1000);
            Message message = Message.obtain();
            message.what = 900;
            TTBaseVideoActivity messageHost = this.a;
            // Message 900 carries the duration in seconds as arg1 and is sent at once.
            message.arg1 = messageHost.v.o;
            messageHost.w.sendMessage(message);
            com.bytedance.sdk.openadsdk.component.reward.a.b started = this.a.v;
            // The start time is recorded before e() runs and before flag h is set.
            started.m_3 = System.currentTimeMillis();
            this.a.e();
            this.a.v.h.set(true);
        }

        @Override // com.bytedance.sdk.openadsdk.component.reward.a.f_2.a_2
        public final void a(WebView webView, int progress) {
            try {
                if (p_2.e(this.a.e)) {
                    TTBaseVideoActivity activity = this.a;
                    b video = activity.e.E;
                    // This branch returns whether or not the loading view exists, so the browser
                    // title bar below is never updated for this case.
                    if ((video == null || video.m != 1) && !activity.isFinishing()) {
                        PlayableLoadingView playableLoadingView = this.a.v.f;
                        if (playableLoadingView != null) {
                            playableLoadingView.setProgress(progress);
                            return;
                        }
                        return;
                    }
                }
                TTBaseVideoActivity host = this.a;
                if (host.w0) {
                    com.bytedance.sdk.openadsdk.common.f_2 browserHelper = host.u0;
                    if (browserHelper != null) {
                        i titleBar = browserHelper.f;
                        if (titleBar != null) {
                            // Progress 100 hides the bar (8). Any other value shows it (0) and
                            // updates it.
                            if (progress == 100) {
                                titleBar.g.setVisibility(8);
                            } else {
                                titleBar.g.setVisibility(0);
                                titleBar.g.setProgress(progress);
                            }
                        }
                        g_2 pageHelper = browserHelper.g;
                        if (pageHelper != null) {
                            pageHelper.b(webView);
                        }
                    }
                }
            } catch (Throwable unused) {
            }
        }
    }
