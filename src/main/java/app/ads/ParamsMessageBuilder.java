/*
 * Builds ParamsMessage values starting from its default instance; the token constructor ignores
 * its token and behaves like the no-arg one.
 */
package app.ads;

public final class ParamsMessageBuilder
        extends MessageBuilder<ParamsMessage, ParamsMessageBuilder> {
    public ParamsMessageBuilder() {
        super(ParamsMessage.getDefaultInstance());
    }

    public ParamsMessageBuilder(markers.BuilderToken token) {
        super(ParamsMessage.getDefaultInstance());
    }
}
