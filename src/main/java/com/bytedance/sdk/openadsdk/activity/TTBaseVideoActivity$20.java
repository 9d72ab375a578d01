package com.bytedance.sdk.openadsdk.activity;

import android.util.SparseArray;
import android.view.View;

import com.bykv.vk.openvk.component.video.api.c.b;
import com.bytedance.sdk.component.utils.t_2;
import com.bytedance.sdk.openadsdk.c.c_2;
import com.bytedance.sdk.openadsdk.core.b.f_2;
import com.bytedance.sdk.openadsdk.core.model.n;
import com.bytedance.sdk.openadsdk.core.model.p_2;
import com.bytedance.sdk.openadsdk.k.a.e_2;

import java.util.HashMap;

    class TTBaseVideoActivity$20 extends f_2 {
        public final TTBaseVideoActivity U;

        public TTBaseVideoActivity$20(TTBaseVideoActivity activity, TTBaseVideoActivity context, n model, String tag, int type) {
            super(type, context, model, tag);
            this.U = activity;
        }

        @Override
        public final void o(View view, float x1, float y1, float x2, float y2, SparseArray clickInfo, int i, int j, int k) {
            n model = this.U.e;
            if (model != null && model.q() && view != null) {
                // For a model where q() is true, a String tag stored under tt_id_vast_click_type
                // is kept in M before the click is reported.
                Object tag = view.getTag(t_2.f(this.w, "tt_id_vast_click_type"));
                if (tag instanceof String) {
                    this.M = (String) tag;
                }
            }
            HashMap params = new HashMap();
            // click_scence is 2 when B is set. That takes precedence over 3 (p_2.e holds), and 1
            // covers every other case.
            if (this.U.B.get()) {
                params.put("click_scence", 2);
            } else if (p_2.e(this.U.e)) {
                params.put("click_scence", 3);
            } else {
                params.put("click_scence", 1);
            }
            g(params);
            this.U.onRewardBarClick(view);
            if (view.getId() == t_2.f(this.U, "tt_playable_play") && p_2.e(this.U.e)) {
                HashMap playableParams = new HashMap();
                b video = this.U.e.E;
                if (video != null) {
                    playableParams.put("playable_url", video.h);
                }
                TTBaseVideoActivity activity = this.U;
                c_2.z(activity, activity.e, activity.c, "click_playable_download_button_loading", playableParams);
            }
            com.bytedance.sdk.openadsdk.component.reward.a.a_2 rewardBar = this.U.t;
            TTBaseVideoActivity$20$1 clickHandler = new TTBaseVideoActivity$20$1(this);
            // When t.d_3 is set, only the score, comment, app name and icon views log events, and
            // clickHandler is not called. Otherwise the click goes to r.
            if (rewardBar.d_3 != null) {
                if (view.getId() == t_2.f(rewardBar.a, "tt_rb_score")) {
                    this.U.s("click_play_star_level", null);
                } else if (view.getId() == t_2.f(rewardBar.a, "tt_comment_vertical")) {
                    this.U.s("click_play_star_nums", null);
                } else if (view.getId() == t_2.f(rewardBar.a, "tt_reward_ad_appname")) {
                    this.U.s("click_play_source", null);
                } else if (view.getId() == t_2.f(rewardBar.a, "tt_reward_ad_icon")) {
                    this.U.s("click_play_logo", null);
                }
            } else {
                clickHandler.a(view, x1, y1, x2, y2, clickInfo, i, j, k);
            }
            // This runs on every path through o().
            e_2.a(9, this.U.e);
        }
    }
