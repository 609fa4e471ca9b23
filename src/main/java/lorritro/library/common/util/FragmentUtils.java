package lorritro.library.common.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FragmentUtils {
    /**
     * Gives a back press to the shown fragments' own back stacks, innermost first. True when one
     * of them took it (popped an entry).
     */
    public static boolean handleBackPressed(FragmentManager fm) {
        for (Fragment fragment : fm.getFragments()) {
            if (fragment == null || !fragment.isAdded() || !fragment.isVisible()) continue;
            FragmentManager child = fragment.getChildFragmentManager();
            if (handleBackPressed(child)) return true;
            if (child.getBackStackEntryCount() > 0) {
                child.popBackStack();
                return true;
            }
        }
        return false;
    }
}
