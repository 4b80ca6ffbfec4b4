/*
 * Holds one slider page's background image, a second image view and the caption, all looked up
 * from the slider_items layout, together with the click listener the adapter passed in. Its
 * onClick does nothing; page taps are handled by the listener that SliderAdapterExample sets on
 * itemView.
 */
package af.farsroute.farsrouteict.adapter;

import af.farsroute.farsrouteict.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.smarteist.autoimageslider.SliderViewAdapter;

public class SliderAdapterVH extends SliderViewAdapter.ViewHolder implements View.OnClickListener {
    View itemView;
    ImageView imageViewBackground;
    ImageView imageGifContainer;
    TextView textViewDescription;
    SliderAdapterExample.OnItemClickListener onItemClickListener;


    public SliderAdapterVH(View itemView, SliderAdapterExample.OnItemClickListener onItemClickListener) {
        super(itemView);
        imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider);
        imageGifContainer = itemView.findViewById(R.id.iv_gif_container);
        textViewDescription = itemView.findViewById(R.id.tv_auto_image_slider);
        this.onItemClickListener =onItemClickListener;
        this.itemView = itemView;

    }

    @Override
    public void onClick(View v) {

    }
}
