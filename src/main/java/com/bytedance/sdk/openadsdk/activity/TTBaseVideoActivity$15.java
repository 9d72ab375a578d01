package com.bytedance.sdk.openadsdk.activity;

import android.view.animation.Animation;

    /**
     * Only the end of the animation matters. It calls o.h(). Start and repeat are ignored.
     */
    class TTBaseVideoActivity$15 implements Animation.AnimationListener {
        public final TTBaseVideoActivity c;

        public TTBaseVideoActivity$15(TTBaseVideoActivity activity) {
            this.c = activity;
        }

        @Override // android.view.animation.Animation.AnimationListener
        public final void onAnimationStart(Animation animation) {
        }

        @Override // android.view.animation.Animation.AnimationListener
        public final void onAnimationRepeat(Animation animation) {
        }

        @Override // android.view.animation.Animation.AnimationListener
        public final void onAnimationEnd(Animation animation) {
            this.c.o.h();
        }
    }
