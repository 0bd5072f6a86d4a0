/*
 * Package-private RecyclerView.ViewHolder subclass whose protected constructor passes null as the
 * item view.
 */
package com.jalrolix.smas.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

class KidItemV2Adapter$KidViewV2Holder extends RecyclerView.ViewHolder {

  protected KidItemV2Adapter$KidViewV2Holder() {
    super(null);
  }
}
