/*
 * Base for words that need the API service, a context and a location stream; creating a part makes
 * sure those are bound through the registry, then delegates to the subclass's buildPart.
 */
package cool.peach.magic.words;

import android.content.Context;
import android.location.Location;

import cool.peach.magic.MagicApi;
import cool.peach.magic.MagicWordRegistry;
import cool.peach.magic.MessageMagicWord;
import cool.peach.model.MessagePart;
import rx.Observable;

public abstract class LocationMagicWord extends MessageMagicWord {

    MagicApi service;
    Context context;
    Observable<Location> locationSource;
    private final MagicWordRegistry injector;

    public LocationMagicWord(String name, MagicWordRegistry injector) {
        super(name);
        this.injector = injector;
    }

    @Override
    public final MessagePart createMessagePart2() {
        if (service == null) {
            injector.bindLocationWord(this);
        }

        return buildPart();
    }

    /**
     * Reached through createMessagePart2 after the binding check, so implementations there can
     * rely on the injected fields.
     */
    abstract MessagePart buildPart();
}
