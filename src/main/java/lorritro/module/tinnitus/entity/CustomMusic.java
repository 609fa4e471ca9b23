/*
 * Holds two lists of sound files, background and treatment music. Each getter returns a new empty
 * list when its field is null, so callers never receive null.
 */
package lorritro.module.tinnitus.entity;

import java.util.ArrayList;
import java.util.List;

public class CustomMusic {
    private List<SoundFileRsp> BackgroundMusic;
    private List<SoundFileRsp> TreatmentMusic;

    /**
     * Adding to the empty list returned for a null field does not store it back, so the added
     * files are lost; use the setter to attach a list.
     */
    public List<SoundFileRsp> getBackgroundMusic() {
        if (BackgroundMusic == null) {
            return new ArrayList<>();
        }
        return BackgroundMusic;
    }

    public void setBackgroundMusic(List<SoundFileRsp> backgroundMusic) {
        BackgroundMusic = backgroundMusic;
    }

    public List<SoundFileRsp> getTreatmentMusic() {
        if (TreatmentMusic == null) {
            return new ArrayList<>();
        }
        return TreatmentMusic;
    }

    public void setTreatmentMusic(List<SoundFileRsp> treatmentMusic) {
        TreatmentMusic = treatmentMusic;
    }
}
