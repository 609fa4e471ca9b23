/*
 * Measures ambient sound level for a subclass fragment. startMeasure builds a 44100 Hz mono 16-bit
 * AudioRecord and runs RecordTask, which reads buffers on a background thread, turns each one into
 * a decibel value through NoiseAnalyzer and the calibration table, and hands it to accumulate on
 * the UI thread. After MEASURE_DELAY_MS the handler's 18154 message calls finishMeasure, which
 * stops the loop and sets average. initData loads the asset calibrations at most until that
 * succeeds, then asks the server for this machine's values. The measuring, recordingStarted and
 * audioReady flags are shared between the UI thread and the task.
 */
package lorritro.module.noise.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garratra.hearing.util.audio.NoiseAnalyzer;

import lorritro.library.common.base.old.BaseFragment;
import lorritro.library.common.model.AppConfig;
import lorritro.library.common.permission.PermissionCallback;
import lorritro.library.common.permission.PermissionUtil;
import lorritro.library.common.retrofit.callback.ObjectCallback;
import lorritro.library.common.retrofit.entity.MultiResponse;
import lorritro.library.common.util.ApiHostProvider;
import lorritro.library.common.util.DialogUtils;
import lorritro.module.noise.R;
import lorritro.module.noise.entity.NoiseCalibration;
import lorritro.module.noise.model.NoiseModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.List;

public abstract class NoiseCommonView extends BaseFragment {
    //结果测量停留时间
    protected static final int RESULT_DELAY_MS = 2000;
    //测量时长
    protected static final int MEASURE_DELAY_MS = 1000 * 10;

    //噪音处理
    private NoiseModel noiseModel;
    //audio
    private AudioRecord recorder;
    private int bufferSize;
    /**
     * Recreated on every initRecorder call, because an AsyncTask can be executed only once.
     */
    private RecordTask recordTask;
    //开始测量
    protected boolean measuring = true, recordingStarted = false, audioReady = false;

    //测量结果
    private int sum = 0, count = 0;
    protected int average;
    //校准数据
    private double[] calibrationTable = {-29.5, -31.7, -28.0, -27.5, -26.7, -29.1, -25.9, -26.1, -26.4, -24.9, -25.2, -26.8, -24.1, -23.5, -25.1, -22.2, -20.8, -20.7, -47.3};
    protected final MeasureHandler handler = new MeasureHandler(this);

    protected abstract void onAlertConfirmed();

    protected abstract void onCalibrationResult(boolean isSuccess);

    protected abstract void onRecordAllowed(boolean isAllowed);

    //加载本地数据
    private void loadCalibrationFromAssets() {
        StringBuilder builder = new StringBuilder();
        try {
            AssetManager assets = context.getAssets();
            BufferedReader reader = new BufferedReader(new InputStreamReader(assets.open("noise.json")));

            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            reader.close();
            String json = builder.toString();

            List<NoiseCalibration> calibrations = new Gson().fromJson(json, new TypeToken<List<NoiseCalibration>>() {
            }.getType());
            noiseModel.saveCalibrations(calibrations);
            // Reached only after parsing and saving succeed; an IOException skips it, so the next
            // initData reads the asset again.
            AppConfig.setNoiseAssetFlag(false);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void requestRecordPermission() {
        PermissionUtil.requestPermission(context, getString(R.string.noise_record_permission), new PermissionCallback() {
            @Override
            public void onDenied() {
                onRecordAllowed(false);
            }

            @Override
            public void onGranted() {
                onRecordAllowed(true);
            }
        }, new String[][]{{"android.permission.RECORD_AUDIO"}});
    }

    private void checkRecordPermission() {
        // Same permission request without a rationale, run after the 9421 activity result; here a
        // denial opens the alert dialog instead of reporting onRecordAllowed(false).
        PermissionUtil.requestPermission(context, null, new PermissionCallback() {
            @Override
            public void onDenied() {
                showAlertDialog();
            }

            @Override
            public void onGranted() {
                super.onGranted();
                onRecordAllowed(true);
            }
        }, new String[][]{{"android.permission.RECORD_AUDIO"}});
    }

    private void showAlertDialog() {
        DialogUtils.showDialog(context, R.string.noise_permission_title, R.string.noise_permission_message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onAlertConfirmed();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        noiseModel = new NoiseModel();

        //尝试加载本地数据
        if (!AppConfig.isNoiseAssetLoaded()) {
            loadCalibrationFromAssets();
        }

        // Sent even after the asset load, so server values replace the defaults when they arrive.
        // A failure with code 2 is not reported; any other code calls onCalibrationResult(false).
        noiseModel.requestCalibration(ApiHostProvider.getMachine(), new ObjectCallback<NoiseCalibration>() {
            @Override
            public void onFailed(int code, String msg, retrofit2.Call<MultiResponse<NoiseCalibration>> object) {
                if (code != 2) {
                    onCalibrationResult(false);
                }
            }

            @Override
            public void onSuccess(NoiseCalibration object) {
                for (int i = 0; i < calibrationTable.length; i++) {
                    calibrationTable[i] = ApiHostProvider.toDouble(object.toList()[i]);
                }
                onCalibrationResult(true);
            }
        });
    }

    public void initRecorder() {
        // Created before the early returns below, so startMeasure always has a task to execute.
        // With audioReady false, that task returns false at once and onPostExecute reports
        // onRecordAllowed(false).
        recordTask = new RecordTask();
        // 获得缓冲区字节大小
        bufferSize = AudioRecord.getMinBufferSize(44100,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // audioReady stays false here and below. The task then ends without recording.
        if (bufferSize == AudioRecord.ERROR_BAD_VALUE) {
            audioReady = false;
            return;
        }
        // 创建AudioRecord对象
        if (recorder != null) {
            // Frees the previous recorder before replacing it, since startMeasure may run more
            // than once.
            recorder.release();
        }
        recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        if (recorder.getState() == AudioRecord.STATE_UNINITIALIZED) {
            audioReady = false;
            return;
        }
        audioReady = true;
    }

    /**
     * Runs on the UI thread from onProgressUpdate. Readings that arrive after finishMeasure
     * cleared measuring are dropped, so the average cannot change once computed; the cast
     * truncates, so 63.9 adds 63.
     */
    protected void accumulate(double value) {
        if (!measuring) {
            return;
        }
        //累加
        ++count;
        sum += (int) value;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 9421) {
            checkRecordPermission();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestRecordPermission();
    }

    @Override
    public void onDestroy() {
        //销毁消息
        handler.removeMessages(18154);
        handler.removeMessages(18152);

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clearing measuring is what ends RecordTask's loop, since cancel(false) does not
        // interrupt it. A cancelled AsyncTask gets onCancelled instead of onPostExecute, so no
        // onRecordAllowed(false) follows.
        noiseModel.cancelRequest();
        //停止测量
        measuring = false;

        try {
            if (recordTask != null) {
                recordTask.cancel(false);
            }
            if (recorder != null) {
                recorder.stop();
                recorder.release();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        noiseModel.close();
    }

    protected void startMeasure() {
        // Must come before execute, because initRecorder creates the task. If recordingStarted is
        // still true from an earlier run, the totals are kept and no new task starts, but the
        // timeout is still queued: a call at t = 0 ms brings finishMeasure at about t = 10000 ms.
        initRecorder();

        if (!recordingStarted) {
            sum = 0;
            count = 0;
            measuring = true;
            recordTask.execute();
        }
        //定时结束测量
        handler.sendEmptyMessageDelayed(18154, MEASURE_DELAY_MS);
    }

    protected void finishMeasure() {
        // Clearing measuring ends the read loop and stops accumulate from counting; for sum 470
        // and count 10, average is 47.
        measuring = false;
        // Integer division, so the fraction is dropped; no reading gives 0.
        average = count == 0 ? 0 : sum / count;
    }

    /**
     * Dispatches on what. 18154 calls finishMeasure, and 18152 puts arg1 into a Bundle under
     * ENTER_VALUE for deliverResult with the same code; other codes are ignored.
     */
    protected static class MeasureHandler extends Handler {
        private final WeakReference<NoiseCommonView> viewRef;

        private MeasureHandler(NoiseCommonView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            NoiseCommonView view = viewRef.get();
            if (view == null) {
                return;
            }
            //结束测量
            switch (msg.what) {
                case 18154:
                    view.finishMeasure();
                    break;
                case 18152:
                    Bundle bundle = new Bundle();
                    bundle.putInt("ENTER_VALUE", msg.arg1);
                    view.deliverResult(18152, bundle);

                    break;
            }
        }
    }

    //记录测量任务
    private class RecordTask extends AsyncTask<Void, Double, Boolean> {
        @Override
        protected Boolean doInBackground(Void... params) {
            if (!audioReady) {
                return false;
            }
            try {
                byte[] buffer = new byte[bufferSize];

                recorder.startRecording();
                recordingStarted = true;

                // Each pass reads one buffer, converts it to one decibel value with the table as
                // it is at that moment, and publishes it. The loop stops when finishMeasure or
                // onDestroyView clears measuring.
                while (measuring && audioReady) {
                    recorder.read(buffer, 0, bufferSize);
                    double current = new NoiseAnalyzer().computeDecibels(buffer, calibrationTable);
                    //保存分贝
                    publishProgress(current);
                }
                recordingStarted = false;

                recorder.stop();
            } catch (IllegalStateException exception) {
                exception.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // false when audio was not ready or an IllegalStateException was caught. It is
            // reported to the subclass as recording not allowed.
            if (!aBoolean) {
                onRecordAllowed(false);
            }
        }

        @Override
        protected void onProgressUpdate(Double... values) {
            super.onProgressUpdate(values);
            accumulate(values[0]);
        }
    }
}
