/*
 * Supplies the list of magic words. It reads the context, the permission requester and four
 * ready-made words from its providers and passes them to MagicModule.provideMagicWords. The module
 * builds the remaining words itself and returns all of them in a fixed order, which a
 * MagicWordResolver then scans from first to last.
 */
package cool.peach.magic;

import android.content.Context;

import cool.peach.magic.words.EventsWord;
import cool.peach.magic.words.MoveWord;
import cool.peach.magic.words.SongMagic;
import cool.peach.magic.words.ThrowbackMagic;
import cool.peach.permission.PermissionRequester;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.List;

public final class MagicWordListFactory implements Factory<List<MagicWord>> {
  private final MagicModule module;
  private final Provider<Context> contextProvider;
  private final Provider<PermissionRequester> permissionsProvider;
  private final Provider<EventsWord> eventsProvider;
  private final Provider<MoveWord> moveProvider;
  private final Provider<SongMagic> songProvider;
  private final Provider<ThrowbackMagic> throwbackProvider;

  /**
   * All seven arguments have distinct types, so a swapped argument fails to compile; the asserts
   * check for null only when assertions are enabled.
   */
  public MagicWordListFactory(
      MagicModule module, 
      Provider<Context> contextProvider, 
      Provider<PermissionRequester> permissionsProvider, 
      Provider<EventsWord> eventsProvider, 
      Provider<MoveWord> moveProvider, 
      Provider<SongMagic> songProvider, 
      Provider<ThrowbackMagic> throwbackProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert permissionsProvider != null;
    this.permissionsProvider = permissionsProvider;
    assert eventsProvider != null;
    this.eventsProvider = eventsProvider;
    assert moveProvider != null;
    this.moveProvider = moveProvider;
    assert songProvider != null;
    this.songProvider = songProvider;
    assert throwbackProvider != null;
    this.throwbackProvider = throwbackProvider;
  }

  /**
   * Every call reads all six providers and builds a new list, with new instances of the words the
   * module constructs itself; the four injected words are whatever their providers return. A null
   * list becomes a NullPointerException instead of being returned.
   */
  @Override
  public List<MagicWord> get() {    List<MagicWord> result = module.provideMagicWords(contextProvider.get(), permissionsProvider.get(), eventsProvider.get(), moveProvider.get(), songProvider.get(), throwbackProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<List<MagicWord>> create(
      MagicModule module, 
      Provider<Context> contextProvider, 
      Provider<PermissionRequester> permissionsProvider, 
      Provider<EventsWord> eventsProvider, 
      Provider<MoveWord> moveProvider, 
      Provider<SongMagic> songProvider, 
      Provider<ThrowbackMagic> throwbackProvider) {  
    return new MagicWordListFactory(module, contextProvider, permissionsProvider, eventsProvider, moveProvider, songProvider, throwbackProvider);
  }
}
