/*
 * Callback for a tap on a list row, giving its view, position and item.
 */
package com.garderio.sahjanadstudent.listner;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View view, int position, T item);
}
