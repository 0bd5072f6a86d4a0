/*
 * A list item that shows one of ten story text-colour swatches. bindColor maps the adapter
 * position (0 to 9) to a colour resource and a matching swatch image, and gives the first and last
 * items a narrower outer margin. A tap passes the colour resource id, not the position, to the
 * PositionCallback.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

import app.listener.PositionCallback;

/**
 * Holds a single swatch ImageView, which ButterKnife binds in the constructor.
 */
public class StoryTextColorViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.img)
    ImageView img;

    public StoryTextColorViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * A position outside 0 to 9 matches no case. The image then keeps whatever a recycled bind
     * left in it, and a tap reports 0.
     */
    public void bindColor(Context context, int position, PositionCallback callback) {
        // The value stays 0 unless a case below assigns a colour resource.
        int colorId = 0;
        switch (position){
            case 0: {
                colorId = R.color.story_text_color_1;
                img.setImageResource(R.drawable.ic_new_story_color_1);
            }
            break;
            case 1: {
                colorId = R.color.story_text_color_2;
                img.setImageResource(R.drawable.ic_new_story_color_2);
            }
            break;
            case 2: {
                colorId = R.color.story_text_color_3;
                img.setImageResource(R.drawable.ic_new_story_color_3);
            }
            break;
            case 3: {
                colorId = R.color.story_text_color_4;
                img.setImageResource(R.drawable.ic_new_story_color_4);
            }
            break;
            case 4: {
                colorId = R.color.story_text_color_5;
                img.setImageResource(R.drawable.ic_new_story_color_5);
            }
            break;
            case 5: {
                colorId = R.color.story_text_color_6;
                img.setImageResource(R.drawable.ic_new_story_color_6);
            }
            break;
            case 6: {
                colorId = R.color.story_text_color_7;
                img.setImageResource(R.drawable.ic_new_story_color_7);
            }
            break;
            case 7: {
                colorId = R.color.story_text_color_8;
                img.setImageResource(R.drawable.ic_new_story_color_8);
            }
            break;
            case 8: {
                colorId = R.color.story_text_color_9;
                img.setImageResource(R.drawable.ic_new_story_color_9);
            }
            break;
            case 9: {
                colorId = R.color.story_text_color_10;
                img.setImageResource(R.drawable.ic_new_story_color_10);
            }
            break;
        }

        // Both margins are read as pixel sizes from dimension resources, so the actual pixel
        // values depend on screen density.
        int marginPosition8px = context.getResources().getDimensionPixelSize(R.dimen.margin_8dp);
        int marginPosition12px = context.getResources().getDimensionPixelSize(R.dimen.margin_12dp);
        // colorId is reassigned in the switch, so the lambda needs this single-assignment copy to
        // capture it.
        int color = colorId;
        // The cast works only when img is the item's root view, sitting directly inside the
        // RecyclerView.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) img.getLayoutParams();
        // First and last items get the smaller outer margin
        if(position == 0){
            // Position 0 uses the 8dp dimension on the left and the 12dp one on the right.
            // Position 9 mirrors this, and every other position uses 12dp on both sides.
            params.setMargins(marginPosition8px,0,marginPosition12px,0);
        } else if(position == 9){
            params.setMargins(marginPosition12px,0,marginPosition8px,0);
        } else {
            params.setMargins(marginPosition12px,0,marginPosition12px,0);
        }
        // The changed params are set back on the view so the new margins take effect in layout.
        img.setLayoutParams(params);
        // A new listener replaces the one from any earlier bind, so a recycled holder always
        // reports the colour of its current position.
        img.setOnClickListener(view -> onColorClicked(callback, color, view));
    }

    /**
     * Despite the parameter name, position receives the colour resource id from bindColor. A null
     * callback makes a tap do nothing.
     */
    private static void onColorClicked(PositionCallback callback, int position, View v) {
        if (callback != null) {
            callback.onPositionSelected(position);
        }
    }
}
