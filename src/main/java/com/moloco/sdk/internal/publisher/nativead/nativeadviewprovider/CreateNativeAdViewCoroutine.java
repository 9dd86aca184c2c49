/*
 * Turns each VastAdEvent of a video ad into a callback. A failure reports an asset load error with
 * a fixed code to onError, and the incomplete and completed events report false or true to
 * onVastCompletionStatus. NativeMediumVideoAdViewProvider builds one instance with a null
 * completion. invoke or create then copy it, placing each event in currentEvent before
 * invokeSuspend reads it. Any other event kind passes through with no callback.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider;

import com.moloco.sdk.MolocoComponentsKt;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.AdRendererError;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.NativeAdRendererError;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Per-event handler: the callbacks and errorCode are fixed at construction, and only currentEvent
 * differs between copies.
 */
@DebugMetadata(c = "com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.NativeMediumVideoAdViewProvider$createNativeAdView$1", f = "NativeMediumVideoAdViewProvider.kt", l = {}, m = "invokeSuspend")
public final class CreateNativeAdViewCoroutine extends SuspendLambda implements Function2 {
    public final Function2<AdRendererError, Integer, Unit> onError;
    public final Function1<Boolean, Unit> onVastCompletionStatus;
    // Set by invoke or create right after construction and cast to VastAdEvent by invokeSuspend; a
    // null matches no branch, so no callback fires.
    public Object currentEvent;
    // Passed as the Integer argument of onError; NativeMediumVideoAdViewProvider passes 3.
    public final int errorCode;

    // Builds a fresh copy holding the event and runs invokeSuspend on it at once with Unit as the
    // result; the return value is always Unit.
    @Override
    public Object invoke(Object event, Object completion) {
        VastAdEvent currentEvent = (VastAdEvent) event;
        Continuation completionContinuation = (Continuation) completion;
        CreateNativeAdViewCoroutine coroutine = new CreateNativeAdViewCoroutine(this.onError, this.errorCode, this.onVastCompletionStatus, completionContinuation);
        coroutine.currentEvent = currentEvent;
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        MolocoComponentsKt.throwOnFailure(result);
        VastAdEvent currentEvent = (VastAdEvent) this.currentEvent;
        // Failure is matched by type, so every Failure instance lands here; Incomplete and
        // Completed are matched by equality with their single instances.
        if (currentEvent instanceof VastAdEvent.Failure) {
            this.onError.invoke(NativeAdRendererError.NATIVE_AD_MEDIUM_VIEW_VAST_ASSET_LOAD_ERROR, new Integer(this.errorCode));
        } else if (Intrinsics.areEqual(currentEvent, VastAdEvent.Incomplete.INSTANCE)) {
            this.onVastCompletionStatus.invoke(Boolean.FALSE);
        } else if (Intrinsics.areEqual(currentEvent, VastAdEvent.Completed.INSTANCE)) {
            this.onVastCompletionStatus.invoke(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }

    public CreateNativeAdViewCoroutine(Function2<? super AdRendererError, ? super Integer, Unit> onError, int errorCode, Function1<? super Boolean, Unit> onVastCompletionStatus, Continuation<? super CreateNativeAdViewCoroutine> completion) {
        super(2, (Continuation) completion);
        this.onError = (Function2<AdRendererError, Integer, Unit>) onError;
        this.errorCode = errorCode;
        this.onVastCompletionStatus = (Function1<Boolean, Unit>) onVastCompletionStatus;
    }

    // Makes the same kind of copy as invoke, but returns it without running it.
    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object currentEvent, @NotNull Continuation<?> completion) {
        CreateNativeAdViewCoroutine coroutine = new CreateNativeAdViewCoroutine(this.onError, this.errorCode, this.onVastCompletionStatus, (Continuation) completion);
        coroutine.currentEvent = currentEvent;
        return (Continuation<Unit>) (Continuation) coroutine;
    }
}
