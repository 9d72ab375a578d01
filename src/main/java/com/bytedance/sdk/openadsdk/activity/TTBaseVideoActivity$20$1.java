package com.bytedance.sdk.openadsdk.activity;

import android.util.SparseArray;
import android.view.View;

import com.bytedance.sdk.openadsdk.component.reward.a.a_2;
import com.bytedance.sdk.openadsdk.core.b.d;

    /**
     * Adapter that forwards a reward bar click, with all its coordinates and extra ints, to
     * TTBaseVideoActivity.r on the outer listener's activity.
     */
    class TTBaseVideoActivity$20$1 implements a_2.a_3 {
        public final TTBaseVideoActivity$20 a;

        public TTBaseVideoActivity$20$1(TTBaseVideoActivity$20 clickListener) {
            this.a = clickListener;
        }

        @Override // com.bytedance.sdk.openadsdk.component.reward.a.a_2.a_3
        public final void a(View view, float x1, float y1, float x2, float y2, SparseArray<d.a_2> clickInfo, int i, int j, int k) {
            TTBaseVideoActivity.r(this.a.U, view, x1, y1, x2, y2, clickInfo, i, j, k);
        }
    }
