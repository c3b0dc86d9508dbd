package com.meltavio.sdk.v3.library.network;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int app_demo_name = 2131427367;
    }
}
