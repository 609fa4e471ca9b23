package lorritro.module.tinnitus.entity;

/**
 * One of the explanatory lines the player shows in turn while a scheme plays.
 */
public class ExchangeFlow {
    private String contents;

    public String getContents() {
        return contents;
    }
}
