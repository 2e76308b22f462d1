package bric.blueberry.live.call;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Any;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class Content extends
    GeneratedMessageLite<Content, Content.Builder> implements
    ContentOrBuilder {
  private Content() {
    magic_ = "";
    reverseCode_ = "";
    promoCards_ = emptyProtobufList();
  }

  public static final int OP_FIELD_NUMBER = 1;
  private int op_;
  /**
   * <code>.OpCode op = 1;</code>
   * @return The enum numeric value on the wire for op.
   */
  @Override public int getOpValue() {
    return op_;
  }
  /**
   * <code>.OpCode op = 1;</code>
   * @return The op.
   */
  @Override public OpCode getOp() {
    OpCode result = OpCode.forNumber(op_);
    return result == null ? OpCode.UNRECOGNIZED : result;
  }
  /**
   * <code>.OpCode op = 1;</code>
   * @param value The enum numeric value on the wire for op to set.
   */
  private void setOpValue(int value) {
      op_ = value;
  }
  /**
   * <code>.OpCode op = 1;</code>
   * @param value The op to set.
   */
  private void setOp(OpCode value) {
    if (value == null) {
      throw new NullPointerException();
    }
    op_ = value.getNumber();

  }
  /**
   * <code>.OpCode op = 1;</code>
   */
  private void clearOp() {
    op_ = 0;
  }

  public static final int MAGIC_FIELD_NUMBER = 2;
  private String magic_;
  /**
   * <code>string magic = 2;</code>
   * @return The magic.
   */
  @Override
  public String getMagic() {
    return magic_;
  }
  /**
   * <code>string magic = 2;</code>
   * @return The bytes for magic.
   */
  @Override
  public ByteString
      getMagicBytes() {
    return ByteString.copyFromUtf8(magic_);
  }
  /**
   * <code>string magic = 2;</code>
   * @param value The magic to set.
   */
  private void setMagic(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }

    magic_ = value;
  }
  /**
   * <code>string magic = 2;</code>
   */
  private void clearMagic() {

    magic_ = getDefaultInstance().getMagic();
  }
  /**
   * <code>string magic = 2;</code>
   * @param value The bytes for magic to set.
   */
  private void setMagicBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
    magic_ = value.toStringUtf8();

  }

  public static final int ERRCODE_FIELD_NUMBER = 3;
  private int errcode_;
  /**
   * <code>.ErrCode errcode = 3;</code>
   * @return The enum numeric value on the wire for errcode.
   */
  @Override public int getErrcodeValue() {
    return errcode_;
  }
  /**
   * <code>.ErrCode errcode = 3;</code>
   * @return The errcode.
   */
  @Override public ErrCode getErrcode() {
    ErrCode result = ErrCode.forNumber(errcode_);
    return result == null ? ErrCode.UNRECOGNIZED : result;
  }
  /**
   * <code>.ErrCode errcode = 3;</code>
   * @param value The enum numeric value on the wire for errcode to set.
   */
  private void setErrcodeValue(int value) {
      errcode_ = value;
  }
  /**
   * <code>.ErrCode errcode = 3;</code>
   * @param value The errcode to set.
   */
  private void setErrcode(ErrCode value) {
    if (value == null) {
      throw new NullPointerException();
    }
    errcode_ = value.getNumber();

  }
  /**
   * <code>.ErrCode errcode = 3;</code>
   */
  private void clearErrcode() {
    errcode_ = 0;
  }

  public static final int EXT_FIELD_NUMBER = 4;
  private Any ext_;

  /**
   * <code>.google.protobuf.Any ext = 4;</code>
   */
  @Override public boolean hasExt() {
    return ext_ != null;
  }
  /**
   * <code>.google.protobuf.Any ext = 4;</code>
   * @return The ext.
   */
  @Override public Any getExt() {
    return ext_ == null ? Any.getDefaultInstance() : ext_;
  }
  /**
   * <code>.google.protobuf.Any ext = 4;</code>
   */
  private void setExt(Any value) {
    if (value == null) {
    throw new NullPointerException();
  }
    ext_ = value;

  }
  /**
   * <code>.google.protobuf.Any ext = 4;</code>
   */
  private void setExt(
      Any.Builder builderForValue) {
    ext_ = builderForValue.build();

  }
  /**
   * <code>.google.protobuf.Any ext = 4;</code>
   */
  @SuppressWarnings("ReferenceEquality")
  private void mergeExt(Any value) {
    if (value == null) {
    throw new NullPointerException();
  }
    if (ext_ != null &&
        ext_ != Any.getDefaultInstance()) {
      ext_ =
        Any.newBuilder(ext_).mergeFrom(value).buildPartial();
    } else {
      ext_ = value;
    }

  }
  /**
   * <code>.google.protobuf.Any ext = 4;</code>
   */
  private void clearExt() {  ext_ = null;

  }

  public static final int SUBTYPE_FIELD_NUMBER = 5;
  private int subType_;
  /**
   * <code>int32 subType = 5;</code>
   * @return The subType.
   */
  @Override
  public int getSubType() {
    return subType_;
  }
  /**
   * <code>int32 subType = 5;</code>
   * @param value The subType to set.
   */
  private void setSubType(int value) {

    subType_ = value;
  }
  /**
   * <code>int32 subType = 5;</code>
   */
  private void clearSubType() {

    subType_ = 0;
  }

  public static final int REVERSECODE_FIELD_NUMBER = 6;
  private String reverseCode_;
  /**
   * <code>string reverseCode = 6;</code>
   * @return The reverseCode.
   */
  @Override
  public String getReverseCode() {
    return reverseCode_;
  }
  /**
   * <code>string reverseCode = 6;</code>
   * @return The bytes for reverseCode.
   */
  @Override
  public ByteString
      getReverseCodeBytes() {
    return ByteString.copyFromUtf8(reverseCode_);
  }
  /**
   * <code>string reverseCode = 6;</code>
   * @param value The reverseCode to set.
   */
  private void setReverseCode(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }

    reverseCode_ = value;
  }
  /**
   * <code>string reverseCode = 6;</code>
   */
  private void clearReverseCode() {

    reverseCode_ = getDefaultInstance().getReverseCode();
  }
  /**
   * <code>string reverseCode = 6;</code>
   * @param value The bytes for reverseCode to set.
   */
  private void setReverseCodeBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
    reverseCode_ = value.toStringUtf8();

  }

  public static final int PROMOCARDS_FIELD_NUMBER = 7;
  private Internal.ProtobufList<Card> promoCards_;
  /**
   * <code>repeated .Card promoCards = 7;</code>
   */
  @Override
  public List<Card> getPromoCardsList() {
    return promoCards_;
  }
  /**
   * <code>repeated .Card promoCards = 7;</code>
   */
  public List<? extends CardOrBuilder>
      getPromoCardsOrBuilderList() {
    return promoCards_;
  }
  /**
   * <code>repeated .Card promoCards = 7;</code>
   */
  @Override
  public int getPromoCardsCount() {
    return promoCards_.size();
  }
  /**
   * <code>repeated .Card promoCards = 7;</code>
   */
  @Override
  public Card getPromoCards(int index) {
    return promoCards_.get(index);
  }
  /**
   * <code>repeated .Card promoCards = 7;</code>
   */
  public CardOrBuilder getPromoCardsOrBuilder(
      int index) {
    return promoCards_.get(index);
  }
  private void ensurePromoCardsIsMutable() {
    Internal.ProtobufList<Card> tmp = promoCards_;
    if (!tmp.isModifiable()) {
      promoCards_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  /**
   * <code>repeated .Card promoCards = 7;</code>
   */
  private void setPromoCards(
      int index, Card value) {
    if (value == null) {
    throw new NullPointerException();
  }
    ensurePromoCardsIsMutable();
    promoCards_.set(index, value);
  }
  /**
   * <code>repeated .Card promoCards = 7;</code>
   */
  private void setPromoCards(
      int index, Card.Builder builderForValue) {
    ensurePromoCardsIsMutable();
    promoCards_.set(index, builderForValue.build());
  }
  /**
   * <code>repeated .Card promoCards = 7;</code>
   */
  private void addPromoCards(Card value) {
    if (value == null) {
    throw new NullPointerException();
  }
    ensurePromoCardsIsMutable();
    promoCards_.add(value);
  }
  /**
   * <code>repeated .Card promoCards = 7;</code>
   */
  private void addPromoCards(
      int index, Card value) {
    if (value == null) {
    throw new NullPointerException();
  }
    ensurePromoCardsIsMutable();
    promoCards_.add(index, value);
  }
  /**
   * <code>repeated .Card promoCards = 7;</code>
   */
  private void addPromoCards(
      Card.Builder builderForValue) {
    ensurePromoCardsIsMutable();
    promoCards_.add(builderForValue.build());
  }
  /**
   * <code>repeated .Card promoCards = 7;</code>
   */
  private void addPromoCards(
      int index, Card.Builder builderForValue) {
    ensurePromoCardsIsMutable();
    promoCards_.add(index, builderForValue.build());
  }
  /**
   * <code>repeated .Card promoCards = 7;</code>
   */
  private void addAllPromoCards(
      Iterable<? extends Card> values) {
    ensurePromoCardsIsMutable();
    AbstractMessageLite.addAll(
        values, promoCards_);
  }
  /**
   * <code>repeated .Card promoCards = 7;</code>
   */
  private void clearPromoCards() {
    promoCards_ = emptyProtobufList();
  }
  /**
   * <code>repeated .Card promoCards = 7;</code>
   */
  private void removePromoCards(int index) {
    ensurePromoCardsIsMutable();
    promoCards_.remove(index);
  }

  public static Content parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Content parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Content parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Content parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Content parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Content parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Content parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Content parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Content parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Content parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Content parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Content parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(Content prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        Content, Builder> implements
      ContentOrBuilder {
    // Construct using Content.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>.OpCode op = 1;</code>
     * @return The enum numeric value on the wire for op.
     */
    @Override
    public int getOpValue() {
      return instance.getOpValue();
    }
    /**
     * <code>.OpCode op = 1;</code>
     * @param value The op to set.
     * @return This builder for chaining.
     */
    public Builder setOpValue(int value) {
      copyOnWrite();
      instance.setOpValue(value);
      return this;
    }
    /**
     * <code>.OpCode op = 1;</code>
     * @return The op.
     */
    @Override
    public OpCode getOp() {
      return instance.getOp();
    }
    /**
     * <code>.OpCode op = 1;</code>
     * @param value The enum numeric value on the wire for op to set.
     * @return This builder for chaining.
     */
    public Builder setOp(OpCode value) {
      copyOnWrite();
      instance.setOp(value);
      return this;
    }
    /**
     * <code>.OpCode op = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearOp() {
      copyOnWrite();
      instance.clearOp();
      return this;
    }

    /**
     * <code>string magic = 2;</code>
     * @return The magic.
     */
    @Override
    public String getMagic() {
      return instance.getMagic();
    }
    /**
     * <code>string magic = 2;</code>
     * @return The bytes for magic.
     */
    @Override
    public ByteString
        getMagicBytes() {
      return instance.getMagicBytes();
    }
    /**
     * <code>string magic = 2;</code>
     * @param value The magic to set.
     * @return This builder for chaining.
     */
    public Builder setMagic(
        String value) {
      copyOnWrite();
      instance.setMagic(value);
      return this;
    }
    /**
     * <code>string magic = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearMagic() {
      copyOnWrite();
      instance.clearMagic();
      return this;
    }
    /**
     * <code>string magic = 2;</code>
     * @param value The bytes for magic to set.
     * @return This builder for chaining.
     */
    public Builder setMagicBytes(
        ByteString value) {
      copyOnWrite();
      instance.setMagicBytes(value);
      return this;
    }

    /**
     * <code>.ErrCode errcode = 3;</code>
     * @return The enum numeric value on the wire for errcode.
     */
    @Override
    public int getErrcodeValue() {
      return instance.getErrcodeValue();
    }
    /**
     * <code>.ErrCode errcode = 3;</code>
     * @param value The errcode to set.
     * @return This builder for chaining.
     */
    public Builder setErrcodeValue(int value) {
      copyOnWrite();
      instance.setErrcodeValue(value);
      return this;
    }
    /**
     * <code>.ErrCode errcode = 3;</code>
     * @return The errcode.
     */
    @Override
    public ErrCode getErrcode() {
      return instance.getErrcode();
    }
    /**
     * <code>.ErrCode errcode = 3;</code>
     * @param value The enum numeric value on the wire for errcode to set.
     * @return This builder for chaining.
     */
    public Builder setErrcode(ErrCode value) {
      copyOnWrite();
      instance.setErrcode(value);
      return this;
    }
    /**
     * <code>.ErrCode errcode = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearErrcode() {
      copyOnWrite();
      instance.clearErrcode();
      return this;
    }

    /**
     * <code>.google.protobuf.Any ext = 4;</code>
     */
    @Override
    public boolean hasExt() {
      return instance.hasExt();
    }
    /**
     * <code>.google.protobuf.Any ext = 4;</code>
     * @return The ext.
     */
    @Override
    public Any getExt() {
      return instance.getExt();
    }
    /**
     * <code>.google.protobuf.Any ext = 4;</code>
     */
    public Builder setExt(Any value) {
      copyOnWrite();
      instance.setExt(value);
      return this;
      }
    /**
     * <code>.google.protobuf.Any ext = 4;</code>
     */
    public Builder setExt(
        Any.Builder builderForValue) {
      copyOnWrite();
      instance.setExt(builderForValue);
      return this;
    }
    /**
     * <code>.google.protobuf.Any ext = 4;</code>
     */
    public Builder mergeExt(Any value) {
      copyOnWrite();
      instance.mergeExt(value);
      return this;
    }
    /**
     * <code>.google.protobuf.Any ext = 4;</code>
     */
    public Builder clearExt() {  copyOnWrite();
      instance.clearExt();
      return this;
    }

    /**
     * <code>int32 subType = 5;</code>
     * @return The subType.
     */
    @Override
    public int getSubType() {
      return instance.getSubType();
    }
    /**
     * <code>int32 subType = 5;</code>
     * @param value The subType to set.
     * @return This builder for chaining.
     */
    public Builder setSubType(int value) {
      copyOnWrite();
      instance.setSubType(value);
      return this;
    }
    /**
     * <code>int32 subType = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearSubType() {
      copyOnWrite();
      instance.clearSubType();
      return this;
    }

    /**
     * <code>string reverseCode = 6;</code>
     * @return The reverseCode.
     */
    @Override
    public String getReverseCode() {
      return instance.getReverseCode();
    }
    /**
     * <code>string reverseCode = 6;</code>
     * @return The bytes for reverseCode.
     */
    @Override
    public ByteString
        getReverseCodeBytes() {
      return instance.getReverseCodeBytes();
    }
    /**
     * <code>string reverseCode = 6;</code>
     * @param value The reverseCode to set.
     * @return This builder for chaining.
     */
    public Builder setReverseCode(
        String value) {
      copyOnWrite();
      instance.setReverseCode(value);
      return this;
    }
    /**
     * <code>string reverseCode = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearReverseCode() {
      copyOnWrite();
      instance.clearReverseCode();
      return this;
    }
    /**
     * <code>string reverseCode = 6;</code>
     * @param value The bytes for reverseCode to set.
     * @return This builder for chaining.
     */
    public Builder setReverseCodeBytes(
        ByteString value) {
      copyOnWrite();
      instance.setReverseCodeBytes(value);
      return this;
    }

    /**
     * <code>repeated .Card promoCards = 7;</code>
     */
    @Override
    public List<Card> getPromoCardsList() {
      return Collections.unmodifiableList(
          instance.getPromoCardsList());
    }
    /**
     * <code>repeated .Card promoCards = 7;</code>
     */
    @Override
    public int getPromoCardsCount() {
      return instance.getPromoCardsCount();
    }/**
     * <code>repeated .Card promoCards = 7;</code>
     */
    @Override
    public Card getPromoCards(int index) {
      return instance.getPromoCards(index);
    }
    /**
     * <code>repeated .Card promoCards = 7;</code>
     */
    public Builder setPromoCards(
        int index, Card value) {
      copyOnWrite();
      instance.setPromoCards(index, value);
      return this;
    }
    /**
     * <code>repeated .Card promoCards = 7;</code>
     */
    public Builder setPromoCards(
        int index, Card.Builder builderForValue) {
      copyOnWrite();
      instance.setPromoCards(index,
          builderForValue);
      return this;
    }
    /**
     * <code>repeated .Card promoCards = 7;</code>
     */
    public Builder addPromoCards(Card value) {
      copyOnWrite();
      instance.addPromoCards(value);
      return this;
    }
    /**
     * <code>repeated .Card promoCards = 7;</code>
     */
    public Builder addPromoCards(
        int index, Card value) {
      copyOnWrite();
      instance.addPromoCards(index, value);
      return this;
    }
    /**
     * <code>repeated .Card promoCards = 7;</code>
     */
    public Builder addPromoCards(
        Card.Builder builderForValue) {
      copyOnWrite();
      instance.addPromoCards(builderForValue);
      return this;
    }
    /**
     * <code>repeated .Card promoCards = 7;</code>
     */
    public Builder addPromoCards(
        int index, Card.Builder builderForValue) {
      copyOnWrite();
      instance.addPromoCards(index,
          builderForValue);
      return this;
    }
    /**
     * <code>repeated .Card promoCards = 7;</code>
     */
    public Builder addAllPromoCards(
        Iterable<? extends Card> values) {
      copyOnWrite();
      instance.addAllPromoCards(values);
      return this;
    }
    /**
     * <code>repeated .Card promoCards = 7;</code>
     */
    public Builder clearPromoCards() {
      copyOnWrite();
      instance.clearPromoCards();
      return this;
    }
    /**
     * <code>repeated .Card promoCards = 7;</code>
     */
    public Builder removePromoCards(int index) {
      copyOnWrite();
      instance.removePromoCards(index);
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Content();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "op_",
            "magic_",
            "errcode_",
            "ext_",
            "subType_",
            "reverseCode_",
            "promoCards_",
            Card.class,
          };
          String info =
              "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0001\u0000\u0001\f\u0002" +
              "\u0208\u0003\f\u0004\t\u0005\u000b\u0006\u0208\u0007\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<Content> parser = PARSER;
        if (parser == null) {
          synchronized (Content.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<Content>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final Content DEFAULT_INSTANCE;
  static {
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = new Content();
    GeneratedMessageLite.registerDefaultInstance(
      Content.class, DEFAULT_INSTANCE);
  }

  public static Content getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Content> PARSER;

  public static Parser<Content> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
