/*
 * Supplies the MagicWordResolver by taking the word list from its provider and passing it to
 * MagicModule.provideMagicResolver.
 */
package cool.peach.magic;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.List;

public final class MagicResolverFactory implements Factory<MagicWordResolver> {
  private final MagicModule module;
  private final Provider<List<MagicWord>> wordsProvider;

  public MagicResolverFactory(
      MagicModule module, 
      Provider<List<MagicWord>> wordsProvider) {  
    assert module != null;
    this.module = module;
    assert wordsProvider != null;
    this.wordsProvider = wordsProvider;
  }

  /**
   * A new resolver is built on every call, around whatever list the provider returns then; a null
   * result throws NullPointerException.
   */
  @Override
  public MagicWordResolver get() {    MagicWordResolver result = module.provideMagicResolver(wordsProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<MagicWordResolver> create(
      MagicModule module, 
      Provider<List<MagicWord>> wordsProvider) {  
    return new MagicResolverFactory(module, wordsProvider);
  }
}
