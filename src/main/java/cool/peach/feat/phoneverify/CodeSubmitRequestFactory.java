/*
 * Hands Dagger the FlaggedText held by a CodeSubmitFactory and rejects null with a
 * NullPointerException.
 */
package cool.peach.feat.phoneverify;

import cool.peach.model.FlaggedText;
import dagger.internal.Factory;

public final class CodeSubmitRequestFactory implements Factory<FlaggedText> {
    private final CodeSubmitFactory factory;

    public CodeSubmitRequestFactory(CodeSubmitFactory factory) {
        assert factory != null;
        this.factory = factory;
    }

    @Override
    public FlaggedText get() {
        // Null is possible only when the factory was built with a null verification, because the
        // parcel path always creates a new FlaggedText.
        FlaggedText result = factory.getVerification();
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<FlaggedText> create(CodeSubmitFactory factory) {
        return new CodeSubmitRequestFactory(factory);
    }
}
