// Stand-in for Fragmentation's SupportFragment: an androidx Fragment that calls onSupportVisible()
// when it shows (resumed while not hidden, or un-hidden).
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;

public class SupportFragment extends Fragment {

    public void onSupportVisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onSupportVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onSupportVisible();
        }
    }
}
