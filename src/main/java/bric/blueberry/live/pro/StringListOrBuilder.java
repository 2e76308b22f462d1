package bric.blueberry.live.pro;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read-only view shared by StringList and its Builder. getTextsBytes returns the UTF-8 bytes of
 * one element; valid indexes run from zero to count minus one.
 */
public interface StringListOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>repeated string texts = 1;</code>
   * @return A list containing the texts.
   */
  List<String>
      getTextsList();
  /**
   * <code>repeated string texts = 1;</code>
   * @return The count of texts.
   */
  int getTextsCount();
  /**
   * <code>repeated string texts = 1;</code>
   * @param index The index of the element to return.
   * @return The texts at the given index.
   */
  String getTexts(int index);
  /**
   * <code>repeated string texts = 1;</code>
   * @param index The index of the value to return.
   * @return The bytes of the texts at the given index.
   */
  ByteString
      getTextsBytes(int index);
}
