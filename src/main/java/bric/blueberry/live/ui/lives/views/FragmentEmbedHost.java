package bric.blueberry.live.ui.lives.views;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * A screen that shows the views of fragments added to its fragment manager inside its own layout
 * (a FragmentEmbedController tells it when such a fragment's view comes and goes). A Fragment
 * implements getFragmentManager() as it is.
 */
public interface FragmentEmbedHost {

    FragmentManager getFragmentManager();

    /**
     * Whether the fragment's view belongs in this screen.
     */
    boolean hasFragment(Fragment fragment);

    void addFragment(FragmentManager fm, Fragment fragment, Bundle savedInstanceState);

    void removeFragment(FragmentManager fm, Fragment fragment);
}
