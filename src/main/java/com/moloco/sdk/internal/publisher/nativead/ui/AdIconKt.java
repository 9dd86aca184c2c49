/*
 * Draws a clickable ad image in two presets. SmallAdIcon and LargeAdIcon reject a null imageUri,
 * pick a size argument and a shared shape field, and delegate to AdIcon, which applies the shape
 * and onClick to the modifier and passes imageUri to o_2.a with the label "ad icon". All three use
 * one protocol: bit 0 of changed plus a 3-bit slot per parameter, defaults marking omitted
 * parameters, a masked skip test, and a Restart that re-enters the same method with the same
 * arguments.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import com.moloco.sdk.MolocoComponentsKt;

import h.h.b.m1.b1;
import h.h.e.s1;
import h.h.f.j_2;

import app.ui.compose.o_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdIconKt {
    /**
     * Built once at class load with 5, and largeIconShape with 7; every call shares these values.
     */
    @NotNull
    public static final h.h.b.p1.e smallIconShape = h.h.b.p1.f_2.a(5);
    @NotNull
    public static final h.h.b.p1.e largeIconShape = h.h.b.p1.f_2.a(7);

    /**
     * Slots follow parameter order: modifier bits 1-3, imageUri 4-6, shape 7-9, onClick 10-12. A
     * slot left at 0 is filled from K: 4, 32, 256 or 2048 when it returns true, else 2, 16, 128 or
     * 1024; a defaulted parameter gets 6, 48, 384 or 3072.
     */
    public static final void AdIcon(h.h.f.h_2 modifier, String imageUri, h.h.b.p1.e shape, Function0<Unit> onClick, h.h.e.g_2 composer, int changed, int defaults) {
        h.h.f.h_2 currentModifier;
        int dirty;
        h.h.e.g_2 restartComposer = composer.m(-1667627752);
        // Bit 0 of defaults means modifier was omitted; it is swapped for h.h.f.h_2.a.b only
        // inside the body, so a skipped pass keeps the value as passed.
        int useDefaultModifier = defaults & 1;
        if (useDefaultModifier != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 14) == 0) {
            currentModifier = modifier;
            dirty = (restartComposer.K(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= restartComposer.K(imageUri) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= restartComposer.K(shape) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= restartComposer.K(onClick) ? 2048 : 1024;
        }
        // Example: slots 2, 16, 384 and 1024 give dirty 1426, and 1426 & 5851 = 1170, so with p()
        // true w() runs and the body is skipped. If K were true for imageUri (32 instead of 16)
        // the result is 1154 and the body runs.
        if ((dirty & 5851) == 1170 && restartComposer.p()) {
            restartComposer.w();
        } else {
            if (useDefaultModifier != 0) {
                currentModifier = h.h.f.h_2.a.b;
            }
            h.h.f.h_2 iconModifier = MolocoComponentsKt.clickable(j_2.e0(currentModifier, shape), onClick);
            // dirty >> 3 & 14 moves imageUri's slot from bits 4-6 to bits 1-3, the slot of o_2.a's
            // first argument; the other flag bits are literals.
            o_2.a(imageUri, "ad icon", iconModifier, null, null, null, h.h.f.r.e.a.b_3, 0.0F, null, 0, restartComposer, dirty >> 3 & 14 | 1572912, 952);
        }
        // With a null scope nothing is registered. Restart passes changed | 1; bit 0 survives the
        // 5851 mask while 1170 is even, so a rerun always executes the body.
        s1 scope = restartComposer.s();
        if (scope != null) {
            final h.h.f.h_2 restartModifier = currentModifier;
            final class Restart extends Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                @Override
                public Object invoke(Object composerObject, Object changedObject) {
                    h.h.e.g_2 nextComposer = (h.h.e.g_2) composerObject;
                    ((Number) changedObject).intValue();
                    AdIconKt.AdIcon(restartModifier, imageUri, shape, onClick, nextComposer, changed | 1, defaults);
                    return Unit.INSTANCE;
                }
            }
            scope.a(new Restart());
        }
    }

    public static final void SmallAdIcon(@Nullable h.h.f.h_2 modifier, @NotNull String imageUri, @Nullable Function0<Unit> onClick, @Nullable h.h.e.g_2 composer, int changed, int defaults) {
        int dirty = changed;
        // Runs before m, so a null imageUri fails without touching the composer; modifier and
        // onClick are not checked.
        Intrinsics.checkNotNullParameter(imageUri, "imageUri");
        h.h.e.g_2 restartComposer = composer.m(-157941878);
        int useDefaultModifier = defaults & 1;
        h.h.f.h_2 currentModifier;
        if (useDefaultModifier != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 14) == 0) {
            currentModifier = modifier;
            dirty = (restartComposer.K(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= restartComposer.K(imageUri) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= restartComposer.K(onClick) ? 256 : 128;
        }
        // The same test over three slots: 731 masks bits 0, 1, 3, 4, 6, 7 and 9, and 146 needs
        // bits 1, 4 and 7.
        if ((dirty & 731) != 146 || !restartComposer.p()) {
            if (useDefaultModifier != 0) {
                currentModifier = h.h.f.h_2.a.b;
            }
            // dirty & 112 keeps imageUri in AdIcon's matching slot, dirty << 3 & 7168 moves
            // onClick from bits 7-9 to 10-12, and 384 gives the fixed shape the default code. The
            // modifier slot stays 0 because b1.g yields a new value.
            AdIcon(b1.g(currentModifier, 42), imageUri, smallIconShape, onClick, restartComposer, dirty & 112 | 384 | dirty << 3 & 7168, 0);
        } else {
            restartComposer.w();
        }
        s1 scope = restartComposer.s();
        if (scope == null) {
            return;
        }
        final h.h.f.h_2 restartModifier = currentModifier;
        final class Restart extends Lambda implements Function2 {
            Restart() {
                super(2);
            }

            @Override
            public Object invoke(Object composerObject, Object changedObject) {
                h.h.e.g_2 nextComposer = (h.h.e.g_2) composerObject;
                ((Number) changedObject).intValue();
                AdIconKt.SmallAdIcon(restartModifier, imageUri, onClick, nextComposer, changed | 1, defaults);
                return Unit.INSTANCE;
            }
        }
        scope.a(new Restart());
    }

    public static final void LargeAdIcon(@Nullable h.h.f.h_2 modifier, @NotNull String imageUri, @Nullable Function0<Unit> onClick, @Nullable h.h.e.g_2 composer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(imageUri, "imageUri");
        h.h.e.g_2 restartComposer = composer.m(56826208);
        int useDefaultModifier = defaults & 1;
        h.h.f.h_2 currentModifier;
        if (useDefaultModifier != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 14) == 0) {
            currentModifier = modifier;
            dirty = (restartComposer.K(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= restartComposer.K(imageUri) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= restartComposer.K(onClick) ? 256 : 128;
        }
        if ((dirty & 731) != 146 || !restartComposer.p()) {
            if (useDefaultModifier != 0) {
                currentModifier = h.h.f.h_2.a.b;
            }
            // Only the key given to m, the argument 64 and largeIconShape differ from SmallAdIcon;
            // flags are remapped the same way.
            AdIcon(b1.g(currentModifier, 64), imageUri, largeIconShape, onClick, restartComposer, dirty & 112 | 384 | dirty << 3 & 7168, 0);
        } else {
            restartComposer.w();
        }
        s1 scope = restartComposer.s();
        if (scope == null) {
            return;
        }
        final h.h.f.h_2 restartModifier = currentModifier;
        final class Restart extends Lambda implements Function2 {
            Restart() {
                super(2);
            }

            @Override
            public Object invoke(Object composerObject, Object changedObject) {
                h.h.e.g_2 nextComposer = (h.h.e.g_2) composerObject;
                ((Number) changedObject).intValue();
                AdIconKt.LargeAdIcon(restartModifier, imageUri, onClick, nextComposer, changed | 1, defaults);
                return Unit.INSTANCE;
            }
        }
        scope.a(new Restart());
    }
}
