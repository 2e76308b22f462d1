package bric.blueberry.live.call;

import com.google.protobuf.Any;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read-only view shared by Content and its Builder. The enum getters map numbers they do not know
 * to UNRECOGNIZED, while the *Value getters return the raw wire number. getExt returns the default
 * Any when the field is unset, so use hasExt to tell the two apart. The builder's list getter
 * returns an unmodifiable wrapper.
 */
public interface ContentOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>.OpCode op = 1;</code>
   * @return The enum numeric value on the wire for op.
   */
  int getOpValue();
  /**
   * <code>.OpCode op = 1;</code>
   * @return The op.
   */
  OpCode getOp();

  /**
   * <code>string magic = 2;</code>
   * @return The magic.
   */
  String getMagic();
  /**
   * <code>string magic = 2;</code>
   * @return The bytes for magic.
   */
  ByteString
      getMagicBytes();

  /**
   * <code>.ErrCode errcode = 3;</code>
   * @return The enum numeric value on the wire for errcode.
   */
  int getErrcodeValue();
  /**
   * <code>.ErrCode errcode = 3;</code>
   * @return The errcode.
   */
  ErrCode getErrcode();

  /**
   * <code>.google.protobuf.Any ext = 4;</code>
   */
  boolean hasExt();
  /**
   * <code>.google.protobuf.Any ext = 4;</code>
   * @return The ext.
   */
  Any getExt();

  /**
   * <code>int32 subType = 5;</code>
   * @return The subType.
   */
  int getSubType();

  /**
   * <code>string reverseCode = 6;</code>
   * @return The reverseCode.
   */
  String getReverseCode();
  /**
   * <code>string reverseCode = 6;</code>
   * @return The bytes for reverseCode.
   */
  ByteString
      getReverseCodeBytes();

  /**
   * <code>repeated .Card promoCards = 7;</code>
   */
  List<Card> 
      getPromoCardsList();
  /**
   * <code>repeated .Card promoCards = 7;</code>
   */
   Card getPromoCards(int index);
  /**
   * <code>repeated .Card promoCards = 7;</code>
   */
   int getPromoCardsCount();
}
