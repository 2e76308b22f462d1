package bric.blueberry.live.call;

import com.google.protobuf.Internal;

/**
 * <pre>
 *操作码
 * </pre>
 *
 * Protobuf enum {@code OpCode}
 */
public enum OpCode
    implements Internal.EnumLite {
  /**
   * <code>MAKE_CALL = 0;</code>
   */
  MAKE_CALL(0),
  /**
   * <code>MAKE_CALL_ACK = 1;</code>
   */
  MAKE_CALL_ACK(1),
  /**
   * <code>ACEEPT_CALL = 2;</code>
   */
  ACEEPT_CALL(2),
  /**
   * <code>ACEEPT_CALL_ACK = 3;</code>
   */
  ACEEPT_CALL_ACK(3),
  /**
   * <code>CALL_CANCEL = 4;</code>
   */
  CALL_CANCEL(4),
  /**
   * <code>MAKE_RC = 5;</code>
   */
  MAKE_RC(5),
  /**
   * <code>MAKE_RC_ACK = 6;</code>
   */
  MAKE_RC_ACK(6),
  /**
   * Stands for a wire number not listed above, such as 9 read by Content.getOp. forNumber never
   * returns it, and -1 does not map back to it.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>MAKE_CALL = 0;</code>
   */
  @SuppressWarnings("deprecation")
  public static final int MAKE_CALL_VALUE = 0;
  /**
   * <code>MAKE_CALL_ACK = 1;</code>
   */
  @SuppressWarnings("deprecation")
  public static final int MAKE_CALL_ACK_VALUE = 1;
  /**
   * <code>ACEEPT_CALL = 2;</code>
   */
  @SuppressWarnings("deprecation")
  public static final int ACEEPT_CALL_VALUE = 2;
  /**
   * <code>ACEEPT_CALL_ACK = 3;</code>
   */
  @SuppressWarnings("deprecation")
  public static final int ACEEPT_CALL_ACK_VALUE = 3;
  /**
   * <code>CALL_CANCEL = 4;</code>
   */
  @SuppressWarnings("deprecation")
  public static final int CALL_CANCEL_VALUE = 4;
  /**
   * <code>MAKE_RC = 5;</code>
   */
  @SuppressWarnings("deprecation")
  public static final int MAKE_RC_VALUE = 5;
  /**
   * <code>MAKE_RC_ACK = 6;</code>
   */
  @SuppressWarnings("deprecation")
  public static final int MAKE_RC_ACK_VALUE = 6;


  @Override
  public final int getNumber() {
    // Passing UNRECOGNIZED to Content.Builder.setOp throws here. To keep an unknown number through
    // a rebuild, use setOpValue with getOpValue.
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
  public static OpCode valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static OpCode forNumber(int value) {
    switch (value) {
      // MAKE_CALL is 0, the proto3 default, so a Content with op never set, or reset by clearOp,
      // reads as MAKE_CALL. Receivers cannot tell that apart from an explicit MAKE_CALL.
      case 0: return MAKE_CALL;
      case 1: return MAKE_CALL_ACK;
      case 2: return ACEEPT_CALL;
      case 3: return ACEEPT_CALL_ACK;
      case 4: return CALL_CANCEL;
      case 5: return MAKE_RC;
      case 6: return MAKE_RC_ACK;
      // Returns null for any number outside 0 to 6, including negatives, so callers must check
      // before use.
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<OpCode>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<
      OpCode> internalValueMap =
        new Internal.EnumLiteMap<OpCode>() {
          @Override
          public OpCode findValueByNumber(int number) {
            return OpCode.forNumber(number);
          }
        };

  public static Internal.EnumVerifier 
      internalGetVerifier() {
    return OpCodeVerifier.INSTANCE;
  }

  private static final class OpCodeVerifier implements 
       Internal.EnumVerifier {
          static final Internal.EnumVerifier           INSTANCE = new OpCodeVerifier();

    @Override
    public boolean isInRange(int number) {
      // Returns true for 0 through 6 only. Adding a constant also needs a case in forNumber, or it
      // stays out of range.
      return OpCode.forNumber(number) != null;
    }
  };

  private final int value;

  private OpCode(int value) {
    this.value = value;
  }
}
