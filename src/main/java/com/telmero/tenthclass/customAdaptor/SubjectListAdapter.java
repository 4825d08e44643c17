/*
 * Shows one row per SubjectListDM with its name and a download state taken from
 * isBoolDownloadImage. Taps on the download icon and on the row go to the DownloadSubjectData
 * callback together with the subject. The adapter neither downloads anything nor changes the list
 * itself. The list starts empty and is replaced as a whole by LoadNewData.
 */
package com.telmero.tenthclass.customAdaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmero.tenthclass.R;
import com.telmero.tenthclass.dataStructures.SubjectListDM;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the Past Papers subjects. A row shows whether the subject's papers are downloaded; its
 * download icon asks to download them, and a tap on the row opens them.
 */
public class SubjectListAdapter extends RecyclerView.Adapter<SubjectListAdapter.SubjectVH> {
    private final Context context;
    private final DownloadSubjectData downloadSubjectData;
    private List<SubjectListDM> subjects = new ArrayList<>();

    public interface DownloadSubjectData {
        void readyToDownload(int position, SubjectListDM subjectItem);

        void onItemClick(View view, SubjectListDM data, int position);
    }

    public SubjectListAdapter(Context context, DownloadSubjectData downloadSubjectData) {
        this.context = context;
        this.downloadSubjectData = downloadSubjectData;
    }

    /**
     * Only swaps the reference: the given list is used as it is, and the rows change once the
     * caller notifies the adapter.
     */
    public void LoadNewData(List<SubjectListDM> subjects) {
        this.subjects = subjects;
    }

    public SubjectListDM getDataObject(int position) {
        return subjects.get(position);
    }

    @Override
    public SubjectVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_subject_list, parent, false);
        return new SubjectVH(view);
    }

    @Override
    public void onBindViewHolder(SubjectVH holder, int position) {
        SubjectListDM subject = subjects.get(position);
        holder.tvSubjectName.setText(subject.getSubjectName());
        // A reused holder may still hold the download listener of a row that was not downloaded,
        // so the listener is cleared for downloaded subjects.
        if (subject.isBoolDownloadImage()) {
            holder.imgDownload.setImageResource(R.drawable.ic_downloaded);
            holder.tvStatus.setText(R.string.past_paper_downloaded);
            holder.imgDownload.setOnClickListener(null);
        } else {
            holder.imgDownload.setImageResource(R.drawable.ic_download);
            holder.tvStatus.setText(R.string.past_paper_not_downloaded);
            // getAdapterPosition is read at tap time, so it reflects moves since binding; it
            // returns -1 (NO_POSITION) while the row is being removed. The subject itself was
            // captured at bind time.
            holder.imgDownload.setOnClickListener(v ->
                    downloadSubjectData.readyToDownload(holder.getAdapterPosition(), subject));
        }
        holder.itemView.setOnClickListener(v ->
                downloadSubjectData.onItemClick(v, subject, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    static class SubjectVH extends RecyclerView.ViewHolder {
        TextView tvSubjectName;
        TextView tvStatus;
        ImageView imgDownload;

        SubjectVH(View itemView) {
            super(itemView);
            tvSubjectName = itemView.findViewById(R.id.tv_subjectName);
            tvStatus = itemView.findViewById(R.id.tv_subjectStatus);
            imgDownload = itemView.findViewById(R.id.img_download);
        }
    }
}
