/*
 * Fixed integer identifiers of five layout resources; each can be passed to a LayoutInflater to
 * build its view tree.
 */
package hol.loadingstate;

public final class R$layout {
  public static final int ls__inc_data_view = 0x7f0c012c;
  public static final int ls__inc_empty = 0x7f0c012d;
  public static final int ls__inc_error = 0x7f0c012e;
  public static final int ls__inc_listview = 0x7f0c012f;
  public static final int ls__inc_loading = 0x7f0c0130;

  private R$layout() {
  }
}
