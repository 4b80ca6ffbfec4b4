/*
 * Lets the user pick one of three provinces for the store screen. Tapping a choice saves its key
 * under "province" in the app's shared preferences, then replaces the fragment in the container
 * with a new StoreFragment. UnlimitedFragment later sends that saved key in its package request.
 * The fragment is added to the back stack, so Back returns to this list.
 */
package af.farsroute.farsrouteict;

import af.farsroute.farsrouteict.utils.Constants;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.balysv.materialripple.MaterialRippleLayout;

public class ProvinceFragment extends Fragment {
    View view;
    MaterialRippleLayout farah, badghis, herat;

    public ProvinceFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_province, container, false);
        herat = view.findViewById(R.id.herat);
        farah = view.findViewById(R.id.farah);
        badghis = view.findViewById(R.id.badghis);
        try {
            // Switches the activity's resources to Persian. Any exception is swallowed so the
            // screen still opens in the current language.
            SplashScreenActivity.setLocale(getActivity(), "fa");
        }catch (Exception e){

        }

        herat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // apply() writes to disk in the background, but the in-memory value changes at
                // once, so the next screen reads the new province without waiting. The three
                // listeners differ only in the key they store.
                SharedPreferences.Editor editor = getActivity().getSharedPreferences(Constants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
                editor.putString("province", "herat");
                editor.apply();
                // Passing null to addToBackStack records the transaction without a name, so a
                // single Back press pops it and shows the province list again.
                getFragmentManager().beginTransaction().replace(R.id.container, new StoreFragment()).addToBackStack(null).commit();


            }
        });
        farah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = getActivity().getSharedPreferences(Constants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
                editor.putString("province", "farah");
                editor.apply();
                getFragmentManager().beginTransaction().replace(R.id.container, new StoreFragment()).addToBackStack(null).commit();

            }
        });
        badghis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences.Editor editor = getActivity().getSharedPreferences(Constants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
                editor.putString("province", "badghis");
                editor.apply();
                getFragmentManager().beginTransaction().replace(R.id.container, new StoreFragment()).addToBackStack(null).commit();

            }
        });


        return view;
    }
}
