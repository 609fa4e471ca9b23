/*
 * Opens DtChatActivity through its ARouter route for one doctor id and sends two text messages
 * through the input field and send button. It then checks their order in the message list and that
 * opening the same chat again reads them back. open() takes the Intent the route started and
 * builds the activity from it, so the route's extras reach the activity.
 */
package lorritro.module.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The doctor chat opened through its route: text messages go into the conversation and its list. */
@RunWith(RobolectricTestRunner.class)
public class DtChatTest {

    private static DtChatActivity open() {
        // Under Robolectric the navigation only records a started activity; the Intent is picked
        // up below and the activity is built from it by hand.
        ARouter.getInstance().build("/im/dtChat").withString("ENTER_ID", "doctor-d1").navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(DtChatActivity.class, started).setup().get();
    }

    /**
     * Reads the message text at an adapter position; findViewHolderForAdapterPosition gives null
     * for a position that is not laid out, so callers idle the looper first.
     */
    private static String row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(R.id.messageText)).getText().toString();
    }

    @Test
    public void sentTextMessagesShowInOrder() {
        DtChatActivity chat = open();
        EditText input = chat.findViewById(R.id.chat_input);
        for (String text : new String[]{"医生您好", "最近耳鸣加重了"}) {
            input.setText(text);
            chat.findViewById(R.id.chat_send).performClick();
        }
        // Idling the main looper runs posted work, so both sent messages reach the list before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = chat.findViewById(R.id.chat_message_list);
        assertEquals(2, list.getAdapter().getItemCount());
        // newest first, drawn at the bottom: the earlier message sits above the later one
        assertEquals("最近耳鸣加重了", row(list, 0));
        assertEquals("医生您好", row(list, 1));
        assertEquals(true, list.findViewHolderForAdapterPosition(1).itemView.getTop()
                < list.findViewHolderForAdapterPosition(0).itemView.getTop());

        // the conversation keeps them: the chat opened again reads them back
        RecyclerView again = open().findViewById(R.id.chat_message_list);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, again.getAdapter().getItemCount());
        assertEquals("医生您好", row(again, 1));
    }
}
