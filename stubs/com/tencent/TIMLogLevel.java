// Stand-in for the Tencent IM SDK (old com.tencent API), which no registry serves: how much the
// IM client logs, least first.
package com.tencent;

public enum TIMLogLevel {
    OFF,
    ERROR,
    WARN,
    INFO,
    DEBUG
}
