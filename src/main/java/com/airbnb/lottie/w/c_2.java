package com.airbnb.lottie.w;

/**
 * Supplies a value of type T; by default always the value given to the constructor.
 */
@SuppressWarnings("WeakerAccess") public class c_2<T> {
  protected T b = null;
  /**
   * One info object is reused and refilled on every call, so a(b_2) must not keep it past the
   * call.
   */
  private final b_2<T> a = new b_2<>();

  public c_2(T value) {
    b = value;
  }

  public final void a(com.airbnb.lottie.q.c.a_2<?, ?> animation) {
  }

  /**
   * By default the frame info is ignored and the constructor value is returned; subclasses
   * override this.
   */
  public T a(b_2<T> info) {
    return b;
  }

  // Fills the shared frame info and hands it to a(b_2).
  public final T a(float startFrame, float endFrame, T startValue, T endValue,
      float linearProgress, float interpolatedProgress, float overallProgress) {
    b_2<T> info = this.a;
    info.a(startFrame, endFrame, startValue, endValue, linearProgress, interpolatedProgress, overallProgress);
    return a(info);
  }
}
