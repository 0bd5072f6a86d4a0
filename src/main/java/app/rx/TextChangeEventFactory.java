/*
 * Builds the text-change-event observable for a TextView, rejecting a null view before
 * constructing TextViewTextChangeEventObservable.
 */
package app.rx;

import android.widget.TextView;

import com.jakewharton.rxbinding3.InitialValueObservable;

import kotlin.jvm.internal.Intrinsics;

final class TextChangeEventFactory {
   public static final InitialValueObservable<TextViewTextChangeEvent> create(TextView view) {
      Intrinsics.checkParameterIsNotNull(view, "$receiver");
      return new TextViewTextChangeEventObservable(view);
   }
}
