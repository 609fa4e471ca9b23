// Stand-in for ARouter's ISyringe: the type of the <Class>$$ARouter$$Autowired injector classes.
package com.alibaba.android.arouter.facade.template;

public interface ISyringe {
    void inject(Object target);
}
