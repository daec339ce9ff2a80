package cool.peach.feat.onboard.passreset;

public final class PassResetArgumentFactory implements a.a.b_2<String> {
    private final PassResetFactory factory;

    public PassResetArgumentFactory(PassResetFactory factory) {
        assert factory != null;
        this.factory = factory;
    }

    /**
     * Supplies the factory's account as is. Unlike the other factories here, a null value is
     * passed through without a check.
     */
    @Override
    public String b() {
        return factory.getAccount();
    }

    public static a.a.b_2<String> create(PassResetFactory factory) {
        return new PassResetArgumentFactory(factory);
    }
}
