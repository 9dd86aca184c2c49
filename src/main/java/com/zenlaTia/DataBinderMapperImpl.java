/*
 * Resolves data binding requests for this app's fourteen layouts. A layout resource id is first
 * mapped to a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then
 * compared with the expected "layout/<name>_0" string, and only on a match is the generated
 * binding class built. getLayoutId works the other way, from a tag string back to the resource id,
 * and convertBrIdToString turns binding variable ids into names. All tables are filled once in
 * static initialisers, so a layout's entry in the lookup table, its switch case and its tag in
 * InnerLayoutIdLookup must be kept in step.
 */
package com.zenlaTia;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.generated.AskStepBinding;
import app.binding.generated.CameraBinding;
import app.binding.generated.CropBinding;
import app.binding.generated.FaqBinding;
import app.binding.generated.HistoryBinding;
import app.binding.generated.MainBinding;
import app.binding.generated.MoreBinding;
import app.binding.generated.QuickSettingBinding;
import app.binding.generated.RateAppBinding;
import app.binding.generated.RateAppBinding2;
import app.binding.generated.ResultDetailBinding;
import app.binding.generated.SubscriptionBinding;
import app.binding.generated.SubscriptionFragmentBinding;
import app.binding.generated.WebViewActivityBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps layout resource ids to generated binding classes. A layout id not registered here yields
 * null from both getDataBinder methods.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 14 with no gaps. Each one appears exactly once as a value in
   * INTERNAL_LAYOUT_ID_LOOKUP and once as a case label in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYFAQTIPS = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYQUICKSETTING = 3;

  private static final int LAYOUT_ACTIVITYSUBSCRIPTION = 4;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 5;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETANIMATIONREVIEWDIALOG = 6;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETASKSTEP = 7;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETREVIEWDIALOG = 8;

  private static final int LAYOUT_FRAGMENTCAMERA = 9;

  private static final int LAYOUT_FRAGMENTDETAIL = 10;

  private static final int LAYOUT_FRAGMENTHISTORY = 11;

  private static final int LAYOUT_FRAGMENTPHOTOSCAN = 12;

  private static final int LAYOUT_FRAGMENTSETTING = 13;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTION = 14;

  /**
   * Keys are layout resource ids and values are the constants 1 to 14. SparseIntArray.get returns
   * 0 for a missing key, so the constants must stay above 0. A new layout needs both an entry here
   * and a case in getDataBinder.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // Example: inflating activity_main passes R.layout.activity_main as layoutId, which this table
    // maps to 2, so getDataBinder takes the LAYOUT_ACTIVITYMAIN case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.qrcode.R.layout.activity_faq_tips, LAYOUT_ACTIVITYFAQTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.qrcode.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.qrcode.R.layout.activity_quick_setting, LAYOUT_ACTIVITYQUICKSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.qrcode.R.layout.activity_subscription, LAYOUT_ACTIVITYSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.qrcode.R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.qrcode.R.layout.fragment_bottom_sheet_animation_review_dialog, LAYOUT_FRAGMENTBOTTOMSHEETANIMATIONREVIEWDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.qrcode.R.layout.fragment_bottom_sheet_ask_step, LAYOUT_FRAGMENTBOTTOMSHEETASKSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.qrcode.R.layout.fragment_bottom_sheet_review_dialog, LAYOUT_FRAGMENTBOTTOMSHEETREVIEWDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.qrcode.R.layout.fragment_camera, LAYOUT_FRAGMENTCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.qrcode.R.layout.fragment_detail, LAYOUT_FRAGMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.qrcode.R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.qrcode.R.layout.fragment_photo_scan, LAYOUT_FRAGMENTPHOTOSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.qrcode.R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.qrcode.R.layout.fragment_subscription, LAYOUT_FRAGMENTSUBSCRIPTION);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists one dependent mapper, the base adapters mapper shipped with the data binding library,
    // so the framework consults it alongside this one; the list is sized for that single entry.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id missing from the table reads back as 0, the SparseIntArray default, and falls
    // through to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a registered layout, a missing root tag throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFAQTIPS: {
          // The tag must equal this exact string. Calling equals on the literal means a tag that
          // is not a String simply fails the match and reaches the throw below.
          if("layout/activity_faq_tips_0".equals(tag)) {
            return new FaqBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_faq_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new MainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUICKSETTING: {
          if("layout/activity_quick_setting_0".equals(tag)) {
            return new QuickSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quick_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBSCRIPTION: {
          if("layout/activity_subscription_0".equals(tag)) {
            return new SubscriptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if("layout/activity_web_view_0".equals(tag)) {
            return new WebViewActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMSHEETANIMATIONREVIEWDIALOG: {
          if("layout/fragment_bottom_sheet_animation_review_dialog_0".equals(tag)) {
            // Each review dialog layout has its own binding class: the animation variant builds
            // RateAppBinding, and the plain variant in case 8 builds RateAppBinding2.
            return new RateAppBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_animation_review_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMSHEETASKSTEP: {
          if("layout/fragment_bottom_sheet_ask_step_0".equals(tag)) {
            return new AskStepBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_ask_step is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMSHEETREVIEWDIALOG: {
          if("layout/fragment_bottom_sheet_review_dialog_0".equals(tag)) {
            return new RateAppBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_review_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERA: {
          if("layout/fragment_camera_0".equals(tag)) {
            return new CameraBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAIL: {
          if("layout/fragment_detail_0".equals(tag)) {
            return new ResultDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORY: {
          if("layout/fragment_history_0".equals(tag)) {
            return new HistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHOTOSCAN: {
          if("layout/fragment_photo_scan_0".equals(tag)) {
            // Binding class names do not follow layout names here: fragment_photo_scan is bound by
            // CropBinding and fragment_setting by MoreBinding.
            return new CropBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photo_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if("layout/fragment_setting_0".equals(tag)) {
            return new MoreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCRIPTION: {
          if("layout/fragment_subscription_0".equals(tag)) {
            return new SubscriptionFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscription is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, because each of the 14
    // registered ids has a case that either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
        return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. For a registered layout an untagged first view
      // throws; otherwise the method still ends in null, because no case here builds a binding.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag skips the map, and an unknown tag gives a null Integer; both become 0. Example:
    // "layout/fragment_camera_0" returns R.layout.fragment_camera.
    Integer layoutId = tag == null ? null : InnerLayoutIdLookup.sKeys.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for any id other than the five BR fields registered below.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holder class: its table is built the first time convertBrIdToString reads sKeys, not when the
   * outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(app.qrcode.BR._all, "_all");
      sKeys.put(app.qrcode.BR.viewModel, "viewModel");
      sKeys.put(app.qrcode.BR.activity, "activity");
      sKeys.put(app.qrcode.BR.item, "item");
      sKeys.put(app.qrcode.BR.resultData, "resultData");
    }
  }

  /**
   * Each key here is the same string that the matching getDataBinder case compares against, so a
   * renamed layout needs both places changed. This table is also built only on first use, by
   * getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/activity_faq_tips_0", app.qrcode.R.layout.activity_faq_tips);
      sKeys.put("layout/activity_main_0", app.qrcode.R.layout.activity_main);
      sKeys.put("layout/activity_quick_setting_0", app.qrcode.R.layout.activity_quick_setting);
      sKeys.put("layout/activity_subscription_0", app.qrcode.R.layout.activity_subscription);
      sKeys.put("layout/activity_web_view_0", app.qrcode.R.layout.activity_web_view);
      sKeys.put("layout/fragment_bottom_sheet_animation_review_dialog_0", app.qrcode.R.layout.fragment_bottom_sheet_animation_review_dialog);
      sKeys.put("layout/fragment_bottom_sheet_ask_step_0", app.qrcode.R.layout.fragment_bottom_sheet_ask_step);
      sKeys.put("layout/fragment_bottom_sheet_review_dialog_0", app.qrcode.R.layout.fragment_bottom_sheet_review_dialog);
      sKeys.put("layout/fragment_camera_0", app.qrcode.R.layout.fragment_camera);
      sKeys.put("layout/fragment_detail_0", app.qrcode.R.layout.fragment_detail);
      sKeys.put("layout/fragment_history_0", app.qrcode.R.layout.fragment_history);
      sKeys.put("layout/fragment_photo_scan_0", app.qrcode.R.layout.fragment_photo_scan);
      sKeys.put("layout/fragment_setting_0", app.qrcode.R.layout.fragment_setting);
      sKeys.put("layout/fragment_subscription_0", app.qrcode.R.layout.fragment_subscription);
    }
  }
}
