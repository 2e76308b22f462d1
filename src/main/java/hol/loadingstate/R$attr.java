/*
 * Fixed integer identifiers for the attributes of a loading-state view, passed to Android resource
 * and style lookups; each ls-prefixed value also appears in R$styleable.LoadingState, so both
 * files must change together.
 */
package hol.loadingstate;

public final class R$attr {
  /**
   * The only value here outside LoadingState; it is the single entry of
   * R$styleable.LoadingStateTheme.
   */
  public static final int loadingStateStyle = 0x7f0401e0;
  public static final int lsDataView = 0x7f0401f1;
  public static final int lsEmptyIcon = 0x7f0401f2;
  public static final int lsEmptyText = 0x7f0401f4;
  public static final int lsEmptyView = 0x7f0401f5;
  public static final int lsErrorIcon = 0x7f0401f6;
  public static final int lsErrorText = 0x7f0401f8;
  public static final int lsErrorView = 0x7f0401f9;
  public static final int lsLoadingView = 0x7f0401fa;
  public static final int lsProgress = 0x7f0401fb;
  public static final int lsProgressDuration = 0x7f0401fc;
  public static final int lsStateBackground = 0x7f0401fd;
  public static final int lsStateTextColor = 0x7f0401fe;
  public static final int lsStateTextSize = 0x7f0401ff;

  private R$attr() {
  }
}
