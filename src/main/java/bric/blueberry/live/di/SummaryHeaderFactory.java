/*
 * Static helper that returns SumModule.getUserSumViewModel() as a SummaryHeader and throws
 * NullPointerException if it is null.
 */
package bric.blueberry.live.di;

import bric.blueberry.live.ui.user.sum.SummaryHeader;

import dagger.internal.Preconditions;

public final class SummaryHeaderFactory {
  public static SummaryHeader provideSummaryHeader(SumModule instance) {
    return Preconditions.checkNotNull(instance.getUserSumViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
