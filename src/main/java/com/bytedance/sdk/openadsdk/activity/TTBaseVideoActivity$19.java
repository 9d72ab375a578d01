package com.bytedance.sdk.openadsdk.activity;

import android.view.View;

import com.bytedance.sdk.openadsdk.c.c_2;
import com.bytedance.sdk.openadsdk.k.a.e_2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

    class TTBaseVideoActivity$19 implements Runnable {
        public final TTBaseVideoActivity e;
        public final Map c;
        public final View d;

        public TTBaseVideoActivity$19(TTBaseVideoActivity activity, HashMap params, View view) {
            this.e = activity;
            this.c = params;
            this.d = view;
        }

        @Override // java.lang.Runnable
        public final void run() {
            // n_2 makes the show report go out once, even if this runnable is posted several
            // times.
            if (!this.e.n_2.getAndSet(true)) {
                Map map = this.c;
                try {
                    // The root view's width, height and alpha are added as a JSON string under
                    // "root_view". A null map is replaced only after the JSON is built.
                    JSONObject json = new JSONObject();
                    json.put("width", this.d.getWidth());
                    json.put("height", this.d.getHeight());
                    json.put("alpha", this.d.getAlpha());
                    if (map == null) {
                        map = new HashMap();
                    }
                    map.put("root_view", json.toString());
                } catch (Throwable unused) {
                }
                TTBaseVideoActivity activity = this.e;
                c_2.a(activity.d_3, activity.e, activity.c, map, activity.j);
                this.e.K();
                TTBaseVideoActivity host = this.e;
                // The show type from r.c() is passed only when r exists and the map has
                // "dynamic_show_type". Otherwise -1 is passed.
                boolean dynamicShow = host.r != null && (map != null && map.containsKey("dynamic_show_type"));
                View content = host.findViewById(android.R.id.content);
                TTBaseVideoActivity target = this.e;
                e_2.b(content, target.e, dynamicShow ? target.r.c() : -1);
            }
        }
    }
