/*
 * Builds FormatMessage values starting from its default instance; the token constructor ignores
 * its token and behaves like the no-arg one.
 */
package app.ads;

public final class FormatMessageBuilder
        extends MessageBuilder<FormatMessage, FormatMessageBuilder> {
    public FormatMessageBuilder() {
        super(FormatMessage.getDefaultInstance());
    }

    public FormatMessageBuilder(markers.BuilderToken token) {
        super(FormatMessage.getDefaultInstance());
    }
}
