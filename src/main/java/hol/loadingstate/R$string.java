/*
 * Fixed integer identifiers of four string resources, resolved to text through Context or
 * Resources getString calls.
 */
package hol.loadingstate;

public final class R$string {
  public static final int loading_empty = 0x7f10011d;
  public static final int loading_error = 0x7f10011e;
  public static final int loading_error2 = 0x7f10011f;
  public static final int loading_loading = 0x7f100120;

  private R$string() {
  }
}
