/*
 * Public entry points for observing a TextView: one stream emits full change events, the other
 * only the text, and each delegates to a package-private factory.
 */
package app.rx;

import android.widget.TextView;

import com.jakewharton.rxbinding3.InitialValueObservable;

public final class TextViewBindings {
   public static final InitialValueObservable<TextViewTextChangeEvent> textChangeEvents(TextView view) {
      return TextChangeEventFactory.create(view);
   }

   public static final InitialValueObservable<CharSequence> textChanges(TextView view) {
      return TextChangeFactory.create(view);
   }
}
