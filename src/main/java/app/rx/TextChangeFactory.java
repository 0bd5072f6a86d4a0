/*
 * Builds the text-content observable for a TextView, rejecting a null view before constructing
 * TextViewTextObservable.
 */
package app.rx;

import android.widget.TextView;

import com.jakewharton.rxbinding3.InitialValueObservable;

import kotlin.jvm.internal.Intrinsics;

final class TextChangeFactory {
   public static final InitialValueObservable<CharSequence> create(TextView view) {
      Intrinsics.checkParameterIsNotNull(view, "$receiver");
      return new TextViewTextObservable(view);
   }
}
