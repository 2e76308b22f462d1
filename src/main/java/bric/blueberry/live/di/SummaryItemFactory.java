/*
 * Static helper that returns SumModule.getSumViewModel() as a HoneyViewModel and fails with
 * NullPointerException on a null result.
 */
package bric.blueberry.live.di;

import bric.blueberry.live.ui.user.sum.HoneyViewModel;

import dagger.internal.Preconditions;

public final class SummaryItemFactory {
  public static HoneyViewModel provideSummaryItem(SumModule instance) {
    return Preconditions.checkNotNull(instance.getSumViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
