package app.module.testing.presenter;

import com.garratra.hearing.model.cache.PreferenceStore;

import lorritro.module.testing.ui.TestSettingActivity;

/**
 * Test settings, kept in the app's preferences beside garratra's own (ear and mode are the same
 * entries its setting screen writes). The screen shows the stored values when it opens.
 */
public class TestSettingPresenter {
    private static final String KEY_DURATION = "testing_duration";
    private static final String KEY_FREQUENCIES = "testing_frequencies";

    public TestSettingPresenter(TestSettingActivity view) {
        view.setEar(PreferenceStore.getEarSign());
        view.setMode(PreferenceStore.getLevel());
        view.setDuration(getDuration());
        view.setFrequencies(getFrequencies());
    }

    /** Milliseconds a tone sounds; 8000 until set. */
    public static int getDuration() {
        String value = PreferenceStore.getString(KEY_DURATION);
        return "null".equals(value) ? 8000 : Integer.parseInt(value);
    }

    /** The frequencies tested, ascending; all seven until set. */
    public static int[] getFrequencies() {
        String value = PreferenceStore.getString(KEY_FREQUENCIES);
        if ("null".equals(value) || value.isEmpty()) {
            return new int[]{125, 250, 500, 1000, 2000, 4000, 8000};
        }
        String[] parts = value.split(",");
        int[] result = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            result[i] = Integer.parseInt(parts[i]);
        }
        return result;
    }

    public void saveEar(int ear) {
        PreferenceStore.setEarSign(ear);
    }

    public void saveMode(int mode) {
        PreferenceStore.setLevel(mode);
    }

    public void saveDuration(int ms) {
        PreferenceStore.putString(KEY_DURATION, String.valueOf(ms));
    }

    public void saveFrequencies(int[] frequencies) {
        StringBuilder value = new StringBuilder();
        for (int f : frequencies) {
            value.append(value.length() == 0 ? "" : ",").append(f);
        }
        PreferenceStore.putString(KEY_FREQUENCIES, value.toString());
    }
}
