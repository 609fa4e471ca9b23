/*
 * Shows one stored tinnitus treatment: its scheme name, a severity label picked from its fraction,
 * and a calendar that marks each treatment day with the share of the daily target done. initData
 * reads the treatment and its treatment times from the model using the ENTER_ID argument and
 * renders both once. It then relies on Realm change listeners, so later changes redraw the summary
 * and the calendar. Clicks send event codes with the treatment or listen id to the host activity,
 * except the help bar, which navigates directly.
 */
package lorritro.module.tinnitus.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.haibin.calendarview.CalendarView;

import lorritro.library.common.base.old.BaseFragment;
import lorritro.library.common.widget.SettingBar;
import lorritro.module.tinnitus.R;
import lorritro.module.tinnitus.entity.TinnitusTreatment;
import lorritro.module.tinnitus.entity.TreatmentTime;
import lorritro.module.tinnitus.model.TinnitusModel;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

@Route(path = "/tinnitus/fragment/details")
public class TinnitusDetailsFragment extends BaseFragment {

    private SettingBar planBar;
    private SettingBar schemeBar;
    private SettingBar helpBar;
    private SettingBar resultBar;
    private SettingBar fractionBar;
    private CalendarView calendarView;

    private TinnitusModel model;
    /**
     * Live Realm object; its listener reruns updateSummary when it changes.
     */
    private TinnitusTreatment treatment;
    /**
     * Live query results; their listener reruns updateCalendar when they change.
     */
    private RealmResults<TreatmentTime> treatmentTimes;

    private void openPlan() {
        Bundle bundle = new Bundle();
        // The plan and result pages take the listen id, while the questionnaire takes the
        // treatment id.
        bundle.putString("ENTER_ID", treatment.getListenId());
        sendEvent(182701, bundle);
    }

    private void openFaq() {
        sendEmptyEvent(182704);
    }

    private void openQuestion() {
        Bundle bundle = new Bundle();
        bundle.putString("ENTER_ID", treatment.getId());
        sendEvent(182702, bundle);
    }

    private void openHelpCenter() {
        lorritro.library.common.arouter.RouteHelper.navigateHelpCenter();
    }

    private void openResult() {
        Bundle bundle = new Bundle();
        bundle.putString("ENTER_ID", treatment.getListenId());
        sendEvent(182703, bundle);
    }

    private void updateCalendar() {
        // Cleared and rebuilt from all times on each call, so removed entries disappear as well.
        calendarView.clearSchemeDate();
        Map<String, com.haibin.calendarview.Calendar> caldendars = new HashMap<>();
        for (TreatmentTime treatmentTime : treatmentTimes) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(treatmentTime.getTreatTime());
            com.haibin.calendarview.Calendar calendar1 = new com.haibin.calendarview.Calendar();
            calendar1.setYear(calendar.get(Calendar.YEAR));
            // java.util.Calendar months start at 0, while the calendar widget's months start at 1.
            calendar1.setMonth(calendar.get(Calendar.MONTH) + 1);
            calendar1.setDay(calendar.get(Calendar.DAY_OF_MONTH));
            // Marks the day with the share of a 180-minute treatment done, in percent
            calendar1.setScheme(String.valueOf(treatmentTime.getMinute() * 100 / 180));
            // Entries are keyed by the widget calendar's string. An entry whose key equals an
            // earlier one replaces it in the map.
            caldendars.put(calendar1.toString(), calendar1);
        }
        calendarView.setSchemeDate(caldendars);
    }

    private void updateSummary() {
        schemeBar.setValue(treatment.getSchemeName());
        String[] summaries = context.getResources().getStringArray(R.array.tinnitus_level);
        // The thresholds split the fraction into five bands: below 17, 17 to 36, 37 to 56, 57 to
        // 76, and 77 up. A fraction of 40 shows summaries[2]. The level array needs at least five
        // entries.
        if (treatment.getFraction() < 17) {
            fractionBar.setValue(summaries[0]);
        } else if (treatment.getFraction() < 37) {
            fractionBar.setValue(summaries[1]);
        } else if (treatment.getFraction() < 57) {
            fractionBar.setValue(summaries[2]);
        } else if (treatment.getFraction() < 77) {
            fractionBar.setValue(summaries[3]);
        } else {
            fractionBar.setValue(summaries[4]);
        }
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        if (v.getId() == R.id.schemeBar) {
            openPlan();
        } else if (v.getId() == R.id.trainDetailsBtn) {
            openFaq();
        } else if (v.getId() == R.id.helpBtn) {
            openHelpCenter();
        } else if (v.getId() == R.id.pinchBtn) {
            openResult();
        } else if (v.getId() == R.id.trainStatusBtn) {
            openQuestion();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tinnitus_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        schemeBar = (SettingBar) findView(R.id.schemeBar);
        planBar = (SettingBar) findView(R.id.trainDetailsBtn);
        helpBar = (SettingBar) findView(R.id.helpBtn);
        resultBar = (SettingBar) findView(R.id.pinchBtn);
        fractionBar = (SettingBar) findView(R.id.trainStatusBtn);
        calendarView = (CalendarView) findView(R.id.calendarView);
    }

    @Override
    protected void initData() {
        super.initData();
        // Created here rather than in initView, and closed in onDestroy.
        model = new TinnitusModel();
        if (getArguments() != null) {
            String treatmentId = getArguments().getString("ENTER_ID");
            // When arguments are present the treatment must exist, because its listener and fields
            // are used at once.
            treatment = model.getTreatment(treatmentId);
            // Registered before the first render, so updates that arrive later refresh the
            // summary.
            treatment.addChangeListener(new RealmChangeListener<TinnitusTreatment>() {
                @Override
                public void onChange(@NonNull TinnitusTreatment tinnitusTreatment) {
                    updateSummary();
                }
            });
            updateSummary();
            setTitleText(treatment.getPlanName());

            treatmentTimes = model.getTreatmentTimes(treatmentId);
            treatmentTimes.addChangeListener(new RealmChangeListener<RealmResults<TreatmentTime>>() {
                @Override
                public void onChange(@NonNull RealmResults<TreatmentTime> times) {
                    updateCalendar();
                }
            });
            updateCalendar();

            // Clicks are wired only when arguments were given, so without them the bars do
            // nothing.
            schemeBar.setOnClickListener(TinnitusDetailsFragment.this);
            planBar.setOnClickListener(TinnitusDetailsFragment.this);
            helpBar.setOnClickListener(TinnitusDetailsFragment.this);
            resultBar.setOnClickListener(TinnitusDetailsFragment.this);
            fractionBar.setOnClickListener(TinnitusDetailsFragment.this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.close();
    }
}
