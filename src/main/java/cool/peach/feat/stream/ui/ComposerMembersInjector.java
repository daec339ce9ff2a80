/*
 * Fills the injectable fields of a Composer view from twelve sources passed to the constructor: a
 * Dagger MembersInjector for the RelativeLayout supertype and eleven javax.inject Providers. The
 * create factory forwards to the constructor, which keeps each source in a final field. At
 * injection time the supertype injector runs first, then each provider's get() result is written
 * into one Composer field. The Composer must already exist when injectMembers is called, and those
 * fields are filled only after it returns.
 */
package cool.peach.feat.stream.ui;

import android.widget.RelativeLayout;

import com.bumptech.glide.RequestManager;

import cool.peach.inject.MentionsAutocomplete;
import cool.peach.core.contract.ActivityResult;
import cool.peach.magic.MagicWordResolver;
import cool.peach.ui.dialog.GifPicker;
import cool.peach.ui.dialog.ItemListDialog;
import cool.peach.ui.dialog.TextPicker;
import cool.peach.util.IntStack;
import cool.peach.util.MediaLoader;

import dagger.MembersInjector;

import javax.inject.Provider;
import rx.Observable;
import rx.Scheduler;
import rx.subjects.PublishSubject;

/**
 * Each provider is matched to its Composer field only by the assignments in injectMembers, not by
 * its name; for example colorPaletteProvider supplies gifPicker. A renamed or reordered field must
 * be changed in the constructor, create and injectMembers together.
 */
public final class ComposerMembersInjector implements MembersInjector<Composer> {
  private final MembersInjector<RelativeLayout> superInjector;
  private final Provider<RequestManager> glideProvider;
  private final Provider<MagicWordResolver> magicProvider;
  private final Provider<PublishSubject<CharSequence>> textSubjectProvider;
  private final Provider<Scheduler> schedulerProvider;
  private final Provider<GifPicker> colorPaletteProvider;
  private final Provider<ItemListDialog> accentColorProvider;
  private final Provider<TextPicker> themeProvider;
  private final Provider<Observable<ActivityResult>> coreObservableProvider;
  private final Provider<MediaLoader> settingsProvider;
  private final Provider<IntStack> utilProvider;
  private final Provider<MentionsAutocomplete.MentionAutoCompleteConfig> accountProvider;

  public ComposerMembersInjector(MembersInjector<RelativeLayout> superInjector, Provider<RequestManager> glideProvider, Provider<MagicWordResolver> magicProvider, Provider<PublishSubject<CharSequence>> textSubjectProvider, Provider<Scheduler> schedulerProvider, Provider<GifPicker> colorPaletteProvider, Provider<ItemListDialog> accentColorProvider, Provider<TextPicker> themeProvider, Provider<Observable<ActivityResult>> coreObservableProvider, Provider<MediaLoader> settingsProvider, Provider<IntStack> utilProvider, Provider<MentionsAutocomplete.MentionAutoCompleteConfig> accountProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument is stored and
    // surfaces as a NullPointerException on the first injectMembers call.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert glideProvider != null;
    this.glideProvider = glideProvider;
    assert magicProvider != null;
    this.magicProvider = magicProvider;
    assert textSubjectProvider != null;
    this.textSubjectProvider = textSubjectProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert colorPaletteProvider != null;
    this.colorPaletteProvider = colorPaletteProvider;
    assert accentColorProvider != null;
    this.accentColorProvider = accentColorProvider;
    assert themeProvider != null;
    this.themeProvider = themeProvider;
    assert coreObservableProvider != null;
    this.coreObservableProvider = coreObservableProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert utilProvider != null;
    this.utilProvider = utilProvider;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
  }

  @Override
  public void injectMembers(Composer instance) {
    // A null instance is rejected before any provider's get() is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The RelativeLayout-level members are injected before the Composer's own fields.
    superInjector.injectMembers(instance);
    // Each get() is called once per injection, so whether two Composers share an object depends on
    // the provider's binding, not on this class.
    instance.requestManager = glideProvider.get();
    instance.magicWordResolver = magicProvider.get();
    instance.errorSubject = textSubjectProvider.get();
    instance.scheduler = schedulerProvider.get();
    instance.gifPicker = colorPaletteProvider.get();
    instance.itemListDialog = accentColorProvider.get();
    instance.textPicker = themeProvider.get();
    instance.activityResults = coreObservableProvider.get();
    instance.mediaLoader = settingsProvider.get();
    instance.intStack = utilProvider.get();
    instance.mentionConfig = accountProvider.get();
  }

  /**
   * Takes the same arguments in the same order as the constructor and adds no checks of its own.
   */
  public static MembersInjector<Composer> create(MembersInjector<RelativeLayout> superInjector, Provider<RequestManager> glideProvider, Provider<MagicWordResolver> magicProvider, Provider<PublishSubject<CharSequence>> textSubjectProvider, Provider<Scheduler> schedulerProvider, Provider<GifPicker> colorPaletteProvider, Provider<ItemListDialog> accentColorProvider, Provider<TextPicker> themeProvider, Provider<Observable<ActivityResult>> coreObservableProvider, Provider<MediaLoader> settingsProvider, Provider<IntStack> utilProvider, Provider<MentionsAutocomplete.MentionAutoCompleteConfig> accountProvider) {  
      return new ComposerMembersInjector(superInjector, glideProvider, magicProvider, textSubjectProvider, schedulerProvider, colorPaletteProvider, accentColorProvider, themeProvider, coreObservableProvider, settingsProvider, utilProvider, accountProvider);
  }
}
