package lorritro.module.user;

/** The user module's binding variable ids (_all: a LiveData or the whole object changed). */
public class BR {
    public static final int _all = 0;
    public static final int presenter = 1;
    public static final int viewModel = 2;
}
