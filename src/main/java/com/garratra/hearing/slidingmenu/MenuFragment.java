package com.garratra.hearing.slidingmenu;

import androidx.fragment.app.Fragment;

/**
 * The fragment in the sliding menu's frame. The tree holds no menu entries for it, so it shows
 * nothing.
 */
public class MenuFragment extends Fragment {
}
