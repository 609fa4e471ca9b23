package lorritro.api.consult;

/**
 * The data-binding mapper of lorritro.api.consult, which the binding modules chain: the package has no binding
 * layouts, so it maps none, as the adapters library's mapper does.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
