/*
 * Collects the ear-age module's resource ids as constants grouped like R, each copied from
 * com.garratra.hearing.R. The groups have capitalized names such as Layout and Raw, while the
 * field names inside match R's. Styleable carries both the VoiceWaveView attribute array and the
 * indexes used to read from it.
 */
package lorritro.module.age;

import com.garratra.hearing.R;

/**
 * The ear-age module's resource ids under the names its screens use; the values are the app's R.
 */
public final class R2 {
    public static final class Layout {
        public static final int fragment_ear_age_share = R.layout.fragment_ear_age_share;
        public static final int fragment_ear_age_test = R.layout.fragment_ear_age_test;
    }

    public static final class Id {
        public static final int ear_age_text = R.id.ear_age_text;
        public static final int ear_age_frequency_text = R.id.ear_age_frequency_text;
        public static final int ear_age_share = R.id.ear_age_share;
        public static final int voice_wave = R.id.voice_wave;
        public static final int ear_age_start = R.id.ear_age_start;
        public static final int ear_age_next = R.id.ear_age_next;
        public static final int ear_age_finish = R.id.ear_age_finish;
        public static final int ear_age_intro = R.id.ear_age_intro;
        public static final int ear_age_tip = R.id.ear_age_tip;
    }

    /**
     * Inside R2, this nested String class hides java.lang.String, so code here that names String
     * means this class unless the name is qualified.
     */
    public static final class String {
        public static final int ear_age_result = R.string.ear_age_result;
        public static final int ear_age_frequency = R.string.ear_age_frequency;
        public static final int ear_age_share_title = R.string.ear_age_share_title;
        public static final int ear_age_share_content = R.string.ear_age_share_content;
        public static final int ear_age_test_title = R.string.ear_age_test_title;
        public static final int ear_age_test_frequency = R.string.ear_age_test_frequency;
        public static final int ear_age_test_finished = R.string.ear_age_test_finished;
        public static final int ear_age_view_result = R.string.ear_age_view_result;
        public static final int ear_age_test_tip = R.string.ear_age_test_tip;
        public static final int ear_age_test_start = R.string.ear_age_test_start;
        public static final int no_longer_remind = R.string.no_longer_remind;
    }

    /**
     * The six raw tone clips, named as in R.raw.
     */
    public static final class Raw {
        public static final int tone_10000 = R.raw.tone_10000;
        public static final int tone_12000 = R.raw.tone_12000;
        public static final int tone_15000 = R.raw.tone_15000;
        public static final int tone_16000 = R.raw.tone_16000;
        public static final int tone_17000 = R.raw.tone_17000;
        public static final int tone_19000 = R.raw.tone_19000;
    }

    /**
     * VoiceWaveView refers to the same int array object as R, the one passed to
     * obtainStyledAttributes. The other three fields are indexes into the TypedArray that call
     * returns.
     */
    public static final class Styleable {
        public static final int[] VoiceWaveView = R.styleable.VoiceWaveView;
        public static final int VoiceWaveView_waveColor = R.styleable.VoiceWaveView_waveColor;
        public static final int VoiceWaveView_textColor = R.styleable.VoiceWaveView_textColor;
        public static final int VoiceWaveView_image = R.styleable.VoiceWaveView_image;
    }
}
