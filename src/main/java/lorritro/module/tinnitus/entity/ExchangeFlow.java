package lorritro.module.tinnitus.entity;

/**
 * A flow entry whose text the player shows in turn.
 */
public class ExchangeFlow {
    private String contents;

    public String getContents() {
        return contents;
    }
}
