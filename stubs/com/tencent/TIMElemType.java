// Stand-in for the Tencent IM SDK (old com.tencent API), which no registry serves: the kinds of
// message element the app tells apart.
package com.tencent;

/**
 * The SDK's enum holds more kinds than these, Location among them.
 */
public enum TIMElemType {
    Text,
    Image,
    Custom,
    GroupTips,
    Sound,
    Video,
    File,
    Face
}
