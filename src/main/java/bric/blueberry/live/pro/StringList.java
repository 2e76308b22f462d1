package bric.blueberry.live.pro;

import com.google.protobuf.AbstractMessageLite;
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

public final class StringList extends
    GeneratedMessageLite<StringList, StringList.Builder> implements
    StringListOrBuilder {
  private StringList() {
    texts_ = emptyProtobufList();
  }

  public static final int TEXTS_FIELD_NUMBER = 1;
  private Internal.ProtobufList<String> texts_;
  /**
   * <code>repeated string texts = 1;</code>
   * @return A list containing the texts.
   */
  @Override
  public List<String>
      getTextsList() {
    return texts_;
  }
  /**
   * <code>repeated string texts = 1;</code>
   * @return The count of texts.
   */
  @Override
  public int getTextsCount() {
    return texts_.size();
  }
  /**
   * <code>repeated string texts = 1;</code>
   * @param index The index of the element to return.
   * @return The texts at the given index.
   */
  @Override
  public String getTexts(int index) {
    return texts_.get(index);
  }
  /**
   * <code>repeated string texts = 1;</code>
   * @param index The index of the value to return.
   * @return The bytes of the texts at the given index.
   */
  @Override
  public ByteString
      getTextsBytes(int index) {
    return ByteString.copyFromUtf8(texts_.get(index));
  }
  private void ensureTextsIsMutable() {
    if (!texts_.isModifiable()) {
      texts_ =
          GeneratedMessageLite.mutableCopy(texts_);
     }
  }
  /**
   * <code>repeated string texts = 1;</code>
   * @param index The index to set the value at.
   * @param value The texts to set.
   */
  private void setTexts(
      int index, String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureTextsIsMutable();
    texts_.set(index, value);
  }
  /**
   * <code>repeated string texts = 1;</code>
   * @param value The texts to add.
   */
  private void addTexts(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureTextsIsMutable();
    texts_.add(value);
  }
  /**
   * <code>repeated string texts = 1;</code>
   * @param values The texts to add.
   */
  private void addAllTexts(
      Iterable<String> values) {
    ensureTextsIsMutable();
    AbstractMessageLite.addAll(
        values, texts_);
  }
  /**
   * <code>repeated string texts = 1;</code>
   */
  private void clearTexts() {
    texts_ = emptyProtobufList();
  }
  /**
   * <code>repeated string texts = 1;</code>
   * @param value The bytes of the texts to add.
   */
  private void addTextsBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);
    ensureTextsIsMutable();
    texts_.add(value.toStringUtf8());
  }

  public static StringList parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static StringList parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static StringList parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static StringList parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static StringList parseFrom(InputStream input) throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static StringList parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static StringList parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static StringList parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static StringList parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static StringList parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static StringList parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static StringList parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(StringList prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        StringList, Builder> implements
      StringListOrBuilder {
    // Construct using StringList.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>repeated string texts = 1;</code>
     * @return A list containing the texts.
     */
    @Override
    public List<String>
        getTextsList() {
      return Collections.unmodifiableList(
          instance.getTextsList());
    }
    /**
     * <code>repeated string texts = 1;</code>
     * @return The count of texts.
     */
    @Override
    public int getTextsCount() {
      return instance.getTextsCount();
    }/**
     * <code>repeated string texts = 1;</code>
     * @param index The index of the element to return.
     * @return The texts at the given index.
     */
    @Override
    public String getTexts(int index) {
      return instance.getTexts(index);
    }
    /**
     * <code>repeated string texts = 1;</code>
     * @param index The index of the value to return.
     * @return The bytes of the texts at the given index.
     */
    @Override
    public ByteString
        getTextsBytes(int index) {
      return instance.getTextsBytes(index);
    }
    /**
     * <code>repeated string texts = 1;</code>
     * @param index The index to set the value at.
     * @param value The texts to set.
     * @return This builder for chaining.
     */
    public Builder setTexts(
        int index, String value) {
      copyOnWrite();
      instance.setTexts(index, value);
      return this;
    }
    /**
     * <code>repeated string texts = 1;</code>
     * @param value The texts to add.
     * @return This builder for chaining.
     */
    public Builder addTexts(
        String value) {
      copyOnWrite();
      instance.addTexts(value);
      return this;
    }
    /**
     * <code>repeated string texts = 1;</code>
     * @param values The texts to add.
     * @return This builder for chaining.
     */
    public Builder addAllTexts(
        Iterable<String> values) {
      copyOnWrite();
      instance.addAllTexts(values);
      return this;
    }
    /**
     * <code>repeated string texts = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearTexts() {
      copyOnWrite();
      instance.clearTexts();
      return this;
    }
    /**
     * <code>repeated string texts = 1;</code>
     * @param value The bytes of the texts to add.
     * @return This builder for chaining.
     */
    public Builder addTextsBytes(
        ByteString value) {
      copyOnWrite();
      instance.addTextsBytes(value);
      return this;
    }
  }
  @Override
  @SuppressWarnings("unchecked")
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new StringList();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "texts_",
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u021a";
          return GeneratedMessageLite.newMessageInfo(
              DEFAULT_INSTANCE,
              info,
              objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<StringList> parser = PARSER;
        if (parser == null) {
          synchronized (StringList.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<StringList>(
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

  private static final StringList DEFAULT_INSTANCE;
  static {
    StringList defaultInstance = new StringList();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      StringList.class, defaultInstance);
  }

  public static StringList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<StringList> PARSER;

  public static Parser<StringList> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
