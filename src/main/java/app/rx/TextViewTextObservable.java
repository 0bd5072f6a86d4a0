/*
 * Turns text edits on a TextView into a stream of its text. A subscriber first receives the view's
 * text from getInitialValue, then each onTextChanged call forwards the new text. Each subscription
 * adds its own listener to the view and removes it on dispose.
 */
package app.rx;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.jakewharton.rxbinding3.InitialValueObservable;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;
import kotlin.jvm.internal.Intrinsics;

final class TextViewTextObservable extends InitialValueObservable<CharSequence> {
   private final TextView view;

   @Override
   protected void subscribeListener(final Observer<? super CharSequence> observer) {
      Intrinsics.checkParameterIsNotNull(observer, "observer");
      final TextViewTextObservable.TextViewTextListener listener = new TextViewTextObservable.TextViewTextListener(this.view, observer);
      // Handing the listener to the observer first lets disposal reach onDispose, which removes
      // the watcher from the view.
      observer.onSubscribe(listener);
      this.view.addTextChangedListener(listener);
   }

   @Override
   protected CharSequence getInitialValue() {
      return this.view.getText();
   }

   public TextViewTextObservable(TextView view) {
      super();
      Intrinsics.checkParameterIsNotNull(view, "view");
      this.view = view;
   }

   private static final class TextViewTextListener extends MainThreadDisposable implements TextWatcher {
      private final TextView view;
      private final Observer<? super CharSequence> observer;

      @Override
      protected void onDispose() {
         // Runs when the subscription is disposed and detaches this watcher, so the view stops
         // calling it.
         this.view.removeTextChangedListener(this);
      }

      public void afterTextChanged(Editable s) {
         Intrinsics.checkParameterIsNotNull(s, "s");
      }

      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         Intrinsics.checkParameterIsNotNull(s, "s");
      }

      public void onTextChanged(CharSequence s, int start, int before, int count) {
         Intrinsics.checkParameterIsNotNull(s, "s");
         if (!this.isDisposed()) {
            // Forwards the CharSequence given to the watcher, only while not disposed; the before
            // and after callbacks emit nothing.
            this.observer.onNext(s);
         }

      }

      public TextViewTextListener(TextView view, Observer<? super CharSequence> observer) {
         super();
         Intrinsics.checkParameterIsNotNull(view, "view");
         Intrinsics.checkParameterIsNotNull(observer, "observer");
         this.view = view;
         this.observer = observer;
      }
   }
}
