package lorritro.module.consult;

/**
 * The consult module's binding variable ids (what the data-binding compiler writes as BR); 0 is
 * "_all", the id a LiveData change is reported under.
 */
public class BR {
    public static final int _all = 0;
    public static final int doctor = 2;
    public static final int listener = 3;
    public static final int navigator = 5;
    public static final int viewModel = 7;
}
