/*
 * Fixed integer identifier of one drawable resource, resolved through Android resource lookups.
 */
package hol.loadingstate;

public final class R$drawable {
  public static final int ls__bg_state_view = 0x7f080185;

  private R$drawable() {
  }
}
