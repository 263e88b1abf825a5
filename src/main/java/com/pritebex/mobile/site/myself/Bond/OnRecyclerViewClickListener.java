/*
 * Row-click callback that takes the tapped view; implementers work out the position from it.
 */
package com.pritebex.mobile.site.myself.Bond;

import android.view.View;

public interface OnRecyclerViewClickListener {
    public void onItemClickListener(View v);
}
