package com.airbnb.lottie.w;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.LottieFrameInfo;

/**
 * Supplies a value of type T; by default always the value given to the constructor.
 */
@SuppressWarnings("WeakerAccess") public class c_2<T> {
  protected T b = null;
  /**
   * One info object is reused and refilled on every call, so a(LottieFrameInfo) must not keep it
   * past the call.
   */
  private final LottieFrameInfo<T> a = new LottieFrameInfo<>();

  public c_2(T value) {
    b = value;
  }

  public final void a(BaseKeyframeAnimation<?, ?> animation) {
  }

  /**
   * By default the frame info is ignored and the constructor value is returned; subclasses
   * override this.
   */
  public T a(LottieFrameInfo<T> info) {
    return b;
  }

  // Fills the shared frame info and hands it to a(LottieFrameInfo).
  public final T a(float startFrame, float endFrame, T startValue, T endValue,
      float linearProgress, float interpolatedProgress, float overallProgress) {
    LottieFrameInfo<T> info = this.a;
    info.set(startFrame, endFrame, startValue, endValue, linearProgress, interpolatedProgress, overallProgress);
    return a(info);
  }
}
