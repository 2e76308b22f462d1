/*
 * Supplies a static extension-registration hook that adds nothing to the given registry.
 */
package bric.blueberry.live.call;

import com.google.protobuf.ExtensionRegistryLite;

public final class MakeCall {
  private MakeCall() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

}
