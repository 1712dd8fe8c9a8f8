/*
 * Shows a mixed list of category headers and subcategories and sends the tapped one out as a
 * broadcast. getItemViewType classifies each item by class, and onCreateViewHolder inflates the
 * matching row layout. onBindViewHolder then routes to the header or child binder, which sets the
 * name, looks up the icon drawable by name and attaches a tap listener to the name. A tap
 * broadcasts the item and finishes the activity, so picking a category always closes the screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bth.studio.moneylover.R;

import java.io.Serializable;
import java.util.List;

public class CategoryPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Both constants are used as case labels in the two switches. They must stay distinct and
     * equal to the values getItemViewType returns.
     */
    private final int viewTypeHeader = 0;
    private final int viewTypeChild = 1;
    /**
     * Each element must be a CategoryHeaderItem or a CategoryChildItem. Any other class, or null,
     * gets view type -1, for which no holder is created.
     */
    List<Object> items;
    Activity activity;

    public CategoryPickerAdapter(Activity activity, List<Object> items) {
        this.activity = activity;
        this.items = items;
    }

    private void bindHeaderHolder(CategoryHeaderViewHolder holder, int position) {
        final CategoryHeaderItem item = (CategoryHeaderItem) items.get(position);
        if (item != null) {
            holder.getName().setText(item.getName());
            // The icon is resolved by drawable name at bind time; getIdentifier returns 0 when no
            // drawable has that name.
            holder.getIcon().setImageResource(activity.getResources().getIdentifier(item.getIconName(), "drawable", activity.getPackageName()));
            // Only the name text is clickable. The listener is replaced on every bind, so a
            // recycled row always returns the item it currently shows.
            holder.getName().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    returnResult(item);
                }
            });
        }
    }

    private void bindChildHolder(CategoryChildViewHolder holder, int position) {
        final CategoryChildItem item = (CategoryChildItem) items.get(position);
        if (item != null) {
            holder.getName().setText(item.getName());
            holder.getIcon().setImageResource(activity.getResources().getIdentifier(item.getIconName(), "drawable", activity.getPackageName()));
            holder.getName().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    returnResult(item);
                }
            });
        }
    }

    /**
     * Delivers the choice as a broadcast rather than an activity result, then finishes the
     * activity. Any receiver registered for action keyReceiveCategory gets the category under
     * keyCategoryBundle. The cast succeeds because both category item classes implement
     * Serializable.
     */
    public void returnResult(Object category) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constants.keyCategoryBundle, (Serializable) category);
        intent.putExtras(bundle);
        intent.setAction(Constants.keyReceiveCategory);
        activity.sendBroadcast(intent);
        activity.finish();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Headers are tested first; a null element matches neither instanceof test and falls
        // through to -1.
        if (items.get(position) instanceof CategoryHeaderItem)
            return viewTypeHeader;
        if (items.get(position) instanceof CategoryChildItem)
            return viewTypeChild;

        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's type rather than re-checking the item; the two agree because
        // the holder was created for the type getItemViewType returned.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case viewTypeHeader:
                bindHeaderHolder((CategoryHeaderViewHolder) holder, position);
                break;
            case viewTypeChild:
                bindChildHolder((CategoryChildViewHolder) holder, position);
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two known ones.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case viewTypeHeader:
                view = inflater.inflate(R.layout.item_danh_muc_0, parent, false);
                holder = new CategoryHeaderViewHolder(view);
                break;
            case viewTypeChild:
                view = inflater.inflate(R.layout.item_danh_muc_1, parent, false);
                holder = new CategoryChildViewHolder(view);
                break;
            default:
                break;
        }
        return holder;
    }
}
