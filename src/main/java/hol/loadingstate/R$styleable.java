/*
 * Attribute id arrays paired with index constants: an array is passed to obtainStyledAttributes,
 * and each index constant picks that attribute's slot in the returned TypedArray.
 */
package hol.loadingstate;

public final class R$styleable {
  /**
   * Entry order must match the index constants below: position 0 equals R$attr.lsDataView and
   * position 12 equals lsStateTextSize, so inserting or reordering values shifts every index.
   */
  public static final int[] LoadingState = { 0x7f0401f1, 0x7f0401f2, 0x7f0401f4, 0x7f0401f5, 0x7f0401f6, 0x7f0401f8, 0x7f0401f9, 0x7f0401fa, 0x7f0401fb, 0x7f0401fc, 0x7f0401fd, 0x7f0401fe, 0x7f0401ff };
  public static final int LoadingState_lsDataView = 0;
  public static final int LoadingState_lsEmptyIcon = 1;
  public static final int LoadingState_lsEmptyText = 2;
  public static final int LoadingState_lsEmptyView = 3;
  public static final int LoadingState_lsErrorIcon = 4;
  public static final int LoadingState_lsErrorText = 5;
  public static final int LoadingState_lsErrorView = 6;
  public static final int LoadingState_lsLoadingView = 7;
  public static final int LoadingState_lsProgress = 8;
  public static final int LoadingState_lsProgressDuration = 9;
  public static final int LoadingState_lsStateBackground = 10;
  public static final int LoadingState_lsStateTextColor = 11;
  public static final int LoadingState_lsStateTextSize = 12;
  public static final int[] LoadingStateTheme = { 0x7f0401e0 };
  public static final int LoadingStateTheme_loadingStateStyle = 0;

  private R$styleable() {
  }
}
