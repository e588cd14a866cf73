/*
 * Shows a bubble picker with one bubble per country string from resources, each bubble getting a
 * gradient from the colors array and a background image from the images array. onCreate loads
 * three Roboto typefaces, sets the layout, binds views with ButterKnife, styles the header texts,
 * then attaches the adapter and a listener whose callbacks are empty. The picker follows the
 * activity's resume and pause, and both TypedArrays stay open for the adapter until onDestroy
 * recycles them.
 */
package com.obrabex.aihuaan.Module.Index.Activity;

import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.R;
import com.igalata.bubblepicker.BubblePickerListener;
import com.igalata.bubblepicker.adapter.BubblePickerAdapter;
import com.igalata.bubblepicker.model.BubbleGradient;
import com.igalata.bubblepicker.model.PickerItem;
import com.igalata.bubblepicker.rendering.BubblePicker;

import org.jetbrains.annotations.NotNull;

public class Index_Bubble_Activity extends BaseActivity {


    @BindView(R.id.titleTextView)
    TextView mTitleTextView;
    @BindView(R.id.subtitleTextView)
    TextView mSubtitleTextView;
    @BindView(R.id.hintTextView)
    TextView mHintTextView;
    @BindView(R.id.picker)
    BubblePicker mPicker;

    // Assets and resources are only reachable once the activity has a context, so these are set in onCreate
    private Typeface boldTypeface;
    private Typeface mediumTypeface;
    private Typeface regularTypeface;

    /**
     * This field stays null; onCreate uses a local array of the same name, and the adapter reads
     * that local.
     */
    String[] titles;
    TypedArray colors;
    TypedArray images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boldTypeface = Typeface.createFromAsset(getAssets(), "roboto_bold.ttf");
        mediumTypeface = Typeface.createFromAsset(getAssets(), "roboto_medium.ttf");
        regularTypeface = Typeface.createFromAsset(getAssets(), "roboto_regular.ttf");
        setContentView(R.layout.activity_index__bubble);
        // Binding must follow setContentView so the annotated views can be found.
        ButterKnife.bind(this);
        mTitleTextView.setTypeface(mediumTypeface);
        mSubtitleTextView.setTypeface(boldTypeface);
        mHintTextView.setTypeface(regularTypeface);

        // setLetterSpacing exists only from API 21, so older devices keep the default spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSubtitleTextView.setLetterSpacing(0.06f);
            mHintTextView.setLetterSpacing(0.05f);
        }


        final String[] titles = getResources().getStringArray(R.array.countries);
        colors = getResources().obtainTypedArray(R.array.colors);
        images = getResources().obtainTypedArray(R.array.images);
        mPicker.setAdapter(new BubblePickerAdapter() {
            @Override
            public int getTotalCount() {
                return titles.length;
            }

            @NotNull
            @Override
            public PickerItem getItem(int position) {
                PickerItem item = new PickerItem();
                item.setTitle(titles[position]);
                // (position * 2) % 8 picks a pair of adjacent colors. Position 0 uses 0 and 1,
                // position 3 uses 6 and 7, and position 4 wraps back to 0 and 1, so four gradients
                // cycle and colors needs at least eight entries.
                item.setGradient(new BubbleGradient(
                        colors.getColor((position * 2) % 8, 0),
                        colors.getColor((position * 2) % 8 + 1, 0),
                        1
                ));
                item.setTypeface(mediumTypeface);
                item.setTextColor(ContextCompat.getColor(Index_Bubble_Activity.this, android.R.color.white));
                // images needs an entry for each title. A missing entry yields resource id 0,
                // which is not a valid drawable.
                item.setBackgroundImage(ContextCompat.getDrawable(Index_Bubble_Activity.this, images.getResourceId(position, 0)));
                return item;
            }
        });

        mPicker.setListener(new BubblePickerListener() {
            @Override
            public void onBubbleSelected(@NotNull PickerItem item) {
            }

            @Override
            public void onBubbleDeselected(@NotNull PickerItem item) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity lifecycle so the picker resumes and pauses its rendering together
        // with the screen.
        mPicker.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPicker.onPause();
    }

    @Override
    protected void onDestroy() {
        // The arrays are recycled before super.onDestroy, so the adapter must not read colors or
        // images after this point.
        colors.recycle();
        images.recycle();
        super.onDestroy();
    }
}
