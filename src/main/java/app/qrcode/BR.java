/*
 * Binding variable ids; 0 (_all) is the id data binding uses to mean every property.
 */
package app.qrcode;

/** Ids of the bound layout variables (the data binding compiler writes this class per app). */
public class BR {
  public static final int _all = 0;
  public static final int viewModel = 1;
  public static final int activity = 2;
  public static final int item = 3;
  public static final int resultData = 4;
}
