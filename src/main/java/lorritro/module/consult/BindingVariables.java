package lorritro.module.consult;

/**
 * The module's BR under the other names the binding classes use; the ids are BR's.
 */
public class BindingVariables {
    public static final int ALL = BR._all;
    public static final int all = BR._all;
    public static final int _all = BR._all;
    public static final int clickHandler = 1;
    public static final int navigator = 5;
    public static final int presenter = 6;
    public static final int viewModel = BR.viewModel;
    public static final int VIEW_MODEL = BR.viewModel;
}
