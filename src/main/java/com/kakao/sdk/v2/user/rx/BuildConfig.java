package com.kakao.sdk.v2.user.rx;

public final class BuildConfig {
}
