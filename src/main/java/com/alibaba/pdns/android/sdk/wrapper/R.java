package com.alibaba.pdns.android.sdk.wrapper;

public final class R {

    private R() {
    }

    public static final class xml {
        public static final int network_security_config = 2131492866;

        private xml() {
        }
    }
}
