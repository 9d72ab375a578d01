package com.bytedance.sdk.openadsdk.activity;

import android.view.View;

import com.bytedance.sdk.openadsdk.l.z_2;

    class TTBaseVideoActivity$3 implements Runnable {
        public final TTBaseVideoActivity e;
        public final boolean c;
        public final boolean d;

        public TTBaseVideoActivity$3(TTBaseVideoActivity activity, boolean padLeft, boolean padTop) {
            this.e = activity;
            this.c = padLeft;
            this.d = padTop;
        }

        @Override // java.lang.Runnable
        public final void run() {
            // The decor view size is compared with a screen size from z_2. Padding is adjusted
            // only when they match exactly (diff == 0).
            int diff;
            try {
                TTBaseVideoActivity activity = this.e;
                // When T is 2 and the device is in landscape, width is compared with z_2.B.
                // Otherwise height is compared with z_2.A.
                if (activity.T == 2 && activity.getResources().getConfiguration().orientation == 2) {
                    int width = this.e.getWindow().getDecorView().getWidth();
                    diff = Math.abs(z_2.B(this.e.d_3) - width);
                } else {
                    int height = this.e.getWindow().getDecorView().getHeight();
                    diff = Math.abs(z_2.A(this.e.d_3) - height);
                }
                if (diff == 0) {
                    View decorView = this.e.getWindow().getDecorView();
                    int paddingLeft = decorView.getPaddingLeft();
                    int paddingTop = decorView.getPaddingTop();
                    int paddingRight = decorView.getPaddingRight();
                    int paddingBottom = decorView.getPaddingBottom();
                    TTBaseVideoActivity portraitCheck = this.e;
                    // In portrait with T == 1, the top grows by z_2.C. The cast truncates, so
                    // 24.75 adds 24.
                    if (portraitCheck.T == 1 && portraitCheck.getResources().getConfiguration().orientation == 1) {
                        paddingTop += (int) z_2.C(this.e.d_3);
                    } else {
                        TTBaseVideoActivity landscapeCheck = this.e;
                        if (landscapeCheck.T == 2 && landscapeCheck.getResources().getConfiguration().orientation == 2) {
                            // In landscape with T == 2, the left and top padding each grow only if
                            // their constructor flag is true.
                            if (this.c) {
                                paddingLeft += (int) z_2.C(this.e.d_3);
                            }
                            if (this.d) {
                                paddingTop += (int) z_2.C(this.e.d_3);
                            }
                        }
                    }
                    // Padding is applied only while the decor view is attached to a window.
                    if (decorView.isAttachedToWindow()) {
                        decorView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                    }
                    // Only S exactly equal to 100.0f makes the background opaque black.
                    if (this.e.S == 100.0f) {
                        decorView.setBackgroundColor(-16777216);
                    }
                }
            } catch (Throwable unused) {
            }
        }
    }
