package com.bytedance.sdk.openadsdk.activity;

import android.view.View;

    class TTBaseVideoActivity$2 implements View.OnClickListener {

        public final TTBaseVideoActivity c;

        public TTBaseVideoActivity$2(TTBaseVideoActivity activity) {
            this.c = activity;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            // Forwards the click to o.k through performClick, so that view's own listener handles
            // it.
            this.c.o.k.performClick();
        }
    }
