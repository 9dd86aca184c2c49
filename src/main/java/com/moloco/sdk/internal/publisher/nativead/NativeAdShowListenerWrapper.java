/*
 * Every callback is forwarded with its argument unchanged, and the wrapper keeps no state of its
 * own besides the delegate.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdShowListener;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.VastAdShowListener;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.InternalShowError;

import org.jetbrains.annotations.NotNull;

// Exposes a VastAdShowListener as a NativeAdShowListener by forwarding every call.
public final class NativeAdShowListenerWrapper implements NativeAdShowListener, VastAdShowListener {
    /**
     * The delegate receives every call. Click, error and show-state handling all happen there.
     */
    public final VastAdShowListener delegate;

    public NativeAdShowListenerWrapper(VastAdShowListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick() {
        delegate.onClick();
    }

    @Override
    public void onShowError(@NotNull InternalShowError internalShowError) {
        delegate.onShowError(internalShowError);
    }

    @Override
    public void onShowStateChanged(boolean state) {
        // The state flag is passed through as is, so its meaning is whatever the delegate gives
        // it.
        delegate.onShowStateChanged(state);
    }
}
