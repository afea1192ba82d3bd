package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.tatacommunity.adapter.GridAdaper;

/** The views of a GridAdaper tile. */
public class GridViewHolder {
    public ImageView icon;
    public TextView title;

    public GridViewHolder(GridAdaper adapter) {
    }
}
