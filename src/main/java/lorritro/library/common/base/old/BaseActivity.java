package lorritro.library.common.base.old;

import com.galrafen.mvvm.presenter.BasePresenter;

/**
 * The older lorritro screen base: the hooks of lorritro.library.common.base.BaseActivity, with a
 * presenter of the mvvm family and a layout that each screen names.
 */
public abstract class BaseActivity<T extends BasePresenter> extends lorritro.library.common.base.BaseActivity<T> {

    @Override
    protected abstract int getLayoutId();
}
