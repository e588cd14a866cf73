/*
 * Holds the four child views of the food spec row layout so that Food_Standard_Recy_Adapter can
 * set them on each bind without looking them up again.
 */
package com.obrabex.aihuaan.Module.Foods.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrabex.aihuaan.R;

public class Food_Standard_ViewHolder extends RecyclerView.ViewHolder {

    public ImageView img_item_food;
    public TextView tv_item_foodTitle;
    public TextView tv_item_foodContent;
    public TextView tv_item_foodPrice;

    /**
     * itemView must be inflated from a layout that has these four ids; if an id is missing, that
     * field stays null.
     */
    public Food_Standard_ViewHolder(View itemView) {
        super(itemView);
        img_item_food = (ImageView) itemView.findViewById(R.id.img_item_food);
        tv_item_foodTitle = (TextView) itemView.findViewById(R.id.tv_item_foodTitle);
        tv_item_foodContent = (TextView) itemView.findViewById(R.id.tv_item_foodContent);
        tv_item_foodPrice = (TextView) itemView.findViewById(R.id.tv_item_foodPrice);
    }
}
