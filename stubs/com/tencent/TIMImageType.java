// Stand-in for the Tencent IM SDK (old com.tencent API), which no registry serves: the sizes an
// image of an image element comes in.
package com.tencent;

public enum TIMImageType {
    Original,
    Thumb,
    Large
}
