package com.kakao.sdk.v2.network.rx;

public final class BuildConfig {
}
