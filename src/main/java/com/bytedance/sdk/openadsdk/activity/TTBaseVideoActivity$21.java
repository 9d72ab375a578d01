package com.bytedance.sdk.openadsdk.activity;

import android.util.SparseArray;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.b.c;
import com.bytedance.sdk.openadsdk.core.b.d;
import com.bytedance.sdk.openadsdk.core.model.n;
import com.bytedance.sdk.openadsdk.k.a.e_2;

    class TTBaseVideoActivity$21 extends c {

        public final TTBaseVideoActivity P;

        public TTBaseVideoActivity$21(TTBaseVideoActivity activity, TTBaseVideoActivity context, n model, String tag, int type) {
            super(type, context, model, tag);
            this.P = activity;
        }

        @Override
        public final void a(View view, float x1, float y1, float x2, float y2, SparseArray<d.a_2> clickInfo, boolean flag) {
            try {
                // Exceptions from r are swallowed so that e_2.a(9, ...) always runs. The inherited
                // fields k, i and j are passed in that order.
                TTBaseVideoActivity.r(this.P, view, x1, y1, x2, y2, clickInfo, k, i, j);
            } catch (Exception e) {
                e.getMessage();
            }
            e_2.a(9, this.P.e);
        }
    }
