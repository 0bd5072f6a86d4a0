/*
 * Adapts RecyclerView's ItemTouchHelper to items whose holders are ChatBoxViewHolder. Drag moves
 * are refused, and swipe motion, selection and reset are applied only to each holder's
 * viewForeground rather than to the whole item view. Because the default UI util moves just that
 * child, the rest of the item layout stays in place while the foreground slides. When a swipe
 * completes, the holder, the swipe direction and its adapter position go to the optional
 * SwipeListener. Every holder passed in must be a ChatBoxViewHolder, or the casts throw
 * ClassCastException.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.graphics.Canvas;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeCallback extends ItemTouchHelper.SimpleCallback {
    /**
     * Optional; when it is null, completed swipes are reported to no one.
     */
    private SwipeListener listener;

    public SwipeCallback(int dragDirs, int swipeDirs, SwipeListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }


    /**
     * Always returns false, so drag gestures never reorder items even if dragDirs is nonzero.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    /**
     * ItemTouchHelper calls this with a null holder when an interaction ends, which is why the
     * check is needed. The int argument is supplied by the framework as the action state and is
     * ignored here.
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int direction) {
        if (viewHolder != null) {
            final RelativeLayout viewForeground = ((ChatBoxViewHolder) viewHolder).viewForeground;
            ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(viewForeground);
        }
    }


    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int actionState) {
        // With no listener the call is skipped. The actionState value goes to the listener's
        // direction parameter, and viewHolder.getAdapterPosition() goes to its position.
        if (listener != null) {
            listener.onItemSwiped(viewHolder, actionState, viewHolder.getAdapterPosition());
        }
    }

    /**
     * Resets the foreground's translation after a swipe ends or is cancelled, so a recycled holder
     * does not keep the offset.
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final RelativeLayout viewForeground = ((ChatBoxViewHolder) viewHolder).viewForeground;
        ItemTouchHelper.Callback.getDefaultUIUtil().clearView(viewForeground);
    }

    /**
     * Only the foreground is offset by dX and dY, and super is not called, so the item view itself
     * is never translated.
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        final RelativeLayout viewForeground = ((ChatBoxViewHolder) viewHolder).viewForeground;
        ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(c, recyclerView, viewForeground, dX, dY, actionState, isCurrentlyActive);
    }

    public interface SwipeListener {
        void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        final RelativeLayout viewForeground = ((ChatBoxViewHolder) viewHolder).viewForeground;
        ItemTouchHelper.Callback.getDefaultUIUtil().onDrawOver(c, recyclerView, viewForeground, dX, dY, actionState, isCurrentlyActive);
    }
}
