// Stand-in for the Tencent IM SDK (old com.tencent API), which no registry serves: where a
// message stands.
package com.tencent;

public enum TIMMessageStatus {
    Sending,
    SendSucc,
    SendFail,
    HasDeleted
}
