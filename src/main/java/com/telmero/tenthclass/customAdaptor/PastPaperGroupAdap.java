/*
 * A RecyclerView adapter for past-paper groups. Each row shows the type name with " Past Paper"
 * appended, and the year followed by the part of the question type after its last "Type". Tapping
 * a row records it as the selected one, rebinds every row so only that row is highlighted, and
 * passes the group and position to the supplied interface. LoadNewData swaps in a new list and
 * refreshes all rows.
 */
package com.telmero.tenthclass.customAdaptor;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmero.tenthclass.R;
import com.telmero.tenthclass.dataStructures.GroupsDM;

import java.util.ArrayList;
import java.util.List;

public class PastPaperGroupAdap extends RecyclerView.Adapter<PastPaperGroupAdap.PastPaperGroupVH> {
  private static final String TAG = "CategoriesListAdapter";
  private List<GroupsDM> groupsDMArrayList = new ArrayList<>();
  private Context context;
  /**
   * -1 means no row is selected yet, so every row starts with the white background.
   */
  int lastPosition = -1 ;
  private String year;

  SelectedPaperGroupInterface selectedPaperGroupInterface;

  public PastPaperGroupAdap(List<GroupsDM> groupsDMArrayList, Context context, SelectedPaperGroupInterface selectedPaperGroupInterface, String year) {
    this.groupsDMArrayList = groupsDMArrayList;
    this.context = context;
    this.selectedPaperGroupInterface = selectedPaperGroupInterface ;
    this.year = year ;
  }

  @Override
  public PastPaperGroupVH onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.temp_group_list, parent, false);
    return new PastPaperGroupVH(itemView);
  }

  @Override
  public void onBindViewHolder(final PastPaperGroupVH holder, final int position) {
    final GroupsDM groupsDM = groupsDMArrayList.get(position);
    String filename = "";
    // The text after the last "Type" is kept, so "MCQType2" gives "2". Since split drops trailing
    // empty pieces, "LongType" gives "Long".
    String s[]= groupsDMArrayList.get(position).getQuestionType().split("Type");
    for (String part : s) {
      filename = part;
    }

    holder.tv_TypeName.setText(groupsDMArrayList.get(position).getTypeName()+" Past Paper");
    holder.tv_QuestionType.setText(this.year+" "+filename+" ");

    holder.linear.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The position captured at bind time is both stored and reported. notifyDataSetChanged
        // rebinds all rows, which clears the previous highlight before the listener runs.
        lastPosition = position;
        notifyDataSetChanged();
        selectedPaperGroupInterface.onGroupClick(groupsDM,position);
      }
    });

    if (lastPosition == position) {
      holder.linear.setBackgroundColor(Color.parseColor("#eff2ff"));
    }
    else
    {
      holder.linear.setBackgroundColor(context.getResources().getColor(R.color.md_white_1000));
    }
  }

  /**
   * The list reference is replaced but lastPosition is not reset, so the highlight stays on the
   * same index in the new data.
   */
  public void LoadNewData(List<GroupsDM> groups) {
    this.groupsDMArrayList = groups;
    notifyDataSetChanged();

  }

  @Override
  public int getItemCount() {
    return groupsDMArrayList.size();
  }


  public class PastPaperGroupVH extends RecyclerView.ViewHolder {

    public TextView tv_TypeName, tv_QuestionType ;
    public LinearLayout linear ;

    public PastPaperGroupVH(View itemView) {
      super(itemView);
      tv_TypeName = itemView.findViewById(R.id.tv_TypeName);
      tv_QuestionType = itemView.findViewById(R.id.tv_QuestionType);
      linear = itemView.findViewById(R.id.linear);
    }
  }


  public interface SelectedPaperGroupInterface {
    void onGroupClick(GroupsDM groupsDM, int position);
  }


}
