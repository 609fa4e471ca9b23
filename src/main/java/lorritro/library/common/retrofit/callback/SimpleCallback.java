package lorritro.library.common.retrofit.callback;

/** The other name the lorritro screens give ResponseCallback. */
public class SimpleCallback extends ResponseCallback {
}
