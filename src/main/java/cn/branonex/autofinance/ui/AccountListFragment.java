/*
 * Fragment that lists fuel groups from DBAccessor for the host activity's current period, in
 * "desc" order, and registers a FuelListRefresher with the activity for period changes. Views are
 * bound in onCreateView. The data, adapter and callback are set up only once onActivityCreated
 * finds an attached activity.
 */
package cn.branonex.autofinance.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

import cn.branonex.autofinance.R;
import cn.branonex.autofinance.database.DBAccessor;

public class AccountListFragment extends Fragment {
	
	ListView listView;
	FuelRowAdapter adapter;
	DBAccessor accountStore;
	List accounts;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout fragmentView = (LinearLayout) inflater.inflate(R.layout.fuel_list_fragment, container, false);
		bindViews(fragmentView);
		Log.i("[auto_finance]", "onCreateView");
		return fragmentView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The host is cast to FuelTabsActivity, so any other host activity makes this cast throw.
		FuelTabsActivity activity =  (FuelTabsActivity) getActivity();
		if (activity != null) {
			accountStore = new DBAccessor(activity);
			accounts = accountStore.getGasGroups(activity.getPeriod(), "desc");
			adapter = new FuelRowAdapter(this, activity, accounts);
			listView.setAdapter(adapter);
			// Callbacks are cleared before this fragment's refresher is added, so the refresher
			// registered here is the one added after that clearing.
			activity.clearCallbacks();
			activity.addCallback(new FuelListRefresher(this));
		}
	}
	
	private void bindViews(LinearLayout view) {
		// The layout must contain android.R.id.list, or listView stays null and setAdapter in
		// onActivityCreated throws.
		listView = (ListView) view.findViewById(android.R.id.list);
	}

}
