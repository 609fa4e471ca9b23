package lorritro.module.im.chatinput;

/** A feature of the chat input, told apart by its icon. */
public class ChatInputEvent {
    private final int iconRes;

    public ChatInputEvent(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
