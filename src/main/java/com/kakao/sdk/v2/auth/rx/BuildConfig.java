package com.kakao.sdk.v2.auth.rx;

public final class BuildConfig {
}
