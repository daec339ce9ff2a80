/*
 * Builds RecommendedPresenter instances. Each get call takes fresh values from the page-source and
 * query providers and passes them to the constructor. It then runs the members injector so the
 * field dependencies are set before the instance is returned.
 */
package cool.peach.feat.recommended;

import cool.peach.core.PageFetcher;
import cool.peach.model.Connections;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;
import rx.subjects.PublishSubject;

public final class RecommendedPresenterFactory
        implements Factory {
        private final MembersInjector<RecommendedPresenter> membersInjector;
        private final Provider<PageFetcher<Connections.Response>> streamsProvider;
        private final Provider<PublishSubject<CharSequence>> queryProvider;

        @Override
        public Object get() {
        return createPresenter();
        }

        public RecommendedPresenterFactory(
        final MembersInjector<RecommendedPresenter> m_membersInjector,
final Provider<PageFetcher<Connections.Response>> m_streamsProvider,
final Provider<PublishSubject<CharSequence>> m_queryProvider) {
        // These asserts only check when the JVM runs with assertions enabled; otherwise a null
        // provider is stored without complaint.
        assert m_membersInjector != null;
        this.membersInjector = m_membersInjector;
        assert m_streamsProvider != null;
        this.streamsProvider = m_streamsProvider;
        assert m_queryProvider != null;
        this.queryProvider = m_queryProvider;
        }

        /**
         * Makes a new presenter on every call; nothing is cached here.
         */
        public RecommendedPresenter createPresenter() {
final RecommendedPresenter instance =
        new RecommendedPresenter(
        streamsProvider.get(),
queryProvider.get()
        );
        // Injection must follow construction because the presenter's field dependencies are not
        // constructor arguments. onAttachView reads them, so the instance must not be used before
        // this line.
        membersInjector.injectMembers(instance);
        return instance;
        }

        public static Factory<RecommendedPresenter> create(
        final MembersInjector<RecommendedPresenter> m_membersInjector,
final Provider<PageFetcher<Connections.Response>> m_streamsProvider,
final Provider<PublishSubject<CharSequence>> m_queryProvider) {
final RecommendedPresenterFactory factory =
        new RecommendedPresenterFactory(
        m_membersInjector,
m_streamsProvider,
m_queryProvider
        );
        return factory;
        }
        }
