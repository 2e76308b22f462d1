package bric.blueberry.live.api;

/**
 * Each get() pulls the current value from provider and builds a new GsonConverterProvider around
 * it.
 */
public final class ConverterProviderFactory implements e.c.b_2<GsonConverterProvider> {
  private final g.a.a_2<d.d.b.f_2> provider;

  public ConverterProviderFactory(g.a.a_2<d.d.b.f_2> provider) {
    this.provider = provider;
  }

  public static ConverterProviderFactory create(g.a.a_2<d.d.b.f_2> provider) {
    return new ConverterProviderFactory(provider);
  }

  @Override
  public GsonConverterProvider get() {
    return new GsonConverterProvider(provider.get());
  }
}
