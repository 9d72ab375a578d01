package com.bytedance.sdk.openadsdk.activity;

import com.bytedance.sdk.openadsdk.c.m;
import com.bytedance.sdk.openadsdk.core.model.n;
import com.bytedance.sdk.openadsdk.core.model.p_2;
import com.bytedance.sdk.openadsdk.jslistener.b;

    class TTBaseVideoActivity$17 implements b {

        public final TTBaseVideoActivity a;

        public TTBaseVideoActivity$17(TTBaseVideoActivity activity) {
            this.a = activity;
        }

        @Override // com.bytedance.sdk.openadsdk.jslistener.b
        public final void a(int code, String message, boolean success) {
            com.bykv.vk.openvk.component.video.api.c.b video;
            if (success) {
                // v.j is set only on success. A failure never clears it here.
                this.a.v.j = true;
            }
            n model = this.a.e;
            // Results are forwarded only with a model and video info, video.k == 1, and
            // p_2.b(model) false. Success calls i(), and failure passes code and message to b().
            if (model != null && (video = model.E) != null && video.k == 1 && !p_2.b(model)) {
                m playableEvents = this.a.u.s;
                if (playableEvents != null) {
                    if (success) {
                        playableEvents.i();
                    } else {
                        playableEvents.b(code, message);
                    }
                }
            }
        }
    }
