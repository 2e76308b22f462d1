/*
 * Ties a fixed index to a click handler, so each click passes that stored position and the clicked
 * view on to the shared callback.
 */
package bric.blueberry.app.listener;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener{

    public interface ItemClickCallback {

        void onItemClick(int idx, View item);

    }

    final ItemClickCallback callback;
    final int position;

    public  IndexedClickListener(ItemClickCallback callback, int idx){
        this.callback = callback;
        this.position = idx;
    }

    @Override
    public void onClick(View view) {
        this.callback.onItemClick(this.position, view);
    }
}
