/*
 * A RecyclerView adapter for ClassStudyDs items. Each row shows the item name and an image loaded
 * by Picasso with a logo placeholder. A tap passes the bound position and the matching item to the
 * listener. The listener can be swapped through the setter, and LoadData replaces the backing list
 * and refreshes every row.
 */
package com.telmero.tenthclass.customAdaptor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmero.tenthclass.R;
import com.telmero.tenthclass.dataStructures.ClassStudyDs;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RecordsAdapter extends RecyclerView.Adapter<RecordsAdapter.ViewHolder> {
    private ArrayList<ClassStudyDs> data  ;

    OnListItemClickedListener listener ;

    public RecordsAdapter(ArrayList<ClassStudyDs> data,OnListItemClickedListener listener) {
        this.data = data ;
        this.listener = listener ;

    }

    @Override
    public RecordsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_records, null);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.txt.setText(data.get(position).getName());
        holder.relative_layout_subjectItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is looked up at click time using the position captured at bind time, so
                // it comes from whichever list is current when the tap happens.
                listener.onItemClick(position,data.get(position));

            }

        });

        String img = data.get(position).getImg();

        // The logo shows until the image arrives. The context comes from the row's own image view,
        // so the adapter holds no context of its own.
        Picasso.with(holder.img.getContext()).load(img).placeholder(R.drawable.logo).into(holder.img);

    }



    /**
     * Replaces the listener given to the constructor. Rows that are already bound pick up the new
     * one on their next tap, because the click handler reads the field when it runs.
     */
    public void setOnListItemClickedListener(OnListItemClickedListener listener) {
        this.listener=listener;
    }

    @Override
    public int getItemCount() {

        return data.size();
    }

    /**
     * Keeps the given reference rather than a copy and redraws every row.
     */
    public void LoadData(ArrayList<ClassStudyDs> data) {
        this.data =data;
        notifyDataSetChanged();
    }

     public interface OnListItemClickedListener {
         void onItemClick(int position, ClassStudyDs model);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView txt;
        LinearLayout relative_layout_subjectItem;

        ViewHolder(View itemView) {
            super(itemView);
            img=itemView.findViewById(R.id.listItemImg);
            txt=itemView.findViewById(R.id.listItemTxt);
            relative_layout_subjectItem=  itemView.findViewById(R.id.subject_container);
        }
    }
}
