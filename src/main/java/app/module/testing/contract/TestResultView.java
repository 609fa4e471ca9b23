/*
 * TestResultPresenter casts its view to Activity and reads ENTER_ID from its intent. An
 * implementer must therefore be an Activity started with that extra.
 */
package app.module.testing.contract;

import com.lorritro.testing.chart.ResultDataSet;

/** What TestResultPresenter drives on the result screen. */
public interface TestResultView {
    void setRecordButton();

    void showNoiseHint();

    void onReady(String path);

    void openHistory(String id);

    void showUpgradeDialog(String id);

    void openChat(String id);

    void showResults(ResultDataSet right, ResultDataSet left);

    void showScores(int rightScore, int leftScore);

    void openDetail(String id);
}
