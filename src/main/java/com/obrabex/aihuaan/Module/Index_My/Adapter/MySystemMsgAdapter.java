/*
 * Binds system notifications. Unread items (isRead 0) get darker title and body colours, read
 * items one muted colour, and the time comes from the creation stamp through DateUtils. Each bind
 * first resets the look label, the icon and the movement method. If a JSON remark is present, its
 * business type may then show the look label, swap the icon, or, for type 41, turn HTML anchors in
 * the suggestion text into tappable spans. Tapping one of those spans opens
 * Scenic_Info_Back_Activity with the anchor's id attribute as the "id" extra.
 */
package com.obrabex.aihuaan.Module.Index_My.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.obrabex.aihuaan.Module.Scenery.Activity.Scenic_Info_Back_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.DateUtils;
import com.hf.retrofitlib.mine.bean.MySystemMsgBean;
import com.hf.retrofitlib.mine.bean.MySystemMsgRemarkBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class MySystemMsgAdapter extends CommonAdapter<MySystemMsgBean.ListBean> {

    public MySystemMsgAdapter(Context context, int layoutId, List<MySystemMsgBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, MySystemMsgBean.ListBean t, int position) {
        TextView tvMsgType = (TextView)viewHolder.getView(R.id.tvMsgType);
        TextView tvMsgContent = (TextView)viewHolder.getView(R.id.tvMsgContent);
        TextView tvLook = (TextView)viewHolder.getView(R.id.tvLook);
        if (t.getIsRead()==0) {
            tvMsgType.setTextColor(mContext.getResources().getColor(R.color.A333333));
            tvMsgContent.setTextColor(mContext.getResources().getColor(R.color.A666666));
        } else {
            tvMsgType.setTextColor(mContext.getResources().getColor(R.color.A999999));
            tvMsgContent.setTextColor(mContext.getResources().getColor(R.color.A999999));
        }
        tvMsgType.setText(t.getTitle());
        tvMsgContent.setText(t.getContent());
        viewHolder.setText(R.id.tvTime, DateUtils.timeStampToDateString(Long.valueOf(t.getCreateDate())));
        final ImageView icon = (ImageView)viewHolder.getView(R.id.ivMsgType);
        String remark = t.getRemark();
        // These defaults are reapplied on every bind, so a recycled row does not carry links, a
        // visible look label or a warning icon from an earlier item.
        tvLook.setVisibility(View.GONE);
        Glide.with(mContext).load(R.drawable.icon_msg_notify).into(icon);
        tvMsgContent.setMovementMethod(null);
        // The remark is parsed as JSON. An empty or null remark skips the type switch and keeps
        // the defaults set above.
        if (remark != null && !remark.equals("")) {
            Gson gson = new Gson();
            // Gson throws JsonSyntaxException if the remark is not valid JSON for
            // MySystemMsgRemarkBean.
            MySystemMsgRemarkBean remarkBean = gson.fromJson(remark, MySystemMsgRemarkBean.class);
            switch (remarkBean.getMSG_BUSINESS_TYPE()) {
                case 41:{
                    tvLook.setVisibility(View.GONE);
                    Glide.with(mContext).load(R.drawable.icon_msg_warn).into(icon);
                    org.jsoup.nodes.Document doc;
                    doc = Jsoup.parse(remarkBean.getSuggess());
                    Elements p = doc.select("a");
                    int count = p.size();
                    SpannableStringBuilder builder = new SpannableStringBuilder(doc.text());
                    String tet = doc.text();
                    int start = 0;
                    // Each anchor's href is replaced by its own id attribute and given an inline
                    // style, and doc.outerHtml() below carries these edits into the TextView. Each
                    // colour span starts at the first occurrence of the anchor text in the plain
                    // text, so anchors with equal text all mark that first occurrence.
                    for (int i = 0; i < count; i++) {
                        String id = p.get(i).attr("id");
                        start = tet.indexOf(p.get(i).text());
                        p.get(i).attr("href", id);
                        p.get(i).attr("style", "color:blue");

                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FD7979"));
                        builder.setSpan(foregroundColorSpan, start, start + p.get(i).text().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    }
                    tvMsgContent.setText( builder);
                    // Html.fromHtml turns each anchor into a URLSpan whose URL is now the id set
                    // above. LinkMovementMethod is needed for any span in the TextView to receive
                    // taps.
                    tvMsgContent.setText(Html.fromHtml(doc.outerHtml()));
                    tvMsgContent.setMovementMethod(LinkMovementMethod.getInstance());

                    // The text is rebuilt so that each URLSpan is replaced by a MyURLSpan over the
                    // same range, plus a colour span. Clearing spans first drops the default
                    // URLSpan action and any styling fromHtml added. The instanceof check skips
                    // the rebuild if the TextView did not keep a Spannable.
                    CharSequence text = tvMsgContent.getText();
                    if (text instanceof Spannable) {
                        int end = text.length();
                        Spannable sp = (Spannable) tvMsgContent.getText();

                        URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                        SpannableStringBuilder style = new SpannableStringBuilder(text);

                        style.clearSpans();// should clear old spans

                        for (URLSpan url : urls) {

                            MyURLSpan myURLSpan = new MyURLSpan(url.getURL());
                            style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FD7979"));
                            style.setSpan(foregroundColorSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        tvMsgContent.setText(style);
                    }
                    break;
                }
                // These types show the look label with the notify icon, types 53 to 55 show it
                // with the warning icon, and any other type keeps the defaults.
                case 20:
                case 21:
                case 23:
                case 24:
                    tvLook.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(R.drawable.icon_msg_notify).into(icon);
                    break;
                case 53:
                case 54:
                case 55:
                    tvLook.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(R.drawable.icon_msg_warn).into(icon);
                    break;
                default:
                    tvLook.setVisibility(View.GONE);
                    Glide.with(mContext).load(R.drawable.icon_msg_notify).into(icon);
                    break;
            }
        }
    }

    /**
     * Holds the value taken from a URLSpan, which after the href rewrite is the anchor's id, and
     * on tap opens the scenic detail screen with it, passing type "scenic".
     */
    private class MyURLSpan extends ClickableSpan {

        private String mUrl;

        MyURLSpan(String url) {
            mUrl = url;
        }

        @Override
        public void onClick(View widget) {
            Log.e("url2222" , mUrl);
            Intent intent = new Intent(mContext, Scenic_Info_Back_Activity.class);
            intent.putExtra("id", mUrl);
            intent.putExtra("type", "scenic");
            mContext.startActivity(intent);
        }
    }
}
