package com.bytedance.sdk.openadsdk.activity;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.common.TTAdDislikeDialog;
import com.bytedance.sdk.openadsdk.core.settings.h_2;
import com.bytedance.sdk.openadsdk.core.video.c.a_2;

    class TTBaseVideoActivity$14 implements TTAdDislikeDialog.a_2 {
        public final TTBaseVideoActivity a;

        public TTBaseVideoActivity$14(TTBaseVideoActivity activity) {
            this.a = activity;
        }

        @Override // com.bytedance.sdk.openadsdk.common.TTAdDislikeDialog.a_2
        public final void a() {
            // While the dialog is up, E is true and pending message 300 is dropped. s.m() is
            // called only when s.j() is true.
            this.a.E.set(true);
            this.a.w.removeMessages(300);
            if (this.a.s.j()) {
                this.a.s.m();
            }
        }

        @Override // com.bytedance.sdk.openadsdk.common.TTAdDislikeDialog.a_2
        public final void b() {
            // On close, E is cleared and p() runs. The player resumes through C() only when s.k()
            // is true and a player exists.
            this.a.E.set(false);
            this.a.p();
            if (this.a.s.k()) {
                a_2 player = this.a.s.i;
                if (player != null) {
                    player.C();
                }
            }
        }

        @Override // com.bytedance.sdk.openadsdk.common.TTAdDislikeDialog.a_2
        public final void c() {
        }

        @Override // com.bytedance.sdk.openadsdk.common.TTAdDislikeDialog.a_2
        public final void a(FilterWord filterWord) {
            // F makes this report happen once. A filter word that has second options, or a null
            // one, does not trigger it.
            if (!this.a.F.get() && filterWord != null && !filterWord.hasSecondOptions()) {
                this.a.F.set(true);
                this.a.h.a(h_2.Z);
            }
        }
    }
