// Stand-in for ethanhua Skeleton's ViewSkeletonScreen (com.ethanhua.skeleton), which no registry serves:
// while shown, a placeholder layout takes the view's place in its parent; hide() puts the view back.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

public class ViewSkeletonScreen implements SkeletonScreen {

    private final View actualView;
    private final int layout;
    private final boolean shimmer;
    private final int duration;
    private View placeholder;

    private ViewSkeletonScreen(Builder builder) {
        actualView = builder.view;
        layout = builder.layout;
        shimmer = builder.shimmer;
        duration = builder.duration;
    }

    @Override
    public void show() {
        ViewGroup parent = (ViewGroup) actualView.getParent();
        if (parent == null || placeholder != null) {
            return;
        }
        int index = parent.indexOfChild(actualView);
        placeholder = LayoutInflater.from(actualView.getContext()).inflate(layout, parent, false);
        placeholder.setLayoutParams(actualView.getLayoutParams());
        parent.removeViewAt(index);
        parent.addView(placeholder, index);
        if (shimmer) {
            ShimmerAnimations.start(placeholder, duration);
        }
    }

    @Override
    public void hide() {
        if (placeholder == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) placeholder.getParent();
        placeholder.clearAnimation();
        if (parent != null) {
            int index = parent.indexOfChild(placeholder);
            parent.removeViewAt(index);
            parent.addView(actualView, index);
        }
        placeholder = null;
    }

    public static class Builder {

        private final View view;
        private int layout;
        private boolean shimmer = true;
        /**
         * The shimmer colour and angle are stored but never read in this stub, unlike the library,
         * which passes both to the shimmer it draws.
         */
        private int shimmerColor;
        private int shimmerAngle = 20;
        private int duration = 1000;

        public Builder(View view) {
            this.view = view;
            this.shimmerColor = ContextCompat.getColor(view.getContext(), android.R.color.darker_gray);
        }

        public Builder angle(int shimmerAngle) {
            this.shimmerAngle = shimmerAngle;
            return this;
        }

        /** The shimmer colour, as a colour resource. */
        public Builder color(int shimmerColorRes) {
            this.shimmerColor = ContextCompat.getColor(view.getContext(), shimmerColorRes);
            return this;
        }

        public Builder duration(int shimmerDuration) {
            this.duration = shimmerDuration;
            return this;
        }

        public Builder load(int skeletonLayoutRes) {
            this.layout = skeletonLayoutRes;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
