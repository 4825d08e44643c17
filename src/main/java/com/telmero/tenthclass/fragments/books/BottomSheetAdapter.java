/*
 * Shows a list of BooksDs items as rows numbered from 1, and reports a tap on a row to one
 * listener that is set from outside. The tap passes the row's position and its item. The adapter
 * keeps the list it is given rather than a copy, so the row count and the items handed to the
 * listener follow that list.
 */
package com.telmero.tenthclass.fragments.books;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmero.tenthclass.R;
import com.telmero.tenthclass.dataStructures.BooksDs;

import java.util.ArrayList;

public class BottomSheetAdapter extends RecyclerView.Adapter<BottomSheetAdapter.ViewHolder> {
    private ArrayList<BooksDs> data;

    public BottomSheetAdapter(ArrayList<BooksDs> data) {
        this.data = data;
    }

    @Override
    public BottomSheetAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_records_linear, null);
        return new BottomSheetAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BottomSheetAdapter.ViewHolder holder, int position) {
        // A row shows only its 1-based position, so the first item reads "1"; none of the item's
        // own fields are displayed.
        holder.txt1.setText((position + 1)+"");
        // The lambda captures the position from this bind and reads the listener field only when
        // the tap happens, not when the row is bound.
        holder.layout.setOnClickListener(v -> {
            listener.onItemClick(position,data.get(position));
        });
    }


    /**
     * Set through setOnListItemClickedListener; it has to be set before any row is tapped.
     */
    OnListItemClickedListener listener;


    public void setOnListItemClickedListener(OnListItemClickedListener listener) {
        this.listener = listener;
    }

    public interface OnListItemClickedListener {
        void onItemClick(int position, BooksDs data);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;
        TextView txt1;
        TextView txt2;

        ViewHolder(View v) {
            super(v);
            layout =  v.findViewById(R.id.listItemLinearLayout);
            txt1 =  v.findViewById(R.id.listItemLinearTxt1);
        }
    }
}
