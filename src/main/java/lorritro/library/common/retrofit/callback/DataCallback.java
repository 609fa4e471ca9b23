package lorritro.library.common.retrofit.callback;

/** The other name the lorritro screens give ObjectCallback. */
public class DataCallback<T> extends ObjectCallback<T> {
}
