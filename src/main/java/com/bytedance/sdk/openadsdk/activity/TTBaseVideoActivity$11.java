package com.bytedance.sdk.openadsdk.activity;

import android.util.SparseArray;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.b.d;
import com.bytedance.sdk.openadsdk.core.model.n;
import com.bytedance.sdk.openadsdk.core.nativeexpress.f_2;

    /**
     * The base handling runs first, and then the click goes to onRewardBarClick.
     */
    class TTBaseVideoActivity$11 extends f_2 {

        public final TTBaseVideoActivity P;

        public TTBaseVideoActivity$11(TTBaseVideoActivity activity, TTBaseVideoActivity context, n model, String tag, int type) {
            super(type, context, model, tag);
            this.P = activity;
        }

        @Override
        public final void a(View view, float x1, float y1, float x2, float y2, SparseArray<d.a_2> clickInfo, boolean flag) {
            super.a(view, x1, y1, x2, y2, clickInfo, flag);
            this.P.onRewardBarClick(view);
        }
    }
