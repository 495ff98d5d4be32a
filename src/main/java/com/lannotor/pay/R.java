package com.lannotor.pay;

public final class R {
    private R() {}
}
