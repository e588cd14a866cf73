/*
 * Shows a user's reports in a RecyclerView. Each row gets a date and a clock time cut from the
 * same millisecond creation stamp, a status label and background, the description, the address,
 * and a nested three-column grid of image URLs. The comma-separated image field is split here and
 * handed to a MyComplaint_img_Back_Adapter built for that row with the row position. This adapter
 * registers itself as that inner adapter's click listener, so an image tap comes back through
 * onItemClick and goes on to the CommentOutInterface.
 */
package com.obrabex.aihuaan.Module.Index_My.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrabex.aihuaan.Module.Goods.Adapter.Comment_img_Adapter;
import com.obrabex.aihuaan.Module.Goods.Adapter.MyComplaint_img_Back_Adapter;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SpacesItemDecorations;
import com.hf.retrofitlib.home.bean.ReportListBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyReportAdapter extends RecyclerView.Adapter<MyReportAdapter.CommentViewHolder> implements MyComplaint_img_Back_Adapter.OnItemClickLister {
    private Context context;
    private  RecyclerView mRecyclerView;
    private ArrayList<ReportListBean.records> evaluateList;
    private SpacesItemDecorations spacesItemDecorations;
    private Comment_img_Adapter comment_img_adapter;
    /**
     * Receiver for image taps; it stays null until setOutAdapterInterface is called.
     */
    CommentOutInterface commentOutInterface;

    public CommentOutInterface getCommentOutInterface() {
        return commentOutInterface;
    }
    public interface CommentOutInterface {
        void selectImgs(int pos, int itempos);
    }

    public void setOutAdapterInterface(CommentOutInterface mCommentOutInterface) {
        this.commentOutInterface = mCommentOutInterface;
    }

    public MyReportAdapter(Context context, ArrayList<ReportListBean.records> evaluateList) {
        this.context = context;
        this.evaluateList = evaluateList;

    }

    /**
     * Parses s as milliseconds since the epoch and formats it with the given pattern in the
     * default time zone; a non-numeric s throws NumberFormatException. Example: s = "86400000"
     * with "yyyy-MM-dd" gives "1970-01-02" when the zone is UTC.
     */
    public static String stampToDate(String s, String format) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }
    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_index_myreport, parent, false);
        return new CommentViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        ReportListBean.records rc=evaluateList.get(position);
        // Both the date and the HH:mm time come from createTime, and a null stamp leaves both
        // fields untouched.
        if(rc.getCreateTime()!=null) {
            holder.tv_report_time.setText(stampToDate(rc.getCreateTime(), "yyyy-MM-dd"));
        }
        if(rc.getCreateTime()!=null) {
            holder.tv_report_house.setText(stampToDate(rc.getCreateTime(), "HH:mm"));
        }
        // Text and background are cleared before the switch, so a recycled row does not keep an
        // earlier status, and a null or unrecognised status stays blank. DEALING and WAITING share
        // one label and background.
        holder.tv_report_state.setText("");
        holder.ly_report_state.setBackgroundResource(0);
        if(rc.getStatus()!=null) {
            switch (rc.getStatus()){
                case "COMPLETE":
                    holder.tv_report_state.setText(R.string.report_one);
                    holder.ly_report_state.setBackgroundResource(R.drawable.bg_report_state_one);
                    break;
                case "DEALING":
                    holder.tv_report_state.setText(R.string.report_two);
                    holder.ly_report_state.setBackgroundResource(R.drawable.bg_report_state_two);
                    break;
                case "WAITING":
                    holder.tv_report_state.setText(R.string.report_two);
                    holder.ly_report_state.setBackgroundResource(R.drawable.bg_report_state_two);
                    break;
                case "LOGOUT":
                    holder.tv_report_state.setText(R.string.report_three);
                    holder.ly_report_state.setBackgroundResource(R.drawable.bg_report_state_three);
                    break;
            }

        }
        if(rc.getDescription()!=null) {
            holder.tv_report_content.setText(rc.getDescription());
        }
        if(rc.getAddress()!=null) {
            holder.tv_report_location.setText(rc.getAddress());
        }

        String pictureStr = rc.getImg();

        ArrayList<String> imgeurls = new ArrayList<>();
        // A null value, or one made only of spaces, hides the grid and builds no inner adapter.
        if (pictureStr == null || pictureStr.replace(" ", "").equals("")) {
            holder.rv_img.setVisibility(View.GONE);

        } else {
            // Without a comma the whole string is one URL and no cap applies. With commas, empty
            // pieces are dropped and only the first five non-empty ones are kept: "a,,b" gives [a,
            // b], and "a,b,c,d,e,f" gives [a, b, c, d, e].
            if (!pictureStr.contains(",")) {
                imgeurls.add(pictureStr);
            } else {
                String[] splits = pictureStr.split(",");
                for (String s : splits) {
                    if (s != null && !s.equals("")) {
                        if (imgeurls.size() < 5) {
                            imgeurls.add(s);
                        }
                    }
                }
            }
            holder.rv_img.setVisibility(View.VISIBLE);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            holder.rv_img.addItemDecoration(new SpacesItemDecorations(0, 0));
            holder.rv_img.setLayoutManager(gridLayoutManager);
            // The row position goes to the inner adapter, and the viewPos that onItemClick later
            // receives from it is passed on unchanged.
            MyComplaint_img_Back_Adapter myComplaintImgAdapter = new MyComplaint_img_Back_Adapter(context, imgeurls, position, holder.rv_img);
            myComplaintImgAdapter.setItemClickListener(this);
            holder.rv_img.setAdapter(myComplaintImgAdapter);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows before data is set.
        if (evaluateList == null || evaluateList.size() == 0) {
            return 0;
        } else {
            return evaluateList.size();
        }
    }

    /**
     * Looks up each row view once, when the holder is created, so each bind only sets values.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        TextView tv_report_time, tv_report_house,tv_report_state,tv_report_content,tv_report_location;
        RecyclerView rv_img;
        LinearLayout ly_report_state;

        CommentViewHolder(View itemView) {
            super(itemView);
            tv_report_time=itemView.findViewById(R.id.tv_report_time);
            tv_report_house=itemView.findViewById(R.id.tv_report_house);
            tv_report_state=itemView.findViewById(R.id.tv_report_state);
            tv_report_content=itemView.findViewById(R.id.tv_report_content);
            tv_report_location=itemView.findViewById(R.id.tv_report_location);
            rv_img=itemView.findViewById(R.id.rv_img);
            ly_report_state=itemView.findViewById(R.id.ly_report_state);
        }
    }

    @Override
    public void onItemClick(int viewPos, View view, int itempos) {
        commentOutInterface.selectImgs(viewPos,itempos);
    }
}
