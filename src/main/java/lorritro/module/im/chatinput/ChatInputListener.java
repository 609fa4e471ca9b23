package lorritro.module.im.chatinput;

import java.io.File;
import java.util.List;

/** What the chat input reports: a feature icon tapped, a voice recorded, text to send. */
public interface ChatInputListener {
    void onFeatureClick(ChatInputEvent event);

    void onVoiceFinished(File file, long second);

    void onAudioInput(ChatInputAudio audio);

    void onSendText(String inputText, List<String> files);

    void onCancel();
}
