/*
 * Turns TextWatcher callbacks on a TextView into a stream of TextViewTextChangeEvent values. The
 * base class supplies a first event from getInitialValue, and each subscription gets its own
 * listener, which is registered on the view and removed when the subscription is disposed. Only
 * onTextChanged emits; the before and after callbacks just check their arguments.
 */
package app.rx;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.jakewharton.rxbinding3.InitialValueObservable;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;
import kotlin.jvm.internal.Intrinsics;

final class TextViewTextChangeEventObservable extends InitialValueObservable<TextViewTextChangeEvent> {
   private final TextView view;

   @Override
   protected void subscribeListener(final Observer<? super TextViewTextChangeEvent> observer) {
      Intrinsics.checkParameterIsNotNull(observer, "observer");
      final TextViewTextChangeEventObservable.TextViewTextChangeEventListener listener = new TextViewTextChangeEventObservable.TextViewTextChangeEventListener(this.view, observer);
      // The listener is handed to the observer as its disposable before registration, so disposing
      // the subscription reaches onDispose and detaches the watcher.
      observer.onSubscribe(listener);
      this.view.addTextChangedListener(listener);
   }

   @Override
   protected TextViewTextChangeEvent getInitialValue() {
      TextView textView = this.view;
      CharSequence text = textView.getText();
      Intrinsics.checkExpressionValueIsNotNull(text, "view.text");
      // The initial event carries the current text with start, before and count all zero, because
      // no edit has happened yet.
      return new TextViewTextChangeEvent(textView, text, 0, 0, 0);
   }

   public TextViewTextChangeEventObservable(TextView view) {
      super();
      Intrinsics.checkParameterIsNotNull(view, "view");
      this.view = view;
   }

   private static final class TextViewTextChangeEventListener extends MainThreadDisposable implements TextWatcher {
      private final TextView view;
      private final Observer<? super TextViewTextChangeEvent> observer;

      @Override
      protected void onDispose() {
         this.view.removeTextChangedListener(this);
      }

      public void onTextChanged(CharSequence s, int start, int before, int count) {
         Intrinsics.checkParameterIsNotNull(s, "s");
         // Emits nothing once the subscription is disposed, even while the watcher is still
         // attached to the view.
         if (!this.isDisposed()) {
            this.observer.onNext(new TextViewTextChangeEvent(this.view, s, start, before, count));
         }

      }

      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         Intrinsics.checkParameterIsNotNull(s, "s");
      }

      public void afterTextChanged(Editable editable) {
         Intrinsics.checkParameterIsNotNull(editable, "editable");
      }

      public TextViewTextChangeEventListener(TextView view, Observer<? super TextViewTextChangeEvent> observer) {
         super();
         Intrinsics.checkParameterIsNotNull(view, "view");
         Intrinsics.checkParameterIsNotNull(observer, "observer");
         this.view = view;
         this.observer = observer;
      }
   }
}
