package lorritro.library.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrafen.mvvm.databinding.BindingConfig;
import com.galrafen.mvvm.presenter.BasePresenter;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import lorritro.library.common.R;

/**
 * The lorritro screen base (the older base.old.BaseActivity extends it). onCreate sets the layout
 * (getLayoutId(), or a data-binding screen's getDataBindingConfig()), finds the toolbar
 * (R.id.activity_toolbar, title R.id.toolbar_title) when the layout has one, then runs
 * initContent, initView, initViews, initData and loadData. Clicks on views given this listener go to
 * doClick. The presenter named by the type argument is made on first use.
 */
public abstract class BaseActivity<T> extends AppCompatActivity implements View.OnClickListener {

    protected Context context;
    protected Context mContext;
    protected Context activityContext;
    protected Toolbar toolbar;
    protected TextView titleView;
    private T presenter;

    protected BindingConfig getDataBindingConfig() {
        return null;
    }

    protected int getLayoutId() {
        return getDataBindingConfig().layoutId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mContext = this;
        activityContext = this;
        BindingConfig config = getDataBindingConfig();
        if (config != null && config.bindingParams().size() > 0) {
            ViewDataBinding binding = DataBindingUtil.setContentView(this, config.layoutId());
            binding.setLifecycleOwner(this);
            for (int i = 0; i < config.bindingParams().size(); i++) {
                binding.setVariable(config.bindingParams().keyAt(i), config.bindingParams().valueAt(i));
            }
        } else {
            setContentView(getLayoutId());
        }
        initToolbar();
        initContent(savedInstanceState);
        initView(savedInstanceState);
        initViews(savedInstanceState);
        initData();
        loadData();
    }

    /**
     * Finds the layout's toolbar and title. The toolbar becomes the action bar when the theme has
     * none, and its navigation button acts as back.
     */
    protected void initToolbar() {
        toolbar = findViewById(R.id.activity_toolbar);
        titleView = findViewById(R.id.toolbar_title);
        if (toolbar != null && getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(titleView == null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    protected void initContent(Bundle savedInstanceState) {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    /** Called by screens that list notifications; the screen's own request goes in an override. */
    protected void requestNotifications() {
    }

    @Override
    public void onClick(View v) {
        doClick(v);
    }

    public void doClick(View v) {
    }

    @Override
    public void setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        } else {
            super.setTitle(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getText(titleId));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter instanceof BasePresenter) {
            ((BasePresenter<?>) presenter).detachView();
        }
    }

    public T getPresenter() {
        if (presenter == null) {
            presenter = createPresenter(getClass(), this);
        }
        return presenter;
    }

    /**
     * Makes the presenter named by the first type argument that a subclass gives its base: through
     * a constructor taking the view (this object), else through the no-argument one; an mvvm
     * BasePresenter is attached to the view. Null when there is none.
     */
    @SuppressWarnings("unchecked")
    public static <P> P createPresenter(Class<?> type, Object view) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            Type s = c.getGenericSuperclass();
            if (!(s instanceof ParameterizedType)) {
                continue;
            }
            Type arg = ((ParameterizedType) s).getActualTypeArguments()[0];
            if (arg instanceof ParameterizedType) {
                arg = ((ParameterizedType) arg).getRawType();
            }
            if (!(arg instanceof Class) || java.lang.reflect.Modifier.isAbstract(((Class<?>) arg).getModifiers())) {
                return null;
            }
            try {
                Object presenter = null;
                for (Constructor<?> k : ((Class<?>) arg).getConstructors()) {
                    if (k.getParameterCount() == 1 && k.getParameterTypes()[0].isInstance(view)) {
                        presenter = k.newInstance(view);
                    }
                }
                if (presenter == null) {
                    presenter = ((Class<?>) arg).getConstructor().newInstance();
                }
                if (presenter instanceof BasePresenter) {
                    ((BasePresenter<Object>) presenter).attachView(view);
                }
                return (P) presenter;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make " + arg, e);
            }
        }
        return null;
    }
}
