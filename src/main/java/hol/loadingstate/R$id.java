/*
 * Fixed integer view identifiers for four child views, looked up with findViewById on an inflated
 * layout.
 */
package hol.loadingstate;

public final class R$id {
  public static final int ls__data = 0x7f090203;
  public static final int ls__empty = 0x7f090204;
  public static final int ls__error = 0x7f090205;
  public static final int ls__loading = 0x7f090206;

  private R$id() {
  }
}
