/*
 * Renders a native ad template by calling mediumTemplate with a content lambda. The lambda lays
 * out a row of a large icon beside a column. The column holds the title, then an inner row with a
 * weighted column of the optional sponsored text and optional rating stars, followed by a
 * secondary CTA button. Every value shown and every click callback is read from one
 * NativeTemplateParams. The two static paddings space the layout. After composing, a restart
 * lambda is registered that calls nativeTemplate again with the captured modifier, data and flags.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates;

import h.h.b.m1.v0;
import h.h.b.m1.w0;
import h.h.b.m1.x0;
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

import n.e0.b.Function0;
import n.e0.b.Function2;
import n.e0.b.Function3;
import n.e0.b.Function4;
import n.e0.c.Intrinsics;
import n.e0.c.Lambda;
import n.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NativeTemplate {

  /**
   * Set to 18 in the static block; used as the row's bottom padding, and as its top padding unless
   * only the icon is shown.
   */
  public static final float contentPadding;

  /**
   * Set to 10; used as the first of the four padding values for the column after the icon and for
   * the CTA button.
   */
  public static final float rowSpacing;

  static {
    contentPadding = 18;
    rowSpacing = 10;
  }

  /**
   * changed and defaults are bit masks. Bit 1 of defaults means the caller left modifier out; bit
   * 2 means it left data out.
   */
  public static final void nativeTemplate(@Nullable h.h.f.h_2 modifier, @NotNull NativeTemplateParams data, @Nullable h.h.e.g_2 composer, int changed, int defaults) {
    // A null data throws here, before composer is touched.
    Intrinsics.checkNotNullParameter(data, "data");
    composer = composer.m(-587231105);
    int dirty = changed;
    // Each parameter owns a small slot in dirty: bits 2 to 8 for modifier, bits 16 to 64 for
    // data. The slot is only recomputed when the caller's changed slot is empty.
    if ((defaults & 1) != 0) {
      dirty |= 6;
    } else if ((changed & 14) == 0) {
      dirty |= (composer.K(modifier) ? 4 : 2);
    }
    if ((defaults & 2) != 0) {
      dirty |= 48;
    } else if ((changed & 112) == 0) {
      dirty |= composer.K(data) ? 32 : 16;
    }
    // Worked example: with changed 0 and defaults 0, if K returns false for both, dirty is 2|16
    // = 18 and this test can pass. A defaulted modifier gives 6, and 6 & 91 is still 2.
    if (((dirty & 91) == 18) && composer.p()) {
      composer.w();
    } else {
      // When bit 1 of defaults is set, modifier is replaced by h.h.f.h_2.a.b, and this replaced
      // value is the one captured for the rerun.
      if ((defaults & 1) != 0) {
        modifier = h.h.f.h_2.a.b;
      }
      // Content lambda handed to mediumTemplate; the first argument is ignored and the second is
      // cast to Boolean as isOnlyIcon.
      final class Content extends Lambda implements Function4 {
        Content() {
          super(4);
        }

        @Override
        public Object invoke(Object columnScopeObject, Object onlyIconObject, Object composerObject, Object changedObject) {
          boolean isOnlyIcon = (Boolean) onlyIconObject;
          h.h.e.g_2 composer = (h.h.e.g_2) composerObject;
          int changed = ((Number) changedObject).intValue();
          int dirty = changed;
          // Only the flag's slot (16 or 32) is computed here. Bit 128 must come from the incoming
          // changed for the test below to reach 144.
          if ((changed & 112) == 0) {
            dirty |= composer.c(isOnlyIcon) ? 32 : 16;
          }
          // 721 is 512|128|64|16|1. Example: an incoming changed of 128, with c returning false,
          // gives 128|16 = 144, and 144 & 721 = 144.
          if ((dirty & 721) == 144 && composer.p()) {
            composer.w();
          } else {
            h.h.f.h_2.a emptyModifier = h.h.f.h_2.a.b;
            float startPadding = NativeTemplates.padding;
            float endPadding = NativeTemplates.padding;
            // Example: with isOnlyIcon true the paddings are padding, 0, padding, 18; with it
            // false the top is 18 as well.
            float topPadding = isOnlyIcon ? 0 : contentPadding;
            float bottomPadding = contentPadding;
            // The four values are passed in start, top, end, bottom order.
            h.h.f.h_2 rowModifier = h.d.a.w0(emptyModifier, startPadding, topPadding, endPadding, bottomPadding);
            composer.d(693286680);
            h.h.b.m1.b.b_2 horizontalArrangement = h.h.b.m1.b.b_3;
            h.h.f.a.c vertical = h.h.f.a.a_2.l;
            x rowPolicy = v0.a(horizontalArrangement, vertical, composer, 48);
            composer.d(-1323940314);
            c1<h.h.f.z.b> localDensity = t0.e_3;
            h.h.f.z.b density = composer.x(localDensity);
            c1<h.h.f.z.j_2> localLayoutDirection = t0.k_4;
            h.h.f.z.j_2 layoutDirection = composer.x(localLayoutDirection);
            c1<b2> localViewConfiguration = t0.o_3;
            b2 viewConfiguration = composer.x(localViewConfiguration);
            Function0<h.h.f.t.g_2> factory = h.h.f.t.g_2.a.b_3;
            Function3<u1<h.h.f.t.g_2>, h.h.e.g_2, Integer, Unit> rowContent = h.h.f.j_2.C1(rowModifier);
            // If composer.r() is not an h.h.e.d, h.d.a.i0 is called; should it return, throw null
            // raises a NullPointerException.
            if (!((composer.r() instanceof h.h.e.d))) {
              h.d.a.i0();
              throw null;
            }
            composer.o();
            // factory is passed to t only when k() is true; otherwise B() is called instead.
            if (composer.k()) {
              composer.t(factory);
            } else {
              composer.B();
            }
            composer.q();
            Function2<h.h.f.t.g_2, x, Unit> setMeasurePolicy = h.h.f.t.g_2.a.e_3;
            // Each value is paired with a setter taken from h.h.f.t.g_2.a; the same four setters
            // are reused for every nested node below.
            d2.w(composer, rowPolicy, setMeasurePolicy);
            Function2<h.h.f.t.g_2, h.h.f.z.b, Unit> setDensity = h.h.f.t.g_2.a.d_3;
            d2.w(composer, density, setDensity);
            Function2<h.h.f.t.g_2, h.h.f.z.j_2, Unit> setLayoutDirection = h.h.f.t.g_2.a.f_3;
            d2.w(composer, layoutDirection, setLayoutDirection);
            Function2<h.h.f.t.g_2, b2, Unit> setViewConfiguration = h.h.f.t.g_2.a.g;
            d2.w(composer, viewConfiguration, setViewConfiguration);
            composer.g();
            rowContent.invoke(new u1<>(composer), composer, 0);
            composer.d(2058660585);
            composer.d(-678309503);
            // Kept for weightModifier, which is built later inside the inner row.
            x0 rowScope = x0.a;
            NativeTemplateParams.IconData icon = data.icon;
            // The icon's uri and its onClick come straight from data.icon.
            AdIconKt.LargeAdIcon(null, icon.uri, icon.onClick, composer, 0, 1);
            h.h.f.h_2 columnModifier = h.d.a.x0(emptyModifier, rowSpacing, 0.0f, 0.0f, 0.0f, 14);
            composer.d(-483455358);
            // The column and the inner column both use top and start.
            h.h.b.m1.b.i_2 top = h.h.b.m1.b.c;
            h.h.f.a.b start = h.h.f.a.a_2.m;
            x columnPolicy = h.h.b.m1.h_2.a(top, start, composer, 0);
            composer.d(-1323940314);
            h.h.f.z.b columnDensity = composer.x(localDensity);
            h.h.f.z.j_2 columnLayoutDirection = composer.x(localLayoutDirection);
            b2 columnViewConfiguration = composer.x(localViewConfiguration);
            Function3<u1<h.h.f.t.g_2>, h.h.e.g_2, Integer, Unit> columnContent = h.h.f.j_2.C1(columnModifier);
            if (!((composer.r() instanceof h.h.e.d))) {
              h.d.a.i0();
              throw null;
            }
            composer.o();
            if (composer.k()) {
              composer.t(factory);
            } else {
              composer.B();
            }
            composer.q();
            d2.w(composer, columnPolicy, setMeasurePolicy);
            d2.w(composer, columnDensity, setDensity);
            d2.w(composer, columnLayoutDirection, setLayoutDirection);
            d2.w(composer, columnViewConfiguration, setViewConfiguration);
            composer.g();
            columnContent.invoke(new u1<>(composer), composer, 0);
            composer.d(2058660585);
            composer.d(-1163856341);
            // The title is always shown, since the params constructor rejects a null title.
            NativeTemplateParams.LabelData title = data.title;
            SponsoredTexts.TitleText(null, title.text, title.onClick, composer, 0, 1);
            composer.d(693286680);
            h.h.f.a.c topAlignment = h.h.f.a.a_2.k;
            x innerRowPolicy = v0.a(horizontalArrangement, topAlignment, composer, 0);
            composer.d(-1323940314);
            h.h.f.z.b innerRowDensity = composer.x(localDensity);
            h.h.f.z.j_2 innerRowLayoutDirection = composer.x(localLayoutDirection);
            b2 innerRowViewConfiguration = composer.x(localViewConfiguration);
            Function3<u1<h.h.f.t.g_2>, h.h.e.g_2, Integer, Unit> innerRowContent = h.h.f.j_2.C1(emptyModifier);
            if (!((composer.r() instanceof h.h.e.d))) {
              h.d.a.i0();
              throw null;
            }
            composer.o();
            if (composer.k()) {
              composer.t(factory);
            } else {
              composer.B();
            }
            composer.q();
            d2.w(composer, innerRowPolicy, setMeasurePolicy);
            d2.w(composer, innerRowDensity, setDensity);
            d2.w(composer, innerRowLayoutDirection, setLayoutDirection);
            d2.w(composer, innerRowViewConfiguration, setViewConfiguration);
            composer.g();
            innerRowContent.invoke(new u1<>(composer), composer, 0);
            composer.d(2058660585);
            composer.d(-678309503);
            // Built from rowScope with weight 1.0f and false; it is given to the inner column that
            // shares the inner row with the CTA button.
            h.h.f.h_2 weightModifier = w0.a(rowScope, emptyModifier, 1.0f, false, 2, null);
            composer.d(-483455358);
            x innerColumnPolicy = h.h.b.m1.h_2.a(top, start, composer, 0);
            composer.d(-1323940314);
            h.h.f.z.b innerColumnDensity = composer.x(localDensity);
            h.h.f.z.j_2 innerColumnLayoutDirection = composer.x(localLayoutDirection);
            b2 innerColumnViewConfiguration = composer.x(localViewConfiguration);
            Function3<u1<h.h.f.t.g_2>, h.h.e.g_2, Integer, Unit> innerColumnContent = h.h.f.j_2.C1(weightModifier);
            if (!((composer.r() instanceof h.h.e.d))) {
              h.d.a.i0();
              throw null;
            }
            composer.o();
            if (composer.k()) {
              composer.t(factory);
            } else {
              composer.B();
            }
            composer.q();
            d2.w(composer, innerColumnPolicy, setMeasurePolicy);
            d2.w(composer, innerColumnDensity, setDensity);
            d2.w(composer, innerColumnLayoutDirection, setLayoutDirection);
            d2.w(composer, innerColumnViewConfiguration, setViewConfiguration);
            composer.g();
            innerColumnContent.invoke(new u1<>(composer), composer, 0);
            composer.d(2058660585);
            composer.d(-1163856341);
            NativeTemplateParams.LabelData sponsored = data.sponsored;
            // The d call and the H call after the null check run whether or not sponsored is null,
            // so the count of opened and closed groups does not depend on the data.
            composer.d(-1814292072);
            if (sponsored != null) {
              SponsoredTexts.SponsoredText(null, sponsored.text, sponsored.onClick, composer, 0, 1);
            }
            composer.H();
            NativeTemplateParams.RatingData rating = data.rating;
            composer.d(-334500523);
            if (rating != null) {
              // The int cast truncates the rating. Example: 4.7f becomes 4, while 5 is passed as
              // the third argument.
              RatingStarsKt.largeRatingStars(null, (int) rating.rating, 5, rating.onClick, composer, 0, 1);
            }
            composer.H();
            composer.H();
            composer.H();
            composer.I();
            composer.H();
            composer.H();
            NativeTemplateParams.CtaData cta = data.cta;
            // The button is placed after the inner column in the inner row and offset by
            // rowSpacing. Its onClick is never null, because CtaData requires it.
            NativeAdButtonsKt.SecondaryButton(h.d.a.x0(emptyModifier, rowSpacing, 0.0f, 0.0f, 0.0f, 14), cta.text, cta.onClick, composer, 6, 0);
            composer.H();
            composer.H();
            composer.I();
            composer.H();
            composer.H();
            composer.H();
            composer.H();
            composer.I();
            composer.H();
            composer.H();
            composer.H();
            composer.H();
            composer.I();
            composer.H();
            composer.H();
          }
          return Unit.INSTANCE;
        }
      }
      // Only the modifier slot of dirty is forwarded, OR'd with 24576 (bits 8192 and 16384).
      // Example: a dirty of 18 yields 2|24576 = 24578.
      MediumTemplateKt.mediumTemplate(modifier, data.sponsored != null, data.onClick, data.onMediaClick, (Function4) d2.j(composer, -1539248350, true, new Content()), composer, (dirty & 14) | 24576, 0);
    }
    // When s() returns null, no rerun lambda is registered.
    s1 endRestartGroup = composer.s();
    if (endRestartGroup == null) {
      return;
    }
    // Captures modifier after any default substitution. Because defaults is passed on unchanged, a
    // rerun still replaces it again when bit 1 is set.
    h.h.f.h_2 capturedModifier = modifier;
    // The changed value this lambda receives is read but discarded; the rerun uses the outer
    // changed and defaults.
    final class RestartGroup extends Lambda implements Function2 {
      RestartGroup() {
        super(2);
      }

      @Override
      public Object invoke(Object composerObject, Object changedObject) {
        h.h.e.g_2 restartComposer = (h.h.e.g_2) composerObject;
        ((Number) changedObject).intValue();
        // Bit 1 is forced on in changed for the rerun; data is the same instance captured from
        // this call.
        NativeTemplate.nativeTemplate(capturedModifier, data, restartComposer, changed | 1, defaults);
        return Unit.INSTANCE;
      }
    }
    // The restart lambda is handed to the restart group here, after all the groups opened above
    // have been closed.
    endRestartGroup.a(new RestartGroup());
  }
}
