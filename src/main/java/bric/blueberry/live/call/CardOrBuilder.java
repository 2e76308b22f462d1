/*
 * Read access to a card's id, either as a String or as its UTF-8 bytes.
 */
package bric.blueberry.live.call;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface CardOrBuilder extends MessageLiteOrBuilder {
    String getId();

    ByteString getIdBytes();
}
