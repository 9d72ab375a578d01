/*
 * Wraps a GlobalNavigation as a Kotlin three-argument function. It passes a transition flag, an
 * expected response delay and a channel id unchanged to the navigation's f method.
 */
package app.navigation.bridge;

import com.dordavel.channel.plugin.android.activity.base.navigation.GlobalNavigation;

import io.channel.plugin.android.enumerate.ExpectedResponseDelay;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class NavigationInvoker implements Function3<Boolean, ExpectedResponseDelay, Long, Unit> {

    public final GlobalNavigation navigation;

    public NavigationInvoker(GlobalNavigation navigation) {
        this.navigation = navigation;
    }

    @Override public Unit invoke(Boolean useTransition, ExpectedResponseDelay expectedResponseDelay, Long channelId) {
        navigation.f(useTransition, expectedResponseDelay, channelId);
        // A Kotlin function typed to return Unit must return its singleton instance.
        return Unit.INSTANCE;
    }

}
