/*
 * Binds MyComplaintBean entries into R.layout.adapter_index_mycomplaint rows for a plain
 * RecyclerView, showing time, type, status, text, an optional reply block and attached images. It
 * covers status codes "0" to "3", where MyComplaintAdapter handles only two, and shows the text
 * from getAnswer when one exists. Each row creates a MyComplaint_img_Adapter for its images with
 * this adapter as listener, and onItemClick passes each photo tap to the CommentOutInterface
 * registered through setOutAdapterInterface.
 */
package com.obrabex.aihuaan.Module.Index_My.Adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrabex.aihuaan.Module.Goods.Adapter.Comment_img_Adapter;
import com.obrabex.aihuaan.Module.Goods.Adapter.MyComplaint_img_Adapter;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SpacesItemDecorations;
import com.hf.retrofitlib.mine.bean.MyComplaintBean;

import java.util.ArrayList;

public class MyComplaintBackAdapter extends RecyclerView.Adapter<MyComplaintBackAdapter.CommentViewHolder> implements MyComplaint_img_Adapter.OnItemClickLister {

    private Context context;
    /**
     * Complaint entries, held by reference and indexed by adapter position.
     */
    private ArrayList<MyComplaintBean> evaluateList;
    private Comment_img_Adapter comment_img_adapter;
    private RecyclerView mRecyclerView;
    private SpacesItemDecorations spacesItemDecorations;

    /**
     * Assigned by setOutAdapterInterface; onItemClick calls it directly, so it must be set before
     * images are tapped.
     */
    CommentOutInterface commentOutInterface;

    public CommentOutInterface getCommentOutInterface() {
        return commentOutInterface;
    }


    public void setOutAdapterInterface(CommentOutInterface commentOutInterface) {
        this.commentOutInterface = commentOutInterface;

    }

    /**
     * Receives taps from a row's image adapter and forwards the image index and row index; the
     * tapped view is not passed on.
     */
    @Override
    public void onItemClick(int innerPosition, View view, int outPosition) {
        commentOutInterface.selectImgs
                (
                        innerPosition,
                        outPosition
                );
    }


    /**
     * Tells the host which image (innerPosition) in which complaint row (outPosition) was tapped.
     */
    public interface CommentOutInterface {
        void selectImgs(int innerPosition, int outPosition);
    }


    public MyComplaintBackAdapter(Context context, ArrayList<MyComplaintBean> evaluateList) {
        this.context = context;
        this.evaluateList = evaluateList;

    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself; parent is passed only for
        // layout params.
        View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_index_mycomplaint, parent, false);
        CommentViewHolder viewHolder = new CommentViewHolder(view);

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        MyComplaintBean complaintBean = evaluateList.get(position);

        String answer = complaintBean.getAnswer();
        String createTime = complaintBean.getCreateTime();
        String typeId = complaintBean.getTypeId();
        String dealStatus = complaintBean.getDealStatus();
        String content = complaintBean.getContent();
        String imgs = complaintBean.getImgs();

        // The reply block shows only for a non-null, non-empty answer and is hidden otherwise, so
        // a recycled row never keeps a reply this complaint lacks.
        if (answer != null && !answer.equals("")) {
            holder.ly_complaint_callback.setVisibility(View.VISIBLE);
            holder.tv_complaint_callback.setText(answer);
        } else {
            holder.ly_complaint_callback.setVisibility(View.GONE);
        }


        if (createTime != null) {
            // Time is shown as the raw string, unformatted.
            holder.tv_complaint_time.setText(createTime);
        }
        if (typeId != null) {
            // Codes "1" to "4" select the type string; an unknown code leaves the label unchanged.
            if (typeId.equals("1")) {
                holder.tv_complaint_type.setText(R.string.travelComplaint);
            } else if (typeId.equals("2")) {
                holder.tv_complaint_type.setText(R.string.commodityComplaint);
            } else if (typeId.equals("3")) {
                holder.tv_complaint_type.setText(R.string.report);
            } else if (typeId.equals("4")) {
                holder.tv_complaint_type.setText(R.string.consultation);
            }
        }
        if (dealStatus != null) {
            // Each status code from "0" to "3" sets both a string and its own colour, read from
            // the context's resources. For example, "1" shows R.string.working in R.color.AFF9326.
            if (dealStatus.equals("0")) {
                holder.tv_complaint_state.setText(R.string.wait);
                holder.tv_complaint_state.setTextColor(context.getResources().getColor(R.color.AF4333C));
            } else if (dealStatus.equals("1")) {
                holder.tv_complaint_state.setText(R.string.working);
                holder.tv_complaint_state.setTextColor(context.getResources().getColor(R.color.AFF9326));
            } else if (dealStatus.equals("2")) {
                holder.tv_complaint_state.setText(R.string.end);
                holder.tv_complaint_state.setTextColor(context.getResources().getColor(R.color.A31B24D));
            } else if (dealStatus.equals("3")) {
                holder.tv_complaint_state.setText(R.string.untreated);
                holder.tv_complaint_state.setTextColor(context.getResources().getColor(R.color.A268BFF));
            }
        }
        if (content != null) {
            holder.tv_complaint_content.setText(content);
        }
        ArrayList<String> imgeurls = new ArrayList<>();
        // A null or whitespace-only imgs hides the grid. A comma-free value becomes one image;
        // otherwise the value is split on commas, empty pieces are skipped and adding stops after
        // five, so "p1,p2,p3,p4,p5,p6" keeps p1 to p5.
        if (imgs != null && !imgs.replace(" ", "").equals("")) {
            if (!imgs.contains(",")) {
                imgeurls.add(imgs);
            } else {
                String[] pics = imgs.split(",");
                for (int i = 0; i < pics.length; i++) {
                    if (pics[i] != null && !pics[i].equals("")) {
                        if (imgeurls.size() < 5) {
                            imgeurls.add(pics[i]);
                        }
                    }
                }

            }

            holder.rv_img.setVisibility(View.VISIBLE);
            // Four columns, so five images fill one row and one cell of the next.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
            holder.rv_img.setLayoutManager(gridLayoutManager);
            // A new inner adapter is made on every bind from the images, this row's position and
            // the grid, and this adapter listens for its taps.
            MyComplaint_img_Adapter adapter = new MyComplaint_img_Adapter(context, imgeurls, position, holder.rv_img);
            adapter.setItemClickListener(this);
            holder.rv_img.setAdapter(adapter);
        } else {
            holder.rv_img.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return evaluateList != null && evaluateList.size() != 0 ? evaluateList.size() : 0;
    }

    /**
     * Caches the row's views, found by id once when the row is inflated.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_complaint_time, tv_complaint_type, tv_complaint_state, tv_complaint_content, tv_complaint_callback;
        public RecyclerView rv_img;
        public LinearLayout ly_complaint_callback;

        public CommentViewHolder(View itemView) {
            super(itemView);

            tv_complaint_time = itemView.findViewById(R.id.tv_complaint_time);
            tv_complaint_type = itemView.findViewById(R.id.tv_complaint_type);
            tv_complaint_state = itemView.findViewById(R.id.tv_complaint_state);
            tv_complaint_content = itemView.findViewById(R.id.tv_complaint_content);
            rv_img = itemView.findViewById(R.id.rv_img);
            tv_complaint_callback = itemView.findViewById(R.id.tv_complaint_callback);
            ly_complaint_callback = itemView.findViewById(R.id.ly_complaint_callback);
        }
    }
}
