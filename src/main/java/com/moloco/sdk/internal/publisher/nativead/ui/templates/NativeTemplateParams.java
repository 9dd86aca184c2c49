/*
 * Holds the inputs that nativeTemplate renders: a title, an optional sponsored label, an icon, an
 * optional rating, a CTA and two optional click callbacks. Each nested class pairs a value with
 * its own callback. The constructors reject null for the required values, and nativeTemplate uses
 * the nullable ones to decide what to draw.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates;

import n.e0.c.Intrinsics;
import n.e0.b.Function0;
import n.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NativeTemplateParams {

  @NotNull
  public final NativeTemplateParams.LabelData title;

  /**
   * A null value hides the sponsored text and makes nativeTemplate pass false to mediumTemplate.
   */
  @Nullable
  public final NativeTemplateParams.LabelData sponsored;

  @NotNull
  public final NativeTemplateParams.IconData icon;

  /**
   * A null value leaves out the rating stars.
   */
  @Nullable
  public final NativeTemplateParams.RatingData rating;

  @NotNull
  public final NativeTemplateParams.CtaData cta;

  /**
   * This and onMediaClick are passed to mediumTemplate as is, and null is allowed.
   */
  @Nullable
  public final Function0<Unit> onClick;

  @Nullable
  public final Function0<Unit> onMediaClick;

  public NativeTemplateParams(@NotNull NativeTemplateParams.LabelData title, @Nullable NativeTemplateParams.LabelData sponsored, @NotNull NativeTemplateParams.IconData icon, @Nullable NativeTemplateParams.RatingData rating, @NotNull NativeTemplateParams.CtaData cta, @Nullable Function0<Unit> onClick, @Nullable Function0<Unit> onMediaClick) {
    // Only title, icon and cta are checked. A null in any of these throws, while the other four
    // may be null.
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(icon, "icon");
    Intrinsics.checkNotNullParameter(cta, "cta");
    this.title = title;
    this.sponsored = sponsored;
    this.icon = icon;
    this.rating = rating;
    this.cta = cta;
    this.onClick = onClick;
    this.onMediaClick = onMediaClick;
  }

  public static final class LabelData {

    @NotNull
    public final String text;

    @Nullable
    public final Function0<Unit> onClick;

    public LabelData(@NotNull String text, @Nullable Function0<Unit> onClick) {
      Intrinsics.checkNotNullParameter(text, "text");
      this.text = text;
      this.onClick = onClick;
    }
  }

  public static final class IconData {

    @NotNull
    public final String uri;

    @Nullable
    public final Function0<Unit> onClick;

    public IconData(@NotNull String uri, @Nullable Function0<Unit> onClick) {
      Intrinsics.checkNotNullParameter(uri, "uri");
      this.uri = uri;
      this.onClick = onClick;
    }
  }

  public static final class RatingData {

    /**
     * nativeTemplate shows this as an int, dropping the fraction.
     */
    public final float rating;

    @Nullable
    public final Function0<Unit> onClick;

    // the int argument is accepted but not stored
    public RatingData(float rating, int maxRating, @Nullable Function0<Unit> onClick) {
      this.rating = rating;
      this.onClick = onClick;
    }
  }

  public static final class CtaData {

    @NotNull
    public final String text;

    @NotNull
    public final Function0<Unit> onClick;

    public CtaData(@NotNull String text, @NotNull Function0<Unit> onClick) {
      Intrinsics.checkNotNullParameter(text, "text");
      // Unlike the callbacks of the other nested classes, the CTA callback is required and is
      // checked for null.
      Intrinsics.checkNotNullParameter(onClick, "onClick");
      this.text = text;
      this.onClick = onClick;
    }
  }
}
