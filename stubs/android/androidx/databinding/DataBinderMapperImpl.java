// Stand-in for the app's androidx.databinding.DataBinderMapperImpl, which the data-binding compiler
// writes for the application module: it joins the mappers of the modules that have binding layouts
// (those built here), and through them the libraries they depend on.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("lorritro.module.consult.DataBinderMapperImpl");
        addMapper("lorritro.module.user.DataBinderMapperImpl");
        addMapper("lorritro.module.tinnitus.DataBinderMapperImpl");
        addMapper("lorritro.module.age.DataBinderMapperImpl");
        addMapper("lorritro.api.doctor.DataBinderMapperImpl");
        addMapper("lorritro.api.testing.DataBinderMapperImpl");
    }
}
