/*
 * Builds each row of a comments list from a list of comment records. getView reuses the recycled
 * row or inflates one, then fills in the avatar, name, city, date, comment text and reply count.
 * It then chooses an attachment preview from the comment type and applies an asset typeface to the
 * text views. The adapter keeps the list reference it was given, and every lookup indexes it
 * directly by position, so the list must not shrink while rows are bound.
 */
package com.telmero.tenthclass.customAdaptor;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telmero.tenthclass.R;
import com.telmero.tenthclass.dataStructures.CommentsDataStructure;

import java.util.ArrayList;

public class CustomAdaptor_CommentsList extends BaseAdapter {
    private ArrayList<CommentsDataStructure> myDataList;
    private Context context;
    /**
     * Reassigned on every getView call: the font file is loaded from assets once per bound row and
     * only the most recent result is kept.
     */
    Typeface typeFace ;

    public CustomAdaptor_CommentsList(ArrayList<CommentsDataStructure> myDataList, Context context) {
        this.myDataList = myDataList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return myDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return myDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids move with the items whenever the list changes order.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        // A row is inflated only when there is no recycled one. Because a recycled row keeps its
        // old contents, every view below is rebound, and the preview views are explicitly reset
        // before a type is chosen.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.dashboard_question_common, parent, false);
        }
        TextView questionTv;
        TextView nameTv;
        TextView dateTv;
        TextView cityTv;
        TextView likeUserTv;
        ImageView fileImageView;
        ImageView imageView;
        ImageView commentImageView1;
        ImageView commentImageView;
        LinearLayout imageLayout;
        ImageView memberImageView;
        TextView filenameTv;
        questionTv=(TextView) rowView.findViewById(R.id.questionTv);
         nameTv=(TextView) rowView.findViewById(R.id.nameTv);
         dateTv=(TextView) rowView.findViewById(R.id.dateTv);
         cityTv=(TextView) rowView.findViewById(R.id.cityTv);
         likeUserTv=(TextView) rowView.findViewById(R.id.LikeUser);
         fileImageView = (ImageView) rowView.findViewById(R.id.imageFile);
         imageView = (ImageView) rowView.findViewById(R.id.imageView);
         commentImageView1 = (ImageView) rowView.findViewById(R.id.commentImageView1);
         commentImageView = (ImageView) rowView.findViewById(R.id.commentImageView);
         imageLayout = (LinearLayout) rowView.findViewById(R.id.imagell);
         memberImageView = rowView.findViewById(R.id.memberIv);
         filenameTv = rowView.findViewById(R.id.filenameTv);

        // Only spaces are percent-encoded, so "a b.png" becomes "a%20b.png". getMemberImage must
        // not return null here, because there is no "" prefix to guard it.
        String avtarImageUrl = myDataList.get(position).getMemberImage().replaceAll(" ", "%20");
        Glide.with(context).load(avtarImageUrl).into(memberImageView);
        nameTv.setText(myDataList.get(position).getName());
        // An empty city string shows "Guest" instead. getCityName must not return null, or equals
        // throws.
        if(!myDataList.get(position).getCityName().equals("")) {
            cityTv.setText("" + myDataList.get(position).getCityName());
        } else {
            cityTv.setText("Guest");
        }
        dateTv.setText("" + myDataList.get(position).getDate());
        questionTv.setText(myDataList.get(position).getComments());
        // Only sizes above one get the plural. For example, 0 gives "0 Reply", 1 gives "1 Reply"
        // and 2 gives "2 Replies".
        if (myDataList.get(position).getChildComments().size()> 1) {
            likeUserTv.setText(myDataList.get(position).getChildComments().size() + " Replies");
        } else {
            likeUserTv.setText(myDataList.get(position).getChildComments().size() + " Reply");
        }


        // Comment type picks the preview: 2 is an image thumbnail, 5 a file attachment, 4 a video
        // thumbnail, and 3 a YouTube thumbnail. Types 4 and 3 also show commentImageView1. Any
        // other type shows no preview.
        commentImageView.setVisibility(View.GONE);
        commentImageView1.setVisibility(View.GONE);
        imageLayout.setVisibility(View.GONE);
        fileImageView.setVisibility(View.GONE);
        if(myDataList.get(position).getCommentType() == 2 ){
            commentImageView.setVisibility(View.VISIBLE);
            // Prefixing with "" turns a null thumbnail into the text "null" rather than throwing
            // before the space encoding.
            String thumbImageUrl = ("" + myDataList.get(position).getThumbImage()).replaceAll(" ", "%20");
            Glide.with(context).load(thumbImageUrl).into(commentImageView);
        }else if (myDataList.get(position).getCommentType()==5){

            // Only the segment after the last slash is shown, so ".../files/notes.pdf" displays
            // "notes.pdf". An attachment with no slash shows whole.
            String filename[]= myDataList.get(position).getAttachment().split("/");


            filenameTv.setText(""+filename[filename.length-1]);
            imageLayout.setVisibility(View.VISIBLE);
            fileImageView.setVisibility(View.VISIBLE);

            // These are ordered substring tests and the first match wins, so a name containing
            // ".docx" takes the doc icon. A name matching none of them keeps whatever image the
            // recycled view already holds.
            if (myDataList.get(position).getAttachment().contains(".pdf") ){
                fileImageView.setImageResource(R.drawable.pdf_icon);

            } else  if (myDataList.get(position).getAttachment().contains(".pptx") ) {
                fileImageView.setImageResource(R.drawable.pptx_icon);
            }
            else  if (myDataList.get(position).getAttachment().contains(".doc") ) {
                fileImageView.setImageResource(R.drawable.doc_icon);
            }
            else  if (myDataList.get(position).getAttachment().contains(".rar") ) {
                fileImageView.setImageResource(R.drawable.zip_icon);
            }



        } else   if(myDataList.get(position).getCommentType() == 4 ){
                commentImageView.setVisibility(View.VISIBLE);
                String thumbImageUrl = ("" + myDataList.get(position).getVideoThumb()).replaceAll(" ", "%20");
                Glide.with(context).load(thumbImageUrl).into(commentImageView);
                commentImageView1.setVisibility(View.VISIBLE);
             }else if(myDataList.get(position).getCommentType()==3){
                commentImageView.setVisibility(View.VISIBLE);
                String thumbImageUrl = ("https://i.ytimg.com/vi/" +myDataList.get(position).getAttachment().replace(" https://www.youtube.com/watch?v=","")+"/mqdefault.jpg").replaceAll(" ", "%20") ;
                Glide.with(context).load(thumbImageUrl).into(commentImageView);
               commentImageView1.setVisibility(View.VISIBLE);

            }

        // API 23 and above gets the Calibri asset and older versions get Arial. Both paths set
        // typeFace before it is used below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
             typeFace= Typeface.createFromAsset(context.getAssets(),"fonts/Calibri.ttf");
        }else{
             typeFace= Typeface.createFromAsset(context.getAssets(),"fonts/arial.ttf");
        }
        // Date and name are drawn bold. The other three text views use the same typeface in its
        // normal style.
        dateTv.setTypeface(typeFace, Typeface.BOLD);
        nameTv.setTypeface(typeFace, Typeface.BOLD);
        questionTv.setTypeface(typeFace);
        cityTv.setTypeface(typeFace);
        likeUserTv.setTypeface(typeFace);

        return rowView;
    }
}
