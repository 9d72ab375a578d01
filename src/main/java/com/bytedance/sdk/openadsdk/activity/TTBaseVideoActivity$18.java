package com.bytedance.sdk.openadsdk.activity;

    class TTBaseVideoActivity$18 implements Runnable {
        public final TTBaseVideoActivity c;

        public TTBaseVideoActivity$18(TTBaseVideoActivity activity) {
            this.c = activity;
        }

        @Override // java.lang.Runnable
        public final void run() {
            try {
                // Hides the status bar background (8). A missing view throws, and the exception is
                // swallowed.
                this.c.getWindow().getDecorView().findViewById(android.R.id.statusBarBackground).setVisibility(8);
            } catch (Exception unused) {
            }
        }
    }
