package com.airbnb.lottie.w;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

/**
 * A keyframe: start and end values, start and end frames and the interpolator between them.
 */
public class a_2<T> {
  /**
   * End value; the only non-final value field, so it can be set after construction.
   */
  public final T b;
  public T c;
  public final Interpolator d;
  public final float e;
  public Float f;

  private final LottieComposition a;

  public PointF m = null;
  public PointF n = null;

  // -3.9876458E6f and 784923401 mark a cached value that is not filled yet.
  private float g = -3.9876458E6f;
  private float h = -3.9876458E6f;
  private int i = 784923401;
  private int j = 784923401;

  // Float.MIN_VALUE marks a progress that is not computed yet.
  private float k = Float.MIN_VALUE;
  private float l = Float.MIN_VALUE;

  public a_2(LottieComposition composition, T startValue, T endValue,
      Interpolator interpolator, float startFrame, Float endFrame) {
    this.a = composition;
    this.b = startValue;
    this.c = endValue;
    this.d = interpolator;
    this.e = startFrame;
    this.f = endFrame;
  }

  /** Keyframe holding a single value. */
  public a_2(T value) {
    this.a = null;
    this.b = value;
    this.c = value;
    this.d = null;
    // A single-value keyframe spans the widest float range, from Float.MIN_VALUE to
    // Float.MAX_VALUE.
    this.e = Float.MIN_VALUE;
    this.f = Float.MAX_VALUE;
  }

  /** True when there is no interpolator. */
  public boolean g() {
    return d == null;
  }

  /** Start value as a float, cached. */
  public float e() {
    // Throws ClassCastException unless b is a Float. A start value equal to the marker is just
    // cast again on each call.
    if (g == -3.9876458E6f) {
      g = (Float) b;
    }
    return g;
  }

  /** End value as a float, cached. */
  public float b() {
    if (h == -3.9876458E6f) {
      h = (Float) c;
    }
    return h;
  }

  /** Start value as an int, cached. */
  public int f() {
    // Throws ClassCastException unless b is an Integer. A value equal to the marker is re-read
    // each call, with the same result.
    if (i == 784923401) {
      i = (Integer) b;
    }
    return i;
  }

  /** End value as an int, cached. */
  public int c() {
    if (j == 784923401) {
      j = (Integer) c;
    }
    return j;
  }

  /** Start of this keyframe as progress of the whole composition. */
  public float d() {
    LottieComposition composition = a;
    // Without a composition, the keyframe starts at progress 0.
    if (composition == null) {
      return 0f;
    }
    if (k == Float.MIN_VALUE) {
      // Example: e = 30, composition.getStartFrame() = 10, a.getDurationFrames() = 40 gives
      // k = (30 - 10) / 40 = 0.5.
      k = (e - composition.getStartFrame()) / a.getDurationFrames();
    }
    return k;
  }

  /** End of this keyframe as progress of the whole composition. */
  public float a() {
    if (a == null) {
      return 1f;
    }
    if (l == Float.MIN_VALUE) {
      // A missing end frame makes the keyframe run to progress 1.
      if (f == null) {
        l = 1f;
      } else {
        float startProgress = d();
        // Example: f = 50, e = 30, a.getDurationFrames() = 40 gives 0.5 + 20 / 40 = 1.0.
        float endValueProgress = (f - e) / a.getDurationFrames();
        this.l = startProgress + endValueProgress;
      }
    }
    return this.l;
  }

  /**
   * The range is half-open, [d(), a()), so a progress equal to a() belongs to the next keyframe.
   */
  public boolean a(float progress) {
    return progress >= d() && progress < a();
  }

  @Override public String toString() {
    return "Keyframe{" +
           "startValue=" + b +
           ", endValue=" + c +
           ", startFrame=" + e +
           ", endFrame=" + f +
           ", interpolator=" + d +
           '}';
  }
}
