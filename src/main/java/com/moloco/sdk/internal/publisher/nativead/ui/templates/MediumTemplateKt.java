/*
 * Lays out a medium native ad as a column with an optional header row above caller-supplied
 * content. mediumTemplate passes templateColor with the modifier to h.d.a.A, attaches onClick, and
 * chains an intrinsic-size modifier chosen from j0.Max. When showSponsored is true or
 * onPrivacyClick is non-null, it adds a row holding SponsoredTexts.SponsoredLabel and
 * PrivacyButtons.PrivacyIcon as each applies. content is called last, inside the column, with the
 * column scope and whether the header row was drawn. As in the rating-star functions, a dirty int
 * decides whether the body runs, and a Recomposer object re-invokes the function with the same
 * arguments.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates;

import com.moloco.sdk.MolocoComponentsKt;
import com.moloco.sdk.internal.publisher.nativead.ui.PrivacyButtons;
import com.moloco.sdk.internal.publisher.nativead.ui.SponsoredTexts;

import h.h.b.m1.b1;
import h.h.b.m1.j0;
import h.h.b.m1.n0;
import h.h.b.m1.o0;
import h.h.b.m1.v0;
import h.h.b.m1.w0;
import h.h.b.m1.x0;
import h.h.e.c1;
import h.h.e.d2;
import h.h.e.s1;
import h.h.e.u1;
import h.h.f.o.t_2;
import h.h.f.r.x;
import h.h.f.u.b2;
import h.h.f.u.t0;

import kotlin.NoWhenBranchMatchedException;

import n.e0.b.p_2;
import n.e0.b.r_2;
import n.e0.c.q_2;
import n.e0.c.s_2;
import n.w;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MediumTemplateKt {
    /**
     * Read once at class load from t_2.d_3 and used for every medium template.
     */
    public static final long templateColor = t_2.d_3;

    /**
     * A composable function that renders a medium-sized native ad template.
     *
     * This composable is designed to display a native ad message with the specified modifier, sponsored state,
     * privacy click action, and content layout.
     *
     * @param modifier The [Modifier] to apply to this layout, allowing customization of its appearance and behavior.
     * @param showSponsored A boolean indicating whether the sponsored label is shown.
     * @param onPrivacyClick A lambda function that will be triggered when the privacy button is clicked.
     * @param onClick A lambda function that will be triggered when the ad is clicked.
     * @param content A composable function that defines the content of the ad, allowing for custom layouts.
     */
    public static final void mediumTemplate(@Nullable h.h.f.h_2 modifier, boolean showSponsored, @Nullable n.e0.b.a<w> onPrivacyClick, @Nullable n.e0.b.a<w> onClick,
            @NotNull r_2<? super h.h.b.m1.i_2, ? super Boolean, ? super h.h.e.g_2, ? super Integer, w> content,
            @Nullable h.h.e.g_2 composer, int changed, int defaults) {
        int dirty = changed;
        q_2.g(content, "content");
        composer = composer.m(-1638392357);
        // Five slots: modifier 0xe, showSponsored 0x70, onPrivacyClick 0x380, onClick 0x1c00 and
        // content 0xe000. Each zero slot in changed is filled with 4 or 2, and omitted parameters
        // get 6.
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
            dirty |= composer.c(showSponsored) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composer.K(onPrivacyClick) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composer.K(onClick) ? 2048 : 1024;
        }
        // Bit 0x10 of defaults marks content as omitted. Its slot is bits 13-15 (0xe000), so the
        // defaulted value 6 becomes 0x6000.
        if ((defaults & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= composer.K(content) ? 16384 : 8192;
        }
        // 0xb6db keeps bit 0 and the outer two bits of each of the five slots, and 9362 is
        // 2+16+128+1024+8192. The body is passed over only when bit 0 is clear and every slot
        // holds 2 or 6.
        if ((0xb6db & dirty) == 9362 && composer.p()) {
            composer.w();
        } else {
            if (defaultModifier != 0) {
                currentModifier = h.h.f.h_2.a.b;
            }
            // Order of the chain: templateColor is applied through h.d.a.A first, then withOnClick
            // adds onClick, and the intrinsic-size modifier below is appended with F.
            h.h.f.h_2 clickableModifier = MolocoComponentsKt.withOnClick(h.d.a.A(currentModifier, MediumTemplateKt.templateColor, null, 2), onClick);
            j0 intrinsicSize = j0.Max;
            q_2.g(clickableModifier, "<this>");
            q_2.g(intrinsicSize, "intrinsicSize");
            // intrinsicSize is always j0.Max here, so the branch depends only on that constant's
            // ordinal: 0 chains o0.b, 1 chains n0.b, and any other ordinal throws
            // NoWhenBranchMatchedException.
            int ordinal = intrinsicSize.ordinal();
            h.h.f.h_2 columnModifier;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new NoWhenBranchMatchedException();
                }
                columnModifier = clickableModifier.F(n0.b);
            } else {
                columnModifier = clickableModifier.F(o0.b);
            }
            h.h.b.m1.b.c verticalArrangement = h.h.b.m1.b.d;
            composer.d(-483455358);
            x columnMeasurePolicy = h.h.b.m1.h_2.a(verticalArrangement, h.h.f.a.a_2.m, composer, 6);
            composer.d(-1323940314);
            c1<h.h.f.z.b> densityLocal = t0.e_3;
            h.h.f.z.b density = composer.x(densityLocal);
            c1<h.h.f.z.j_2> layoutDirectionLocal = t0.k_4;
            h.h.f.z.j_2 layoutDirection = composer.x(layoutDirectionLocal);
            c1<b2> viewConfigurationLocal = t0.o_3;
            b2 viewConfiguration = composer.x(viewConfigurationLocal);
            n.e0.b.a<h.h.f.t.g_2> nodeFactory = h.h.f.t.g_2.a.b_3;
            n.e0.b.q_2<u1<h.h.f.t.g_2>, h.h.e.g_2, Integer, w> columnContent = h.h.f.j_2.C1(columnModifier);
            // As in ratingStars: when composer.r() is not an h.h.e.d, h.d.a.i0() is called and
            // throw null stops the method.
            if (!(composer.r() instanceof h.h.e.d)) {
                h.d.a.i0();
                throw null;
            }
            composer.o();
            if (composer.k()) {
                composer.t(nodeFactory);
            } else {
                composer.B();
            }
            composer.q();
            q_2.g(composer, "composer");
            p_2<h.h.f.t.g_2, x, w> setMeasurePolicy = h.h.f.t.g_2.a.e_3;
            d2.w(composer, columnMeasurePolicy, setMeasurePolicy);
            p_2<h.h.f.t.g_2, h.h.f.z.b, w> setDensity = h.h.f.t.g_2.a.d_3;
            d2.w(composer, density, setDensity);
            p_2<h.h.f.t.g_2, h.h.f.z.j_2, w> setLayoutDirection = h.h.f.t.g_2.a.f_3;
            d2.w(composer, layoutDirection, setLayoutDirection);
            p_2<h.h.f.t.g_2, b2, w> setViewConfiguration = h.h.f.t.g_2.a.g;
            d2.w(composer, viewConfiguration, setViewConfiguration);
            composer.g();
            q_2.g(composer, "composer");
            u1 skippableComposer = new u1<>(composer);
            // Starts false and is set once below. content receives its final value even when no
            // header row is drawn.
            boolean showHeader = false;
            Integer zero = 0;
            ((h.h.e.r2.b) (Object) columnContent).invoke(skippableComposer, composer, zero);
            composer.d(2058660585);
            composer.d(-1163856341);
            h.h.b.m1.j_2 columnScope = h.h.b.m1.j_2.a;
            // Example: showSponsored false with a null onPrivacyClick leaves showHeader false, so
            // no row is built and content gets false. Either input alone turns it true.
            if (showSponsored || onPrivacyClick != null) {
                showHeader = true;
            }
            // This composer.d runs whether or not the header is drawn, and composer.H after the if
            // matches it in both cases.
            composer.d(1804900447);
            if (showHeader) {
                h.h.f.h_2.a modifierCompanion = h.h.f.h_2.a.b;
                // The header row starts from the bare h.h.f.h_2.a.b rather than the column's
                // modifier, so the column's color and onClick modifiers are not repeated on it;
                // b1.f receives 20.
                h.h.f.h_2 headerModifier = b1.f(modifierCompanion, 20);
                composer.d(693286680);
                // The same row setup ratingStars uses: arrangement h.h.b.m1.b.b_3 and alignment
                // h.h.f.a.a_2.k, with density, layout direction and view configuration read again
                // from the same locals.
                x rowMeasurePolicy = v0.a(h.h.b.m1.b.b_3, h.h.f.a.a_2.k, composer, 0);
                composer.d(-1323940314);
                h.h.f.z.b rowDensity = composer.x(densityLocal);
                h.h.f.z.j_2 rowLayoutDirection = composer.x(layoutDirectionLocal);
                b2 rowViewConfiguration = composer.x(viewConfigurationLocal);
                n.e0.b.q_2<u1<h.h.f.t.g_2>, h.h.e.g_2, Integer, w> rowContent = h.h.f.j_2.C1(headerModifier);
                if (!(composer.r() instanceof h.h.e.d)) {
                    h.d.a.i0();
                    throw null;
                }
                composer.o();
                if (composer.k()) {
                    composer.t(nodeFactory);
                } else {
                    composer.B();
                }
                composer.q();
                q_2.g(composer, "composer");
                d2.w(composer, rowMeasurePolicy, setMeasurePolicy);
                d2.w(composer, rowDensity, setDensity);
                d2.w(composer, rowLayoutDirection, setLayoutDirection);
                d2.w(composer, rowViewConfiguration, setViewConfiguration);
                composer.g();
                q_2.g(composer, "composer");
                u1 rowSkippableComposer = new u1<>(composer);
                Integer rowZero = 0;
                ((h.h.e.r2.b) (Object) rowContent).invoke(rowSkippableComposer, composer, rowZero);
                composer.d(2058660585);
                composer.d(-678309503);
                x0 rowScope = x0.a;
                composer.d(-151778956);
                if (showSponsored) {
                    float labelPadding = 1;
                    SponsoredTexts.SponsoredLabel(h.d.a.x0(modifierCompanion, labelPadding, labelPadding, 0.0F, 0.0F, 12),
                            composer, 0, 0);
                }
                composer.H();
                composer.d(1804900758);
                // The item built with w0.a and 1.0F exists only alongside the privacy icon, so
                // with showSponsored alone the label stands by itself in the row.
                if (onPrivacyClick != null) {
                    h.d.a.n(w0.a(rowScope, modifierCompanion, 1.0F, false, 2, null), composer, 0);
                    // dirty >> 3 & 0x70 moves the onPrivacyClick slot from 0x380 to 0x70, the slot
                    // of PrivacyIcon's second parameter, where onPrivacyClick is passed. defaults
                    // 1 omits its modifier.
                    PrivacyButtons.PrivacyIcon(null, onPrivacyClick, composer, dirty >> 3 & 0x70, 1);
                }
                composer.H();
                composer.H();
                composer.H();
                composer.I();
                composer.H();
                composer.H();
            }
            composer.H();
            // dirty >> 6 & 0x380 moves the content slot from 0xe000 down to 0x380. The | 6 puts
            // value 6 in slot 0 for columnScope, and the showHeader slot stays zero.
            content.q(columnScope, showHeader, composer, dirty >> 6 & 0x380 | 6);
            composer.H();
            composer.H();
            composer.I();
            composer.H();
            composer.H();
        }
        s1 endRestartGroup = composer.s();
        // When composer.s returns null, no re-run is registered.
        if (endRestartGroup != null) {
            // Read after the body, so it holds h.h.f.h_2.a.b when the modifier was omitted and the
            // body ran.
            h.h.f.h_2 restartModifier = currentModifier;
            final class Recomposer extends s_2 implements p_2 {
                @Override
                public Object invoke(Object composerObject, Object changedObject) {
                    h.h.e.g_2 composerImpl = (h.h.e.g_2) composerObject;
                    ((Number) changedObject).intValue();
                    // Re-runs with bit 0 set, so the skip test fails. restartModifier holds the
                    // defaulted modifier, and defaults is forwarded unchanged.
                    MediumTemplateKt.mediumTemplate(restartModifier, showSponsored, onPrivacyClick, onClick, content, composerImpl, changed | 1, defaults);
                    return w.a;
                }

                public Recomposer() {
                    super(2);
                }
            }
            endRestartGroup.a(new Recomposer());
        }
    }
}
