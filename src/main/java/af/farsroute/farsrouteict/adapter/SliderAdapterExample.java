/*
 * Feeds the image slider with one page per SliderModel, showing its text in white over an image
 * that Glide loads from a fixed base URL plus the model's image path. The list can be swapped or
 * edited through renewItems, deleteItem and addItem, and each of these redraws every page. Page
 * taps are passed to the listener given through setOnItemClickListener.
 */
package af.farsroute.farsrouteict.adapter;

import af.farsroute.farsrouteict.Models.SliderModel;
import af.farsroute.farsrouteict.R;
import af.farsroute.farsrouteict.utils.Utils;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.List;

public class SliderAdapterExample extends SliderViewAdapter<SliderAdapterVH> {
    private static final String TAG = "SliderAdapterExample";
    private Context context;
    /**
     * Held by reference, so addItem and deleteItem change the caller's list too.
     */
    private List<SliderModel> mSliderItems;
    private OnItemClickListener onItemClickListener;

    // interface for click
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public SliderAdapterExample(Context context, List<SliderModel> sliderDataArrayList) {
        this.context = context;
        this.mSliderItems = sliderDataArrayList;
    }

    public void renewItems(List<SliderModel> sliderDataArrayList) {
        this.mSliderItems = sliderDataArrayList;
        notifyDataSetChanged();
    }

    /**
     * Removes by index, so the list must hold a page at that position.
     */
    public void deleteItem(int position) {
        this.mSliderItems.remove(position);
        notifyDataSetChanged();
    }

    public void addItem(SliderModel sliderItem) {
        this.mSliderItems.add(sliderItem);
        notifyDataSetChanged();
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_items, parent, false);
        // The holder receives the listener as it is at creation time, so a holder made before
        // setOnItemClickListener is called holds null.
        return new SliderAdapterVH(inflate, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {
        viewHolder.textViewDescription.setText(mSliderItems.get(position).getText());
        viewHolder.textViewDescription.setTextSize(16);
        viewHolder.textViewDescription.setTextColor(Color.WHITE);
        // Uses the same Glide setup as the package list: placeholder and error colors from
        // separate calls, disk caching and center crop.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(Utils.getRandomDrawbleColor());
        requestOptions.error(Utils.getRandomDrawbleColor());
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.centerCrop();

        Glide.with(context).
                load("https://api.images.example/images/" +
                        mSliderItems.get(position).getImageURI()).
                override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .transition(new DrawableTransitionOptions())
                .apply(requestOptions)
                .into(viewHolder.imageViewBackground);

        // The lambda reads the field when the page is tapped, so the listener must be set before
        // the first tap, even if the page was bound earlier. position is the page as it was bound.
        viewHolder.itemView.setOnClickListener(view -> onItemClickListener.onItemClick(position));
    }

    @Override
    public int getCount() {
        //slider view count could be dynamic size
        return mSliderItems.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
