// Stand-in for the Tencent IM SDK (com.tencent, old API), a cloud service that no registry serves:
// the log levels, least to most verbose. Only what AgoraSetup calls so far.
package com.tencent;

public enum TIMLogLevel {
    OFF,
    ERROR,
    WARN,
    INFO,
    DEBUG
}
