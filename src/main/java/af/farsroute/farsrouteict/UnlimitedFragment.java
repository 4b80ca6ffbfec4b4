/*
 * Lists the unlimited packages for the province chosen earlier. The list is fetched through a
 * Retrofit ApiService built on a caching client and shown in a RecyclerView. The request is sent
 * in onResume, so every time the fragment comes back to the front it fetches again. A failed or
 * non-2xx reply hides the spinner and shows the no-internet panel.
 */
package af.farsroute.farsrouteict;

import af.farsroute.farsrouteict.Models.PackageModel;
import af.farsroute.farsrouteict.adapter.PackagesAdapter;
import af.farsroute.farsrouteict.utils.ApiService;
import af.farsroute.farsrouteict.utils.ClientPackagesWithCache;
import af.farsroute.farsrouteict.utils.Constants;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UnlimitedFragment extends Fragment {

    View view;
    PackagesAdapter adapter;
    RelativeLayout relativeLayout;
    ProgressBar progressBar;

    public UnlimitedFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        view = inflater.inflate(R.layout.fragment_unlimited, container, false);
        relativeLayout = view.findViewById(R.id.no_internet);
        progressBar = view.findViewById(R.id.progressBar);

        try {
            // Errors while switching to Persian are ignored so the list still loads.
            SplashScreenActivity.setLocale(getActivity(), "fa");
        }catch (Exception e){

        }

        return view;
    }

    private void getResponseFromServer() {
        ApiService apiService = new ClientPackagesWithCache().getResponse(getContext()).create(ApiService.class);
        // If no province was ever chosen, the empty string default is sent as the province.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(Constants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);

        // The second argument is a fixed filter value, which separates this list from other
        // package requests.
        Call<List<PackageModel>> packagesCall = apiService.getPackages(sharedPreferences.getString("province", ""), "isUnlimited");
        packagesCall.enqueue(new Callback<List<PackageModel>>() {
            @Override
            public void onResponse(Call<List<PackageModel>> call, Response<List<PackageModel>> response) {
                // Retrofit also calls onResponse for non-2xx statuses, and body() is null then;
                // such a reply shows the same panel as a transport failure.
                if (!response.isSuccessful()) {
                    onFailure(call, null);
                    return;
                }
                List<PackageModel> packages = response.body();
                // A new adapter is built on each response and replaces the earlier one, so
                // refetches do not duplicate items.
                adapter = new PackagesAdapter(getContext(), packages);
                RecyclerView recyclerView = view.findViewById(R.id.packages);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                relativeLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);


            }

            @Override
            public void onFailure(Call<List<PackageModel>> call, Throwable t) {
                // The no-internet panel shows only on failure or a non-2xx reply, and the spinner is
                // hidden on either outcome.
                relativeLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here instead of in onCreateView also refreshes the list when the fragment is
        // shown again from the back stack.
        getResponseFromServer();
    }
}
