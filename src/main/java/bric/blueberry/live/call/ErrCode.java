package bric.blueberry.live.call;

import com.google.protobuf.Internal;

/**
 * <pre>
 *错误码
 * </pre>
 *
 * Protobuf enum {@code ErrCode}
 */
public enum ErrCode
    implements Internal.EnumLite {
  /**
   * <pre>
   * ok
   * </pre>
   *
   * <code>OK = 0;</code>
   */
  OK(0),
  /**
   * <pre>
   *忙线
   * </pre>
   *
   * <code>BUSY = 1;</code>
   */
  BUSY(1),
  /**
   * <code>CANCEL = 2;</code>
   */
  CANCEL(2),
  /**
   * Stands for a wire number not listed above, such as 5. forNumber never returns it, and only
   * Content.getErrcode maps an unknown number to it.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <pre>
   * ok
   * </pre>
   *
   * <code>OK = 0;</code>
   */
  @SuppressWarnings("deprecation")
  public static final int OK_VALUE = 0;
  /**
   * <pre>
   *忙线
   * </pre>
   *
   * <code>BUSY = 1;</code>
   */
  @SuppressWarnings("deprecation")
  public static final int BUSY_VALUE = 1;
  /**
   * <code>CANCEL = 2;</code>
   */
  @SuppressWarnings("deprecation")
  public static final int CANCEL_VALUE = 2;


  @Override
  public final int getNumber() {
    // Passing UNRECOGNIZED to Content.Builder.setErrcode throws here. Keep an unknown number with
    // setErrcodeValue instead.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  @SuppressWarnings("deprecation")
  public static ErrCode valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static ErrCode forNumber(int value) {
    switch (value) {
      // Zero is the proto3 default, so an unset or cleared errcode reads as OK.
      case 0: return OK;
      case 1: return BUSY;
      case 2: return CANCEL;
      // Callers get null for any unlisted number, including -1, and must check for it.
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<ErrCode>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<
      ErrCode> internalValueMap =
        new Internal.EnumLiteMap<ErrCode>() {
          @Override
          public ErrCode findValueByNumber(int number) {
            return ErrCode.forNumber(number);
          }
        };

  public static Internal.EnumVerifier 
      internalGetVerifier() {
    return ErrCodeVerifier.INSTANCE;
  }

  private static final class ErrCodeVerifier implements 
       Internal.EnumVerifier {
          static final Internal.EnumVerifier           INSTANCE = new ErrCodeVerifier();

    @Override
    public boolean isInRange(int number) {
      // Accepts exactly 0, 1 and 2.
      return ErrCode.forNumber(number) != null;
    }
  };

  private final int value;

  private ErrCode(int value) {
    this.value = value;
  }
}
