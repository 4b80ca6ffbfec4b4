/*
 * Lists purchasable packages with a name, a price and an image fetched over HTTPS, and lets the
 * user buy one through a confirmation dialog. onBindViewHolder fills each row and loads its image
 * with Glide. Tapping the row's select button builds a dialog from the package's name and price,
 * and the dialog's buy button opens the phone dialer with the sales number from resources. The
 * adapter reads the list it was given and never changes it.
 */
package af.farsroute.farsrouteict.adapter;

import af.farsroute.farsrouteict.Models.PackageModel;
import af.farsroute.farsrouteict.R;
import af.farsroute.farsrouteict.utils.Utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;

public class PackagesAdapter extends RecyclerView.Adapter<PackagesAdapter.ViewHolder> {
    /**
     * Read by index at bind time, and again when a select button is tapped.
     */
    private List<PackageModel> packageModelList;
    private Context context;

    public PackagesAdapter(Context context, List<PackageModel> packageModelList) {
        this.packageModelList = packageModelList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itam_packages, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,final int position) {
        holder.packageName.setText(packageModelList.get(position).getPackageName());
        holder.packagePrice.setText(packageModelList.get(position).getPackagePrice());
        // The placeholder and error images each come from their own call to
        // Utils.getRandomDrawbleColor, and the whole request is cached on disk and center-cropped.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(Utils.getRandomDrawbleColor());
        requestOptions.error(Utils.getRandomDrawbleColor());
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.centerCrop();

        // The image path is appended to a fixed base URL, so getPackageImage supplies only the
        // part after it. SIZE_ORIGINAL asks Glide to decode at the image's full size rather than
        // the view's size.
        Glide.with(context).
                load("https://api.images.example/images/" +
                        packageModelList.get(position).getPackageImage()).
                override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .transition(new DrawableTransitionOptions())
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    // Returning false in both callbacks leaves Glide to put the error or loaded
                    // drawable on the view as usual.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.packageImage);
        // position is captured at bind time, so the dialog shows the package that was in this row
        // when it was bound.
        holder.btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String package_name_title=context.getResources().getString(R.string.package_name);
                String package_name=packageModelList.get(position).getPackageName();
                String package_price_title=context.getResources().getString(R.string.package_price);
                String package_price=packageModelList.get(position).getPackagePrice();
                // The title strings from resources are joined straight onto the values: name title
                // plus name, a newline, then price title plus price.
                MaterialAlertDialogBuilder builder=new MaterialAlertDialogBuilder(context,R.style.AlertDialogTheme)
                        .setTitle(context.getResources().getString(R.string.buy_package))
                        .setMessage(package_name_title+package_name+"\n"+package_price_title+package_price)
                        .setPositiveButton(context.getResources().getString(R.string.buy), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String number = "tel:" + context.getResources().getString(R.string.sales_number);
                                // ACTION_DIAL only opens the dialer with the number filled in; the
                                // user still has to place the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse(number));
                                context.startActivity(intent);
                            }
                        })
                       .setNeutralButton(context.getResources().getString(R.string.later), new DialogInterface.OnClickListener() {
                           @Override
                           public void onClick(DialogInterface dialog, int which) {
                               dialog.dismiss();
                           }
                       });

                builder.show();

            }
        });
    }

    @Override
    public int getItemCount() {
        return packageModelList.size();
    }

    /**
     * A non-static inner class holding the four views of a package row, found once when the row is
     * inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView packageImage;
        TextView packageName;
        TextView packagePrice;
        Button btnSelect;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            packageImage = itemView.findViewById(R.id.package_image);
            packageName = itemView.findViewById(R.id.package_name);
            packagePrice = itemView.findViewById(R.id.package_price);
            btnSelect = itemView.findViewById(R.id.btnSelect);
        }
    }


}
