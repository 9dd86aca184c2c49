/*
 * Builds the text buttons of a native ad around one shared renderer. TextButton and
 * SecondaryButton reject null text or onClick, derive a modifier, pick a fixed shape and text size
 * from this class's fields, and delegate to IconTextButton. IconTextButton passes onClick,
 * modifier, shape and buttonPadding to h.d.a.e, colors it with NativeAdColors.primaryColor over
 * t_2.d_3, and draws text through InterText.TextWithStyle. Each method tracks parameters as 3-bit
 * slots in changed, remaps those slots when forwarding, and registers a Restart that re-enters
 * with changed | 1.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import com.moloco.sdk.internal.NativeAdColors;

import h.h.b.m1.b1;
import h.h.b.m1.q0;
import h.h.e.d2;
import h.h.e.s1;
import h.h.f.j_2;
import h.h.f.o.j0;
import h.h.f.o.o0;
import h.h.f.o.t_2;
import h.h.f.y.f0.v;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NativeAdButtonsKt {

    @NotNull
    public static final o0 primaryButtonShape = j0.a;
    /**
     * Both text sizes come from j_2.h1: 12 for TextButton, 10 for SecondaryButton.
     */
    public static final long primaryTextSize = j_2.h1(12);
    @NotNull
    public static final q0 buttonPadding = h.d.a.k(10, 0.0F, 2);
    public static final long secondaryTextSize = j_2.h1(10);
    @NotNull
    public static final h.h.b.p1.e secondaryButtonShape = h.h.b.p1.f_2.a(3);

    /**
     * Slots: modifier bits 1-3, shape 4-6, textSize 7-9, text 10-12, onClick 13-15. textSize is a
     * long, so its slot is filled from i, not K. A new ButtonContent is built on each pass that
     * runs the body.
     */
    public static final void IconTextButton(h.h.f.h_2 modifier, o0 shape, long textSize, String text, Function0<Unit> onClick, h.h.e.g_2 composer, int changed, int defaults) {
        int dirty;
        h.h.f.h_2 currentModifier;
        h.h.e.g_2 restartComposer = composer.m(1094522399);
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
            dirty |= restartComposer.K(shape) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= restartComposer.i(textSize) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= restartComposer.K(text) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((changed & 57344) == 0) {
            dirty |= restartComposer.K(onClick) ? 16384 : 8192;
        }
        // 46811 masks bit 0 plus the low and high bit of all five slots, and 9362 =
        // 2+16+128+1024+8192 requires each low bit set, so skipping needs every slot at a K-false
        // or default code, bit 0 clear and p() true.
        if ((dirty & 46811) == 9362 && restartComposer.p()) {
            restartComposer.w();
        } else {
            if (useDefaultModifier != 0) {
                currentModifier = h.h.f.h_2.a.b;
            }
            h.h.c.b buttonDefaults = h.h.c.b.a;
            long backgroundColor = NativeAdColors.primaryColor;
            long contentColor = t_2.d_3;
            // A final copy of dirty, from which ButtonContent reads the text and textSize slots.
            final int textFlags = dirty;
            // Button content: the label text
            final class ButtonContent extends Lambda implements Function3 {
                ButtonContent() {
                    super(3);
                }

                @Override
                public Object invoke(Object rowScopeObject, Object composerObject, Object changedObject) {
                    h.h.e.g_2 contentComposer = (h.h.e.g_2) composerObject;
                    int contentChanged = ((Number) changedObject).intValue();
                    // 81 masks bits 0, 4 and 6; the label is skipped only when bit 4 alone of
                    // these is set and p() is true.
                    if ((contentChanged & 81) == 16 && contentComposer.p()) {
                        contentComposer.w();
                    } else {
                        v fontWeight = v.h;
                        // textFlags >> 6 & 112 moves text from bits 10-12 to 4-6, TextWithStyle's
                        // second slot; textFlags << 9 & 458752 moves textSize from bits 7-9 to
                        // 16-18, its sixth slot.
                        InterText.TextWithStyle(null, text, 0L, 1, fontWeight, textSize, null, contentComposer, textFlags >> 6 & 112 | 1600512 | textFlags << 9 & 458752, 5);
                    }
                    return Unit.INSTANCE;
                }
            }
            // dirty >> 12 & 14 puts onClick (bits 13-15) in the first slot, dirty << 3 & 112 puts
            // modifier in the second, and dirty << 12 & 458752 moves shape from bits 4-6 to the
            // sixth, matching argument positions.
            h.d.a.e(onClick, currentModifier, false, null, null, shape, null, buttonDefaults.b(backgroundColor, contentColor, 0L, restartComposer, 54, 4), buttonPadding, (Function3) d2.j(restartComposer, -521282033, true, new ButtonContent()), restartComposer, dirty >> 12 & 14 | 905969664 | dirty << 3 & 112 | dirty << 12 & 458752, 92);
        }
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
                    // Bit 0 from changed | 1 is kept by the 46811 mask, so a rerun cannot equal
                    // 9362 and always redraws.
                    NativeAdButtonsKt.IconTextButton(restartModifier, shape, textSize, text, onClick, nextComposer, changed | 1, defaults);
                    return Unit.INSTANCE;
                }
            }
            scope.a(new Restart());
        }
    }

    public static final void TextButton(@Nullable h.h.f.h_2 modifier, @NotNull String text, @NotNull Function0<Unit> onClick, @Nullable h.h.e.g_2 composer, int changed, int defaults) {
        int dirty = changed;
        // Both checks run before m, so a null argument fails without touching the composer.
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        h.h.e.g_2 restartComposer = composer.m(-1543437540);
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
            dirty |= restartComposer.K(text) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= restartComposer.K(onClick) ? 256 : 128;
        }
        if ((dirty & 731) == 146 && restartComposer.p()) {
            restartComposer.w();
        } else {
            if (useDefaultModifier != 0) {
                currentModifier = h.h.f.h_2.a.b;
            }
            // The caller's modifier goes through b1.e and then b1.f with 33; shape and size come
            // from the primary fields.
            h.h.f.h_2 buttonModifier = b1.f(b1.e(currentModifier, 0.0F, 1), 33);
            o0 shape = primaryButtonShape;
            long textSize = primaryTextSize;
            int shifted = dirty << 6;
            // dirty << 6 moves text from bits 4-6 to 10-12 and onClick from 7-9 to 13-15,
            // IconTextButton's fourth and fifth slots. 432 = 48 + 384 marks the fixed shape and
            // size slots with the default code; the new modifier's slot stays 0.
            IconTextButton(buttonModifier, shape, textSize, text, onClick, restartComposer, shifted & 7168 | 432 | shifted & 57344, 0);
        }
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
                    NativeAdButtonsKt.TextButton(restartModifier, text, onClick, nextComposer, changed | 1, defaults);
                    return Unit.INSTANCE;
                }
            }
            scope.a(new Restart());
        }
    }

    public static final void SecondaryButton(@Nullable h.h.f.h_2 modifier, @NotNull String text, @NotNull Function0<Unit> onClick, @Nullable h.h.e.g_2 composer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        h.h.e.g_2 restartComposer = composer.m(-351227506);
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
            dirty |= restartComposer.K(text) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= restartComposer.K(onClick) ? 256 : 128;
        }
        if ((dirty & 731) == 146 && restartComposer.p()) {
            restartComposer.w();
        } else {
            if (useDefaultModifier != 0) {
                currentModifier = h.h.f.h_2.a.b;
            }
            // As in TextButton, but the modifier goes through b1.i with 94 and 30, the secondary
            // shape and size are used, and flags are remapped identically.
            h.h.f.h_2 buttonModifier = b1.i(currentModifier, 94, 30);
            h.h.b.p1.e shape = secondaryButtonShape;
            long textSize = secondaryTextSize;
            int shifted = dirty << 6;
            IconTextButton(buttonModifier, shape, textSize, text, onClick, restartComposer, shifted & 7168 | 432 | shifted & 57344, 0);
        }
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
                    NativeAdButtonsKt.SecondaryButton(restartModifier, text, onClick, nextComposer, changed | 1, defaults);
                    return Unit.INSTANCE;
                }
            }
            scope.a(new Restart());
        }
    }
}
