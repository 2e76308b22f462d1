/*
 * Fixed integer identifiers of three style resources, applied through themes or style attributes.
 */
package hol.loadingstate;

public final class R$style {
  public static final int Loading = 0x7f1100f9;
  public static final int LoadingStateTheme = 0x7f1100fc;
  public static final int Loading_Text = 0x7f1100fa;

  private R$style() {
  }
}
