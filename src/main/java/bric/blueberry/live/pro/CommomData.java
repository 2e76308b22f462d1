/*
 * Holds one static hook for registering protobuf extensions. The hook adds none, and the class
 * cannot be instantiated.
 */
package bric.blueberry.live.pro;

import com.google.protobuf.ExtensionRegistryLite;

public final class CommomData {
  private CommomData() {
  }

  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
}
