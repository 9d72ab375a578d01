package com.kakao.sdk.v2.common.rx;

public final class BuildConfig {
}
