/*
 * Shows each scanned device as a row with its address, vendor name, MAC, last-seen text and upload
 * and download rates in KB/s, and opens BandwidthEditActivity for the tapped device. Live traffic
 * figures reach the rows through the two updateItem methods. The address overload finds the row,
 * and the index overload stores the rates, stamps the update time, zeroes rows that have gone
 * quiet and, when the shared preference allows, re-sorts the list by download. The adapter keeps
 * the caller's list by reference, so sorting and rate changes are visible to anyone else holding
 * it.
 */
package af.farsroute.farsrouteict.adapter;

import af.farsroute.farsrouteict.BandwidthEditActivity;
import af.farsroute.farsrouteict.Models.DeviceInfoModel;
import af.farsroute.farsrouteict.R;
import af.farsroute.farsrouteict.utils.Constants;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.ViewHolder> {

    private static final String TAG = "DeviceListAdapter";
    /**
     * Reordered in place by both sorts, so an index given to updateItem only stays valid until the
     * next sort.
     */
    private List<DeviceInfoModel> deviceInfoModelList;
    /**
     * Used to inflate rows, read shared preferences and start BandwidthEditActivity.
     */
    private Context context;


    public DeviceListAdapter(Context context, List<DeviceInfoModel> deviceInfoModelList) {
        this.context = context;
        this.deviceInfoModelList = deviceInfoModelList;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_who_is_on_wifi, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.deviceIP.setText(deviceInfoModelList.get(position).getDeviceIp());
        holder.deviceName.setText(deviceInfoModelList.get(position).getDeviceVendorName());
        holder.deviceMac.setText(deviceInfoModelList.get(position).getDeviceMac());
        holder.lastSeen.setText(deviceInfoModelList.get(position).getLastSeen());
        // Rates are whole kilobytes per second, set by updateItem from byte counts divided by
        // 1000.
        holder.download.setText(deviceInfoModelList.get(position).getDownload() + " KB/s");
        holder.upload.setText(deviceInfoModelList.get(position).getUpload() + " KB/s");
        try {

            // The limit icon is hidden again for unqueued devices because a recycled row may still
            // show it from an earlier binding.
            if (deviceInfoModelList.get(position).isQueued()) {
                holder.is_limited.setVisibility(View.VISIBLE);
            } else {
                holder.is_limited.setVisibility(View.GONE);
            }
            // The values are copied out now, so the click sends this device as it was when the row
            // was bound, not whatever sits at this position later.
            String deviceIP = deviceInfoModelList.get(position).getDeviceIp();
            boolean isQueued = deviceInfoModelList.get(position).isQueued();
            String queueID = deviceInfoModelList.get(position).getQueueID();
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, BandwidthEditActivity.class);
                    intent.putExtra("deviceIP", deviceIP);
                    intent.putExtra("isQueued", isQueued);
                    intent.putExtra("queueID", queueID);
                    context.startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public int getItemCount() {
        return deviceInfoModelList.size();
    }


    /**
     * Finds each row's views once, when the row is inflated, so binding only sets their contents.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView deviceName, deviceMac, deviceIP, lastSeen, upload, download;
        ImageView deviceIcon, is_limited;
        RelativeLayout container;
        Button button;

        public ViewHolder(View v) {
            super(v);
            deviceName = v.findViewById(R.id.device_name);
            deviceMac = v.findViewById(R.id.device_mac);
            deviceIP = v.findViewById(R.id.device_ip);
            lastSeen = v.findViewById(R.id.last_seen);
            deviceIcon = v.findViewById(R.id.device_icon);
            button = v.findViewById(R.id.manage_user);
            upload = v.findViewById(R.id.userUP);
            download = v.findViewById(R.id.userDown);
            container = v.findViewById(R.id.container);
            is_limited = v.findViewById(R.id.is_limited);

        }
    }


    /** Updates the row of the device with this address, wherever sorting has moved it. */
    public void updateItem(String deviceIp, String tx, String rx) {
        // The scan keeps the last matching index. If no device has this address, -1 is passed on,
        // and the first get in the other overload throws; its catch block prints the error without
        // changing anything.
        int position = -1;
        for (int i = 0; i < deviceInfoModelList.size(); i++) {
            if (deviceInfoModelList.get(i).getDeviceIp().equals(deviceIp)) position = i;
        }
        updateItem(position, tx, rx);
    }

    public void updateItem(int position, String tx, String rx) {
        try {
            // tx and rx are byte counts as decimal strings, and integer division turns "25600"
            // into 25 KB/s. A non-numeric rx throws after upload has already been stored.
            deviceInfoModelList.get(position).setUpload(Integer.parseInt(tx) / 1000);
            deviceInfoModelList.get(position).setDownload(Integer.parseInt(rx) / 1000);
            // The stamp is in whole seconds, the unit the staleness check below compares against.
            deviceInfoModelList.get(position).setLastUpdateDate(System.currentTimeMillis() / 1000);
            // reset rates of devices that got no update in the last two seconds
            for (int i = 0; i < deviceInfoModelList.size(); i++) {
                // A row is stale once its stamp is more than two seconds behind: with now at 1000,
                // a stamp of 997 is zeroed but 998 is kept.
                if (deviceInfoModelList.get(i).getLastUpdateDate() < (System.currentTimeMillis() / 1000) - 2) {
                    deviceInfoModelList.get(i).setDownload(0);
                    deviceInfoModelList.get(i).setUpload(0);
                    notifyItemChanged(i);

                }
            }
            SharedPreferences preferences = context.getSharedPreferences(Constants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
            // A missing "isSorted" counts as true, as in WifiManagerFragment's sort button, so the
            // list is sorted until the user turns it off.
            if (preferences.getBoolean("isSorted", true)) {
                Collections.sort(deviceInfoModelList, new Comparator<DeviceInfoModel>() {
                    @Override
                    public int compare(DeviceInfoModel f1, DeviceInfoModel f2) {
                        // Subtracting f1 from f2 puts the highest download first.
                        return f2.getDownload() - f1.getDownload();
                    }
                });
                notifyDataSetChanged();
            }
            // After a sort this refreshes whatever row now occupies the index, which may be a
            // different device.
            notifyItemChanged(position);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Orders rows by download with the lowest first, the reverse of updateItem's sort, then
     * redraws every row.
     */
    public void sortByDownload(int position) {

        Collections.sort(deviceInfoModelList, new Comparator<DeviceInfoModel>() {
            @Override
            public int compare(DeviceInfoModel f1, DeviceInfoModel f2) {
                return f1.getDownload() - f2.getDownload();
            }
        });

        notifyDataSetChanged();

    }


}
