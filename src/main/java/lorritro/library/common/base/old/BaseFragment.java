package lorritro.library.common.base.old;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import lorritro.library.common.R;

/**
 * The older lorritro fragment base. It inflates getLayoutId() (or getLayoutRes(), the other
 * version's name), then runs initView, initViews and initData. Clicks go to onViewClick. Events
 * (sendEvent and its other names) go to the host activity's onEvent; setTitle sends event 18000,
 * which the fragment activities turn into their title.
 */
public abstract class BaseFragment<P> extends Fragment implements View.OnClickListener {

    protected Context context;
    protected View rootView;
    private P presenter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    protected int getLayoutId() {
        return getLayoutRes();
    }

    protected int getLayoutRes() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    protected void initData(Bundle savedInstanceState) {
        initData();
    }

    protected void initData() {
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) {
        return (V) rootView.findViewById(id);
    }

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    public void onViewClick(View v) {
    }

    @Override
    public void onPause() {
        super.onPause();
        onFragmentPause();
    }

    protected void onFragmentPause() {
    }

    /** A presenter attached to this fragment lets go of it, so late replies do not reach it. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter instanceof com.galrafen.mvvm.presenter.BasePresenter) {
            ((com.galrafen.mvvm.presenter.BasePresenter<?>) presenter).detachView();
        }
    }

    public P getPresenter() {
        if (presenter == null) {
            presenter = lorritro.library.common.base.BaseActivity.createPresenter(getClass(), this);
        }
        return presenter;
    }

    protected void setTitle(int resId) {
        setTitleText(getString(resId));
    }

    protected void setTitleRes(int resId) {
        setTitle(resId);
    }

    protected void setTitleText(String title) {
        Bundle bundle = new Bundle();
        bundle.putCharSequence("SET_TITLE", title);
        sendEvent(18000, bundle);
    }

    /** Puts a menu on the host activity's toolbar (R.id.activity_toolbar), if it has one. */
    protected void setToolbarMenu(int menuRes, Toolbar.OnMenuItemClickListener listener) {
        Toolbar toolbar = requireActivity().findViewById(R.id.activity_toolbar);
        if (toolbar != null) {
            toolbar.getMenu().clear();
            toolbar.inflateMenu(menuRes);
            toolbar.setOnMenuItemClickListener(listener);
        }
    }

    protected void sendEvent(int id) {
        sendEvent(id, new Bundle());
    }

    protected void sendEmptyEvent(int id) {
        sendEvent(id);
    }

    /** Hands the event to the host activity when it listens for events. */
    protected void sendEvent(int id, Bundle bundle) {
        Activity activity = getActivity();
        if (activity instanceof event.OnEventListener) {
            ((event.OnEventListener) activity).onEvent(id, bundle);
        }
    }

    protected void sendAction(int id, Bundle bundle) {
        sendEvent(id, bundle);
    }

    protected void sendResult(int id, Bundle bundle) {
        sendEvent(id, bundle);
    }

    protected void deliverResult(int id, Bundle bundle) {
        sendEvent(id, bundle);
    }

    protected void sendMessage(int id, Bundle bundle) {
        sendEvent(id, bundle);
    }
}
