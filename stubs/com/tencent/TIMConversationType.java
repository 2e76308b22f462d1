// Stand-in for the Tencent IM SDK (old com.tencent API), which no registry serves: one-to-one
// or group conversation.
package com.tencent;

public enum TIMConversationType {
    C2C,
    Group
}
