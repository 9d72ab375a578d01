package com.bytedance.sdk.openadsdk.activity;

import android.util.SparseArray;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.b.d;
import com.bytedance.sdk.openadsdk.core.model.n;
import com.bytedance.sdk.openadsdk.core.nativeexpress.e_2;

    class TTBaseVideoActivity$13 extends e_2 {

        public final TTBaseVideoActivity U;

        public TTBaseVideoActivity$13(TTBaseVideoActivity activity, TTBaseVideoActivity context, n model, String tag, int type) {
            super(type, context, model, tag);
            this.U = activity;
        }

        @Override
        public final void a(View view, float x1, float y1, float x2, float y2, SparseArray<d.a_2> clickInfo, boolean flag) {
            super.a(view, x1, y1, x2, y2, clickInfo, flag);
            // The base handling always runs. The click is forwarded only when i(view, flag)
            // returns true.
            if (!i(view, flag)) {
                return;
            }
            this.U.onRewardBarClick(view);
        }
    }
