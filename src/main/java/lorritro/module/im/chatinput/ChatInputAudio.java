package lorritro.module.im.chatinput;

/** Audio being recorded by the chat input (the screen takes none). */
public class ChatInputAudio {
}
