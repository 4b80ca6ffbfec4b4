/*
 * Inflates fragment_store and, on first creation only, places a new UnlimitedFragment in its
 * cardContainer through the child fragment manager, so the list is saved and restored together
 * with this fragment.
 */
package af.farsroute.farsrouteict;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * The store for the province saved by ProvinceFragment: it shows UnlimitedFragment's package list.
 */
public class StoreFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store, container, false);
        // Skipped after recreation, when the child manager has already restored the previous
        // UnlimitedFragment.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.cardContainer, new UnlimitedFragment()).commit();
        }
        return view;
    }
}
