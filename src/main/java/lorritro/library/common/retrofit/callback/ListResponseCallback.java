package lorritro.library.common.retrofit.callback;

import java.util.List;

/** An ObjectCallback whose data is a list, handed to onListSuccess. */
public class ListResponseCallback<T> extends ObjectCallback<List<T>> {
    @Override
    public void onSuccess(List<T> data) {
        onListSuccess(data);
    }

    public void onListSuccess(List<T> list) {
    }
}
