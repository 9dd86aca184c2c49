/*
 * Draws a row of star icons for a rating. ratingStars sets up the row with the caller's modifier
 * and onClick. It then loops over positions 1 to starCount and calls ratingStar for each, passing
 * whether that position is at or below rating. ratingStar picks activeStarColor or
 * inactiveStarColor and draws the moloco_star drawable. smallRatingStars and largeRatingStars only
 * wrap the modifier with b1.f, passing 12 or 15, and forward everything else to ratingStars. Each
 * function packs per-parameter change state into a dirty int, may pass over its body, and hands
 * composer.s's result an object that calls the same function again with the same arguments.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import com.moloco.sdk.MolocoComponentsKt;

import h.h.b.m1.b1;
import h.h.b.m1.v0;
import h.h.c.r_2;
import h.h.e.d2;
import h.h.e.s1;
import h.h.e.u1;
import h.h.f.j_2;
import h.h.f.r.x;
import h.h.f.u.b2;
import h.h.f.u.t0;

import n.e0.b.p_2;
import n.e0.b.q_2;
import n.e0.c.s_2;
import n.w;

import org.jetbrains.annotations.Nullable;

public final class RatingStarsKt {
    /**
     * Computed once at class load by j_2.d from a fixed constant; ratingStar uses it for any star
     * whose position is at or below the rating.
     */
    public static final long activeStarColor = j_2.d(4294952704L);
    /**
     * Used by ratingStar for positions above the rating, so with a rating below 1 every star gets
     * this color.
     */
    public static final long inactiveStarColor = j_2.d(4292467161L);

    /**
     * A composable function that displays a rating with a specified [rating] and [starCount] using Jetpack Compose.
     *
     * This composable displays a set of stars based on the given [rating] value, where stars up to the [rating] count
     * are shown in [activeStarColor], and remaining stars are shown in [inactiveStarColor].
     * The layout is organized in a row format.
     *
     * @param modifier The [Modifier] to apply to this layout. Default value is an empty [Modifier].
     * @param rating The number of active stars to be displayed. The remaining stars (up to [starCount]) will be inactive.
     * @param starCount The total number of stars to be displayed.
     * @param onClick A function to be invoked when the stars are clicked.
     */
    public static final void ratingStars(@Nullable h.h.f.h_2 modifier, int rating, int starCount, @Nullable n.e0.b.a<w> onClick, @Nullable h.h.e.g_2 composer, int changed, int defaults) {
        // Every later call in the method, including those made through ratingStar and the re-run
        // object, goes to the object composer.m returns rather than to the argument.
        composer = composer.m(1486822776);
        // Bit 0 of defaults marks the modifier as omitted, and bits 2, 4 and 8 mark the next three
        // parameters. An omitted parameter gets slot value 6 (0x6, 0x30, 0x180, 0xc00 once
        // shifted) without asking the composer.
        int defaultModifier = defaults & 1;
        // dirty packs one 3-bit slot per parameter: modifier in 0xe, rating in 0x70, starCount in
        // 0x380 and onClick in 0x1c00, with bit 0 outside all slots.
        int dirty;
        if (defaultModifier != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.K(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            // Same scheme one slot up: 32 or 16 are 4 or 2 shifted left by 3, and the next two
            // slots shift by 6 and 9.
            dirty |= composer.h(rating) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composer.h(starCount) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composer.K(onClick) ? 2048 : 1024;
        }
        // 0x16db keeps bit 0 plus the two outer bits of each slot, and 1170 is 2+16+128+1024. The
        // body is passed over only when bit 0 is clear and every slot holds 2 or 6. Any slot at 4
        // runs the body. Example: four slots at 2 give exactly 1170.
        if ((dirty & 0x16db) == 1170 && composer.p()) {
            composer.w();
        } else {
            // The default is applied only on the run path; when the body is passed over, modifier
            // keeps the argument as it was passed.
            if (defaultModifier != 0) {
                modifier = h.h.f.h_2.a.b;
            }
            // onClick goes onto the row's modifier through withOnClick, and ratingStar is given no
            // click handler, so the stars carry no handler of their own.
            h.h.f.h_2 rowModifier = MolocoComponentsKt.withOnClick(modifier, onClick);
            composer.d(693286680);
            h.h.b.m1.b.b_2 horizontalArrangement = h.h.b.m1.b.b_3;
            // The row's arrangement h.h.b.m1.b.b_3 and alignment h.h.f.a.a_2.k are fixed here;
            // only the modifier differs between callers.
            x rowMeasurePolicy = v0.a(horizontalArrangement, h.h.f.a.a_2.k, composer, 0);
            composer.d(-1323940314);
            h.h.f.z.b density = composer.x(t0.e_3);
            h.h.f.z.j_2 layoutDirection = composer.x(t0.k_4);
            b2 viewConfiguration = composer.x(t0.o_3);
            n.e0.b.a<h.h.f.t.g_2> nodeFactory = h.h.f.t.g_2.a.b_3;
            q_2<u1<h.h.f.t.g_2>, h.h.e.g_2, Integer, w> rowContent = j_2.C1(rowModifier);
            // If composer.r() is not an h.h.e.d, h.d.a.i0() is called, and should it return, throw
            // null raises a NullPointerException, so nothing below runs.
            if (!(composer.r() instanceof h.h.e.d)) {
                h.d.a.i0();
                throw null;
            }
            composer.o();
            // nodeFactory is used only when composer.k() is true; otherwise composer.B() is called
            // instead.
            if (composer.k()) {
                composer.t(nodeFactory);
            } else {
                composer.B();
            }
            composer.q();
            n.e0.c.q_2.g(composer, "composer");
            // Each value read through composer.x above is handed to d2.w together with its partner
            // from h.h.f.t.g_2.a, in the same order as the reads.
            d2.w(composer, rowMeasurePolicy, h.h.f.t.g_2.a.e_3);
            d2.w(composer, density, h.h.f.t.g_2.a.d_3);
            d2.w(composer, layoutDirection, h.h.f.t.g_2.a.f_3);
            d2.w(composer, viewConfiguration, h.h.f.t.g_2.a.g);
            composer.g();
            n.e0.c.q_2.g(composer, "composer");
            u1 skippableComposer = new u1<>(composer);
            Integer zero = 0;
            ((h.h.e.r2.b) (Object) rowContent).invoke(skippableComposer, composer, zero);
            composer.d(2058660585);
            composer.d(-678309503);
            composer.d(1352836544);
            // Positions are counted from 1, and a star is active when star <= rating. Example:
            // rating 3 and starCount 5 give three active and two inactive stars with four
            // separators. A starCount of 0 or below draws nothing, and a rating above starCount
            // makes every star active.
            if (1 <= starCount) {
                int star = 1;
                // One star per position, with a spacer between neighbouring stars.
                while (true) {
                    // A null modifier with defaults 1 lets ratingStar substitute its own default,
                    // and changed 0 leaves every slot for ratingStar to fill.
                    ratingStar(null, star <= rating, composer, 0, 1);
                    composer.d(465537831);
                    // The last star gets no separator after it, so n stars have n - 1 separators.
                    if (star != starCount) {
                        h.d.a.n(b1.j(h.h.f.h_2.a.b, 1), composer, 6);
                    }
                    composer.H();
                    // The exit check comes after composer.H, so the composer.d(465537831) call
                    // from this pass is matched even on the final star.
                    if (star == starCount) {
                        break;
                    }
                    star++;
                }
            }
            // These five composer.H calls and one composer.I match in count the five composer.d
            // calls made before the loop, so adding or removing one of either needs its partner.
            composer.H();
            composer.H();
            composer.H();
            composer.I();
            composer.H();
            composer.H();
        }
        // Captured after the body, so it holds h.h.f.h_2.a.b when the modifier was omitted and the
        // body ran, and the argument as passed when the body was passed over.
        h.h.f.h_2 restartModifier = modifier;
        s1 endRestartGroup = composer.s();
        // composer.s may return null, and then no re-run object is registered.
        if (endRestartGroup != null) {
            final class RatingStarsRecomposer extends s_2 implements p_2 {
                @Override
                public Object invoke(Object composerObject, Object changedObject) {
                    h.h.e.g_2 composerImpl = (h.h.e.g_2) composerObject;
                    ((Number) changedObject).intValue();
                    // changed | 1 sets bit 0, which fails the skip test, so a re-run always
                    // executes the body. defaults is passed unchanged so omitted parameters are
                    // defaulted again.
                    RatingStarsKt.ratingStars(restartModifier, rating, starCount, onClick, composerImpl, changed | 1, defaults);
                    return w.a;
                }

                public RatingStarsRecomposer() {
                    super(2);
                }
            }
            endRestartGroup.a(new RatingStarsRecomposer());
        }
    }

    /**
     * Draws one star. It has two parameters, so dirty uses only the 0xe and 0x70 slots, and the
     * skip test compares dirty & 0x5b with 18, that is 2+16.
     */
    public static final void ratingStar(@Nullable h.h.f.h_2 modifier, boolean isActive, @Nullable h.h.e.g_2 composer, int changed, int defaults) {
        composer = composer.m(-55628371);
        int defaultModifier = defaults & 1;
        int dirty;
        if (defaultModifier != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.K(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            // isActive goes through composer.c where the int parameters use composer.h, with the
            // same 32 or 16 result.
            dirty |= composer.c(isActive) ? 32 : 16;
        }
        if ((dirty & 0x5b) == 18 && composer.p()) {
            composer.w();
        } else {
            if (defaultModifier != 0) {
                modifier = h.h.f.h_2.a.b;
            }
            // dirty << 6 & 0x380 moves the modifier slot from bits 1-3 to bits 7-9, the slot of
            // the third argument, where modifier is passed; 0x38 is added unchanged.
            r_2.a(h.h.f.v.b.a(app.qrcode.R.drawable.moloco_star, composer, 0), "rating star", modifier,
                    isActive ? activeStarColor : inactiveStarColor, composer, dirty << 6 & 0x380 | 0x38, 0);
        }
        s1 endRestartGroup = composer.s();
        if (endRestartGroup != null) {
            // Read only after the body may have swapped in the default, so the re-run receives the
            // modifier actually used.
            h.h.f.h_2 restartModifier = modifier;
            final class RatingStarRecomposer extends s_2 implements p_2 {
                @Override
                public Object invoke(Object composerObject, Object changedObject) {
                    h.h.e.g_2 composerImpl = (h.h.e.g_2) composerObject;
                    ((Number) changedObject).intValue();
                    RatingStarsKt.ratingStar(restartModifier, isActive, composerImpl, changed | 1, defaults);
                    return w.a;
                }

                public RatingStarRecomposer() {
                    super(2);
                }
            }
            endRestartGroup.a(new RatingStarRecomposer());
        }
    }

    /**
     * Takes the same four parameters and dirty layout as ratingStars. It differs from
     * largeRatingStars only in the 12 it passes to b1.f, where that one passes 15.
     */
    public static final void smallRatingStars(@Nullable h.h.f.h_2 modifier, int rating, int starCount, @Nullable n.e0.b.a<w> onClick, @Nullable h.h.e.g_2 composer, int changed, int defaults) {
        int dirty = changed;
        composer = composer.m(-703361853);
        int defaultModifier = defaults & 1;
        h.h.f.h_2 currentModifier;
        if (defaultModifier != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            dirty = (composer.K(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.h(rating) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composer.h(starCount) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composer.K(onClick) ? 2048 : 1024;
        }
        if ((dirty & 0x16db) == 1170 && composer.p()) {
            composer.w();
        } else {
            if (defaultModifier != 0) {
                currentModifier = h.h.f.h_2.a.b;
            }
            // The rating, starCount and onClick slots are forwarded in place, because those
            // parameters keep their positions. The modifier slot is left zero because a new
            // modifier built by b1.f is passed, so ratingStars compares it itself. defaults is 0
            // because every argument is supplied.
            ratingStars(b1.f(currentModifier, 12), rating, starCount, onClick, composer, dirty & 0x70 | dirty & 0x380 | dirty & 0x1c00, 0);
        }
        s1 endRestartGroup = composer.s();
        if (endRestartGroup != null) {
            h.h.f.h_2 restartModifier = currentModifier;
            final class SmallRatingStarsRecomposer extends s_2 implements p_2 {
                @Override
                public Object invoke(Object composerObject, Object changedObject) {
                    h.h.e.g_2 composerImpl = (h.h.e.g_2) composerObject;
                    ((Number) changedObject).intValue();
                    RatingStarsKt.smallRatingStars(restartModifier, rating, starCount, onClick, composerImpl, changed | 1, defaults);
                    return w.a;
                }

                public SmallRatingStarsRecomposer() {
                    super(2);
                }
            }
            endRestartGroup.a(new SmallRatingStarsRecomposer());
        }
    }

    /**
     * Identical to smallRatingStars except that b1.f receives 15 instead of 12.
     */
    public static final void largeRatingStars(@Nullable h.h.f.h_2 modifier, int rating, int starCount, @Nullable n.e0.b.a<w> onClick, @Nullable h.h.e.g_2 composer, int changed, int defaults) {
        int dirty = changed;
        composer = composer.m(-1212391577);
        int defaultModifier = defaults & 1;
        h.h.f.h_2 currentModifier;
        if (defaultModifier != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            dirty = (composer.K(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.h(rating) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composer.h(starCount) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composer.K(onClick) ? 2048 : 1024;
        }
        if ((dirty & 0x16db) == 1170 && composer.p()) {
            composer.w();
        } else {
            if (defaultModifier != 0) {
                currentModifier = h.h.f.h_2.a.b;
            }
            ratingStars(b1.f(currentModifier, 15), rating, starCount, onClick, composer, dirty & 0x70 | dirty & 0x380 | dirty & 0x1c00, 0);
        }
        s1 endRestartGroup = composer.s();
        if (endRestartGroup != null) {
            h.h.f.h_2 restartModifier = currentModifier;
            final class LargeRatingStarsRecomposer extends s_2 implements p_2 {
                @Override
                public Object invoke(Object composerObject, Object changedObject) {
                    h.h.e.g_2 composerImpl = (h.h.e.g_2) composerObject;
                    ((Number) changedObject).intValue();
                    RatingStarsKt.largeRatingStars(restartModifier, rating, starCount, onClick, composerImpl, changed | 1, defaults);
                    return w.a;
                }

                public LargeRatingStarsRecomposer() {
                    super(2);
                }
            }
            // Registered only when composer.s returned non-null. The object captures the arguments
            // plus changed and defaults for the re-run.
            endRestartGroup.a(new LargeRatingStarsRecomposer());
        }
    }
}
