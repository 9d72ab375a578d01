package com.bytedance.sdk.openadsdk.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdWrapperListener;
import com.bytedance.sdk.openadsdk.component.reward.a.f_2;
import com.bytedance.sdk.openadsdk.component.reward.b.a_2;
import com.bytedance.sdk.openadsdk.component.reward.view.b;
import com.bytedance.sdk.openadsdk.core.model.p_2;

    /**
     * Only render results are handled. The click, show and dismiss callbacks do nothing.
     */
    class TTBaseVideoActivity$10 implements PAGBannerAdWrapperListener {

        public final TTBaseVideoActivity a;

        public TTBaseVideoActivity$10(TTBaseVideoActivity activity) {
            this.a = activity;
        }

        @Override // com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdWrapperListener
        public final void onAdClicked(View view, int type) {
        }

        @Override // com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdWrapperListener
        public final void onAdDismissed() {
        }

        @Override // com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdWrapperListener
        public final void onAdShow(View view, int type) {
        }

        @Override // com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdWrapperListener
        public final void onRenderFail(View view, String message, int code) {
            f_2 webHelper = this.a.u;
            // Both render paths set l before calling h().
            webHelper.l = true;
            webHelper.h();
            b rewardView = this.a.r;
            // The handler is created lazily on the main looper, so t(false, false, false) runs on
            // the UI thread even if the failure is reported elsewhere.
            if (rewardView.f == null) {
                rewardView.f = new Handler(Looper.getMainLooper());
            }
            rewardView.f.post(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    TTBaseVideoActivity$10.this.a.t(false, false, false);
                }
            });
            TTBaseVideoActivity activity = this.a;
            // B(activity) runs right away, before the posted t(...) call.
            TTBaseVideoActivity.B(activity);
        }

        @Override // com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdWrapperListener
        public final void onRenderSuccess(View view, float width, float height) {
            // A successful render is ignored when p_2.e holds for the model.
            if (p_2.e(this.a.e)) {
                return;
            }
            TTBaseVideoActivity activity = this.a;
            if (activity.r.b()) {
                this.a.w(true);
            }
            this.a.x(8);
            f_2 webHelper = this.a.u;
            webHelper.l = true;
            webHelper.h();
            TTBaseVideoActivity host = this.a;
            if (host.r.b()) {
                // -16777216 is 0xFF000000, which is opaque black.
                this.a.r.a().setBackgroundColor(-16777216);
                TTBaseVideoActivity owner = this.a;
                a_2 callback = owner.X;
                if (callback != null) {
                    callback.b(owner.o.p);
                }
            } else {
                TTBaseVideoActivity owner = this.a;
                // Y is set only when video info exists and m() returns true.
                if (owner.e.E != null && owner.m()) {
                    this.a.Y = true;
                }
            }
            this.a.n();
            TTBaseVideoActivity target = this.a;
            TTBaseVideoActivity.B(target);
        }
    }
