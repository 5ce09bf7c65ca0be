/*
 * Callback receiving the clicked item's position as an int index.
 */
package com.fenverex.tour.ui;

public interface OnItemClickListener {
    void onItemClick(int position);
}
