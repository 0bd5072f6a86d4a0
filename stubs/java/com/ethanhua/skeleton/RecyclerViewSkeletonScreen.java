// Stand-in for ethanhua Skeleton's RecyclerViewSkeletonScreen (com.ethanhua.skeleton), which no registry serves:
// while shown, the list holds `count` copies of a placeholder item layout instead of its own adapter; hide()
// gives the list its adapter back.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewSkeletonScreen implements SkeletonScreen {

    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter actualAdapter;
    private final PlaceholderAdapter placeholderAdapter;
    private final boolean frozen;
    private final RecyclerView.OnItemTouchListener touchBlocker = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            return true;
        }
    };

    private RecyclerViewSkeletonScreen(Builder builder) {
        recyclerView = builder.recyclerView;
        actualAdapter = builder.actualAdapter;
        frozen = builder.frozen;
        placeholderAdapter = new PlaceholderAdapter(builder.itemLayout, builder.count, builder.shimmer, builder.duration);
    }

    @Override
    public void show() {
        recyclerView.setAdapter(placeholderAdapter);
        recyclerView.removeOnItemTouchListener(touchBlocker);
        if (frozen) {
            recyclerView.addOnItemTouchListener(touchBlocker);
        }
    }

    @Override
    public void hide() {
        recyclerView.removeOnItemTouchListener(touchBlocker);
        recyclerView.setAdapter(actualAdapter);
    }

    public static class Builder {

        private final RecyclerView recyclerView;
        private RecyclerView.Adapter actualAdapter;
        private boolean shimmer = true;
        private int count = 10;
        private int itemLayout;
        /**
         * The shimmer colour and angle are stored but never read: placeholders only fade, while
         * the library sweeps a highlight of that colour at that angle.
         */
        private int shimmerColor;
        private int shimmerAngle = 20;
        private int duration = 1000;
        private boolean frozen = true;

        public Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            this.shimmerColor = ContextCompat.getColor(recyclerView.getContext(), android.R.color.darker_gray);
        }

        public Builder adapter(RecyclerView.Adapter adapter) {
            this.actualAdapter = adapter;
            return this;
        }

        public Builder angle(int shimmerAngle) {
            this.shimmerAngle = shimmerAngle;
            return this;
        }

        /** The shimmer colour, as a colour resource. */
        public Builder color(int shimmerColorRes) {
            this.shimmerColor = ContextCompat.getColor(recyclerView.getContext(), shimmerColorRes);
            return this;
        }

        public Builder count(int count) {
            this.count = count;
            return this;
        }

        public Builder duration(int shimmerDuration) {
            this.duration = shimmerDuration;
            return this;
        }

        public Builder frozen(boolean frozen) {
            this.frozen = frozen;
            return this;
        }

        public Builder load(int skeletonLayoutRes) {
            this.itemLayout = skeletonLayoutRes;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }

    private static class PlaceholderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int layout;
        private final int count;
        private final boolean shimmer;
        private final int duration;

        PlaceholderAdapter(int layout, int count, boolean shimmer, int duration) {
            this.layout = layout;
            this.count = count;
            this.shimmer = shimmer;
            this.duration = duration;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // A placeholder is the bare inflated layout even with shimmer on, where the library
            // inflates it inside its own shimmer layout.
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (shimmer) {
                ShimmerAnimations.start(holder.itemView, duration);
            }
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
