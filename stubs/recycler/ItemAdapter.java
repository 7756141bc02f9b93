package recycler;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView.Adapter under a renamed name. */
public abstract class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {
}
