package lorritro.library.common.retrofit.callback;

import java.util.List;

/** An ObjectCallback whose data is a list. */
public class ListCallback<T> extends ObjectCallback<List<T>> {
}
