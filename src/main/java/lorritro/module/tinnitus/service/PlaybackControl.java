package lorritro.module.tinnitus.service;

/**
 * What a bound screen can ask of the tinnitus player: TinnitusService implements it and its LocalBinder forwards to it.
 */
public interface PlaybackControl {
    void stop();

    void togglePause();

    void finish();

    void pause();

    void detachView();

    void playDefault();

    boolean isPlaying();

    void setBgVolume(float volume);

    void setMainVolume(float volume);

    void showInfo();

    void playListenTest(String type);

    void playScheme(String id);

    void startPlayback();

    void setTimer(long time);

    void setView(TinnitusService.PlaybackView view);
}
