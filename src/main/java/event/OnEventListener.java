package event;

import android.os.Bundle;

/**
 * Receives an event by id with its arguments.
 */
public interface OnEventListener {
    void onEvent(int id, Bundle bundle);
}
