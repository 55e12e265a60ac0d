package com.talleren.network;

/** Resource class of the network library; it holds no entries. */
public final class NetworkResources {
  /**
   * Private so no instance can be created; the class has no members.
   */
  private NetworkResources() {
  }
}
