package app.ads;

public final class FormatMessageBuilder
        extends MessageBuilder<FormatMessage, FormatMessageBuilder> {
    public FormatMessageBuilder() {
        super(FormatMessage.getDefaultInstance());
    }

    public FormatMessageBuilder(com.google.android.gms.internal.ads.l_2 token) {
        super(FormatMessage.getDefaultInstance());
    }
}
