/*
 * Holds the one button of a letter key view, found once when the holder is built so an adapter can
 * reach it without searching the view again.
 */
package com.jalrevo.cloudsalebos.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.jalrevo.cloudsalebos.R;

/**
 * 字母键盘按键 item_letter_key_word
 */
public class KeyboardWithLetterViewHolder extends RecyclerView.ViewHolder {
    public Button bt_title;

    public KeyboardWithLetterViewHolder(View itemView) {
        super(itemView);
        bt_title = itemView.findViewById(R.id.bt_title);
    }
}
