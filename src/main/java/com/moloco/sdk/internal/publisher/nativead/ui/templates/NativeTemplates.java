/*
 * Builds the medium native ad layout. A row holds the icon beside a column of title, optional body
 * and optional rating. The caller's content follows the row, and the call-to-action button comes
 * last. All of it is handed to mediumTemplate as one lambda together with the ad's click and
 * impression callbacks. Each call first works out change bits for its three arguments so the
 * composer can skip unchanged work. It then registers a restart lambda that calls NativeAdTemplate
 * again with the same arguments.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates;

import h.h.b.m1.v0;
import h.h.e.c1;
import h.h.e.d2;
import h.h.e.s1;
import h.h.e.u1;
import h.h.f.r.x;
import h.h.f.u.b2;
import h.h.f.u.t0;

import com.moloco.sdk.internal.publisher.nativead.ui.AdIconKt;
import com.moloco.sdk.internal.publisher.nativead.ui.NativeAdButtonsKt;
import com.moloco.sdk.internal.publisher.nativead.ui.RatingStarsKt;
import com.moloco.sdk.internal.publisher.nativead.ui.SponsoredTexts;

import n.Unit;
import n.e0.b.Function0;
import n.e0.b.Function2;
import n.e0.b.Function3;
import n.e0.b.Function4;
import n.e0.c.Intrinsics;
import n.e0.c.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NativeTemplates {

    /**
     * Padding inside of container
     */
    public static final float padding = 19f;

    /**
     * Lays out icon, title, body, rating, the given content and the CTA inside the medium container.
     */
    public static final void NativeAdTemplate(@Nullable h.h.f.h_2 modifier, @NotNull NativeTemplateParams data,
            @NotNull Function3<? super h.h.b.m1.i_2, ? super h.h.e.g_2, ? super Integer, Unit> content,
            @Nullable h.h.e.g_2 composer, int changed, int defaults) {
        // dirty packs three 3-bit slots, one per argument: 0xe for the modifier, 0x70 for data and
        // 0x380 for content. When the caller left a slot empty, it is filled by asking the
        // composer with K.
        int dirty = changed;
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(content, "content");
        composer = composer.m(1907132152);
        int modifierDefault = defaults & 1;
        h.h.f.h_2 actualModifier;
        // Bit 1 of defaults means no modifier was given. The slot is then forced to 6, and the
        // bare modifier companion is substituted later, only if the body actually runs.
        if (modifierDefault != 0) {
            dirty = changed | 6;
            actualModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            actualModifier = modifier;
            dirty = (composer.K(modifier) ? 4 : 2) | changed;
        } else {
            actualModifier = modifier;
        }
        // Defaulted data or content set 0x30 or 0x180. Masked by 0x2db, these read like
        // "unchanged" (16 and 128), so defaults never block skipping.
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.K(data) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            // Worked case: changed 0, defaults 0, and K reports no change for all three arguments.
            // Then dirty = 2|16|128 = 146, which matches the test below, and the body is skipped
            // if p() allows it.
            dirty |= composer.K(content) ? 256 : 128;
        }
        // Skip when no argument changed and the composer allows skipping
        if ((dirty & 0x2db) == 146 && composer.p()) {
            composer.w();
        } else {
            if (modifierDefault != 0) {
                actualModifier = h.h.f.h_2.a.b;
            }
            // Only whether a body exists is passed to mediumTemplate; the text itself is read
            // inside the lambda.
            boolean hasBody = data.body != null;
            int contentChanged = dirty;
            // Content placed inside the medium container. It takes a scope, a noTopPadding flag
            // supplied by mediumTemplate, a composer and flags. It captures data, content and the
            // outer dirty bits.
            final class ContainerContent extends Lambda implements Function4 {
                @Override
                public Object invoke(Object scopeObject, Object noTopPaddingObject, Object composerObject, Object changedObject) {
                    h.h.b.m1.i_2 scope = (h.h.b.m1.i_2) scopeObject;
                    boolean noTopPadding = (Boolean) noTopPaddingObject;
                    h.h.e.g_2 innerComposer = (h.h.e.g_2) composerObject;
                    int innerChanged = ((Number) changedObject).intValue();
                    int dirtyScope;
                    if ((innerChanged & 0xe) == 0) {
                        dirtyScope = (innerComposer.K(scope) ? 4 : 2) | innerChanged;
                    } else {
                        dirtyScope = innerChanged;
                    }
                    // The 0x70 slot is derived here from the boolean through c(), as 32 or 16, so
                    // a change in noTopPadding alone prevents skipping.
                    int innerDirty = (innerChanged & 0x70) == 0 ? dirtyScope | (innerComposer.c(noTopPadding) ? 32 : 16) : dirtyScope;
                    if ((innerDirty & 0x2db) == 146 && innerComposer.p()) {
                        innerComposer.w();
                    } else {
                        h.h.f.h_2.a companion = h.h.f.h_2.a.b;
                        float horizontalPadding = NativeTemplates.padding;
                        // The first and third values are padding (19). The second is 16, or 0 when
                        // noTopPadding is true.
                        h.h.f.h_2 rowModifier = h.d.a.x0(companion, horizontalPadding, noTopPadding ? (float) 0 : 16, horizontalPadding, 0.0F, 8);
                        h.h.f.a.c verticalAlignment = h.h.f.a.a_2.l;
                        innerComposer.d(693286680);
                        x rowPolicy = v0.a(h.h.b.m1.b.b_3, verticalAlignment, innerComposer, 48);
                        innerComposer.d(-1323940314);
                        c1<h.h.f.z.b> densityLocal = t0.e_3;
                        h.h.f.z.b density = innerComposer.x(densityLocal);
                        c1<h.h.f.z.j_2> layoutDirectionLocal = t0.k_4;
                        h.h.f.z.j_2 layoutDirection = innerComposer.x(layoutDirectionLocal);
                        c1<b2> viewConfigurationLocal = t0.o_3;
                        b2 viewConfiguration = innerComposer.x(viewConfigurationLocal);
                        Function0<h.h.f.t.g_2> nodeFactory = h.h.f.t.g_2.a.b_3;
                        Function3<u1<h.h.f.t.g_2>, h.h.e.g_2, Integer, Unit> rowMaterializer = h.h.f.j_2.C1(rowModifier);
                        // Emission goes on only when r() returns an h.h.e.d. Otherwise the branch
                        // ends by throwing and nothing after it runs.
                        if (!(innerComposer.r() instanceof h.h.e.d)) {
                            h.d.a.i0();
                            throw null;
                        }
                        innerComposer.o();
                        if (innerComposer.k()) {
                            innerComposer.t(nodeFactory);
                        } else {
                            innerComposer.B();
                        }
                        innerComposer.q();
                        Function2<h.h.f.t.g_2, x, Unit> setMeasurePolicy = h.h.f.t.g_2.a.e_3;
                        // The row's measure policy, density, layout direction and view
                        // configuration are applied in a fixed order. The column below repeats the
                        // same four setters with its own values.
                        d2.w(innerComposer, rowPolicy, setMeasurePolicy);
                        Function2<h.h.f.t.g_2, h.h.f.z.b, Unit> setDensity = h.h.f.t.g_2.a.d_3;
                        d2.w(innerComposer, density, setDensity);
                        Function2<h.h.f.t.g_2, h.h.f.z.j_2, Unit> setLayoutDirection = h.h.f.t.g_2.a.f_3;
                        d2.w(innerComposer, layoutDirection, setLayoutDirection);
                        Function2<h.h.f.t.g_2, b2, Unit> setViewConfiguration = h.h.f.t.g_2.a.g;
                        d2.w(innerComposer, viewConfiguration, setViewConfiguration);
                        innerComposer.g();
                        u1 rowUpdater = new u1<>(innerComposer);
                        Integer rowUpdaterChanged = 0;
                        ((h.h.e.r2.b) (Object) rowMaterializer).invoke(rowUpdater, innerComposer, rowUpdaterChanged);
                        innerComposer.d(2058660585);
                        innerComposer.d(-678309503);
                        NativeTemplateParams.Icon icon = data.icon;
                        // The icon is always shown; data.icon must be non-null or this line
                        // throws.
                        AdIconKt.AdIcon(null, icon.image, icon.onClick, innerComposer, 0, 1);
                        // The column is offset by 8 from the icon.
                        h.h.f.h_2 columnModifier = h.d.a.x0(companion, 8, 0.0F, 0.0F, 0.0F, 14);
                        innerComposer.d(-483455358);
                        x columnPolicy = h.h.b.m1.h_2.a(h.h.b.m1.b.c, h.h.f.a.a_2.m, innerComposer, 0);
                        innerComposer.d(-1323940314);
                        h.h.f.z.b columnDensity = innerComposer.x(densityLocal);
                        h.h.f.z.j_2 columnLayoutDirection = innerComposer.x(layoutDirectionLocal);
                        b2 columnViewConfiguration = innerComposer.x(viewConfigurationLocal);
                        Function3<u1<h.h.f.t.g_2>, h.h.e.g_2, Integer, Unit> columnMaterializer = h.h.f.j_2.C1(columnModifier);
                        if (!(innerComposer.r() instanceof h.h.e.d)) {
                            h.d.a.i0();
                            throw null;
                        }
                        innerComposer.o();
                        if (innerComposer.k()) {
                            innerComposer.t(nodeFactory);
                        } else {
                            innerComposer.B();
                        }
                        innerComposer.q();
                        d2.w(innerComposer, columnPolicy, setMeasurePolicy);
                        d2.w(innerComposer, columnDensity, setDensity);
                        d2.w(innerComposer, columnLayoutDirection, setLayoutDirection);
                        d2.w(innerComposer, columnViewConfiguration, setViewConfiguration);
                        innerComposer.g();
                        u1 columnUpdater = new u1<>(innerComposer);
                        Integer columnUpdaterChanged = 0;
                        ((h.h.e.r2.b) (Object) columnMaterializer).invoke(columnUpdater, innerComposer, columnUpdaterChanged);
                        innerComposer.d(2058660585);
                        innerComposer.d(-1163856341);
                        NativeTemplateParams.Text title = data.title;
                        SponsoredTexts.Title(null, title.text, title.onClick, innerComposer, 0, 1);
                        NativeTemplateParams.Text body = data.body;
                        innerComposer.d(1227100480);
                        // A missing body simply leaves the gap out. Its group is still opened and
                        // closed so the group structure stays the same whether or not the body
                        // exists.
                        if (body != null) {
                            SponsoredTexts.Body(null, body.text, body.onClick, innerComposer, 0, 1);
                        }
                        innerComposer.H();
                        NativeTemplateParams.Rating rating = data.rating;
                        innerComposer.d(-2014246434);
                        if (rating != null) {
                            // The rating is cast to int, so a fractional value such as 4.7 is
                            // passed as 4. A null rating shows no stars.
                            RatingStarsKt.RatingStars(null, (int) rating.rating, 5, rating.onClick, innerComposer, 0, 1);
                        }
                        innerComposer.H();
                        // These H() and I() calls equal in count the eight d(...) groups and two
                        // o() calls opened for the row and column. So the content and CTA below
                        // come after both, not inside the column.
                        innerComposer.H();
                        innerComposer.H();
                        innerComposer.I();
                        innerComposer.H();
                        innerComposer.H();
                        innerComposer.H();
                        innerComposer.H();
                        innerComposer.I();
                        innerComposer.H();
                        innerComposer.H();
                        // The scope slot (0xe) comes from innerDirty, and the outer content slot
                        // is shifted into 0x70. For example, 128 >> 3 = 16, so an unchanged
                        // content stays marked unchanged.
                        content.invoke(scope, innerComposer, innerDirty & 0xe | contentChanged >> 3 & 0x70);
                        NativeTemplateParams.CallToAction cta = data.cta;
                        // The call-to-action is always last; data.cta must be non-null.
                        NativeAdButtonsKt.CtaButton(null, cta.text, cta.onClick, innerComposer, 0, 1);
                    }
                    return Unit.INSTANCE;
                }

                public ContainerContent() {
                    super(4);
                }
            }
            // Only the modifier's bits plus a fixed 0x6000 are passed. The lambda is wrapped by
            // d2.j so that mediumTemplate can invoke it with its own scope.
            MediumTemplateKt.mediumTemplate(actualModifier, hasBody, data.onClick, data.onImpression,
                    (Function4) d2.j(composer, 1497237787, true, new ContainerContent()), composer, dirty & 0xe | 0x6000, 0);
        }
        // s() returns null when no restart is needed. In that case no restart lambda is
        // registered.
        s1 updateScope = composer.s();
        if (updateScope != null) {
            h.h.f.h_2 restartModifier = actualModifier;
            final class RestartNativeAdTemplate extends Lambda implements Function2 {
                @Override
                public Object invoke(Object composerObject, Object changedObject) {
                    h.h.e.g_2 restartComposer = (h.h.e.g_2) composerObject;
                    ((Number) changedObject).intValue();
                    // The call is repeated with the resolved modifier, the same data and content,
                    // bit 1 ORed into changed, and the original defaults. A defaulted modifier is
                    // therefore replaced again on restart.
                    NativeTemplates.NativeAdTemplate(restartModifier, data, content, restartComposer, changed | 1, defaults);
                    return Unit.INSTANCE;
                }

                public RestartNativeAdTemplate() {
                    super(2);
                }
            }
            updateScope.a(new RestartNativeAdTemplate());
        }
    }
}
