package com.bytedance.sdk.openadsdk.activity;

import com.bytedance.sdk.openadsdk.core.b.b;

    class TTBaseVideoActivity$22 implements b.a_2 {
        public final TTBaseVideoActivity c;

        public TTBaseVideoActivity$22(TTBaseVideoActivity activity) {
            this.c = activity;
        }

        @Override // com.bytedance.sdk.openadsdk.core.b.b.a_2
        public final long getVideoProgress() {
            // Progress is read from s.n() on each call rather than cached.
            return this.c.s.n();
        }
    }
