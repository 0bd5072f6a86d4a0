/*
 * A dialog fragment that lists message receivers page by page in a RecyclerView and asks its
 * ResendPageListener for more pages as the user scrolls. The caller creates it with newInstance,
 * shows it, and passes each response to showReceivers, which appends items to a ResendMsgAdapter
 * and records the total count; resetList starts again from page 1. The page counter, the total and
 * the adapter are fields shared by these caller-facing methods and the scroll listener built in
 * onCreateView. A loading flag set in show and cleared in onDismiss makes a second show return
 * early while the sheet is up.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.EndlessScrollListener;

import com.jalrolix.smas.model.GetReceiverResponse;
import com.jalrolix.smas.ui.adapter.ResendMsgAdapter;
import com.jalrolix.smasplus.R;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

public class MessageSheet extends AppCompatDialogFragment {
    private ResendMsgAdapter adapter;
    /**
     * Last page requested. It starts at 1 and the scroll listener pre-increments it, so the first
     * extra request is for page 2.
     */
    private int page = 1;
    /**
     * Total item count from the last response; the scroll listener treats a position at or past it
     * as the last page.
     */
    private int total = 0;
    private ResendPageListener pageListener;

    /**
     * Set by show and cleared in onDismiss, so repeated show calls between the two return early.
     */
    private boolean loading;

    private void onCloseClicked(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * The listener goes into the arguments bundle, so it must be serializable. It is read back in
     * onCreate.
     */
    public static MessageSheet newInstance(ResendPageListener listener) {
        MessageSheet instance = new MessageSheet();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_INSTANCE_LISTENER", listener);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A second show while already shown is ignored, so the fragment is not added twice.
        if (loading) {
            return;
        }
        loading = true;
        super.show(manager, tag);
        // Items passed to showReceivers before show are already in the adapter; this asks it to
        // redraw them.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Needs the adapter to exist, so it must come after showReceivers or onCreateView.
     */
    public void resetList() {
        page = 1;
        total = 0;
        adapter.clearItems();
    }

    /**
     * Can run before the view exists: the adapter is created here if needed and onCreateView
     * reuses it. Items are appended, never replaced, and a null response sets total to 0, which
     * makes isLastPage true for every position from 0 up.
     */
    public void showReceivers(GetReceiverResponse data) {
        if (data != null) {
            total = data.getTotalItems();
            if (adapter == null) {
                adapter = new ResendMsgAdapter();
            }

            if (data.getReceiver() != null) {
                adapter.addItems(data.getReceiver());
            }
        } else {
            total = 0;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Restores the listener that newInstance put in the arguments; with no arguments it
            // stays null and no pages are requested.
            pageListener = (ResendPageListener) getArguments().getSerializable("BUNDLE_INSTANCE_LISTENER");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_resend_message, container);

        RecyclerView rvMsg = rootView.findViewById(R.id.lvReceiver);

        rootView.findViewById(R.id.ivClose).setOnClickListener(this::onCloseClicked);

        // Reuses an adapter created by showReceivers so items added earlier appear in the list.
        if (adapter == null) {
            adapter = new ResendMsgAdapter();
        }
        rvMsg.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvMsg.setLayoutManager(layoutManager);
        if (getContext() != null) {
            rvMsg.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        }
        rvMsg.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            private boolean loadingMore = false;
            Disposable disposable;

            @Override
            protected void loadMore() {
                if (loadingMore) return;
                loadingMore = true;

                // request next page
                if (pageListener != null) pageListener.onPageRequested(++page);

                // reset load status after 1s
                disposable = Completable.timer(1000L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::resetLoading);
            }

            @Override
            public boolean isLoading() {
                // Throttling is done by loadingMore inside loadMore rather than through this
                // method.
                return false;
            }

            @Override
            public boolean isLastPage(int itemPosition) {
                // Example: with total 25, position 24 returns false and position 25 returns true.
                return itemPosition >= total;
            }

            // Runs when the timer completes; it clears the flag and then disposes the timer's
            // subscription.
            private void resetLoading() throws Exception {
                loadingMore = false;
                disposable.dispose();
            }
        });

        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cleared before the superclass handles the dismissal, so a later show goes through again.
        loading = false;
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.gray80);
            // FLAG_FULLSCREEN hides the status bar while the sheet is shown.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            WindowManager.LayoutParams wlp = window.getAttributes();
            // Offsets the window by 20% of the display height from the top and sizes it to 80%.
            // Example: a 2000 px tall display gives y 400 and height 1600, so the sheet ends at
            // the bottom edge.
            wlp.y = (int) (Resources.getSystem().getDisplayMetrics().heightPixels * 0.2);
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = (int) (Resources.getSystem().getDisplayMetrics().heightPixels * 0.8);
            window.setAttributes(wlp);
        }
    }

    /**
     * Serializable because newInstance places it in the arguments bundle.
     */
    public interface ResendPageListener extends Serializable {

        void onPageRequested(int page);
    }
}
